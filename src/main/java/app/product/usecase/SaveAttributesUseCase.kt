/*
 * Saves attribute values and attribute link values in one request, inserting each list through its
 * own DAO. It then reports success with an empty response.
 */
package app.product.usecase

import app.base.BasePresenter
import app.dao.AttrLkValueDao
import app.dao.AttrValueDao
import com.velberio.minishop.domain.dbobjects.AttrLkVlObject
import com.velberio.minishop.domain.dbobjects.AttrVlObject

class SaveAttributesUseCase(private val attrVlDAO: AttrValueDao,
                            private val attrLkVlDAO: AttrLkValueDao) :
    BasePresenter<SaveAttributesUseCase.SaveAttributesRequest, SaveAttributesUseCase.SaveAttributesResponse>() {

    class SaveAttributesRequest(val valueObjs: ArrayList<AttrVlObject?>,
                                val lkObjs: ArrayList<AttrLkVlObject?>) : RequestParams

    class SaveAttributesResponse : ResultData

    override fun runRequest(requestValues: SaveAttributesRequest?) {
        // An empty list skips its insert call. Values are inserted before link values. Success is
        // still reported when both lists are empty.
        if (requestValues!!.valueObjs.size > 0) {
            attrVlDAO.insert(requestValues.valueObjs)
        }
        if (requestValues.lkObjs.size > 0) {
            attrLkVlDAO.insert(requestValues.lkObjs)
        }
        notifySuccess(SaveAttributesResponse())
    }
}
