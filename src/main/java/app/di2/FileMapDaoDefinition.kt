package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.FileMapDao
import app.dao.factory.FileMapDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * FileMapDaoFactory builds the FileMapDao from the scope's resolved context alone; params play no
 * part.
 */
internal object FileMapDaoDefinition : Function2<Scope, ParametersHolder, FileMapDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): FileMapDao {
        return FileMapDaoFactory.create(scope.androidContext())
    }
}
