/*
 * Builds the requisition, vendor, e-mail and barcode use cases. Each builder pulls DAOs or
 * services from their factories and hands them to the use case constructor. Every call produces a
 * new use case object. Whether the DAOs inside are shared depends on the factories, some of which
 * are reached through getInstance() and others through create or get with MyApp.context, read at
 * call time. Callers use the companion functions without creating a UseCaseFactory.
 */
package app.di3

import com.velberio.minishop.MyApp
import app.dao.factory.ReqItemTempDaoFactory
import app.dao.factory.ProductRepository
import app.dao.factory.ProductUnitDaoFactory
import app.dao.factory.WelsaTraDaoFactory
import app.dao.factory.ReqItemDaoFactory
import app.dao.factory.RequisitionDaoFactory
import app.dao.factory.UnitDaoFactory
import app.dao.factory.UserDaoFactory
import app.dao.factory.VendorContactDaoFactory
import app.dao.factory.VendorDaoFactory
import app.dao.factory.VendorEmailDaoFactory
import app.dao2.EmailNotificationRemote
import app.welsatra.DeleteWelsaTraUseCase
import app.request.EmailNotificationUseCase
import app.request.VendorEmailsUseCase
import app.requisition.suggest.RemoveItemUseCase
import app.requisition.suggest.ReqItemTempTotalUseCase
import app.requisition.suggest.UpdateItemUseCase
import app.requisition.suggest.UpdateOriginalPriceUseCase
import app.requisition.suggest.UpdateReqItemPriceUseCase
import app.requisition.suggest.UpdateReqItemQuantityUseCase
import app.requisition.usecase.AddReqItemTemp
import app.requisition.usecase.CreateWelsaTra
import app.requisition.usecase.GetAllReqTemps
import app.requisition.usecase.GetOrCreateWelsaTra
import app.requisition.usecase.SetWelsaTraVendor
import app.requisition.usecase.SubmitReq
import app.requisition.usecase2.UpdateWelsaTraUseCase
import barcode.BarcodeScanner

// Factory class to configure and inject dependencies.
// Each dao property receives the associated concrete class's instance.
class UseCaseFactory {

