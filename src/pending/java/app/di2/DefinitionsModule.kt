package app.di2

import app.dao.AttachFileDao
import app.dao.AttributeDao
import app.dao.AttrLkDao
import app.dao.AttrLkValueDao
import app.dao.AttrValueDao
import app.dao.AuthRepository
import app.dao.AuthenticationService
import app.dao.CacheDao
import app.dao.CostDetailDao
import app.dao.CostTypeDao
import app.dao.CustomAttributeDao
import app.dao.CustomerDao
import app.dao.CustomerProductDiscountDao
import app.dao.CustomerProductDiscountViewDao
import app.dao.DebtTrackDao
import app.dao.EventQueueDao
import app.dao.FileMapDao
import app.dao.FilterDao
import app.dao.IdSupplier
import app.dao.NotiDao
import app.dao.POContract
import app.dao.PoHoldingDao
import app.dao.PoItemDao
import app.dao.PoItemTempDao
import app.dao.CydaNorDao
import app.dao.PivotReportService
import app.dao.PreOrderItemDao
import app.dao.ProdImageDao
import app.dao.ProdTrackDao
import app.dao.ProductDao
import app.dao.ProductSalePriceDao
import app.dao.ProductUnitDao
import app.dao.RegionDao
import app.dao.ReportService
import app.dao.ReqEmailSender
import app.dao.ReqItemDao
import app.dao.ReqItemTempDao
import app.dao.WelsaTraDao
import app.dao.RequisitionDao
import app.dao.RetDetailDao
import app.dao.ReturnDao
import app.dao.RoleDao
import app.dao.SettingsDao
import app.dao.ShipToDao
import app.dao.SignDao
import app.dao.TranslateDao
import app.dao.UnitDao
import app.dao.UserDao
import app.dao.VendorContactDao
import app.dao.VendorDao
import app.dao.VendorEmailDao
import app.dao.ViewCostDetailDao
import app.dao.ViewDebtTrackDao
import app.dao.ViewExportProductDao
import app.dao.ViewHistoryDao
import app.dao.ViewPoCustomerDao
import app.dao.ViewPoDao
import app.dao.ViewPoItemDao
import app.dao.ViewPoItemSearchDao
import app.dao.ViewCydaNorDao
import app.dao.ViewReturnDetailDao

/**
 * All registrations live in one function, so every class listed here is added to the module in a
 * single call. Calling it twice on the same module submits every key a second time.
 */
