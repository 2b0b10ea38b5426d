package app.di2

import app.dao.PreOrderItemDao
import app.dao.ReqItemDao
import app.dao.UnitDao
import app.dao.factory.ReqItemTempDaoFactory
import app.dao.factory.ProductRepository
import app.holding.HoldingListPresenter
import app.holding.HoldingListPresenterImpl
import app.holding.HoldingListView
import app.preorder.DeleteUseCase
import app.preorder.LoadTotalUseCase
import app.preorder.SyncUseCase
import app.requisition.suggest.AddItemUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The holding list's presenter for the view given as the first parameter (POHoldingListFragment
 * injects it with parametersOf(this)), with its use cases over this module's DAOs.
 */
object HoldingListPresenterFactory : Function2<Scope, ParametersHolder, HoldingListPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): HoldingListPresenter {
        val preOrderItems = scope.get<PreOrderItemDao>()
        return HoldingListPresenterImpl(
            params.get<HoldingListView>(0),
            LoadTotalUseCase(preOrderItems, ProductRepository.getInstance(), ReqItemTempDaoFactory.getInstance(), scope.get<ReqItemDao>()),
            AddItemUseCase(ReqItemTempDaoFactory.getInstance(), ProductRepository.getInstance(), scope.get<UnitDao>(), preOrderItems),
            SyncUseCase(scope.androidContext()),
            DeleteUseCase(preOrderItems)
        )
    }
}
