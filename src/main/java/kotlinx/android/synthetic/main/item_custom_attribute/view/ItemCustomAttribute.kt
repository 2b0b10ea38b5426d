// Written in place of the code that the Kotlin Android Extensions compiler plugin (not available in
// this build) generates for layout item_custom_attribute, for views found through another view.
package kotlinx.android.synthetic.main.item_custom_attribute.view

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.velberio.minishop.R

val View.tvTitle: TextView get() = ViewCompat.requireViewById<TextView>(this, R.id.tvTitle)
val View.tvValue: TextView get() = ViewCompat.requireViewById<TextView>(this, R.id.tvValue)