internal object DefinitionsModule {
  // Each block registers one factory definition under the root scope qualifier.
  fun registerDefinitions(module: za.a_2) {
    // Read once and shared by every block below, so each registration asks the same scopeDefaults
    // object for its qualifier.
    val scopeDefaults = cb.c_2.e
    // Every block uses this one kind value, so changing it here changes how all the classes below
    // are registered at once. A class that needs a different kind needs its own value in its
    // block.
    val kind = wa.d_2.Factory
    // Each registration sits in its own run block so that qualifier, definition, key and factory
    // stay local. The same names can then repeat in every block without clashing. To add a class,
    // copy a whole block and change only the class literal and its instance factory.
    run {
      // One qualifier is taken per block and passed to both the definition and the key below, so
      // the two always carry the same value. Fetching it separately for each call would give up
      // that guarantee.
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, PivotReportService::class, null, ContextInstanceFactoryK2.INSTANCE, kind, emptyList())
      // The key is built from definition.c() rather than from a second class literal, so it is
      // derived from the definition it indexes. Changing the class in the definition line
      // therefore also changes the key. Its null and qualifier arguments follow the same pattern
      // in every block.
      val key = wa.b_2.a(definition.c(), null, qualifier)
      // The factory wraps the same definition object that produced the key, so the key and the
      // factory passed on the next line describe one registration.
      val factory = xa.a_2(definition)
      // These trailing arguments are identical in every block, so all registrations are submitted
      // to the module the same way.
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, AttachFileDao::class, null, NoArgInstanceFactory.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, AttributeDao::class, null, ContextInstanceFactoryP.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, AttrLkDao::class, null, ContextInstanceFactoryR0.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, AttrLkValueDao::class, null, ContextInstanceFactoryF.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, AttrValueDao::class, null, ContextInstanceFactoryN.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, AuthenticationService::class, null, NewInstanceFactoryA.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      // AuthRepository is paired with SyncServiceFactory.INSTANCE, so the instance comes from
      // whatever that object builds. The class literal in this call does not pick the factory.
      val definition = wa.a_2(qualifier, AuthRepository::class, null, SyncServiceFactory.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, CacheDao::class, null, NoArgInstanceFactoryI1.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, IdSupplier::class, null, SimpleInstanceFactory.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, CostDetailDao::class, null, ContextInstanceFactoryC.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, CostTypeDao::class, null, ContextInstanceFactoryE.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, CustomerDao::class, null, ContextInstanceFactoryG.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, CustomerProductDiscountDao::class, null, ContextInstanceFactoryI.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, CustomerProductDiscountViewDao::class, null, ContextInstanceFactoryL.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, DebtTrackDao::class, null, ContextInstanceFactoryO.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, ReqEmailSender::class, null, NewInstanceFactoryB.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, EventQueueDao::class, null, ContextInstanceFactoryR.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, FileMapDao::class, null, ContextInstanceFactoryJ2.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, FilterDao::class, null, ContextInstanceFactoryL2.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, ReportService::class, null, ContextInstanceFactoryM2.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      // This block uses its own named factory object instead of one of the ContextInstanceFactory
      // objects, so the definition line is the only place that ties ViewHistoryDao to it.
      val definition = wa.a_2(qualifier, ViewHistoryDao::class, null, ViewHistoryDaoFactory.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, NotiDao::class, null, ContextInstanceFactoryO2.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, PoItemDao::class, null, ContextInstanceFactoryP2.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, PoItemTempDao::class, null, ContextInstanceFactoryQ2.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, CydaNorDao::class, null, ContextInstanceFactoryR2.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, ProdImageDao::class, null, ContextInstanceFactoryS.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, ProdTrackDao::class, null, ContextInstanceFactoryT.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      // ProductDao, AttachFileDao and CacheDao use NoArgInstanceFactory objects, while most DAOs
      // here use ContextInstanceFactory ones. Switching a class between the two families means
      // changing only the INSTANCE passed on its definition line.
      val definition = wa.a_2(qualifier, ProductDao::class, null, NoArgInstanceFactoryU.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, ProductSalePriceDao::class, null, ContextInstanceFactoryC2.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, ProductUnitDao::class, null, ContextInstanceFactoryE2.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, RegionDao::class, null, ContextInstanceFactoryG2.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, RequisitionDao::class, null, ContextInstanceFactoryI2.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, ReqItemDao::class, null, ContextInstanceFactoryA.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, ReqItemTempDao::class, null, SimpleInstanceFactoryA.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, WelsaTraDao::class, null, SimpleInstanceFactoryB.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, ReturnDao::class, null, SimpleInstanceFactoryC.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, RetDetailDao::class, null, ContextInstanceFactoryJ.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, RoleDao::class, null, ContextInstanceFactoryM.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, SettingsDao::class, null, ContextInstanceFactoryQ.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, ShipToDao::class, null, ContextInstanceFactoryI0.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, SignDao::class, null, ContextInstanceFactoryJ0.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, TranslateDao::class, null, ContextInstanceFactoryK0.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, UnitDao::class, null, ContextInstanceFactoryL0.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, UserDao::class, null, ContextInstanceFactoryM0.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, VendorContactDao::class, null, ContextInstanceFactoryN0.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, VendorDao::class, null, ContextInstanceFactoryO0.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, VendorEmailDao::class, null, ContextInstanceFactoryP0.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, ViewCostDetailDao::class, null, ContextInstanceFactoryQ0.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, CustomAttributeDao::class, null, ContextInstanceFactoryS0.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, ViewDebtTrackDao::class, null, ContextInstanceFactoryT0.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, ViewExportProductDao::class, null, ContextInstanceFactoryA2.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, ViewPoCustomerDao::class, null, ContextInstanceFactoryB2.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, ViewPoDao::class, null, ContextInstanceFactoryD2.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, ViewPoItemDao::class, null, ContextInstanceFactoryF2.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, ViewPoItemSearchDao::class, null, ContextInstanceFactoryH2.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, PoHoldingDao::class, null, ContextInstanceFactoryJ3.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, ViewCydaNorDao::class, null, ContextInstanceFactoryB.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, ViewReturnDetailDao::class, null, ContextInstanceFactoryD.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, PreOrderItemDao::class, null, ContextInstanceFactoryH.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.a()
      val definition = wa.a_2(qualifier, POContract::class, null, ContextInstanceFactoryK.INSTANCE, kind, emptyList())
      val key = wa.b_2.a(definition.c(), null, qualifier)
      val factory = xa.a_2(definition)
      za.a_2.f(module, key, factory, false, 4, null)
      Pair(module, factory)
    }
  }
}
