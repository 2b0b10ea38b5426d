// Written in place of the code that the Kotlin Android Extensions compiler plugin (not available in
// this build) generates for layout item_check_box, for views found through another view.
package kotlinx.android.synthetic.main.item_check_box.view

import android.view.View
import android.widget.CheckBox
import androidx.core.view.ViewCompat
import com.velberio.minishop.R

val View.itemCheckBox: CheckBox get() = ViewCompat.requireViewById<CheckBox>(this, R.id.itemCheckBox)
