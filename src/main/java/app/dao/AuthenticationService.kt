package app.dao

import com.velberio.minishop.dto.AuthenResultDto
import com.velberio.minishop.dto.DeviceInfoDto
import com.velberio.minishop.dto.LoginRequestDto
import com.velberio.minishop.dto.LoginResultDto
import java.io.IOException

/**
 * The backend's authentication calls: the device, a store login and a login with a backend token.
 * Each call blocks the calling thread.
 */
interface AuthenticationService {
    @Throws(IOException::class)
    fun authenticateDevice(deviceInfoDto: DeviceInfoDto): AuthenResultDto

    @Throws(IOException::class)
    fun login(loginRequestDto: LoginRequestDto): LoginResultDto

    @Throws(IOException::class)
    fun loginWithToken(backendToken: String): LoginResultDto
}
