/*
 * Hands back one draft requisition: the one named by the caller's id, else the first active draft
 * the DAO returns, else a new one it inserts. Callers pass zero or a negative id to mean no
 * particular draft.
 */
package app.requisition.usecase

import app.base.BasePresenter
import app.dao.WelsaTraDao
import app.license.RecordStatus
import app.util3.AppSettings
import com.velberio.minishop.domain.dbobjects.WelsaTraObject
import java.io.IOException

class GetOrCreateWelsaTra(private val welsaTraDao: WelsaTraDao
) : BasePresenter<GetOrCreateWelsaTra.RequestValues, GetOrCreateWelsaTra.ResponseValue>() {

    @Throws(IOException::class, IllegalAccessException::class, NoSuchFieldException::class)
    override fun runRequest(requestValues: RequestValues?) {
        // Only ids above zero take this branch. A positive id with no stored row makes getById
        // return null, and the !! below then throws.
        val welsaTra = if (requestValues!!.welsaTraId > 0) {
            welsaTraDao.getById(requestValues.welsaTraId)
        } else {
            // reuse the first stored draft, or create a new one
            val list = welsaTraDao.getAllWithLimitation(RecordStatus.ACTIVE, false, 0, 1)
            if (list.size > 0) {
                list[0]
            } else {
                // These defaults match CreateWelsaTra's, so keep the two in step.
                val temp = WelsaTraObject()
                temp.contactId = -1
                temp.vendorId = -1
                temp.shipToAddress = AppSettings.companyAddress
                temp.shipToPhoneNumber = AppSettings.companyPhone
                temp.shipToReceiverName = AppSettings.companyName
                welsaTraDao.insertWithResult(temp)
            }
        }

        notifySuccess(ResponseValue(welsaTra!!))
    }

    class RequestValues(val welsaTraId: Long) : BasePresenter.RequestParams
    class ResponseValue(val welsaTraObject: WelsaTraObject) : BasePresenter.ResultData
}
