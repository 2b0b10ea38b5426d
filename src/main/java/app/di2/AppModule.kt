/*
 * Collects the app's injectable definitions into one Koin module and registers each with factory,
 * so every lookup runs its definition again and returns a new instance rather than a shared
 * singleton.
 */
package app.di2

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * None of these types can be injected until this module is handed to Koin at startup.
 */
val AppModule: Module = module {
    factory(definition = IdSupplierDefinition)

    factory(definition = ReqItemDaoDefinition)
    factory(definition = ViewCydaNorDaoDefinition)
    factory(definition = CostDetailDaoDefinition)

    factory(definition = ReqItemTempDaoDefinition)
    factory(definition = WelsaTraDaoDefinition)
    factory(definition = ReturnDaoDefinition)

    factory(definition = ViewReturnDetailDaoDefinition)
    factory(definition = CostTypeDaoDefinition)
    factory(definition = AttrLkValueDaoDefinition)
    factory(definition = CustomerDaoDefinition)
    factory(definition = PreOrderItemDaoDefinition)
    factory(definition = CustomerProductDiscountDaoDefinition)
    factory(definition = RetDetailDaoDefinition)
    factory(definition = POContractDefinition)
    factory(definition = CustomerProductDiscountViewDaoDefinition)
    factory(definition = RoleDaoDefinition)
    factory(definition = AttrValueDaoDefinition)
    factory(definition = DebtTrackDaoDefinition)
    factory(definition = AttributeDaoDefinition)

    factory(definition = AuthenticationServiceDefinition)
    factory(definition = ReqEmailSenderDefinition)

    factory(definition = SettingsDaoDefinition)

    // The definition's declared return type is AuthRepository, so requests for AuthRepository
    // resolve here and get a fresh AuthService each time.
    factory(definition = SyncServiceFactory)
    factory(definition = EventQueueDaoDefinition)
}
