package app.di2

import android.content.Context
import app.dao.AuthRepository
import com.velberio.minishop.sync.service.AuthService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SyncServiceFactory : Function2<Scope, ParametersHolder, AuthRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AuthRepository {
        // Each resolution of AuthRepository constructs a new AuthService from the Koin Android
        // context, which must be registered.
        val context: Context = p1.androidContext()
        return AuthService(context)
    }

}
