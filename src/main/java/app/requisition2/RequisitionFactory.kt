/*
 * Builds the requisitions screen pieces. It returns a plain RequisitionsFragment, and a
 * DiscountDaoProvider wired to that fragment plus requisition, vendor and cart use cases and a
 * network service, each taken from DependencyModule.instance.
 */
package app.requisition2

import dependency.DependencyModule

object RequisitionFactory {

    fun createFragment() : RequisitionsFragment {
        return RequisitionsFragment()
    }

    fun createPresenter(fragment : RequisitionsFragment) : DiscountDaoProvider {
        return DiscountDaoProvider(
            fragment,
            DependencyModule.instance.createRequisitionsUseCase(),
            DependencyModule.instance.createVendorUseCase(),
            DependencyModule.instance.createCartUseCase(),
            DependencyModule.instance.provideNetworkService()
        )
    }
}
