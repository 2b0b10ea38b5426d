/*
 * Deletes one WelsaTraObject by id through WelsaTraDao and reports the deleted record together
 * with the records still stored. runRequest reads the record again by its id, deletes it
 * permanently, then passes a DeleteResponse to notifySuccess.
 */
package app.welsatra

import app.base.BasePresenter
import app.dao.WelsaTraDao
import com.velberio.minishop.domain.dbobjects.WelsaTraObject

class DeleteWelsaTraUseCase(private val welsaTraDao: WelsaTraDao) :
        BasePresenter<DeleteWelsaTraUseCase.DeleteRequestValues, DeleteWelsaTraUseCase.DeleteResponse>() {

    class DeleteRequestValues(val welsaTraObject: WelsaTraObject) : BasePresenter.RequestParams
    class DeleteResponse(val welsaTraObject: WelsaTraObject, val reqTemps : List<WelsaTraObject>) : BasePresenter.ResultData

    override fun runRequest(requestValues: DeleteRequestValues?) {
        // Load the record before deleting it so it can be reported back with the remaining list
        val welsaTraObject = welsaTraDao.getById(requestValues!!.welsaTraObject.welsaTraId.toLong()) as WelsaTraObject?
        welsaTraDao.permanentDelete(requestValues.welsaTraObject.welsaTraId.toLong())
        // getAll runs after the delete, so the returned list no longer holds the removed record;
        // if getById returned null, the !! throws after the delete has already run, and no success
        // is reported.
        notifySuccess(DeleteResponse(welsaTraObject!!, welsaTraDao.getAll()))
    }
}