 companion object{


  /**
   * Builds AddReqItemTemp, the only use case here that needs all four of welsaTraDao, productDao,
   * unitDao and reqItemTempDao.
   */
  fun createAddReqItemTemp(): AddReqItemTemp {

   val welsaTraDao = WelsaTraDaoFactory.getInstance() // WelsaTraDao instance
   val productDao = ProductRepository.getInstance() // ProductDao instance
   val unitDao = UnitDaoFactory.create(MyApp.context) // UnitDao instance
   val reqItemTempDao = ReqItemTempDaoFactory.getInstance() // ReqItemTempDao instance

   // Named arguments bind each DAO to its parameter by name, so reordering the constructor's
   // parameters cannot mix them up.
   return AddReqItemTemp(
    welsaTraDao = welsaTraDao,
    productDao = productDao,
    unitDao = unitDao,
    reqItemTempDao = reqItemTempDao
   )
  }

  /**
   * UpdateItemUseCase receives reqItemTempDao alone, as do RemoveItemUseCase,
   * ReqItemTempTotalUseCase and the two UpdateReqItem builders below.
   */
  fun createUpdateItemUseCase(): UpdateItemUseCase {
   val reqItemTempDao = ReqItemTempDaoFactory.getInstance()
   return UpdateItemUseCase(reqItemTempDao)
  }

  /**
   * CreateWelsaTra, GetAllReqTemps, DeleteWelsaTraUseCase, GetOrCreateWelsaTra and
   * UpdateWelsaTraUseCase each take only welsaTraDao, passed positionally.
   */
  fun createCreateWelsaTra(): CreateWelsaTra {
   val welsaTraDao = WelsaTraDaoFactory.getInstance()
   return CreateWelsaTra( welsaTraDao)
  }

  fun createGetAllReqTemps(): GetAllReqTemps {
   val welsaTraDao = WelsaTraDaoFactory.getInstance()
   return GetAllReqTemps(welsaTraDao)
  }

  fun createRemoveItemUseCase(): RemoveItemUseCase {
   val reqItemTempDao = ReqItemTempDaoFactory.getInstance() // ReqItemTempDao instance
   return RemoveItemUseCase( reqItemTempDao)
  }

  fun createDeleteWelsaTraUseCase(): DeleteWelsaTraUseCase {
   val welsaTraDao = WelsaTraDaoFactory.getInstance()
   return DeleteWelsaTraUseCase( welsaTraDao)
  }

  /**
   * Vendor e-mail lookup combines three DAOs for vendors, vendor contacts and vendor e-mails. Each
   * DAO is obtained through create(MyApp.context).
   */
  fun createVendorEmailsUseCase(): VendorEmailsUseCase {
   return VendorEmailsUseCase(
          vendorDao = VendorDaoFactory.create(MyApp.context),
           vendorContactDAO = VendorContactDaoFactory.create(MyApp.context),
           vendorEmailDAO = VendorEmailDaoFactory.create(MyApp.context)
   )
  }

  /**
   * The scanner is given only the product-unit DAO, which is fetched with the application context.
   */
  fun createBarcodeScanner(): BarcodeScanner {
   return BarcodeScanner(productUnitDao = ProductUnitDaoFactory.getInstance(MyApp.context))
  }

  fun createReqItemTempTotalUseCase(): ReqItemTempTotalUseCase {
   val reqItemTempDao = ReqItemTempDaoFactory.getInstance() // ReqItemTempDao instance
   return ReqItemTempTotalUseCase(reqItemTempDao)
  }

  fun createGetOrCreateWelsaTra(): GetOrCreateWelsaTra {
   val welsaTraDao = WelsaTraDaoFactory.getInstance()
   return GetOrCreateWelsaTra(welsaTraDao)
  }

  /**
   * This is the only builder here that takes no DAO. It constructs EmailNotificationRemote
   * directly, so each use case gets its own instance.
   */
  fun createEmailNotificationUseCase(): EmailNotificationUseCase {
   return EmailNotificationUseCase(emailNotification = EmailNotificationRemote())
  }

  /**
   * All six dependencies are fetched when the use case is built. RequisitionDaoFactory is reached
   * through get, while the others use getInstance or create.
   */
  fun createSubmitReq(): SubmitReq {
   // SubmitReq needs both the temp DAOs (welsaTraDao, reqItemTempDao) and the final requisition
   // DAOs, plus the user and vendor DAOs.
   return SubmitReq(reqDao = RequisitionDaoFactory.get(MyApp.context),
           welsaTraDao = WelsaTraDaoFactory.getInstance(),
           reqItemTempDao = ReqItemTempDaoFactory.getInstance(),
           userDao = UserDaoFactory.create(MyApp.context),
           reqItemDao = ReqItemDaoFactory.create(MyApp.context),
           vendorDao = VendorDaoFactory.create(MyApp.context)
   )
  }

  /**
   * Arguments are passed positionally, so reqItemTempDao must stay first and productDao second to
   * match the constructor's parameter order.
   */
  fun createUpdateOriginalPriceUseCase(): UpdateOriginalPriceUseCase {
   val reqItemTempDao = ReqItemTempDaoFactory.getInstance() // ReqItemTempDao instance
   val productDao = ProductRepository.getInstance() // ProductDao instance
   return UpdateOriginalPriceUseCase( reqItemTempDao, productDao)
  }

  fun createUpdateWelsaTraUseCase(): UpdateWelsaTraUseCase {
   val welsaTraDao = WelsaTraDaoFactory.getInstance() // WelsaTraDao instance
   return UpdateWelsaTraUseCase( welsaTraDao)
  }

  /**
   * Price and quantity updates are separate use cases built over the same reqItemTempDao source.
   */
  fun createUpdateReqItemPriceUseCase(): UpdateReqItemPriceUseCase {
   val reqItemTempDao = ReqItemTempDaoFactory.getInstance() // ReqItemTempDao instance
   return UpdateReqItemPriceUseCase(reqItemTempDao)
  }

  fun createUpdateReqItemQuantityUseCase(): UpdateReqItemQuantityUseCase {
   val reqItemTempDao = ReqItemTempDaoFactory.getInstance() // ReqItemTempDao instance
   return UpdateReqItemQuantityUseCase(reqItemTempDao)
  }

  fun createSetWelsaTraVendor(): SetWelsaTraVendor {
   val welsaTraDao = WelsaTraDaoFactory.getInstance()
   // SetWelsaTraVendor needs vendorDao as well as welsaTraDao, unlike the other welsaTraDao-only
   // builders.
   val vendorDao = VendorDaoFactory.create(MyApp.context)
   // Arguments are passed positionally, so welsaTraDao must stay first and vendorDao second to
   // match the constructor.
   return SetWelsaTraVendor(welsaTraDao,vendorDao)
  }

 }
}
