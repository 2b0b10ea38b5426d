// Written in place of the code that the Kotlin Android Extensions compiler plugin (not available in
// this build) generates for layout dialog_select_emails, for views of a fragment.
package kotlinx.android.synthetic.main.dialog_select_emails

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velberio.minishop.R

val Fragment.rcvEmails: RecyclerView get() = ViewCompat.requireViewById<RecyclerView>(requireView(), R.id.rcvEmails)
val Fragment.btnOk: Button get() = ViewCompat.requireViewById<Button>(requireView(), R.id.btnOk)
val Fragment.btnCancel: Button get() = ViewCompat.requireViewById<Button>(requireView(), R.id.btnCancel)
val Fragment.edtEnterEmail: EditText get() = ViewCompat.requireViewById<EditText>(requireView(), R.id.edtEnterEmail)
val Fragment.errorMsg: TextView get() = ViewCompat.requireViewById<TextView>(requireView(), R.id.errorMsg)
