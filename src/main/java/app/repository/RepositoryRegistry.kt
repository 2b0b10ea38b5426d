package app.repository

import app.dao.AttrLkDao
import app.dao.AttributeDao
import app.dao.CustomerDao
import app.dao.factory.AttrLkDaoFactory
import app.dao.factory.AttributeDaoFactory
import app.dao.factory.CustomerDaoProvider
import com.velberio.minishop.MyApp

/**
 * Hands out the repositories over the application's context, for use cases that have no context
 * of their own.
 */
class RepositoryRegistry private constructor() {
    fun customerDao(): CustomerDao = CustomerDaoProvider.getInstance(MyApp.context)

    fun attributeDao(): AttributeDao = AttributeDaoFactory.create(MyApp.context)

    fun attrLkDao(): AttrLkDao = AttrLkDaoFactory.create(MyApp.context)

    companion object {
        private val registry = RepositoryRegistry()

        @JvmStatic
        fun get(): RepositoryRegistry? = registry
    }
}
