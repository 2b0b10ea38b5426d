package app.di2

import parameters.DependencyScope
import app.dao.FileMapDao
import app.dao.factory.FileMapDaoFactory
import app.cysavan.resolveContext
import db.KoinScope
import kotlin.jvm.functions.Function2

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
