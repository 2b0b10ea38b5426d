/*
 * View callback, extending BaseView, that receives the loaded list of ReqObject items.
 */
package app.requests

import app.base.BaseView
import com.velberio.minishop.domain.dbobjects.ReqObject

interface ReqObjectListener : BaseView {
    fun onRequestsLoaded(reqObjects: List<ReqObject>)
}
