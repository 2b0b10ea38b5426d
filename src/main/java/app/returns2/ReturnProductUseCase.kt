/*
 * Passes a return header and its detail lines to ReturnDaoFactory's returnProducts, then reports
 * an empty success result.
 */
package app.returns2

import app.base.BasePresenter
import app.dao.factory.ReturnDaoFactory
import com.velberio.minishop.domain.dbobjects.RetDetailObject
import com.velberio.minishop.domain.dbobjects.RetObject

class ReturnProductUseCase :
    BasePresenter<ReturnProductUseCase.RequestValues, ReturnProductUseCase.ResponseValue>() {

    override fun runRequest(requestValues: RequestValues?) {
        // A null request throws NullPointerException at the returnItems unwrap, and success is
        // reported only after returnProducts returns.
        ReturnDaoFactory.getInstance().returnProducts(
            requestValues?.returnObject,
            requestValues?.returnItems!!
        )

        notifySuccess(ResponseValue())
    }

    class RequestValues(
        val returnObject: RetObject,
        val returnItems: List<RetDetailObject>
    ) : BasePresenter.RequestParams

    class ResponseValue : BasePresenter.ResultData
}
