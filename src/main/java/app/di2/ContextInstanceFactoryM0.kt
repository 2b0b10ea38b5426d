package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.UserDao
import app.dao.factory.UserDaoFactory
import app.cysavan.resolveContext
import org.koin.core.scope.Scope as KoinScope

/**
 * The UserDao depends solely on the context resolved from scope; params do not reach
 * UserDaoFactory.
 */
internal object ContextInstanceFactoryM0 : Function2<KoinScope, DependencyScope, UserDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): UserDao {
        val result = UserDaoFactory.create(scope.resolveContext())
        return result
    }
}
