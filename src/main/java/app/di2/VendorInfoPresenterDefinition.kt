package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.VendorContactDao
import app.dao.VendorDao
import app.dao.WelsaTraDao
import app.usecase2.ChangeRequisitionVendorUseCase
import app.usecase2.GetVendorContactsUseCase
import app.usecase2.GetVendorsUseCase
import app.usecase2.LoadRequisitionVendorUseCase
import app.usecase2.SearchVendorsUseCase
import app.vendor.VendorInfoPresenter
import app.vendor.VendorInfoPresenterImpl
import app.vendor.VendorInfoView
import org.koin.core.scope.Scope as KoinScope

/**
 * VendorInfoFragment's presenter: the fragment comes as the first parameter, the DAOs from this
 * module's own registrations.
 */
internal object VendorInfoPresenterDefinition : Function2<KoinScope, DependencyScope, VendorInfoPresenter> {
    override fun invoke(scope: KoinScope, params: DependencyScope): VendorInfoPresenter {
        val vendorDao = scope.get<VendorDao>()
        val welsaTraDao = scope.get<WelsaTraDao>()
        return VendorInfoPresenterImpl(
            params.get<VendorInfoView>(0),
            LoadRequisitionVendorUseCase(welsaTraDao, vendorDao),
            GetVendorsUseCase(vendorDao),
            GetVendorContactsUseCase(scope.get<VendorContactDao>()),
            ChangeRequisitionVendorUseCase(welsaTraDao),
            SearchVendorsUseCase(vendorDao),
        )
    }
}
