package requisition

import app.base.BasePresenter
import app.base.ErrorResponse
import app.dao.ReqItemDao
import app.dao.RequisitionDao
import app.dao.factory.RequisitionDaoFactory
import app.dao.factory.ReqItemDaoFactory
import app.repo.BaseRepository
import com.velberio.minishop.MyApp
import com.velberio.minishop.domain.dbobjects.ReqItemObject
import com.velberio.minishop.domain.dbobjects.ReqObject
import dependency.DependencyModule
import java.lang.ref.WeakReference

/**
 * Receives a requisition into stock (DependencyModule builds it for ImportRequisitionDialog): the
 * server receives each undelivered item, adding its quantity to the product's stock, then marks the
 * requisition received; the products are synced so the device shows the new stock.
 */
class ImportPresenter(view: ImportDialogView) {
    private val viewRef = WeakReference(view)
    private val handler = DependencyModule.provideNetworkService()

    /** The requisition's items not delivered yet. */
    fun loadItems(reqId: Long) {
        handler.execute(LoadItemsUseCase(ReqItemDaoFactory.create(MyApp.context)), ReqIdRequest(reqId),
            object : BasePresenter.Callback<ItemsResponse> {
                override fun onSuccess(resultData: ItemsResponse) {
                    viewRef.get()?.showItems(resultData.items)
                }

                override fun onError(err: ErrorResponse) {
                    viewRef.get()?.showImportFailed()
                }
            })
    }

    fun importRequisition(req: ReqObject) {
        val useCase = ImportUseCase(RequisitionDaoFactory.get(MyApp.context), ReqItemDaoFactory.create(MyApp.context))
        handler.execute(useCase, ReqIdRequest(req.Id), object : BasePresenter.Callback<ImportResponse> {
            override fun onSuccess(resultData: ImportResponse) {
                viewRef.get()?.showImported()
            }

            override fun onError(err: ErrorResponse) {
                viewRef.get()?.showImportFailed()
            }
        })
    }

    class ReqIdRequest(val reqId: Long) : BasePresenter.RequestParams

    class ItemsResponse(val items: List<ReqItemObject>) : BasePresenter.ResultData

    class ImportResponse(val req: ReqObject?) : BasePresenter.ResultData

    class LoadItemsUseCase(private val itemDao: ReqItemDao) : BasePresenter<ReqIdRequest, ItemsResponse>() {
        override fun runRequest(request: ReqIdRequest) {
            notifySuccess(ItemsResponse(itemDao.getByReqId(request.reqId, 0)))
        }
    }

    class ImportUseCase(private val reqDao: RequisitionDao, private val itemDao: ReqItemDao) :
        BasePresenter<ReqIdRequest, ImportResponse>() {
        override fun runRequest(request: ReqIdRequest) {
            for (item in itemDao.getByReqId(request.reqId, 0)) {
                itemDao.quabeRoItem(item)
            }
            val req = reqDao.quabeRo(request.reqId)
            BaseRepository.create("prod", MyApp.context).sync()
            notifySuccess(ImportResponse(req))
        }
    }
}
