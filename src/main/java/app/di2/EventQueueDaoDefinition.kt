package app.di2

import app.dao.EventQueueDao
import app.dao.factory.EventQueueDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EventQueueDaoDefinition : Function2<Scope, ParametersHolder, EventQueueDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): EventQueueDao {
        // EventQueueDao needs the Koin Android context; androidContext throws if none was
        // registered.
        return EventQueueDaoFactory.create(scope.androidContext())
    }

}
