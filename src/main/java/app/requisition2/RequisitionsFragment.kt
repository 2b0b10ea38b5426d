/*
 * Shows the requisitions list and passes user actions to a RequisitionListPresenter. The presenter
 * answers through the RequisitionListView methods below. The list reloads on resume, on swipe
 * refresh, after the import dialog closes and after an email send starts. The import and email
 * dialogs call their listener methods here, and those calls are forwarded to the presenter. The
 * presenter must be attached before onResume.
 */
package app.requisition2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.ErrorResponse
import app.emails.EmailSelectDialog
import app.request2.RequisitionDialogFragment
import app.valnevia.ValneViaFragment
import app.resources2.ViewIds
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.ReqItemObject
import com.velberio.minishop.domain.dbobjects.ReqObject
import com.velberio.minishop.domain.dbobjects.UserObject
import com.velberio.minishop.domain.dbobjects.VendorObject
import com.velberio.minishop.phone.commons.PhoneBaseFragment
import com.velberio.minishop.phone.commons.PhoneMain
import com.google.android.material.floatingactionbutton.FloatingActionButton
import requisition.ImportRequisitionDialog
import requisition.list.RequisitionListAdapter

class RequisitionsFragment : PhoneBaseFragment(), RequisitionListView,
	RequisitionListAdapter.OnRequisitionActionListener, ImportRequisitionDialog.DismissListener, EmailSelectDialog.EmailSelectListener<ReqObject>,
	RequisitionDialogFragment.OnSendRequisitionListener {

	/**
	 * Set through attachView. Because it is lateinit, reading it earlier throws.
	 */
	override lateinit var presenter: RequisitionListPresenter

	private lateinit var adapter: RequisitionListAdapter
	/**
	 * Starts empty and is replaced whole by showRequisitions, which also hands the same list to
	 * the adapter.
	 */
	private var requisitions: List<ReqObject> = mutableListOf()

	/**
	 * Passed to every load. This class never changes it, so each load asks for page 0.
	 */
	private var pageNumber = 0

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		return inflater.inflate(R.layout.fragment_requisitions, container, false)
	}

	override fun onResume() {
		super.onResume()
		presenter.loadRequisitions(pageNumber)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// showRequisitions uses this adapter, so it throws if it is called before onViewCreated.
		adapter = RequisitionListAdapter(requisitions, this)
		requireView().findViewById<RecyclerView>(ViewIds.rvRequisition).layoutManager =
			LinearLayoutManager(this.context)
		requireView().findViewById<RecyclerView>(ViewIds.rvRequisition).adapter = adapter
		requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)
			.setOnRefreshListener {
				presenter.loadRequisitions(pageNumber)
			}
		requireView().findViewById<RecyclerView>(ViewIds.rvRequisition)
			.addOnScrollListener(object : RecyclerView.OnScrollListener() {
				override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
					super.onScrolled(recyclerView, dx, dy)
					// Scrolling down more than 5 per event hides the add button, and scrolling up
					// more than 5 shows it. Moves between -5 and 5 keep the current state; for
					// example, dy = 3 changes nothing.
					if (dy > 5) {
						requireView().findViewById<FloatingActionButton>(ViewIds.btFloatAddRequisition).visibility =
							View.GONE
					} else if (dy < -5) {
						requireView().findViewById<FloatingActionButton>(ViewIds.btFloatAddRequisition).visibility =
							View.VISIBLE
					}
				}
			})

		requireView().findViewById<ImageView>(ViewIds.ivAddRequisition)
			.setOnClickListener { openNewRequisition() }
		requireView().findViewById<FloatingActionButton>(ViewIds.btFloatAddRequisition)
			.setOnClickListener { openNewRequisition() }

	}

	private fun openNewRequisition() {
		val pContext = this.activity
		// With any host activity other than PhoneMain, the tap does nothing.
		if (pContext is PhoneMain) {
			val fragmentNme =
				ValneViaFragment.newInstance(null)
			// showFragment tracks the new screen as currentFragment when it is a PhoneBaseFragment
			// (ValneViaFragment is a plain Fragment).
			pContext.showFragment(fragmentNme)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun showError() {
		Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show()
	}

	override fun showRequisitions(requisitions: List<ReqObject>) {
		// The list is replaced, not merged, and notifyDataSetChanged redraws every row. The empty
		// layout is then hidden and the list and add button are shown.
		this.requisitions = requisitions
		adapter.requisitions = requisitions
		adapter.notifyDataSetChanged()
		requireView().findViewById<LinearLayout>(ViewIds.emptyLayout).visibility = View.GONE
		requireView().findViewById<RecyclerView>(ViewIds.rvRequisition).visibility = View.VISIBLE
		requireView().findViewById<FloatingActionButton>(ViewIds.btFloatAddRequisition).visibility =
			View.VISIBLE
	}

	override fun showEmailFailed() {
		Toast.makeText(context, R.string.send_email_failed, Toast.LENGTH_SHORT).show()
	}

	override fun onItemClick(req: ReqObject) {
		onImportProduct(req)
	}

	override fun onImportProduct(req: ReqObject) {
		val dialog = ImportRequisitionDialog(req, this)
		// If fragmentManager is null, no dialog appears. Closing the dialog triggers onDismissed,
		// which reloads the list.
		fragmentManager?.let { dialog.show(it, "DialogImportRequisition") }
	}

	override fun hideRefreshing() {
		// Skipped when the activity is gone or finishing. The view is read with a null-safe call
		// because it may already be destroyed.
		if (activity != null && !requireActivity().isFinishing) {
			val refreshLayout: SwipeRefreshLayout? = view?.findViewById(ViewIds.refreshLayout)
			refreshLayout?.isRefreshing = false
		}
	}

	override fun onEmailsSelected(req: ReqObject, selectedEmails: List<String>) {
		// Called back by the EmailSelectDialog opened in showEmailDialog. Only the requisition id
		// and the chosen addresses are passed on.
		presenter.sendEmail(req.Id, selectedEmails)
	}

	override fun showEmailDialog(req: ReqObject, emails: List<String>) {
		// This fragment is the dialog's listener, and req is its payload, which comes back in
		// onEmailsSelected.
		EmailSelectDialog(emails, this, req).show(parentFragmentManager, null)
	}

	override fun showResponseError(responseError: ErrorResponse) {
		// response errors are not reported on this screen
	}

	override fun onDismissed() {
		presenter.loadRequisitions(pageNumber)
	}

	override fun showEmailSending() {
		Toast.makeText(context, R.string.on_processing_sending_email, Toast.LENGTH_SHORT).show()
		presenter.loadRequisitions(pageNumber)
	}

	/**
	 * True only while the fragment is added and still has a view.
	 */
	override fun isActive(): Boolean = isAdded && view != null

	override fun showRefreshing() {
		if (activity != null && !requireActivity().isFinishing) {
			val refreshLayout: SwipeRefreshLayout? = view?.findViewById(ViewIds.refreshLayout)
			refreshLayout?.isRefreshing = true
		}
	}

	override fun onSendRequisition(
		req: ReqObject?,
		items: List<ReqItemObject>?,
		vendor: VendorObject?,
		createdBy: UserObject?,
	) {
		// Only the requisition is used; items, vendor and creator are ignored. A null req throws
		// at the !!.
		presenter.importRequisition(req!!)
	}

	override fun onSendClick(req: ReqObject) {
		// The checks run in order. If isEmailed == 1, the user confirms and
		// RequisitionDialogFragment opens, and its send callback imports the requisition. Else if
		// DeliveryStatus == 6, the user confirms before importing. Anything else imports at once.
		// A requisition that matches both checks takes the first branch.
		if (req.isEmailed == 1) {
			AlertDialog.Builder(requireContext())
				.setTitle(R.string.this_req_already_send_email)
				.setMessage(R.string.this_req_already_sent_do_you_want_to_resend_msg)
				.setPositiveButton(R.string.yes, DialogInterface.OnClickListener { _, which ->
					val dialog = RequisitionDialogFragment.newInstance(req.Id)
					dialog.setListener(this)
					// showNow runs the transaction immediately. Nothing is shown if
					// fragmentManager is null.
					fragmentManager?.let { dialog.showNow(it, null) }
				})
				.setNegativeButton(R.string.no, null).show()
		} else if (req.DeliveryStatus == 6) {
			AlertDialog.Builder(requireContext())
				.setTitle(R.string.this_req_already_imported)
				.setMessage(R.string.this_req_already_imported_do_you_want_to_resend_msg)
				.setPositiveButton(R.string.yes, DialogInterface.OnClickListener { _, which ->
					presenter.importRequisition(req)
				})
				.setNegativeButton(R.string.no, null).show()
		} else {
			presenter.importRequisition(req)
		}
	}

	override fun getScreenClass(): String = "RequisitionsFragment"

	override fun showEmptyState() {
		// The reverse of showRequisitions: the empty layout is shown and the list hidden, while
		// the add button stays visible.
		requireView().findViewById<LinearLayout>(ViewIds.emptyLayout).visibility = View.VISIBLE
		requireView().findViewById<RecyclerView>(ViewIds.rvRequisition).visibility = View.GONE
		requireView().findViewById<FloatingActionButton>(ViewIds.btFloatAddRequisition).visibility =
			View.VISIBLE
	}

}
