package outofstock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import app.dao.factory.ProductRepository
import app.util3.NumberFormatUtils
import app.util3.PreferenceStore
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.ReminderObj
import com.velberio.minishop.phone.commons.PhoneBaseFragment

/**
 * The products whose stock is at or below the stock reminder's quantity (0 when no stock reminder
 * is saved), each with its stock. Written from its one reference (ScreenNameMapper's screen name);
 * nothing in the first commit opens it.
 */
class FragmentProductOutOfStock : PhoneBaseFragment() {

    override fun getScreenClass(): String = "FragmentProductOutOfStock"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_recent_bought_product, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val limit = PreferenceStore.getInstance().getReminder(context, ReminderObj.REMINDER_STOCK_TYPE)?.value ?: 0.0
        view.findViewById<ListView>(R.id.lvRecentProducts).adapter = ArrayAdapter(requireContext(),
            android.R.layout.simple_list_item_1,
            ProductRepository.getInstance().getOutOfStockProduct(limit).map { "${it.Name}  ${NumberFormatUtils.formatNumber(it.Quantity)}" })
    }
}
