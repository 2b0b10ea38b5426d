/*
 * Shows a list of email addresses as checkbox rows and reports each check and uncheck to the
 * listener. The adapter keeps its own set of checked addresses. Each bind restores a row's
 * checkbox from that set, so a recycled view shows the state of its new address, not the one it
 * held before.
 */
package app.emails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import com.velberio.minishop.R

import kotlinx.android.synthetic.main.item_check_box.view.*

class EmailAdapter(
  private val emails: List<String>,
  var listener: EmailCheckListener
) : RecyclerView.Adapter<EmailAdapter.EmailViewHolder>()
{
  interface EmailCheckListener {
    fun onEmailChecked(email: String)
    fun onEmailUnchecked(email: String)
  }

  // Holds addresses by their text, so duplicate addresses in the list share one checked state.
  private val checkedEmails = mutableSetOf<String>()

  override fun onBindViewHolder(holder: EmailViewHolder, position: Int) {
    holder.bind(emails[position], position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmailViewHolder {
    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_check_box, parent,
        false)
    return EmailViewHolder(itemView)
  }

  override fun getItemCount(): Int {
    return emails.size
  }

  inner class EmailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
  {
    fun bind(email: String, posision: Int) {
      // The listener is removed first. Otherwise setting isChecked below would fire the previous
      // binding's listener with this row's new text, and that address would be added or removed
      // and reported as if the user had tapped it.
      itemView.itemCheckBox.setOnCheckedChangeListener(null)
      itemView.itemCheckBox.text = email
      itemView.itemCheckBox.isChecked = email in checkedEmails
      itemView.itemCheckBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
          if (isChecked) {
            checkedEmails.add(buttonView!!.text.toString())
            listener?.onEmailChecked(buttonView!!.text.toString())
          } else {
            checkedEmails.remove(buttonView!!.text.toString())
            listener?.onEmailUnchecked(buttonView!!.text.toString())
          }
        }
      })

      // Even positions get grey and odd positions white, so the rows are striped.
      if (posision % 2 == 0) {
        itemView.setBackgroundResource(R.color.bright_grey_2)
      } else {
        itemView.setBackgroundResource(R.color.white)
      }
    }
  }
}
