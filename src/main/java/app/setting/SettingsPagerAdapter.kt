package app.setting

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.printer2.SettingPrinterFragment
import app.setting.scanner.BarcodeScannerFragment
import obrarel.ObraRelFragment

/**
 * A [FragmentStateAdapter] that provides the three settings sub-screens inside [SettingsFragment].
 *
 * Each page index maps to a dedicated child [Fragment]:
 * - **Position 0** – [ObraRelFragment]: receipt settings.
 * - **Position 1** – [SettingPrinterFragment]: printer settings.
 * - **Position 2** – [BarcodeScannerFragment]: the “More options” page.
 *
 * The adapter is instantiated in [SettingsFragment.onViewCreated] and attached to the
 * `vpMainSetting` ViewPager2 located inside `fragment_settings.xml`.
 * Navigation between tabs is driven by the icon buttons (`imbSetupReceipt`, `imbSetupPrinter`,
 * `imbMoreOptions`) which call `ViewPager2.setCurrentItem` directly.
 *
 * @param fragment The host [Fragment] whose [androidx.fragment.app.FragmentManager] and
 *   [androidx.lifecycle.Lifecycle] are used to manage the lifecycle of the contained pages.
 *
 * @see SettingsFragment for the parent Fragment that owns this adapter.
 * @see ObraRelFragment for the “Receipt” settings tab.
 * @see SettingPrinterFragment for the “Printer” settings tab.
 * @see BarcodeScannerFragment for the “More options” settings tab.
 */
class SettingsPagerAdapter(fragment: Fragment)
    : FragmentStateAdapter(fragment) {

    /**
     * Returns the child [Fragment] that should back the page at [position].
     *
     * @param position The zero-based page index requested by the ViewPager2.
     * @return The settings child [Fragment] from the companion factory of:
     *   - `0` → [ObraRelFragment] (Receipt settings)
     *   - `1` → [SettingPrinterFragment] (Printer settings)
     *   - any other → [BarcodeScannerFragment] (More options)
     */
    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 or 1 falls to `else`, so index 2 and any out-of-range index
        // both yield BarcodeScannerFragment.
        return when (position) {
            // A new page is built on every call. FragmentStateAdapter owns the page and may
            // recreate it later, so page state must live in the page's own saved state.
            0 -> ObraRelFragment.newInstance()
            1 -> SettingPrinterFragment.newInstance()
            else -> BarcodeScannerFragment.newInstance()
        }
    }

    /**
     * Returns the total number of settings pages managed by this adapter.
     *
     * The count is fixed at **3**:
     * 1. Receipt settings (index 0)
     * 2. Printer settings (index 1)
     * 3. More options (index 2)
     *
     * @return Always `3`; the pages do not change at runtime.
     */
    override fun getItemCount(): Int = 3
}
