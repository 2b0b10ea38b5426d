package ui.productlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import app.base.BasePresenter
import app.base.BaseView
import app.base.ErrorResponse
import app.dao.factory.ReqItemTempDaoFactory
import app.dao.factory.PreOrderItemDaoFactory
import app.dao.factory.ProductRepository
import app.dao.factory.WelsaTraDaoFactory
import app.dao.factory.ReqItemDaoFactory
import app.dao.factory.UnitDaoFactory
import app.license.ProductSource
import app.order.LineTotals
import app.requisition.suggest.AddItemUseCase
import app.requisition.suggest.SuggestProductsUseCase
import app.util3.NumberFormatUtils
import app.util3.PreferenceStore
import com.velberio.minishop.R
import com.velberio.minishop.phone.commons.PhoneBaseFragment
import com.velberio.minishop.domain.viewmodels.MultiChoiceViewModel
import com.velberio.minishop.phone.commons.WeakRefPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * A tab of the product suggestions for a requisition draft (ProductSuggestionDialog): the products
 * most recently ordered from the draft's vendor (RECENT_BOUGHT) or every product in store
 * (PRODUCTS_IN_STORE), each with its stock less what is ordered. A tap adds the product to the
 * draft. Written from its callers (missing from the first commit).
 */
class RecentBoughtProductFragment : PhoneBaseFragment() {

    private var welsaTraId = -1L
    private var source = ProductSource.RECENT_BOUGHT

    private val presenter = object : WeakRefPresenter<BaseView>(this) {
        fun load() = dispatch(
            SuggestProductsUseCase(ProductRepository.getInstance(), ReqItemTempDaoFactory.getInstance(),
                ReqItemDaoFactory.create(context), WelsaTraDaoFactory.getInstance()),
            SuggestProductsUseCase.RequestValues(welsaTraId, source,
                PreferenceStore.getInstance().getSuggestProductsFilter(context)),
            object : BasePresenter.Callback<SuggestProductsUseCase.ResponseValue> {
                override fun onSuccess(response: SuggestProductsUseCase.ResponseValue) = showProducts(response.products)
                override fun onError(err: ErrorResponse?) = onResult(err)
            })

        fun add(line: LineTotals) = dispatch(
            AddItemUseCase(ReqItemTempDaoFactory.getInstance(), ProductRepository.getInstance(),
                UnitDaoFactory.create(context), PreOrderItemDaoFactory.getInstance(context)),
            AddItemUseCase.AddItemRequest(welsaTraId, line.lineId, 1.0),
            object : BasePresenter.Callback<AddItemUseCase.AddItemResponse> {
                override fun onSuccess(response: AddItemUseCase.AddItemResponse) =
                    showInfo(getString(R.string.added_to_order_estimate, line.label))
                override fun onError(err: ErrorResponse?) = onResult(err)
            })
    }

    override fun getScreenClass(): String = "RecentBoughtProductFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            welsaTraId = it.getLong(ARG_REQ_TEMP_ID, -1L)
            source = ProductSource.valueOf(it.getString(ARG_SOURCE, source.name))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_recent_bought_product, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.load()
    }

    /** The suggestion dialog's filters, already stored, apply at once. */
    @Subscribe
    fun onFilterChanged(filters: List<MultiChoiceViewModel>) = presenter.load()

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun showProducts(products: List<LineTotals>) {
        val list = view?.findViewById<ListView>(R.id.lvRecentProducts) ?: return
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
            products.map { "${it.label}  ${NumberFormatUtils.formatNumber(it.tax)}" })
        list.setOnItemClickListener { _, _, position, _ -> presenter.add(products[position]) }
    }

    companion object {
        private const val ARG_REQ_TEMP_ID = "ARG_REQ_TEMP_ID"
        private const val ARG_SOURCE = "ARG_SOURCE"

        @JvmStatic
        fun newInstance(welsaTraId: Long, source: ProductSource) = RecentBoughtProductFragment().apply {
            arguments = Bundle().also {
                it.putLong(ARG_REQ_TEMP_ID, welsaTraId)
                it.putString(ARG_SOURCE, source.name)
            }
        }
    }
}
