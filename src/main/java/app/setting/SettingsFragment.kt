package app.setting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.viewpager2.widget.ViewPager2
import app.resources2.ViewIds
import com.velberio.minishop.R
import com.velberio.minishop.phone.commons.PhoneBaseFragment

/**
 * Top-level Fragment for the “Settings” section.
 *
 * `SettingsFragment` coordinates the navigation buttons and a [ViewPager2] that houses the
 * three settings sub-screens via a [SettingsPagerAdapter]:
 *
 * | Tab position | Sub-Fragment class                                  |
 * |:---:|---|
 * | 0 | [obrarel.ObraRelFragment]              |
 * | 1 | [app.printer2.SettingPrinterFragment]                  |
 * | 2 | [app.setting.scanner.BarcodeScannerFragment]           |
 *
 * `SettingsFragment` itself holds no settings data; it only routes the ViewPager2 index.
 *
 * @see SettingsPagerAdapter for slot-to-fragment mapping
 */
class SettingsFragment : PhoneBaseFragment() {
    
    // ---------------------------------------------------------------------------
    // Fragment lifecycle
    // ---------------------------------------------------------------------------

    /**
     * Lifecycle callback invoked when this Fragment is first attached to its host.
     *
     * Base implementation is called; no additional initialization is done at this stage.
     *
     * @param context The host context.
     *
     * @see PhoneBaseFragment.onAttach
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Lifecycle callback invoked to create the Fragment instance.
     *
     * `pagerAdapter` is initialised in [onViewCreated] once the view hierarchy exists.
     *
     * @param savedInstanceState Previously saved Fragment state, or `null` on first creation.
     *
     * @see onViewCreated
     * @see onCreateView
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    /**
     * Lifecycle callback invoked to inflate and return the Fragment's view hierarchy.
     *
     * Inflates `R.layout.fragment_settings`, which contains the **imbHome**,
     * **imbSetupReceipt**, **imbSetupPrinter** and **imbMoreOptions** buttons and a
     * [ViewPager2] (`vpMainSetting`).
     *
     * @param inflater           Layout inflater for the Fragment.
     * @param container          Parent ViewGroup, or `null`.
     * @param savedInstanceState Previously saved Fragment state, or `null`.
     *
     * @return The root view of the inflated layout.
     *
     * @see onViewCreated
     */
    override fun onCreateView(
        inflater : LayoutInflater,
        container : ViewGroup?,
        savedInstanceState : Bundle?,
    ) = inflater
        .inflate(R.layout.fragment_settings, container, false)

    /**
     * Lifecycle callback invoked when this Fragment is detached from its host.
     *
     * Base implementation is called; no additional cleanup is done.
     *
     * @see PhoneBaseFragment.onDetach
     */
    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Lifecycle callback invoked immediately after [onCreateView] has returned.
     *
     * Initialises [pagerAdapter] as a [SettingsPagerAdapter], assigns it to `vpMainSetting`, and
     * disables user swipe input ([ViewPager2.setUserInputEnabled]`(false)`) so tab
     * switching is driven exclusively by the icon buttons.
     * Then delegates to [bindClickListeners] to wire button click handlers.
     *
     * @param view               The root view returned by [onCreateView].
     * @param savedInstanceState Previously saved Fragment state, or `null`.
     *
     * @see bindClickListeners
     * @see SettingsPagerAdapter
     */
    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // FragmentStateAdapter(this) binds the pages to this fragment's child FragmentManager and
        // lifecycle. A new adapter is made whenever the view, and with it the ViewPager2, is
        // recreated.
        pagerAdapter = SettingsPagerAdapter(this)
        // requireView() is valid here because onCreateView has already returned; it is the same
        // view passed in as `view`.
        requireView().findViewById<ViewPager2>(ViewIds.vpMainSetting).setAdapter(pagerAdapter)
        // With swiping disabled, the buttons bound below are the only way to change tabs.
        requireView().findViewById<ViewPager2>(ViewIds.vpMainSetting).setUserInputEnabled(false)
        // Must run after the view exists, because each listener finds its button through
        // requireView().
        bindClickListeners()
    }

    // ---------------------------------------------------------------------------
    // ViewPager adapter
    // ---------------------------------------------------------------------------

    /**
     * [SettingsPagerAdapter] that drives the three-tab pager hosting the settings
     * sub-screens inside [SettingsFragment].
     *
     * Initialised in [onViewCreated].
     *
     * @see SettingsPagerAdapter for full behavioral details.
     */
    private var pagerAdapter : SettingsPagerAdapter? = null

    // ---------------------------------------------------------------------------
    // Button click handlers
    // ---------------------------------------------------------------------------

    /**
     * Registers the navigation button click listeners.
     *
     * | View                      | Action                                                     |
     * |---------------------------|------------------------------------------------------------|
     * | **imbHome**               | Calls [refreshMainScreen].                                 |
     * | **imbSetupReceipt**       | `vpMainSetting` position 0 (smooth scroll).                |
     * | **imbSetupPrinter**       | `vpMainSetting` position 1 (smooth scroll).                |
     * | **imbMoreOptions**        | `vpMainSetting` position 2 (smooth scroll).                |
     *
     * @see onViewCreated
     */
    private fun bindClickListeners() {
        // Home button
        requireView().findViewById<ImageButton>(ViewIds.imbHome).setOnClickListener {
            refreshMainScreen()
        }

        // Receipt Tab Navigation
        requireView().findViewById<ImageButton>(ViewIds.imbSetupReceipt).setOnClickListener {
            // `true` requests a smooth scroll. The page indices used here and below must stay in
            // step with SettingsPagerAdapter.createFragment.
            requireView().findViewById<ViewPager2>(ViewIds.vpMainSetting).setCurrentItem(0, true)
        }

        // Printer Tab Navigation
        requireView().findViewById<ImageButton>(ViewIds.imbSetupPrinter).setOnClickListener {
            // Index 1 maps to SettingPrinterFragment in the adapter.
            requireView().findViewById<ViewPager2>(ViewIds.vpMainSetting).setCurrentItem(1, true)
        }

        // More Options Tab Navigation
        requireView().findViewById<ImageButton>(ViewIds.imbMoreOptions).setOnClickListener {
            // Index 2 is the last valid page, since getItemCount returns 3.
            requireView().findViewById<ViewPager2>(ViewIds.vpMainSetting).setCurrentItem(2, true)
        }
    }

    // ---------------------------------------------------------------------------
    // Screen abstract
    // ---------------------------------------------------------------------------

    /**
     * Returns the screen identifier of this Fragment.
     *
     * @return `"SettingsFragment"`, used by `PhoneBaseFragment` to identify this screen.
     */
    override fun getScreenClass(): String = "SettingsFragment"

    /**
     * Companion object providing the factory method for creating [SettingsFragment] instances.
     *
     * @see create for the entry point.
     */
    companion object SettingsFragmentFactory {

        /**
         * Creates and returns a fully initialised [SettingsFragment] instance.
         *
         * The new instance has an empty [Bundle] assigned to [arguments] and is
         * ready to be committed to the `FragmentManager`.
         *
         * @return A newly constructed [SettingsFragment] instance.
         */
        @JvmStatic
        fun create(): SettingsFragment {
            // Built with the no-argument constructor, because the framework recreates fragments
            // that way after process death or a configuration change.
            val fragment = SettingsFragment()
            val args = Bundle()

            // Fragments made through create() always have non-null arguments, even though the
            // Bundle is empty.
            fragment.arguments = args
            return fragment
        }
    }
}
