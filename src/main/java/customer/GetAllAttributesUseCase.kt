/*
 * Loads the attribute definitions returned by attributeDao.getAllAttr(2) and wraps each one in a
 * CustomAttributeViewModel, keeping DAO order. Only definitions whose DataType is "Lookup" get
 * their lookup entries loaded by AttrId; the others keep the view model's default
 * lookupAttributes. The whole list goes to notifySuccess, and the request values are not read.
 */
package customer

import app.base.BasePresenter
import app.dao.AttrLkDao
import app.dao.AttributeDao
import app.repository.RepositoryRegistry
import com.velberio.minishop.domain.viewmodels.CustomAttributeViewModel

class GetAllAttributesUseCase :
    BasePresenter<GetAllAttributesUseCase.GetAllAttributesRequestValues?, GetAllAttributesUseCase.GetAllAttributesResponseValues?>() {
    private val attributeDao: AttributeDao
    private val lookupDao: AttrLkDao

    init {
        attributeDao = RepositoryRegistry.get()!!.attributeDao()
        lookupDao = RepositoryRegistry.get()!!.attrLkDao()
    }

    override fun runRequest(requestValues: GetAllAttributesRequestValues?) {
        val attributes = attributeDao.getAllAttr(2)
        val attributeObjects: MutableList<CustomAttributeViewModel> = ArrayList()
        for (attribute in attributes) {
            val customAttr = CustomAttributeViewModel()
            customAttr.attributeObject = attribute
            // The comparison ignores case, so "lookup" and "LOOKUP" match too.
            if (attribute.DataType.equals("Lookup", ignoreCase = true)) {
                customAttr.lookupAttributes = lookupDao.getAllByAttrId(attribute.AttrId)
            }

            attributeObjects.add(customAttr)
        }

        notifySuccess(GetAllAttributesResponseValues(attributeObjects))
    }

    class GetAllAttributesRequestValues : RequestParams
    class GetAllAttributesResponseValues(val attributeViewModels: List<CustomAttributeViewModel>) :
        ResultData
}
