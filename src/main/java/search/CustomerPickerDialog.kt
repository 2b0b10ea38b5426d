package search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.customer2.CustomerSearchPresenter
import app.customer2.CustomerSearchView
import app.license.CustomerSearchType
import app.resources2.ViewIds
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.CustomerObject

/**
 * Full-screen customer search: the keyword searches the local customers (deleted ones left out);
 * a tap on a row hands the customer to the listener and closes the dialog.
 */
class CustomerPickerDialog(private val listener: CustomerSelectListener? = null) : DialogFragment(), CustomerSearchView {

    interface CustomerSelectListener {
        fun onCustomerSelected(customer: CustomerObject)
    }

    private val presenter = CustomerSearchPresenter(this, false)
    private var customers: List<CustomerObject> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_pick_customer, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageButton>(ViewIds.closeImageButton).setOnClickListener { dismiss() }
        view.findViewById<SearchView>(ViewIds.keywordSearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = search(query)
            override fun onQueryTextChange(newText: String?): Boolean = search(newText)
        })
        val list = view.findViewById<RecyclerView>(R.id.customerItemRecyclerView)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = customers.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val customer = customers[position]
                holder.itemView.findViewById<TextView>(android.R.id.text1).text = customer.Name
                holder.itemView.findViewById<TextView>(android.R.id.text2).text = customer.Phone
                holder.itemView.setOnClickListener {
                    dismiss()
                    listener?.onCustomerSelected(customer)
                }
            }
        }
        search("")
    }

    private fun search(keyword: String?): Boolean {
        presenter.searchCustomers(keyword, CustomerSearchType.SEARCH_GENERAL, 0)
        return true
    }

    override fun showCustomers(customers: List<CustomerObject>) {
        this.customers = customers
        view?.findViewById<RecyclerView>(R.id.customerItemRecyclerView)?.adapter?.notifyDataSetChanged()
    }

    override fun showNoResults() = showCustomers(ArrayList())

    override fun showError() = showError(R.string.error, R.string.cannot_load_customers)

    override fun onResult(error: app.base.ErrorResponse?) = app.base.ErrorHandler.handleResult(this, error)

    override fun showErrorType(errorType: app.util3.ApiErrorCode?) = app.base.ErrorHandler.handleErrorType(this, errorType)

    override fun onThrowable(t: Throwable?) = app.base.ErrorHandler.handleThrowable(this, t)

    override fun showError(titleResId: Int, messageResId: Int) =
        app.dialog2.AlertMessageDialog(requireContext(), titleResId, messageResId).show()

    override fun showInfo(message: String?) =
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()

    override fun showContent() {}

    override fun hideLoading() {}
}
