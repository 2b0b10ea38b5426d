package requisition

import com.velberio.minishop.domain.dbobjects.ReqItemObject

/** What ImportPresenter tells the import dialog. */
interface ImportDialogView {
    fun showItems(items: List<ReqItemObject>)

    fun showImported()

    fun showImportFailed()
}
