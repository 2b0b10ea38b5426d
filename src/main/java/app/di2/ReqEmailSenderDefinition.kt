package app.di2

import app.dao.ReqEmailSender
import app.dao2.EmailNotificationRemote
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReqEmailSenderDefinition : Function2<Scope, ParametersHolder, ReqEmailSender> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReqEmailSender {
        // Each resolution constructs a separate EmailNotificationRemote object, independent of any
        // Android context.
        return EmailNotificationRemote()
    }
}
