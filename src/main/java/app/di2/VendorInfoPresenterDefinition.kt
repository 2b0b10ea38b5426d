package app.di2

import org.koin.core.parameter.ParametersHolder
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
import org.koin.core.scope.Scope

/**
 * VendorInfoFragment's presenter: the fragment comes as the first parameter, the DAOs from this
 * module's own registrations.
 */
internal object VendorInfoPresenterDefinition : Function2<Scope, ParametersHolder, VendorInfoPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): VendorInfoPresenter {
        // A DAO apiece: the fragment runs two of these use cases at once, and a local DAO that two
        // threads share closes the database under the other.
        return VendorInfoPresenterImpl(
            params.get<VendorInfoView>(0),
            LoadRequisitionVendorUseCase(scope.get<WelsaTraDao>(), scope.get<VendorDao>()),
            GetVendorsUseCase(scope.get<VendorDao>()),
            GetVendorContactsUseCase(scope.get<VendorContactDao>()),
            ChangeRequisitionVendorUseCase(scope.get<WelsaTraDao>()),
            SearchVendorsUseCase(scope.get<VendorDao>()),
        )
    }
}
