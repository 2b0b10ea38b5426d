package app.customattribute

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.velberio.minishop.R
import com.velberio.minishop.domain.viewmodels.CustomAttributeViewModel
import kotlinx.android.synthetic.main.fragment_customer_attributes2.*

class CustomAttributesFragment : Fragment(), CustomAttributeView {
    
    companion object {
        /**
         * Lets Java callers use create() without going through Companion.
         */
        @JvmStatic
        fun create(): CustomAttributesFragment = CustomAttributesFragment()
    }
    
    /**
     * Attributes currently shown in the list, or null before they are loaded.
     */
    fun getAttributes(): List<CustomAttributeViewModel>? = adapter?.attributes
    
    // Null until showAttributes runs, which is why getAttributes can return null.
    private var adapter: CustomAttributeAdapter? = null
    private val presenter: CustomAttributesPresenter = CustomAttributesPresenter(this)

    override fun showAttributes(attributes: List<CustomAttributeViewModel>) {
        // A new adapter is built for every result, so getAttributes reflects the latest list. Its
        // dialogs are shown through the parent fragment manager, which a removed fragment lacks.
        if (!isAdded) return
        adapter = CustomAttributeAdapter(attributes, parentFragmentManager)
        if (view == null) return
        if (tvEmptyMessage.isVisible) {
            tvEmptyMessage.isVisible = false
        }
        rcvAttributeItems.adapter = adapter
    }

    override fun showEmptyState() {
        if (view == null) return
        rcvAttributeItems.isVisible = false
        tvEmptyMessage.isVisible = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not each time the view is recreated.
        presenter.loadAttributes()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_customer_attributes2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached when attributes arrive, or here if they already have.
        rcvAttributeItems.layoutManager = LinearLayoutManager(context)
        rcvAttributeItems.adapter = adapter
    }
    

    // The rest of BaseView, handled as the app's fragments handle it.
    override fun onResult(error: app.base.ErrorResponse?) = app.base.ErrorHandler.handleResult(this, error)

    override fun showErrorType(errorType: app.util3.ApiErrorCode?) = app.base.ErrorHandler.handleErrorType(this, errorType)

    override fun onThrowable(t: Throwable?) = app.base.ErrorHandler.handleThrowable(this, t)

    override fun showError(titleResId: Int, messageResId: Int) =
        app.dialog2.AlertMessageDialog(requireContext(), titleResId, messageResId).show()

    override fun showInfo(message: String?) =
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()

    override fun showContent() {}

    override fun hideLoading() {}
}
