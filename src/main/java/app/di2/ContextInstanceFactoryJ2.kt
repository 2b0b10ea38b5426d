package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.FileMapDao
import app.dao.factory.FileMapDaoFactory
import app.cysavan.resolveContext
import org.koin.core.scope.Scope as KoinScope

/**
 * FileMapDaoFactory builds the FileMapDao from the scope's resolved context alone; params play no
 * part.
 */
internal object ContextInstanceFactoryJ2 : Function2<KoinScope, DependencyScope, FileMapDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): FileMapDao {
        val result = FileMapDaoFactory.create(scope.resolveContext())
        return result
    }
}
