/*
 * Writes one setting's string value through the DAO and reports success if at least one row
 * changed; otherwise it reports no data. RequestValues must not be null, because a null value
 * throws before the DAO is called.
 */
package settings

import app.base.BasePresenter
import app.base.BasePresenter.RequestParams
import app.base.BasePresenter.ResultData
import app.dao.SettingsDao

class UpdateSettingUseCase(private val settingsDAO: SettingsDao) : BasePresenter<UpdateSettingUseCase.RequestValues, UpdateSettingUseCase.ResponseValue>() {

    override fun runRequest(requestValues: UpdateSettingUseCase.RequestValues?) {

        val rowsCount = settingsDAO.UpdateValue(requestValues!!.key,requestValues.fieldValueStr)

        if(rowsCount>0) {
            notifySuccess(ResponseValue())
        } else {
            notifyNoData()
        }

    }


    class ResponseValue : ResultData {

    }

    class RequestValues(val key: String, val fieldValueStr: String) : RequestParams


}
