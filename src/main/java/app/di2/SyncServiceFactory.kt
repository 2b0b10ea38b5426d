/*
 * Supplies the Koin factory definition for AuthRepository by building an AuthService from the
 * Android context Koin was started with.
 */
package app.di2

import android.content.Context
import app.dao.AuthRepository
import com.velberio.minishop.sync.service.AuthService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SyncServiceFactory : Function2<Scope, ParametersHolder, AuthRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): AuthRepository {
        // androidContext fails if Koin was started without an Android context.
        val context: Context = scope.androidContext()
        return AuthService(context)
    }

}
