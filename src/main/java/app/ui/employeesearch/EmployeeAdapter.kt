/*
 * RecyclerView adapter that shows UserObject rows and reports taps to an optional listener. The
 * owner replaces the public employees list and must then call notifyDataSetChanged itself. Each
 * holder installs its click listener once, at creation, and resolves the tapped row from its
 * current adapter position at tap time, not from the item it was last bound to.
 */
package app.ui.employeesearch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.UserObject

class EmployeeAdapter(val context: Context?,
                      var employees: List<UserObject>,
                      val listener: OnEmployeeClickListener?
) :
        RecyclerView.Adapter<EmployeeAdapter.EmployeeViewHolder>() {

    interface OnEmployeeClickListener {
        fun onEmployeeClick(employee: UserObject)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmployeeViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_search_employee_dialog, parent, false)
        return EmployeeViewHolder(view)
    }

    override fun onBindViewHolder(holder: EmployeeViewHolder, position: Int) {
        // position is always below getItemCount, which reads the same list.
        holder.bindEmployee(employees[position])
    }

    override fun getItemCount(): Int {
        return employees.size
    }

    private fun handleItemClick(adapter: EmployeeAdapter, holder: EmployeeViewHolder, view: View) {
        if (listener != null) {
            // Read at tap time because the holder may have been rebound since creation;
            // NO_POSITION (-1) means it is not tied to a current item, so the tap is dropped.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                listener.onEmployeeClick(adapter.employees[position])
            }
        }
    }

    inner class EmployeeViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {

        init {
            // Set once per holder, so rebinding to other rows never stacks listeners.
            view.setOnClickListener {
                handleItemClick(
                        this@EmployeeAdapter,
                        this@EmployeeViewHolder,
                        it
                )
            }
        }

        fun bindEmployee(dataItem: UserObject) {
            itemView.findViewById<TextView>(ViewIds.employeeNameTextView).text = dataItem.FullName
            // With a null context the label becomes the text "null", giving e.g. "null: " followed
            // by the email.
            itemView.findViewById<TextView>(ViewIds.employeeEmailTextView).text = context?.getString(R.string.email)+ ": " + dataItem.Email
            itemView.findViewById<TextView>(ViewIds.employeePhoneTextView).text = context?.getString(R.string.phone)+ ": " + dataItem.Phone

        }
    }

}
