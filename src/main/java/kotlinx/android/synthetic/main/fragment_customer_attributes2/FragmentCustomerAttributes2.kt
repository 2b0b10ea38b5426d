// Written in place of the code that the Kotlin Android Extensions compiler plugin (not available in
// this build) generates for layout fragment_customer_attributes2, for views of a fragment.
package kotlinx.android.synthetic.main.fragment_customer_attributes2

import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velberio.minishop.R

val Fragment.tvEmptyMessage: TextView get() = ViewCompat.requireViewById<TextView>(requireView(), R.id.tvEmptyMessage)
val Fragment.rcvAttributeItems: RecyclerView get() = ViewCompat.requireViewById<RecyclerView>(requireView(), R.id.rcvAttributeItems)
