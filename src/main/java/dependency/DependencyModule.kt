/*
 * Each create method builds a new use case or presenter on every call and gets its DAOs from the
 * factories with MyApp.context. This object keeps no references to what it builds.
 * provideNetworkService works differently: it first makes sure SessionHolder holds an AppExecutor,
 * then hands out the shared UseCaseHandler instance.
 */
package dependency

import com.velberio.minishop.MyApp
import app.base.AppExecutor
import app.base.UseCaseHandler
import app.dao.ReqEmailSender
import app.dao.RequisitionDao
import app.dao.VendorContactDao
import app.dao.VendorDao
import app.dao.VendorEmailDao
import app.dao.factory.RequisitionDaoFactory
import app.dao.factory.VendorContactDaoFactory
import app.dao.factory.VendorDaoFactory
import app.dao.factory.VendorEmailDaoFactory
import app.dao2.EmailNotificationRemote
import requisition.ImportDialogView
import requisition.ImportPresenter
import app.request.EmailNotificationUseCase
import app.request.RequisitionListUseCase
import app.request.VendorEmailsUseCase
import app.session.SessionHolder

/**
 * Creates presenters and use cases together with the repositories they need.
 */
object DependencyModule {
    /**
     * Returns this same singleton object.
     */
    val instance: DependencyModule get() = this

    private fun provideCartRepository(): ReqEmailSender {
        // Returns a new EmailNotificationRemote on each call, which createCartUseCase passes to
        // EmailNotificationUseCase.
        return EmailNotificationRemote()
    }

    /**
     * Uses RequisitionDaoFactory.get where the other DAOs come from create; the factory decides
     * whether an instance is reused.
     */
    private fun provideRequisitionsRepository() = RequisitionDaoFactory.get(MyApp.context)


    private fun provideVendorContactRepository() = VendorContactDaoFactory.create(MyApp.context)

    /**
     * This is a getter, not a stored field, so every read calls
     * VendorEmailDaoFactory.create(MyApp.context) again.
     */
    private val settingsRepository: VendorEmailDao
        get() = VendorEmailDaoFactory.create(MyApp.context)

    private fun provideVendorRepository() = VendorDaoFactory.create(MyApp.context)

    /**
     *create presenter
     */
    fun createRequisitionsPresenter(view: ImportDialogView): ImportPresenter {
        // The presenter receives only the view; no repository is supplied here.
        return ImportPresenter(view)
    }




    /**
     *create vendor use case
     */
    fun createVendorUseCase(): VendorEmailsUseCase {
        // The three DAOs are built in this order and passed to VendorEmailsUseCase in the same
        // order.
        val vendorDao: VendorDao = provideVendorRepository()
        val vendorContactDao: VendorContactDao = provideVendorContactRepository()
        val vendorEmailDao: VendorEmailDao = settingsRepository
        return VendorEmailsUseCase(vendorDao, vendorContactDao, vendorEmailDao)
    }


    fun createRequisitionsUseCase(): RequisitionListUseCase {
        val reqDao: RequisitionDao = provideRequisitionsRepository()
        return RequisitionListUseCase(reqDao)
    }

    fun createCartUseCase(): EmailNotificationUseCase {
        return EmailNotificationUseCase(provideCartRepository())
    }


    fun provideNetworkService(): UseCaseHandler {
        // SessionHolder gets an AppExecutor only if it has none, so later calls keep the first
        // executor. UseCaseHandler.getInstance() must be non-null or the !! throws.
        if (SessionHolder.getInstance() == null) {
            SessionHolder.setInstance(AppExecutor())
        }
        return UseCaseHandler.getInstance()!!
    }
}
