package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.UserDao
import app.dao.factory.UserDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * The UserDao depends solely on the context resolved from scope; params do not reach
 * UserDaoFactory.
 */
internal object UserDaoDefinition : Function2<Scope, ParametersHolder, UserDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserDao {
        return UserDaoFactory.create(scope.androidContext())
    }
}
