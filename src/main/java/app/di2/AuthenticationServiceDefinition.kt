package app.di2

import app.dao.AuthenticationService
import app.dao2.AuthenticationRemote
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthenticationServiceDefinition : Function2<Scope, ParametersHolder, AuthenticationService> {
    override fun invoke(scope: Scope, params: ParametersHolder): AuthenticationService {
        // Each resolution constructs a separate AuthenticationRemote object, with no Android
        // context required.
        return AuthenticationRemote()
    }
}
