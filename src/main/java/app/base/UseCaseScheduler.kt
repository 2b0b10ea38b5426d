/*
 * Runs use-case work and delivers each success or error to its callback, as the handler requires.
 */
package app.base

import app.base.BasePresenter.Callback
import app.base.BasePresenter.ResultData

interface UseCaseScheduler {
    fun <V : ResultData> notifyError(useCaseCallback: Callback<V>?, error: ErrorResponse)

    fun <V : ResultData> notifySuccess(response: V, useCaseCallback: Callback<V>?)

    fun execute(runnable: Runnable)
}
