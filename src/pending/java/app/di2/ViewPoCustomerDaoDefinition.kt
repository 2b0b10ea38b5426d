package app.di2

import app.dao.ViewPoCustomerDao
import app.dao.factory.CustomerRepository
import app.cysavan.b_2

/**
 * The customer DAO comes from CustomerRepository, whose getInstance must return a
 * ViewPoCustomerDao.
 */
internal object ViewPoCustomerDaoDefinition : Function2<db.a_2, ab.a_2, ViewPoCustomerDao> {
    override fun invoke(
        module: db.a_2,
        definition: ab.a_2,
    ): ViewPoCustomerDao {
        return CustomerRepository.getInstance(b_2.a(module))
    }
}
