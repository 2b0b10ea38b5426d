/*
 * Combines a customer keyword field with clear, QR and search buttons and reports user actions to
 * an optional CustomerSearchListener. The init block inflates the layout into this LinearLayout
 * and wires every control, but suggestions appear only after bindCustomers attaches an adapter.
 * Typing shows or hides the clear button, and picking a suggestion hands the CustomerObject to the
 * listener and empties the field. The search callback carries no text, so the host reads the
 * keyword through getText.
 */
package com.velberio.minishop.uicomponent.autocompletecustomer

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.LinearLayout

import app.resources2.ViewIds
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.CustomerObject
import customerselect.CustomerAutocompleteAdapter

class AutoCompleteCustomerSearchView(context: Context, attrs: AttributeSet)
	: LinearLayout(context, attrs) {
	
	init {
		inflate(context, R.layout.auto_complete_customer_search_view, this)
		
		val keywordInput: AutoCompleteTextView = findViewById(R.id.atcCustomerKeyword)
		
		setupKeywordInput(keywordInput)
		setupClearButton()
		setupQrButton()
		setupSearchButton()
	}
	
	/**
	 * Null until the host assigns it; each callback uses a safe call, so events that happen before
	 * then are dropped.
	 */
	var listener: CustomerSearchListener? = null
	
	/**
	 * Set only by bindCustomers, and reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var adapter: CustomerAutocompleteAdapter
	
	private fun onKeywordEmpty() {
		hideClearButton()
	}
	
	private fun onKeywordNotEmpty() {
		showClearButton()
	}
	
	private fun hideClearButton() {
		// INVISIBLE rather than GONE keeps the button's space in the layout, so the field does not
		// shift as the button toggles.
		findViewById<ImageButton>(ViewIds.imbClearCustomerKeyword).visibility = INVISIBLE
	}
	
	private fun showClearButton() {
		findViewById<ImageButton>(ViewIds.imbClearCustomerKeyword).visibility = VISIBLE
	}
	
	private fun setupClearButton() {
		findViewById<ImageButton>(ViewIds.imbClearCustomerKeyword).setOnClickListener { view ->
			clearKeyword(view)
		}
	}
	
	private fun clearKeyword(view: View) {
		findViewById<AutoCompleteTextView>(ViewIds.atcCustomerKeyword).setText("")
	}
	
	private fun setupKeywordInput(atcCustomerKeyword: AutoCompleteTextView) {
		atcCustomerKeyword.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(
				s: CharSequence?,
				start: Int,
				count: Int,
				after: Int
			) {
			
			}
			
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				// Runs on every edit, including the programmatic clears, so emptying the field
				// always hides the clear button.
				if (s != null && s.isNotEmpty()) {
					this@AutoCompleteCustomerSearchView.onKeywordNotEmpty()
				} else {
					this@AutoCompleteCustomerSearchView.onKeywordEmpty()
				}
			}
			
			override fun afterTextChanged(s: Editable?) {
			
			}
			
		})
		atcCustomerKeyword.setOnItemClickListener { parent, itemView, position, id ->
			onCustomerItemClick(atcCustomerKeyword, parent, itemView, position, id)
		}
	}
	
	private fun onCustomerItemClick(
		atcCustomerKeyword: AutoCompleteTextView,
		parent: AdapterView<*>,
		view: View?,
		position: Int,
		id: Long
	) {
		val item: Any = parent.getItemAtPosition(position)
		if (item is CustomerObject) {
			listener?.onCustomerSelected(item)
		}
		// Clears the field even when the item is not a CustomerObject, and the resulting text
		// change hides the clear button.
		atcCustomerKeyword.setText("")
	}
	
	private fun setupQrButton() {
		findViewById<ImageButton>(ViewIds.imbQRcode).setOnClickListener { QROnClick(it) }
	}
	
	private fun QROnClick(view: View) {
		listener?.onQrCodeClick()
	}
	
	private fun setupSearchButton() {
		findViewById<ImageButton>(ViewIds.imbSearch).setOnClickListener { searchOnClick(it) }
	}
	
	private fun searchOnClick(view: View) {
		listener?.onSearchRequested()
	}
	
	fun getText(): String {
		return findViewById<AutoCompleteTextView>(ViewIds.atcCustomerKeyword).text.toString()
	}
	
	fun bindCustomers(customers: MutableList<CustomerObject>) {
		// Each call builds a new adapter that replaces any earlier one. Unlike the product view,
		// the list is handed over without first being copied.
		adapter = CustomerAutocompleteAdapter(context, customers)
		findViewById<AutoCompleteTextView>(ViewIds.atcCustomerKeyword).setAdapter(adapter)
	}
	
	override fun onViewAdded(child: View?) {
		super.onViewAdded(child)
	}
	
	interface CustomerSearchListener {
		fun onCustomerSelected(customer: CustomerObject)
		fun onQrCodeClick()
		fun onSearchRequested()
	}
}
