/*
 * Lets the user pick a vendor for one report row in a full-screen dialog. When the view is
 * created, the presenter is asked for vendors with an empty keyword, and every edit in the search
 * field asks again with the current text. The presenter answers through showVendors,
 * showEmptyMessage or clearVendorList, which switch between the list and the empty message. A tap
 * on a row reaches onVendorSelected through VendorAdapter, which passes the row and vendor to the
 * listener and closes the dialog. Error reporting goes to the app's ErrorHandler and an alert
 * dialog.
 */
package dialogs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.VendorObject
import com.google.android.material.textfield.TextInputEditText
import report.ProductReportRow
import app.resources2.ViewIds

class SelectVendorDialog(
    private val viewReportSoldProductObject: ProductReportRow,
    private val listener: VendorSelectListener?
) : DialogFragment(), SelectVendorView, VendorAdapter.VendorClickListener {

    // For the fragment manager, which rebuilds a showing dialog after a recreation; such a dialog
    // has lost its row and listener and closes itself in onCreate.
    constructor() : this(ProductReportRow(), null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    interface VendorSelectListener {
        fun onVendorChosen(viewReportSoldProductObject: ProductReportRow, vendor: VendorObject)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.dialog_select_vendor_by_product,
            container,
            false
        )
    }
    /**
     * The window size is set here rather than at creation because the dialog's window is available
     * once the dialog has started; both calls are null-safe.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty keyword asks for the first list before the user types anything.
        presenter.loadVendors(viewReportSoldProductObject.prodId, "")

        (getCachedView(ViewIds.imbClose) as ImageButton).setOnClickListener { onCloseClick(it) }

        (getCachedView(ViewIds.rcvVendors) as RecyclerView).layoutManager =
            LinearLayoutManager(context)

        val etSearch = getCachedView(ViewIds.edtSearchKeyword) as TextInputEditText
        etSearch.let { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Each change of the text, including deletions, starts a new load with the
                    // whole current text.
                    presenter.loadVendors(viewReportSoldProductObject.prodId, s.toString())
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    /**
     * Property initializers run at construction, so the presenter is ready before onViewCreated
     * although it is declared later.
     */
    private val presenter = SelectVendorPresenter(this)
    fun getPresenter() = presenter
    fun getSoldProduct() = viewReportSoldProductObject
    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * A new adapter replaces the old one on every result, and the list is made visible again in
     * case an earlier empty result hid it.
     */
    override fun showVendors(vendors: List<VendorObject>) {
        (getCachedView(ViewIds.rcvVendors) as RecyclerView).visibility = View.VISIBLE
        (getCachedView(ViewIds.tvEmptyVendorMsg) as TextView).visibility = View.GONE
        (getCachedView(ViewIds.rcvVendors) as RecyclerView).adapter = VendorAdapter(vendors, this)
    }

    /**
     * Only the adapter is emptied; the list and empty-message visibility stay as they were.
     */
    override fun clearVendorList() {
        (getCachedView(ViewIds.rcvVendors) as RecyclerView).adapter = VendorAdapter(emptyList(), this)
    }

    /**
     * The adapter is kept, so a later showVendors only needs to replace it and switch visibility
     * back.
     */
    override fun showEmptyMessage() {
        (getCachedView(ViewIds.rcvVendors) as RecyclerView).visibility = View.GONE
        (getCachedView(ViewIds.tvEmptyVendorMsg) as TextView).visibility = View.VISIBLE
    }

    override fun onVendorSelected(vendor: VendorObject) {
        // The row reported is always the one given at construction, whatever the search text.
        listener?.onVendorChosen(viewReportSoldProductObject, vendor)
        dismiss()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views of the destroyed hierarchy so a recreated view is looked up afresh.
        clearViewCache()
    }

    // The rest of BaseView, handled as the app's fragments handle it.
    override fun onResult(error: app.base.ErrorResponse?) = app.base.ErrorHandler.handleResult(this, error)

    override fun showErrorType(errorType: app.util3.ApiErrorCode?) = app.base.ErrorHandler.handleErrorType(this, errorType)

    override fun onThrowable(t: Throwable?) = app.base.ErrorHandler.handleThrowable(this, t)

    /**
     * requireContext throws if the dialog is no longer attached when an error arrives.
     */
    override fun showError(titleResId: Int, messageResId: Int) =
        app.dialog2.AlertMessageDialog(requireContext(), titleResId, messageResId).show()

    override fun showInfo(message: String?) =
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()

    /**
     * Left empty because this dialog has no separate loading or content state to switch.
     */
    override fun showContent() {}

    override fun hideLoading() {}

    /* ===================== ViewCache ===================== */

    private val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    // Looks a view up once and keeps it until the view hierarchy is destroyed
    fun getCachedView(id: Int): View? {
        // The `return null` leaves getCachedView itself, so a missing view or id is not cached and
        // is looked up again next time.
        return viewCache.getOrPut(id) {
            view?.findViewById<View>(id) ?: return null
        }
    }


}
