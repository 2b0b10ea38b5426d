package app.di2

import app.dao.AttachFileDao
import app.dao.factory.AttachFileDaoFactory

/**
 * AttachFileDao's factory takes no arguments, so nothing is read from scope.
 */
internal object AttachFileDaoDefinition : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AttachFileDao> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): AttachFileDao {
        return AttachFileDaoFactory.getDao()
    }
}
