/*
 * Maps each pager position of ProductSuggestionDialog's tabs to a newly created page fragment.
 */
package productsuggestion

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.holding.POHoldingListFragment
import app.license.ProductSource
import app.report.sold.ReportSoldProductFragment
import com.velberio.minishop.exceptions.SMException
import ui.productlist.RecentBoughtProductFragment

/**
 * Fixed four pages, each created with welsaTraId. The count must match the cases in createFragment
 * and configureTab.
 */
class TabPagerAdapter(fragment: Fragment, private val welsaTraId:Long) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 4
    }

    override fun createFragment(position: Int): Fragment {
        // Positions 1 and 2 use the same fragment class and differ only in the ProductSource
        // passed. An index outside 0 to 3 throws SMException.
        val frag =  when (position) {
            0 -> ReportSoldProductFragment.newInstanceWithArgs(welsaTraId, false)
            1 -> RecentBoughtProductFragment.newInstance(welsaTraId, ProductSource.RECENT_BOUGHT)
            2 -> RecentBoughtProductFragment.newInstance(welsaTraId, ProductSource.PRODUCTS_IN_STORE)
            3 -> POHoldingListFragment.newInstance(welsaTraId)
            else -> throw SMException("Not support")
        }
        return frag
    }


}
