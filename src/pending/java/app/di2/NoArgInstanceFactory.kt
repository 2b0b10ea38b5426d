package app.di2

import app.dao.AttachFileDao
import app.dao.factory.AttachFileDaoFactory

/**
 * AttachFileDao's factory takes no arguments, so nothing is read from module.
 */
internal object NoArgInstanceFactory : Function2<db.a_2, ab.a_2, AttachFileDao> {
    override fun invoke(
        module: db.a_2,
        definition: ab.a_2,
    ): AttachFileDao {
        return AttachFileDaoFactory.getInstance()
    }
}
