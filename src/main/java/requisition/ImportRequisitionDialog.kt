package requisition

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.resources2.ViewIds
import app.util3.NumberFormatUtils
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.ReqItemObject
import com.velberio.minishop.domain.dbobjects.ReqObject
import dependency.DependencyModule

/**
 * Receives a requisition into stock: lists its undelivered items; "import all" has them received
 * and the requisition marked received. The listener hears when the dialog closes.
 */
class ImportRequisitionDialog(
    private val req: ReqObject,
    private val listener: DismissListener?,
) : DialogFragment(), ImportDialogView {

    interface DismissListener {
        fun onDismissed()
    }

    private val presenter = DependencyModule.createRequisitionsPresenter(this)

    // For the fragment manager, which rebuilds a showing dialog after a recreation; such a dialog
    // has lost its requisition and listener and closes itself in onCreate.
    constructor() : this(ReqObject(), null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_import_req, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.dialog_import_req_title).text =
            getString(R.string.import_requisition_title, req.Id, req.VendorName)
        view.findViewById<Button>(ViewIds.btnImportAll).setOnClickListener {
            it.isEnabled = false
            presenter.importRequisition(req)
        }
        presenter.loadItems(req.Id)
    }

    override fun showItems(items: List<ReqItemObject>) {
        val list = view?.findViewById<ListView>(ViewIds.dialog_import_req_lst) ?: return
        list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_1,
            items.map { it.productName + ": " + NumberFormatUtils.formatNumber(it.Quantity) })
    }

    override fun showImported() {
        if (!isAdded) return
        Toast.makeText(context, R.string.import_requisition_done, Toast.LENGTH_SHORT).show()
        dismiss()
    }

    override fun showImportFailed() {
        if (!isAdded) return
        Toast.makeText(context, R.string.import_requisition_failed, Toast.LENGTH_SHORT).show()
        view?.findViewById<Button>(ViewIds.btnImportAll)?.isEnabled = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }
}
