/*
 * Runs presenter use cases on a scheduler and sends their results back through that same
 * scheduler. execute gives the use case its request and a wrapping callback. The wrapper forwards
 * each success or error to the scheduler's notify methods rather than to the caller's callback
 * directly.
 */
package app.base

import app.base.BasePresenter.Callback
import app.base.BasePresenter.RequestParams
import app.base.BasePresenter.ResultData
import app.session.SessionHolder

class UseCaseHandler(private val scheduler: UseCaseScheduler?) {

    fun <T : RequestParams, R : ResultData> execute(useCase: BasePresenter<T, R>, values: T?, callback: Callback<R>?) {
        // Request and callback are set before scheduling so the use case has both when its execute
        // runs.
        useCase.setRequest(values)
        useCase.setCallback(CallbackWrapper(callback, this))

        scheduler!!.execute(Runnable { useCase.execute() })
    }

    fun <V : ResultData> notifySuccess(response: V, useCaseCallback: Callback<V>?) {
        scheduler!!.notifySuccess(response, useCaseCallback)
    }

    private fun <V : ResultData> dispatchError(useCaseCallback: Callback<V>?, error: ErrorResponse) {

        scheduler!!.notifyError(useCaseCallback, error)
    }

    private class CallbackWrapper<V : ResultData>(private val callback: Callback<V>?, private val useCaseHandler: UseCaseHandler) : Callback<V> {

        override fun onSuccess(response: V) {
            useCaseHandler.notifySuccess(response, callback)
        }

        override fun onError(responseError: ErrorResponse) {
            useCaseHandler.dispatchError(callback, responseError)
        }
    }

    companion object {
        private var instance: UseCaseHandler? = null

        /**
         * Lazily creates one shared handler backed by SessionHolder's instance and returns it on
         * every later call.
         */
        fun getInstance(): UseCaseHandler? {
            if (instance == null) {
                instance = UseCaseHandler(SessionHolder.getInstance())
            }
            return instance
        }
    }


}
