/*
 * Combines a product keyword field with clear, QR and search buttons and forwards user actions to
 * an optional ProductSearchListener. The init block inflates the layout into this LinearLayout,
 * attaches a text watcher plus item-click and focus listeners to the field, and then wires the
 * three buttons. Text changes drive the clear button's visibility, and a chosen suggestion is
 * passed on as a ProductUnitObject before the field is emptied. Unlike the customer view, the
 * search callback receives the current keyword, and focus changes are reported too.
 */
package com.velberio.minishop.uicomponent.autocompleteproduct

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
import com.velberio.minishop.domain.dbobjects.ProductUnitObject
import productsearch.ProductAutoCompleteAdapter

class AutoCompleteProductSearchView(context: Context, attrs: AttributeSet)
	: LinearLayout(context, attrs) {
	
	init {
		inflate(context, R.layout.auto_complete_product_search_view, this)
		
		val keywordInput: AutoCompleteTextView = findViewById(R.id.atcProductKeyword)
		
		setupKeywordInput(keywordInput)
		
		setupClearButton()
		setupQrButton()
		setupSearchButton()
	}
	
	/**
	 * Optional; every callback goes through a safe call, so nothing is reported while it is null.
	 */
	var listener: ProductSearchListener? = null
	
	/**
	 * Assigned only in bindProducts, and reading it before then throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var adapter: ProductAutoCompleteAdapter
	
	private fun onKeywordEmpty() {
		hideClearButton()
	}
	
	private fun onKeywordNotEmpty() {
		showClearButton()
	}
	
	private fun hideClearButton() {
		findViewById<ImageButton>(ViewIds.imbClearProductKeyword).visibility = INVISIBLE
	}
	
	private fun showClearButton() {
		findViewById<ImageButton>(ViewIds.imbClearProductKeyword).visibility = VISIBLE
	}
	
	private fun setupClearButton() {
		findViewById<ImageButton>(ViewIds.imbClearProductKeyword).setOnClickListener { view ->
			clearKeyword(view)
		}
	}
	
	/**
	 * Setting text fires the watcher, so a non-empty value shows the clear button and an empty one
	 * hides it.
	 */
	fun setText(text: String){
		findViewById<AutoCompleteTextView>(ViewIds.atcProductKeyword).setText(text)
	}
	
	private fun clearKeyword(view: View) {
		findViewById<AutoCompleteTextView>(ViewIds.atcProductKeyword).setText("")
	}
	
	private fun setupKeywordInput(atcProductKeyword: AutoCompleteTextView) {
		atcProductKeyword.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(
				s: CharSequence?,
				start: Int,
				count: Int,
				after: Int
			) {
			
			}
			
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				// Checks the new text after each change. For example, typing one character into an
				// empty field shows the button, and deleting it hides the button again.
				if (s != null && s.isNotEmpty()) {
					this@AutoCompleteProductSearchView.onKeywordNotEmpty()
				} else {
					this@AutoCompleteProductSearchView.onKeywordEmpty()
				}
			}
			
			override fun afterTextChanged(s: Editable?) {
			
			}
			
		})
		atcProductKeyword.setOnItemClickListener { parent, itemView, position, id ->
			onProductItemClick(atcProductKeyword, parent, itemView, position, id)
		}
		atcProductKeyword.onFocusChangeListener =
			OnFocusChangeListener { view: View?, hasFocus: Boolean ->
				onKeywordFocusChanged(view, hasFocus)
			}
	}
	
	private fun onProductItemClick(
		atcProductKeyword: AutoCompleteTextView,
		parent: AdapterView<*>,
		view: View?,
		position: Int,
		id: Long
	) {
		val item: Any = parent.getItemAtPosition(position)
		if (item is ProductUnitObject) {
			listener?.onProductSelected(item)
		}
		// The field is cleared whatever type the item is, which in turn hides the clear button.
		atcProductKeyword.setText("")
	}
	
	private fun onKeywordFocusChanged(view: View?, hasFocus: Boolean) {
		listener?.onKeywordFocusChanged(hasFocus)
	}
	
	private fun setupQrButton() {
		findViewById<ImageButton>(ViewIds.imbQRcode).setOnClickListener { QROnClick(it) }
	}
	
	private fun QROnClick(view: View) {
		listener?.onQrCodeClick()
	}
	
	private fun setupSearchButton() {
		findViewById<ImageButton>(ViewIds.imbProductSearch).setOnClickListener { onSearchButtonClick(it) }
	}
	
	private fun onSearchButtonClick(view: View) {
		// Reads the keyword at click time, so an empty field still triggers the callback, with an
		// empty string.
		listener?.onSearchRequested(findViewById<AutoCompleteTextView>(ViewIds.atcProductKeyword).text.toString())
	}
	
	fun bindProducts(products: MutableList<ProductUnitObject>) {
		// The list is copied into a new ArrayList, so later changes to the caller's list do not
		// reach this adapter.
		adapter = ProductAutoCompleteAdapter(context, ArrayList(products))
		findViewById<AutoCompleteTextView>(ViewIds.atcProductKeyword).setAdapter(adapter)
	}
	
	override fun onViewAdded(child: View?) {
		super.onViewAdded(child)
	}
	
	interface ProductSearchListener {
		fun onProductSelected(product: ProductUnitObject)
		fun onKeywordFocusChanged(isFocused: Boolean)
		fun onQrCodeClick()
		fun onSearchRequested(keyword: String)
	}
}
