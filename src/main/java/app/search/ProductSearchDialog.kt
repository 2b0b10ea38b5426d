/*
 * Full-screen dialog that lets the user search products and pick one. On view creation it wires
 * the close button and search field, builds an empty adapter, then asks the presenter to search
 * the current keyword. Results come back through showProducts, which replaces the adapter's list.
 * A tap on a row goes from the adapter to this dialog, which forwards the product to the optional
 * pick listener and closes. Error callbacks from BaseView are passed to the app's shared
 * ErrorHandler.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.ProductObject

class ProductSearchDialog(private val listener: ProductPickListener? = null) : DialogFragment(), ProductSearchView, ProductSearchAdapter.OnProductClickListener {

    interface ProductPickListener{
        fun onProductClick(product: ProductObject)
    }

    /**
     * Initial query, read only in onViewCreated, so it must be set before the view is created; an
     * empty keyword makes the use case return every product.
     */
    var keyword: String = ""
    private var adapter: ProductSearchAdapter? = null
    /**
     * Built at construction, before any view exists, and its results reach the dialog through the
     * ProductSearchView callbacks.
     */
    val presenter: SearchPresenter = ProductSearchPresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_search_product_new, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then, and MATCH_PARENT on both axes
        // makes the dialog fill the screen.
        dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupRecycler()
        // Placed after setupRecycler so the adapter is in place to take the first results.
        presenter.searchProducts(keyword)
    }

    private fun setupRecycler() {
        // Starts empty, and showProducts later swaps in the whole list.
        adapter = ProductSearchAdapter(context, arrayListOf(), this)
        val recycler = requireView().findViewById<RecyclerView>(ViewIds.productItemRecyclerView)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = adapter
    }

    private fun setupListeners() {
        requireView().findViewById<ImageButton>(ViewIds.closeImageButton).setOnClickListener {
            this.dismiss()
        }

        val searchView = requireView().findViewById<SearchView>(ViewIds.keywordSearchView)
        // Runs before the query listener is attached, so filling in the keyword here starts no
        // search; the explicit call in onViewCreated does the first one.
        searchView.setQuery(keyword, true)

        searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.let {
                    presenter.searchProducts(it)
                }
                return true
            }
            // Every text change runs a full search, so the list follows the text as it is typed,
            // and submit repeats the search for the same text.
            override fun onQueryTextChange(newText: String?): Boolean {
                newText?.let {
                    presenter.searchProducts(it)
                }
                return true
            }
        })
    }

    override fun showProducts(products: List<ProductObject>) {
        // notifyDataSetChanged rebinds every visible row, since the new list may differ at any
        // position; before setupRecycler the null-safe calls do nothing.
        adapter?.products = products
        adapter?.notifyDataSetChanged()
    }

    /**
     * The listener is told before dismiss, so it receives the pick while the dialog is still
     * showing.
     */
    override fun onProductClick(product: ProductObject) {
        listener?.onProductClick(product)
        dismiss()
    }

    /**
     * The presenter's loading and content callbacks leave this dialog's UI unchanged.
     */
    override fun hideLoading() {}

    override fun showContent() {}

    // The rest of BaseView, handled as the app's fragments handle it.
    override fun onResult(error: app.base.ErrorResponse?) = app.base.ErrorHandler.handleResult(this, error)

    override fun showErrorType(errorType: app.util3.ApiErrorCode?) = app.base.ErrorHandler.handleErrorType(this, errorType)

    override fun onThrowable(t: Throwable?) = app.base.ErrorHandler.handleThrowable(this, t)

    /**
     * requireContext throws if the fragment is no longer attached when the error arrives.
     */
    override fun showError(titleResId: Int, messageResId: Int) =
        app.dialog2.AlertMessageDialog(requireContext(), titleResId, messageResId).show()

    override fun showInfo(message: String?) =
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
}
