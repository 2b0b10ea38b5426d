/*
 * Registers a fixed set of Koin factory definitions on a caller-supplied Module by building each
 * BeanDefinition, its index key and its FactoryInstanceFactory by hand, without the module DSL.
 * registerDefinitions runs one block per type. Each block takes the root scope qualifier, pairs a
 * class literal with the object that builds its instance, derives the lookup key from that
 * definition, wraps the definition in a factory and stores the key-to-factory mapping in the
 * module. The blocks share only the module, the ScopeRegistry companion and the Factory kind, and
 * no primary type appears twice. Their order therefore does not change which factory a key
 * resolves to. The mappings must be stored before the module is loaded into a Koin application,
 * because loading reads them from the module. The file-level suppression turns off visibility
 * errors for every reference here, which is what lets these direct Koin calls compile.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import app.vendor.VendorInfoPresenter
import app.holding.HoldingListPresenter
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.indexKey
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * Holds no state of its own. registerDefinitions is its only member and takes any Module. Calling
 * it twice on one module repeats every saveMapping with the same keys.
 */
internal object DefinitionsModule {
  // Each block registers one factory definition under the root scope qualifier.
  fun registerDefinitions(module: Module) {
    // Used as a value, ScopeRegistry denotes its companion object, which is where
    // rootScopeQualifier lives. Every block reads the qualifier from it, so all definitions land
    // in the root scope and can be resolved without opening a named scope.
    val scopeDefaults = ScopeRegistry
    // One kind is shared by all blocks. It labels each BeanDefinition, but whether instances are
    // reused is decided by the FactoryInstanceFactory each block builds, which creates a new
    // instance on every request. Changing only this value would leave that wrapper in place.
    val kind = Kind.Factory
    // Each run block keeps its qualifier, definition, key and factory local, so the next block can
    // reuse the same names without clashing.
    run {
      // Read afresh in each block although the value is the same everywhere. Giving a block
      // another scope qualifier means passing it to both BeanDefinition and indexKey, so that the
      // stored key still matches the definition.
      val qualifier = scopeDefaults.rootScopeQualifier
      // Arguments in order: the root scope qualifier, the primary type the key is built from, no
      // name qualifier, the object that builds the instance, the Factory kind, and no secondary
      // types. Because the list is empty, a PivotReportService is found only when requested by
      // that exact type, not by a supertype.
      val definition = BeanDefinition(qualifier, PivotReportService::class, null, PivotReportServiceDefinition, kind, emptyList())
      // The key is built from definition.primaryType rather than from a second class literal, so it is
      // derived from the definition it indexes. Changing the class in the definition line
      // therefore also changes the key. Its null and qualifier arguments follow the same pattern
      // in every block.
      val key = indexKey(definition.primaryType, null, qualifier)
      // The wrapper holds no instance. Each resolution of this key runs
      // PivotReportServiceDefinition again, so two consumers do not share one PivotReportService
      // object.
      val factory = FactoryInstanceFactory(definition)
      // Every block submits its registration to the module the same way.
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // The class literal and its definition object must agree. The key names AttachFileDao, so
      // whatever AttachFileDaoDefinition returns is handed to callers asking for AttachFileDao.
      val definition = BeanDefinition(qualifier, AttachFileDao::class, null, AttachFileDaoDefinition, kind, emptyList())
      // Worked case: this key combines the full name of AttachFileDao, an empty part for the null
      // name qualifier, and the root scope qualifier's value. A request resolves here only when
      // all three parts match.
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      // The steps run in a fixed order. The key reads from the definition and the factory wraps
      // it, so the definition must exist first; saveMapping then stores the finished pair.
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // AttributeDao, AttrLkDao, AttrLkValueDao and AttrValueDao each get their own key, so
      // resolving one does not yield an instance built by another block's definition object.
      val definition = BeanDefinition(qualifier, AttributeDao::class, null, AttributeDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, AttrLkDao::class, null, AttrLkDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // The null third argument means no named variant of AttrLkValueDao exists. A request that
      // carries a name qualifier builds a different key and does not match this mapping.
      val definition = BeanDefinition(qualifier, AttrLkValueDao::class, null, AttrLkValueDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, AttrValueDao::class, null, AttrValueDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // AuthenticationService and AuthRepository are registered as separate types with separate
      // keys. An object that needs both receives two independently built instances.
      val definition = BeanDefinition(qualifier, AuthenticationService::class, null, AuthenticationServiceDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // AuthRepository is paired with SyncServiceFactory, so the instance comes from
      // whatever that object builds. The class literal in this call does not pick the factory.
      val definition = BeanDefinition(qualifier, AuthRepository::class, null, SyncServiceFactory, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // Registered as a factory like the rest, so each injection of CacheDao is a distinct object.
      // Fields held by one CacheDao instance are not seen by another holder of a CacheDao.
      val definition = BeanDefinition(qualifier, CacheDao::class, null, CacheDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // Each recipient of an IdSupplier gets its own instance from IdSupplierDefinition. Any state
      // such an object holds is therefore per recipient rather than shared through this container.
      val definition = BeanDefinition(qualifier, IdSupplier::class, null, IdSupplierDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // Several types here have a View-prefixed counterpart registered later: CostDetailDao,
      // DebtTrackDao, PoItemDao, CydaNorDao. Each pair has two keys and two definition objects, so
      // changing one registration leaves the other as it was.
      val definition = BeanDefinition(qualifier, CostDetailDao::class, null, CostDetailDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, CostTypeDao::class, null, CostTypeDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, CustomerDao::class, null, CustomerDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // CustomerProductDiscountDao and CustomerProductDiscountViewDao are different types with
      // different definition objects. Swapping one for the other on this line would make this key
      // hand out the other builder's result.
      val definition = BeanDefinition(qualifier, CustomerProductDiscountDao::class, null, CustomerProductDiscountDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, CustomerProductDiscountViewDao::class, null, CustomerProductDiscountViewDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, DebtTrackDao::class, null, DebtTrackDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // ReqEmailSender sits among the DAOs but is registered in the same way. Its definition
      // object alone decides how it is built and what it needs from the root scope.
      val definition = BeanDefinition(qualifier, ReqEmailSender::class, null, ReqEmailSenderDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, EventQueueDao::class, null, EventQueueDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, FileMapDao::class, null, FileMapDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, FilterDao::class, null, FilterDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // ReportService and PivotReportService, the first block, are separate types with separate
      // keys. Neither definition object is used for the other's requests.
      val definition = BeanDefinition(qualifier, ReportService::class, null, ReportServiceDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // This block uses its own named factory object instead of one of the Definition objects,
      // so the definition line is the only place that ties ViewHistoryDao to it.
      val definition = BeanDefinition(qualifier, ViewHistoryDao::class, null, ViewHistoryDaoFactory, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, NotiDao::class, null, NotiDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, PoItemDao::class, null, PoItemDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // PoItemTempDao is registered apart from PoItemDao, and ReqItemTempDao apart from ReqItemDao
      // below. Each Temp type resolves only through its own definition object.
      val definition = BeanDefinition(qualifier, PoItemTempDao::class, null, PoItemTempDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, CydaNorDao::class, null, CydaNorDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, ProdImageDao::class, null, ProdImageDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, ProdTrackDao::class, null, ProdTrackDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // ProductDao, AttachFileDao and CacheDao use definitions that need no context, while most DAOs
      // here use ones that resolve the context. Switching a class between the two families means
      // changing only the INSTANCE passed on its definition line.
      val definition = BeanDefinition(qualifier, ProductDao::class, null, ProductDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // ProductSalePriceDao and ProductUnitDao are separate from ProductDao above. Block order
      // does not link them, since each key is built from its own class.
      val definition = BeanDefinition(qualifier, ProductSalePriceDao::class, null, ProductSalePriceDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, ProductUnitDao::class, null, ProductUnitDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, RegionDao::class, null, RegionDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, RequisitionDao::class, null, RequisitionDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, ReqItemDao::class, null, ReqItemDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, ReqItemTempDao::class, null, ReqItemTempDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, WelsaTraDao::class, null, WelsaTraDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // ReturnDao and RetDetailDao are separate registrations. ViewReturnDetailDao, near the end,
      // is a third type with its own key.
      val definition = BeanDefinition(qualifier, ReturnDao::class, null, ReturnDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, RetDetailDao::class, null, RetDetailDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, RoleDao::class, null, RoleDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // This registration adds no reuse: every request for SettingsDao runs SettingsDaoDefinition
      // again and returns the new result.
      val definition = BeanDefinition(qualifier, SettingsDao::class, null, SettingsDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, ShipToDao::class, null, ShipToDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, SignDao::class, null, SignDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, TranslateDao::class, null, TranslateDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, UnitDao::class, null, UnitDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // UserDao and RoleDao are independent keys. Registering or removing one has no effect on how
      // the other resolves.
      val definition = BeanDefinition(qualifier, UserDao::class, null, UserDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, VendorContactDao::class, null, VendorContactDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // VendorDao, VendorContactDao and VendorEmailDao are three keys in the root scope.
      // VendorInfoPresenter, registered later in the same scope, can look them up there.
      val definition = BeanDefinition(qualifier, VendorDao::class, null, VendorDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, VendorEmailDao::class, null, VendorEmailDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, ViewCostDetailDao::class, null, ViewCostDetailDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // CustomAttributeDao sits among the View-named blocks but has no counterpart. Like them, it
      // is bound only to its exact type.
      val definition = BeanDefinition(qualifier, CustomAttributeDao::class, null, CustomAttributeDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, ViewDebtTrackDao::class, null, ViewDebtTrackDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, ViewExportProductDao::class, null, ViewExportProductDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, ViewPoCustomerDao::class, null, ViewPoCustomerDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // ViewPoDao, ViewPoItemDao, ViewPoItemSearchDao and ViewPoCustomerDao are four distinct
      // types. With no secondary types, each key matches exactly one class, so a request for one
      // does not fall through to another.
      val definition = BeanDefinition(qualifier, ViewPoDao::class, null, ViewPoDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, ViewPoItemDao::class, null, ViewPoItemDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, ViewPoItemSearchDao::class, null, ViewPoItemSearchDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // PoHoldingDao and HoldingListPresenter, the last block, share the root scope. The
      // presenter's builder can therefore resolve PoHoldingDao there.
      val definition = BeanDefinition(qualifier, PoHoldingDao::class, null, PoHoldingDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, ViewCydaNorDao::class, null, ViewCydaNorDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      val definition = BeanDefinition(qualifier, ViewReturnDetailDao::class, null, ViewReturnDetailDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // PreOrderItemDao follows the same shape. A new type is added by copying a block and
      // changing the class literal and builder object on this line, because the key and factory
      // lines read everything from the definition.
      val definition = BeanDefinition(qualifier, PreOrderItemDao::class, null, PreOrderItemDaoDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // POContract is registered like the DAOs although its name does not end in Dao. The key
      // depends only on the class, not on any naming pattern.
      val definition = BeanDefinition(qualifier, POContract::class, null, POContractDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // VendorInfoPresenter comes from app.vendor rather than app.dao. As a factory registration,
      // each request yields a new presenter, so this container does not carry presenter state from
      // one holder to the next.
      val definition = BeanDefinition(qualifier, VendorInfoPresenter::class, null, VendorInfoPresenterDefinition, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
    run {
      val qualifier = scopeDefaults.rootScopeQualifier
      // HoldingListPresenter is paired with HoldingListPresenterFactory, whose name does not
      // follow the Definition suffix most blocks use. This line is the only place that pairs them.
      val definition = BeanDefinition(qualifier, HoldingListPresenter::class, null, HoldingListPresenterFactory, kind, emptyList())
      val key = indexKey(definition.primaryType, null, qualifier)
      val factory = FactoryInstanceFactory(definition)
      // This is the last mapping stored. Once registerDefinitions returns, the module holds every
      // key built above and is ready to be loaded.
      module.saveMapping(key, factory)
      Pair(module, factory)
    }
  }
}
