/*
 * Loads every stored draft requisition through getAll, with no filtering or paging, and passes the
 * list on. The request carries no values.
 */
package app.requisition.usecase

import app.base.BasePresenter
import app.dao.WelsaTraDao
import com.velberio.minishop.domain.dbobjects.WelsaTraObject

class GetAllReqTemps(private val welsaTraDao: WelsaTraDao) : BasePresenter<GetAllReqTemps.RequestValues, GetAllReqTemps.ResponseValue>() {

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    override fun runRequest(requestValues: RequestValues?) {
        val reqTemps = welsaTraDao.getAll()
        notifySuccess(ResponseValue(reqTemps))
    }

    class RequestValues : BasePresenter.RequestParams
    class ResponseValue(val welsaTraObjects: List<WelsaTraObject>) : BasePresenter.ResultData
}
