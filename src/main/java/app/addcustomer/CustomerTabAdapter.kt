/*
 * Supplies the two pages of the add-customer pager: basic info at position 0 and custom attributes
 * at any other position.
 */
package app.addcustomer

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.customattribute.CustomAttributesFragment
import app.customer3.AddCustomerBasicInfoFragment

class CustomerTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            AddCustomerBasicInfoFragment.newInstance()
        } else {
            CustomAttributesFragment.create()
        }
    }

    override fun getItemCount(): Int {
        // Two pages means positions 0 and 1, so DialogAddNewCustomer can look them up by the tags
        // f0 and f1.
        return 2
    }
}
