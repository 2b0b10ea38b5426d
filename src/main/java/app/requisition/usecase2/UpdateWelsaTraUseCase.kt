/*
 * Saves four editable text fields of one WelsaTra record and reports the stored result. runRequest
 * writes Note, ship-to address, receiver name and phone, each through its own updateField call by
 * column name. It then reads the record back by id and passes it to notifySuccess.
 */
package app.requisition.usecase2

import app.base.BasePresenter
import app.dao.WelsaTraDao
import com.velberio.minishop.domain.dbobjects.WelsaTraObject

class UpdateWelsaTraUseCase(
    private val welsaTraDAO: WelsaTraDao
) : BasePresenter<UpdateWelsaTraUseCase.UpdateWelsaTraRequest, UpdateWelsaTraUseCase.UpdateWelsaTraResponse>() {
    /**
     * requestValues must not be null. Otherwise the !! throws NullPointerException before any
     * field is written.
     */
    override fun runRequest(requestValues: UpdateWelsaTraRequest?) {
        welsaTraDAO.updateField(
            requestValues!!.welsaTraId, "Note", requestValues.note
        )
        welsaTraDAO.updateField(
            requestValues.welsaTraId, "ShipToAddress", requestValues.shipToAddress
        )

        welsaTraDAO.updateField(
            requestValues.welsaTraId, "ShipToReceiverName", requestValues.shipToName
        )

        welsaTraDAO.updateField(
            requestValues.welsaTraId, "ShipToPhoneNumber", requestValues.shipToPhone
        )

        // The response holds whatever getById returns after the writes, and this may be null.
        notifySuccess(UpdateWelsaTraResponse(welsaTraDAO.getById(requestValues.welsaTraId)))
    }

    class UpdateWelsaTraRequest(
        val welsaTraId: Long,
        val note: String,
        val shipToAddress: String,
        val shipToPhone: String,
        val shipToName: String
    ) : BasePresenter.RequestParams

    class UpdateWelsaTraResponse(private val welsaTra: WelsaTraObject?) : BasePresenter.ResultData
}
