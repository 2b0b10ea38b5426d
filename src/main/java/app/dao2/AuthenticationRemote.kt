/*
 * Implements AuthenticationService through remote calls built from
 * APIClientFactory.getAuthenticateAPI(), unwrapping each response envelope. Every method executes
 * its call, throws a bare SMException on an unsuccessful HTTP response, and otherwise reads the
 * body's isSuccess flag to either return data or throw. login and loginWithToken map specific
 * error codes, compared with enum names ignoring case, to dedicated exceptions. No state is kept
 * between calls.
 */
package app.dao2

import app.dao.AuthenticationService
import app.util3.ApiErrorCode
import com.velberio.minishop.dao.wsdao.apiutils.APIClientFactory
import com.velberio.minishop.dto.AuthenResultDto
import com.velberio.minishop.dto.DeviceInfoDto
import com.velberio.minishop.dto.LoginRequestDto
import com.velberio.minishop.dto.LoginResultDto
import com.velberio.minishop.exceptions.SMAuthenticationException
import com.velberio.minishop.exceptions.SMException
import com.velberio.minishop.exceptions.SMUnSupportApplicationVersionException
import java.io.IOException

class AuthenticationRemote : AuthenticationService {

    @Throws(IOException::class)
    override fun authenticateDevice(deviceInfoDto: DeviceInfoDto): AuthenResultDto {
        val aPICaller = APIClientFactory.getAuthenticateAPI().g(deviceInfoDto)
        // If no call object is returned, the !! throws NullPointerException rather than an
        // SMException.
        val response = aPICaller?.execute()!!
        if (!response.isSuccessful) {
            throw SMException()
        }
        // A successful status with an empty body also ends in NullPointerException here.
        val result = response.body()!!
        if (result.isSuccess) {
            // A true isSuccess with null data throws NullPointerException instead of returning.
            return result.data!!
        } else
            throw SMException(result.errorCode, result.errorMsg)
    }

    @Throws(IOException::class)
    override fun login(loginRequestDto: LoginRequestDto): LoginResultDto {
        val aPICaller = APIClientFactory.getAuthenticateAPI().a(loginRequestDto)
        val response = aPICaller?.execute()!!
        if (!response.isSuccessful) {
            throw SMException()
        }
        val result = response.body()!!
        if (result.isSuccess) {
            return result.data!!
        } else if (result.errorCode.equals(ApiErrorCode.AUTHENTICATION_ERROR.name, ignoreCase = true)) {
            // Reached for an errorCode such as "authentication_error", since the match ignores
            // case.
            throw SMAuthenticationException("AUTHENTICATION_ERROR")
        } else if (result.errorCode.equals(ApiErrorCode.UN_SUPPORT_APPLICATION_VERSION.name, ignoreCase = true)) {
            throw SMUnSupportApplicationVersionException()
        } else {
            // Any other code is passed on with the server's own message.
            throw SMException(result.errorCode, result.errorMsg)
        }
    }

    @Throws(IOException::class)
    override fun loginWithToken(backendToken: String): LoginResultDto {
        val aPICaller = APIClientFactory.getAuthenticateAPI().b(backendToken)
        val response = aPICaller?.execute()!!
        if (!response.isSuccessful) {
            throw SMException()
        }
        val result = response.body()!!
        if (result.isSuccess) {
            return result.data!!
        } else if (result.errorCode.equals(ApiErrorCode.AUTHENTICATION_ERROR.name, ignoreCase = true)) {
            throw SMAuthenticationException("AUTHENTICATION_ERROR")
        } else {
            // Unlike login, UN_SUPPORT_APPLICATION_VERSION has no branch here and arrives as this
            // generic SMException.
            throw SMException(result.errorCode, result.errorMsg)
        }
    }
}
