/*
 * Full-screen dialog where the user ticks addresses in a checklist, may type more separated by
 * semicolons, and then confirms. Checkbox changes arrive through the adapter callbacks, update
 * selectedEmails and re-validate it to show or hide the error text. On OK, the selected and the
 * typed addresses must all pass StringUtils.isValidEmail. The typed ones are then appended to the
 * selection, the whole list goes to the listener with extraData, and the dialog closes.
 */
package app.emails

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import app.util3.StringUtils

import com.velberio.minishop.R

import kotlinx.android.synthetic.main.dialog_select_emails.*

class EmailSelectDialog<T>(
  private val emails: List<String>,
  private var listener: EmailSelectListener<T>?,
  private var extraData: T
) : DialogFragment(), EmailAdapter.EmailCheckListener
{
  interface EmailSelectListener<T> {
    fun onEmailsSelected(extraData: T, selectedEmails: List<String>)
  }

  // For the fragment manager, which rebuilds a showing dialog after a recreation; such a dialog
  // has lost its addresses and listener and closes itself in onCreate.
  @Suppress("UNCHECKED_CAST")
  constructor() : this(emptyList(), null, null as T)

  // Checked addresses in click order; on confirm the typed addresses are appended, and this list
  // is what the listener receives.
  private val selectedEmails = ArrayList<String>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (savedInstanceState != null) dismiss()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      window?.requestFeature(Window.FEATURE_NO_TITLE)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
  {
    return inflater.inflate(R.layout.dialog_select_emails, container, false)
  }

  override fun onStart() {
    super.onStart()

    dialog?.apply {
      // The dialog's window exists by onStart, and MATCH_PARENT in both directions makes it cover
      // the screen.
      window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      window!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?)
  {
    super.onViewCreated(view, savedInstanceState)

    rcvEmails.layoutManager = LinearLayoutManager(context)
    // The dialog is the adapter's listener, so checkbox changes reach onEmailChecked and
    // onEmailUnchecked.
    rcvEmails.adapter = EmailAdapter(emails, this)

    btnOk.setOnClickListener {
      onOkClicked(this, it)
    }

    btnCancel.setOnClickListener {
      onCancelClicked(this, it)
    }
  }

  private fun collectEmails(): List<String> {
    return ArrayList<String>().also {
      val text = edtEnterEmail.text.toString()
      if (!StringUtils.isEmpty(text)) {
        text.split(";").forEach { email ->
          if (!StringUtils.isEmpty(email.trim())) {
            it.add(email.trim())
          }
        }
      }
    }
  }

  private fun hideError() {
    errorMsg.visibility = View.GONE
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    private fun <T> onOkClicked(dialog: EmailSelectDialog<T>, view: View) {
      if (dialog.canConfirm()) {
        dialog.hideError()
        // Typed addresses join the selection only after validation passes, with no duplicate check
        // against the ticked ones.
        dialog.selectedEmails.addAll(dialog.collectEmails())
        dialog.listener?.onEmailsSelected(dialog.extraData, dialog.selectedEmails)
        dialog.dismiss()
      } else {
        // The only calls that hide the error again are a checkbox change that leaves the selection
        // valid, and a successful OK; editing the text does not hide it.
        dialog.showError()
      }
    }

    private fun onCancelClicked(dialog: EmailSelectDialog<*>, view: View) {
      dialog.dismiss()
    }
  }

  private fun showError() {
    errorMsg.visibility = View.VISIBLE
  }

  private fun isValidEmail(email: String): Boolean {
    return StringUtils.isValidEmail(email)
  }

  // Empty input counts as valid. Otherwise every non-blank trimmed part goes to isValidEmail;
  // blank parts are skipped, as collectEmails does.
  private fun areInputEmailsValid(): Boolean {
    val text = edtEnterEmail.text.toString()
    if (!StringUtils.isEmpty(text)) {
      val parts = text.split(";")
      parts.forEach {
        if (!StringUtils.isEmpty(it.trim()) && !isValidEmail(it.trim())) {
          return false
        }
      }
    }
    return true
  }

  private fun canConfirm(): Boolean {
    // both checks always run
    return areSelectedEmailsValid() and areInputEmailsValid()
  }

  // An empty selection passes, and the first invalid address returns false.
  private fun areSelectedEmailsValid(): Boolean {
    selectedEmails.forEach {
      if (!isValidEmail(it)) {
        return false
      }
    }
    return true
  }

  // Only the checked addresses are re-validated here, so this can hide the error while the typed
  // text is still invalid.
  override fun onEmailChecked(email: String) {
    selectedEmails.add(email)
    if (!areSelectedEmailsValid()) {
      showError()
    } else {
      hideError()
    }
  }

  override fun onEmailUnchecked(email: String) {
    selectedEmails.remove(email)
    if (!areSelectedEmailsValid()) {
      showError()
    } else {
      hideError()
    }
  }
}
