/*
 * Provides a two-page ViewPager2 adapter for one purchase. Position 0 builds the items page and
 * any other position builds the customer-info page, both from the same purchase id. Each new page
 * is kept only through a weak reference, so callers can reach it without keeping it alive.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.pos.temp.PurchaseItemsFragment
import app.purchase.PurchaseCustomerInfoFragment
import java.lang.ref.WeakReference

class PurchaseDetailAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val purchaseId: Long,
    private val listener: CustomerInfoListener?
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    interface CustomerInfoListener {
        fun onCustomerInfoCreated(customerInfoFragment: PurchaseCustomerInfoFragment)
    }

    /**
     * This is replaced on every createFragment call for its page, so it points at the newest
     * instance. Its get() returns null once that instance has been collected.
     */
    private var purchaseFragmentRef: WeakReference<PurchaseItemsFragment>? = null
    private var customerInfoFragmentRef: WeakReference<PurchaseCustomerInfoFragment>? = null

    override fun getItemCount(): Int = 2

    /** Get the currently cached PurchaseItemsFragment (may be null if GC'd) */
    fun getPurchaseFragment(): PurchaseItemsFragment? = purchaseFragmentRef?.get()

    /** Get the currently cached PurchaseCustomerInfoFragment (may be null if GC'd) */
    fun getCustomerInfoFragment(): PurchaseCustomerInfoFragment? = customerInfoFragmentRef?.get()

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                val fragment = PurchaseItemsFragment.create(purchaseId)
                purchaseFragmentRef = WeakReference(fragment)
                fragment
            }
            else -> {
                val fragment = PurchaseCustomerInfoFragment.create(purchaseId)
                // Cache reference
                customerInfoFragmentRef = WeakReference(fragment)
                // The listener is called after the reference is stored, so a listener that calls
                // getCustomerInfoFragment sees this new instance.
                listener?.onCustomerInfoCreated(fragment)
                fragment
            }
        }
    }

    // Expose the weak references
    fun getPurchaseFragmentRef(): WeakReference<PurchaseItemsFragment>? = purchaseFragmentRef

    fun getCustomerInfoFragmentRef(): WeakReference<PurchaseCustomerInfoFragment>? = customerInfoFragmentRef
}
