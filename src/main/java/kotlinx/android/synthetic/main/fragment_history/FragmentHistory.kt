// Written in place of the code that the Kotlin Android Extensions compiler plugin (not available in
// this build) generates for layout fragment_history, for views of a fragment.
package kotlinx.android.synthetic.main.fragment_history

import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.velberio.minishop.R

val Fragment.historyKeywordTextInputLayout: TextInputLayout get() = ViewCompat.requireViewById<TextInputLayout>(requireView(), R.id.historyKeywordTextInputLayout)
val Fragment.historyFilterSelectItemInListTextView: TextView get() = ViewCompat.requireViewById<TextView>(requireView(), R.id.historyFilterSelectItemInListTextView)
val Fragment.historyFilterOptionReferenceRecyclerView: RecyclerView get() = ViewCompat.requireViewById<RecyclerView>(requireView(), R.id.historyFilterOptionReferenceRecyclerView)
val Fragment.radioGroupPeriodTypes: RadioGroup get() = ViewCompat.requireViewById<RadioGroup>(requireView(), R.id.radioGroupPeriodTypes)
val Fragment.historyFilterSearchKeywordEditText: EditText get() = ViewCompat.requireViewById<EditText>(requireView(), R.id.historyFilterSearchKeywordEditText)
val Fragment.historyOverlay: View get() = ViewCompat.requireViewById<View>(requireView(), R.id.historyOverlay)
val Fragment.historyMainListRecyclerView: RecyclerView get() = ViewCompat.requireViewById<RecyclerView>(requireView(), R.id.historyMainListRecyclerView)
val Fragment.historyToDateTextView: TextView get() = ViewCompat.requireViewById<TextView>(requireView(), R.id.historyToDateTextView)
val Fragment.historyPeriodTextView: TextView get() = ViewCompat.requireViewById<TextView>(requireView(), R.id.historyPeriodTextView)
val Fragment.historyFromDateTextView: TextView get() = ViewCompat.requireViewById<TextView>(requireView(), R.id.historyFromDateTextView)
val Fragment.historyTotalContainerLinearLayout: LinearLayout get() = ViewCompat.requireViewById<LinearLayout>(requireView(), R.id.historyTotalContainerLinearLayout)
val Fragment.historySearchTypeSpinner: Spinner get() = ViewCompat.requireViewById<Spinner>(requireView(), R.id.historySearchTypeSpinner)
val Fragment.historyPeriodLayout: LinearLayout get() = ViewCompat.requireViewById<LinearLayout>(requireView(), R.id.historyPeriodLayout)
val Fragment.historyOptionsLayout: LinearLayout get() = ViewCompat.requireViewById<LinearLayout>(requireView(), R.id.historyOptionsLayout)
val Fragment.historyKeywordTextInputEditText: TextInputEditText get() = ViewCompat.requireViewById<TextInputEditText>(requireView(), R.id.historyKeywordTextInputEditText)
val Fragment.historyEmptyItemMessageTextView: TextView get() = ViewCompat.requireViewById<TextView>(requireView(), R.id.historyEmptyItemMessageTextView)
val Fragment.historyMoreOptionImageButton: ImageButton get() = ViewCompat.requireViewById<ImageButton>(requireView(), R.id.historyMoreOptionImageButton)
val Fragment.historyHomeMenuImageButton: ImageButton get() = ViewCompat.requireViewById<ImageButton>(requireView(), R.id.historyHomeMenuImageButton)
val Fragment.historySearchTypeButton: Button get() = ViewCompat.requireViewById<Button>(requireView(), R.id.historySearchTypeButton)
val Fragment.historyOkButton: Button get() = ViewCompat.requireViewById<Button>(requireView(), R.id.historyOkButton)
val Fragment.historyTotalRevenue: TextView get() = ViewCompat.requireViewById<TextView>(requireView(), R.id.historyTotalRevenue)
val Fragment.historyTotalCash: TextView get() = ViewCompat.requireViewById<TextView>(requireView(), R.id.historyTotalCash)
val Fragment.rdbToday: RadioButton get() = ViewCompat.requireViewById<RadioButton>(requireView(), R.id.rdbToday)
val Fragment.rdbLast7Days: RadioButton get() = ViewCompat.requireViewById<RadioButton>(requireView(), R.id.rdbLast7Days)
val Fragment.rdbLast30Days: RadioButton get() = ViewCompat.requireViewById<RadioButton>(requireView(), R.id.rdbLast30Days)
val Fragment.rdbThisWeek: RadioButton get() = ViewCompat.requireViewById<RadioButton>(requireView(), R.id.rdbThisWeek)
val Fragment.rdbThisMonth: RadioButton get() = ViewCompat.requireViewById<RadioButton>(requireView(), R.id.rdbThisMonth)
val Fragment.rdbCustomPeriod: RadioButton get() = ViewCompat.requireViewById<RadioButton>(requireView(), R.id.rdbCustomPeriod)
