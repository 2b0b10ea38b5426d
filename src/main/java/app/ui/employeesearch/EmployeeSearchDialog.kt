/*
 * Full-screen dialog that searches employees and hands the chosen one to an optional
 * OnEmployeeSelectedListener. Every SearchView change or submit goes to the presenter's
 * onKeywordChanged, and results come back through showEmployees, which swaps the adapter's list.
 * An empty keyword is sent once the view is built, so the list fills before the user types. Error
 * and info callbacks of BaseView go to the app's ErrorHandler, an alert dialog or a toast; the
 * loading and content callbacks do nothing.
 */
package app.ui.employeesearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.UserObject
import search.UserSearchPresenter

class EmployeeSearchDialog(private val listener: OnEmployeeSelectedListener? = null) : DialogFragment(),
    EmployeeSearchView, EmployeeAdapter.OnEmployeeClickListener {

    interface OnEmployeeSelectedListener {
        fun onEmployeeSelected(customer: UserObject)
    }

    /**
     * Created when the fragment object is constructed, before any view exists, and given this
     * dialog as its view.
     */
    val presenter: SearchPresenter =
            UserSearchPresenter(this)
    private var adapter: EmployeeAdapter? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_search_employee, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Done in onStart because the dialog's window exists by then; the flag hides the status
        // bar and the layout makes the window fill the screen.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the first keyword is sent, or results arriving through
        // adapter?. would be dropped.
        setupListeners()
        setupRecyclerView()
        presenter.onKeywordChanged("")
    }

    private fun setupListeners() {
        requireView().findViewById<ImageButton>(ViewIds.closeImageButton).setOnClickListener {
            onCloseClick(this, it)
        }
        requireView().findViewById<SearchView>(ViewIds.keywordSearchView).setOnSearchClickListener {
            onSearchClick(it)
        }
        requireView().findViewById<SearchView>(ViewIds.keywordSearchView)
                .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Returning true marks the submit as handled, so SearchView runs no default
                    // action.
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        if (query != null) {
                            presenter.onKeywordChanged(query)
                        }
                        return true
                    }

                    // Every keystroke, including clearing the field to empty, starts a new
                    // presenter query; null texts are skipped.
                    override fun onQueryTextChange(newText: String?): Boolean {
                        if (newText != null) {
                            presenter.onKeywordChanged(newText)
                        }
                        return true
                    }
                })
    }

    private fun onCloseClick(dataItem: EmployeeSearchDialog, view: View) {
        // dataItem is always this dialog, passed from the close button's listener.
        dataItem.dismiss()
    }

    private fun onSearchClick(view: View?) {

    }

    private fun setupRecyclerView() {
        // Starts with an empty list so the RecyclerView has an adapter before the first results
        // arrive.
        adapter = EmployeeAdapter(
                context,
                ArrayList(),
                this
        )
        requireView().findViewById<RecyclerView>(ViewIds.employeeItemRecyclerView).layoutManager =
                LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(ViewIds.employeeItemRecyclerView).adapter =
                adapter
    }

    override fun showEmployees(employees: List<UserObject>) {
        // Replaces the whole list and redraws every row; no per-item diffing is done.
        adapter?.employees = employees
        adapter?.notifyDataSetChanged()
    }

    override fun onEmployeeClick(employee: UserObject) {
        // Dismissal is requested first, then the selection is reported; with no listener the pick
        // is just dropped.
        dismiss()
        listener?.onEmployeeSelected(employee)
    }

    // The rest of BaseView, handled as the app's fragments handle it.
    override fun onResult(error: app.base.ErrorResponse?) = app.base.ErrorHandler.handleResult(this, error)

    override fun showErrorType(errorType: app.util3.ApiErrorCode?) = app.base.ErrorHandler.handleErrorType(this, errorType)

    override fun onThrowable(t: Throwable?) = app.base.ErrorHandler.handleThrowable(this, t)

    override fun showError(titleResId: Int, messageResId: Int) =
        app.dialog2.AlertMessageDialog(requireContext(), titleResId, messageResId).show()

    override fun showInfo(message: String?) =
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()

    /**
     * Both loading and content states need no UI in this dialog.
     */
    override fun showContent() {}

    override fun hideLoading() {}
}
