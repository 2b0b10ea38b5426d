/*
 * Builds and shows the app's navigation drawer. On each resume it rebuilds a shared list of
 * NavigationItem entries, filtered by SessionManager permissions, and inflates one row per entry
 * into navContainer. Tapping a non-header row highlights it, closes the drawer and passes the
 * item's MenuItemId ordinal to the host activity through NavigationDrawerCallbacks. The host must
 * implement that interface, which onAttach checks, and must call setUp with its DrawerLayout
 * before onConfigurationChanged or onOptionsItemSelected run, because both use the toggle that
 * setUp creates. A flag in default shared preferences makes the drawer open on its own only until
 * the user has opened it once.
 */
package com.velberio.minishop.phone.commons;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.velberio.minishop.R;
import com.velberio.minishop.uicomponent.button.AnimationImageButton;

import java.util.ArrayList;

import access.PermissionKey;
import app.util3.PreferenceStore;
import app.util3.SessionManager;
import app.util3.ViewUtils;

public class NavigationDrawerFragment extends Fragment {
    /**
     * Describes one drawer row. id is a MenuItemId ordinal, titleRes and iconRes are resource ids,
     * and isHeader equal to 1 marks a group heading that renderMenuItems draws with no icon and no
     * click handling.
     */
    public static class NavigationItem {
        public int id;
        public int titleRes;
        public int iconRes;
        public int isHeader;
        public boolean visible;

        /**
         * Regular, selectable entry; visible starts true, so the row is shown.
         */
        public NavigationItem(int id, int titleRes, int iconRes) {
            this.id = id;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.isHeader = 0;
            this.visible = true;
        }

        /**
         * The add methods pass isHeader 1 and icon 0 for group headings; renderMenuItems hides the
         * icon for headings, so 0 is never loaded.
         */
        public NavigationItem(int id, int titleRes, int iconRes, int isHeader) {
            this.id = id;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.isHeader = isHeader;
            this.visible = true;
        }

        @Override
        public String toString() {
            return "abc";
        }
    }

    /**
     * Ordinals serve as item ids, row tags and the value passed to onNavigationItemSelected, so
     * inserting or reordering constants shifts every id after the change. For example,
     * GRP_SYNC_ACTIVITY is 0, SYNC 1, GRP_SALE_ACTIVITY 2 and PURCHASE 3.
     */
    public enum MenuItemId {
        GRP_SYNC_ACTIVITY,
        SYNC,
        GRP_SALE_ACTIVITY,
        PURCHASE, DELIVERY,
        GRP_MANAGEMENT,
        PRODUCT, CUSTOMER,
        VENDOR,
        REQUISITION_NEW, REQUISITION, REQUISITION_LIST,
        GRP_REPORT, REPORT_SOLD_PRODUCT_IN_PERIOD, REPORT, HISTORY, COST, USER,
        GRP_UTILITY, SETTING, SETTING_NEW, SM_LICENSE, DATABASE,
        FULL_SYNC, LICENSE, FILES, TRANSLATE,
        GRP_SUPPORT, CHAT_SUPPORT, UPDATE, VIDEO, SUPPORT, INSTRUCTION,
        GRP_SOCIAL, FACEBOOK, SHARE, FEEDBACK, REPORT_BUG, TERMS_AND_CONDITIONS, DEVELOPMENT_OPTION,
        STORE_INFO,
        GRP_VENDOR_ACTIVITY
    }

    /**
     * Per the design guidelines, you should show the drawer on launch until the user manually
     * expands it. This shared preference tracks this.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Null until setUp runs; every open, close and query helper checks it first.
     */
    private DrawerLayout drawerLayout;

    /**
     * The fragment's container in the activity layout, looked up in setUp by fragmentId; this is
     * the view that drawerLayout opens and closes.
     */
    private View drawerView;
    /**
     * Parent of the rows built by renderMenuItems; emptied and refilled on each render.
     */
    private LinearLayout navContainer;
    /**
     * Taken from the same layout as navContainer; here it only receives setItemChecked calls.
     */
    private ListView listView;

    /**
     * A pointer to the current callbacks instance (the Activity).
     */
    private NavigationDrawerCallbacks callbacks;
    /**
     * Static, so all instances of this fragment share one list; buildMenuItems clears and reuses
     * it rather than replacing it.
     */
    public static ArrayList<NavigationItem> menuItems;
    /**
     * Current item position.
     */
    private int currentPosition = 0;

    /**
     * Row currently drawn as selected, kept so selectItem can restore its colours when another row
     * is tapped; null until the first tap.
     */
    private View selectedView;
    private View rootView;
    /**
     * True if the user has manually expanded the drawer from overflow menu (action bar app icon).
     * By default, the drawerView is expanded until they do. This way, visually guide them through the first time.
     * After this flag is set to true, the drawerView will no longer be auto-expanded. This is done
     * because per the design guidelines, the drawerView should only be shown until the user manually
     * expands it.
     */
    private boolean userLearnedDrawer, fromSavedState;

    public NavigationDrawerFragment() {
    }

    /**
     * Queries PreferenceStore with the current activity; onResume calls it after the menu is
     * rendered, when getActivity() is non-null.
     */
    private void checkLicense() {
        PreferenceStore.getInstance().isNotiAvailable(getActivity());
    }

    /**
     * Adds the support heading and five entries, none of them gated by a permission.
     */
    private void addSupportItems() {
        NavigationItem item2 = new NavigationItem(MenuItemId.GRP_SUPPORT.ordinal(), R.string.nav_grp_support, 0, 1);
        menuItems.add(item2);
        NavigationItem item5 = new NavigationItem(MenuItemId.SM_LICENSE.ordinal(), R.string.sm_license, R.drawable.ic_certificate_32);
        menuItems.add(item5);

        NavigationItem item6 = new NavigationItem(MenuItemId.LICENSE.ordinal(), R.string.buy_modules, R.drawable.ic_license_green_32);
        menuItems.add(item6);

        NavigationItem item7 = new NavigationItem(MenuItemId.CHAT_SUPPORT.ordinal(), R.string.chat_support, R.drawable.ic_chat_32);
        menuItems.add(item7);

        NavigationItem item8 = new NavigationItem(MenuItemId.VIDEO.ordinal(), R.string.video, R.drawable.ic_youtube_32);
        menuItems.add(item8);

        NavigationItem item9 = new NavigationItem(MenuItemId.REPORT_BUG.ordinal(), R.string.report_bug, R.drawable.ic_bug_report_white_32dp);
        menuItems.add(item9);
    }

    /**
     * The heading is always added, so a user with none of the three screen permissions sees a
     * Management heading with no entries under it.
     */
    private void addManagementItems() {
        NavigationItem item2 = new NavigationItem(MenuItemId.GRP_MANAGEMENT.ordinal(), R.string.nav_grp_mamagement, 0, 1);
        menuItems.add(item2);

        NavigationItem item3 = new NavigationItem(MenuItemId.PRODUCT.ordinal(), R.string.product, R.drawable.ic_product_32);
        if (SessionManager.hasPermission(PermissionKey.SCREEN_PRODUCT))
            menuItems.add(item3);

        NavigationItem item8a = new NavigationItem(MenuItemId.CUSTOMER.ordinal(), R.string.customer, R.drawable.ic_customer_32);
        if (SessionManager.hasPermission(PermissionKey.SCREEN_CUSTOMER))
            menuItems.add(item8a);

        NavigationItem item9 = new NavigationItem(MenuItemId.COST.ordinal(), R.string.cost, R.drawable.ic_cost_32);
        if (SessionManager.hasPermission(PermissionKey.SCREEN_COST))
            menuItems.add(item9);
    }

    /**
     * The whole group, heading included, appears only with SCREEN_REPORT; the sold-product report
     * also needs SCREEN_REQUISITION_MANAGEMENT.
     */
    private void addReportItems() {
        if (SessionManager.hasPermission(PermissionKey.SCREEN_REPORT)) {
            NavigationItem item2 = new NavigationItem(MenuItemId.GRP_REPORT.ordinal(), R.string.nav_grp_report, 0, 1);
            menuItems.add(item2);

            NavigationItem item4 = new NavigationItem(MenuItemId.REPORT.ordinal(), R.string.report, R.drawable.ic_chart_32);
            menuItems.add(item4);

            if (SessionManager.hasPermission(PermissionKey.SCREEN_REQUISITION_MANAGEMENT)) {
                NavigationItem item5 = new NavigationItem(MenuItemId.REPORT_SOLD_PRODUCT_IN_PERIOD.ordinal(), R.string.sold_product_in_period, R.drawable.ic_report_sold_product_32);
                menuItems.add(item5);
            }
        }
    }

    /**
     * Purchase and delivery each need their own screen permission, while history is always added.
     */
    private void addSaleActivityItems() {
        NavigationItem item3 = new NavigationItem(MenuItemId.GRP_SALE_ACTIVITY.ordinal(), R.string.nav_grp_sale_activity, 0, 1);
        menuItems.add(item3);

        NavigationItem item1 = new NavigationItem(MenuItemId.PURCHASE.ordinal(), R.string.sale, R.drawable.ic_purchase_32);
        if (SessionManager.hasPermission(PermissionKey.SCREEN_PURCHASE))
            menuItems.add(item1);

        NavigationItem item2 = new NavigationItem(MenuItemId.DELIVERY.ordinal(), R.string.deliver, R.drawable.ic_deliver_32);
        if (SessionManager.hasPermission(PermissionKey.SCREEN_DELIVERY))
            menuItems.add(item2);

        NavigationItem item7 = new NavigationItem(MenuItemId.HISTORY.ordinal(), R.string.history, R.drawable.ic_catalog_32);
        menuItems.add(item7);
    }

    /**
     * Social entries are added for every user, with no permission checks.
     */
    private void addSocialItems() {
        NavigationItem item2 = new NavigationItem(MenuItemId.GRP_SOCIAL.ordinal(), R.string.nav_grp_social, 0, 1);
        menuItems.add(item2);

        NavigationItem item3 = new NavigationItem(MenuItemId.SHARE.ordinal(), R.string.share, R.drawable.ic_share_32);
        menuItems.add(item3);

        NavigationItem item4 = new NavigationItem(MenuItemId.TERMS_AND_CONDITIONS.ordinal(), R.string.terms_and_conditions, R.drawable.ic_terms_and_conditions_32dp);
        menuItems.add(item4);
    }

    /**
     * Settings, store info and update are always present; user, full sync and files each need
     * their own permission.
     */
    private void addSystemItems() {
        NavigationItem item2 = new NavigationItem(MenuItemId.GRP_UTILITY.ordinal(), R.string.nav_grp_system, 0, 1);
        menuItems.add(item2);

        NavigationItem item4 = new NavigationItem(MenuItemId.SETTING_NEW.ordinal(), R.string.setting, R.drawable.ic_setting_32);
        menuItems.add(item4);

        NavigationItem item5 = new NavigationItem(MenuItemId.STORE_INFO.ordinal(), R.string.store_info, R.drawable.ic_vector_info_24dp);
        menuItems.add(item5);

        NavigationItem item6 = new NavigationItem(MenuItemId.UPDATE.ordinal(), R.string.update, R.drawable.ic_sync_green_32);
        menuItems.add(item6);

        NavigationItem item1 = new NavigationItem(MenuItemId.USER.ordinal(), R.string.user, R.drawable.ic_user_32);
        if (SessionManager.hasPermission(PermissionKey.SCREEN_USER))
            menuItems.add(item1);

        NavigationItem item8 = new NavigationItem(MenuItemId.FULL_SYNC.ordinal(), R.string.full_sync, R.drawable.ic_sync_32);
        if (SessionManager.hasPermission(PermissionKey.SCREEN_SYNC))
            menuItems.add(item8);

        NavigationItem item9 = new NavigationItem(MenuItemId.FILES.ordinal(), R.string.files, R.drawable.ic_import_export_green_32);
        if (SessionManager.hasPermission(PermissionKey.SCREEN_FILE_STATUS))
            menuItems.add(item9);
    }

    /**
     * The heading is always added; creating an order needs SCREEN_REQUISITION_CREATION, while the
     * requisition list needs SCREEN_REQUISITION_MANAGEMENT.
     */
    private void addVendorItems() {
        NavigationItem item1 = new NavigationItem(MenuItemId.GRP_VENDOR_ACTIVITY.ordinal(), R.string.nav_grp_vendor_activity, 0, 1);
        menuItems.add(item1);

        NavigationItem item2 = new NavigationItem(MenuItemId.VENDOR.ordinal(), R.string.manage_vendors, R.drawable.ic_handshake_32);
        if (SessionManager.hasPermission(PermissionKey.SCREEN_VENDOR))
            menuItems.add(item2);

        NavigationItem item3 = new NavigationItem(MenuItemId.REQUISITION_NEW.ordinal(), R.string.order_to_vendor, R.drawable.ic_requisition_green_32);
        if (SessionManager.hasPermission(PermissionKey.SCREEN_REQUISITION_CREATION))
            menuItems.add(item3);

        NavigationItem item4 = new NavigationItem(MenuItemId.REQUISITION_LIST.ordinal(), R.string.requisition_list, R.drawable.ic_requisition_list_24dp);
        if (SessionManager.hasPermission(PermissionKey.SCREEN_REQUISITION_MANAGEMENT))
            menuItems.add(item4);
    }

    /**
     * Shared click handler for a row and its icon. The row's tag, set to item.id in
     * renderMenuItems, is passed on first, so the callback fires before any restyling. The
     * previous row then gets back its ripple and neutral colours, and this row gets the hint
     * background and primary tint. Both rows must come from navigation_item, with the icon button
     * at child 0 and the text at child 1, or the casts throw.
     */
    private void selectItem(View view) {
        selectPosition((Integer) view.getTag());
        if (selectedView != null) {
            ViewUtils.setRippleBackground(selectedView);
            AnimationImageButton buttonOld = (AnimationImageButton) ((LinearLayout) selectedView).getChildAt(0);
            TextView textViewOld = (TextView) ((LinearLayout) selectedView).getChildAt(1);

            ViewUtils.tintDrawable(getActivity(), buttonOld.getDrawable(), R.color.nav_item_color);
            textViewOld.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColorPrimary));
        }

        view.setBackgroundResource(R.color.hintColor);
        LinearLayout linearLayout = (LinearLayout) view;

        AnimationImageButton button = (AnimationImageButton) linearLayout.getChildAt(0);
        TextView textView = (TextView) linearLayout.getChildAt(1);
        ViewUtils.tintDrawable(getActivity(), button.getDrawable(), R.color.colorPrimary);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));

        selectedView = view;
    }

    /**
     * position is a MenuItemId ordinal taken from a row tag, not an index into menuItems. Each
     * step is guarded, so this can run before onCreateView or setUp, and after onDetach it no
     * longer calls into the activity.
     */
    private void selectPosition(int position) {
        currentPosition = position;
        if (listView != null) {
            listView.setItemChecked(position, true);
        }
        if (drawerLayout != null) {
            // close the drawerView
            drawerLayout.closeDrawer(drawerView);
        }
        if (callbacks != null) {
            callbacks.onNavigationItemSelected(position);
        }
    }

    /**
     * Does nothing before setUp has supplied the layout.
     */
    public void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerView);
        }
    }

    /**
     * Rebuilds the menu items of the drawerView according to the user's permissions.
     */
    public void buildMenuItems() {
        // Creates the shared list on first use and otherwise empties it, so repeated resumes don't
        // append duplicate rows.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        } else {
            menuItems.clear();
        }

        // The call order fixes the group order in the drawer: sale, management, vendor, report,
        // system, support, social.
        addSaleActivityItems();
        addManagementItems();
        addVendorItems();
        addReportItems();
        addSystemItems();
        addSupportItems();
        addSocialItems();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This fragment does not add actions to the action bar.
        setHasOptionsMenu(false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails at attach time, with a clear message, when the host activity doesn't implement
            // the callback interface, rather than at the first tap.
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawerView toggle component.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With an empty back stack, the host is told to show PURCHASE (ordinal 3). onAttach has
        // already set callbacks, but listView is still null because onCreateView runs later, so
        // only currentPosition and the callback take effect.
        if (this.getFragmentManager().getBackStackEntryCount() == 0) selectPosition(MenuItemId.PURCHASE.ordinal());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        listView = rootView.findViewById(R.id.nav_list_view);
        navContainer = rootView.findViewById(R.id.nav_list_view_new);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that selectPosition stops calling into an activity the fragment has left.
        callbacks = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the action bar app-icon press to open or close the drawer; this
        // relies on setUp having created it.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Build must precede render because render reads menuItems; rebuilding on each resume
        // picks up the current SessionManager permissions.
        buildMenuItems();
        renderMenuItems();
        checkLicense();
        // listView is non-null here because onCreateView has already run; the remembered id is
        // re-applied as the checked item.
        listView.setItemChecked(currentPosition, true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public boolean isDrawerOpen() {
        // Returns false before setUp, as well as when the drawer is closed.
        return (drawerLayout != null && drawerLayout.isDrawerOpen(drawerView));
    }

    public void renderMenuItems() {
        // On a null or empty list the method returns before removeAllViews, so the previously
        // rendered rows stay on screen.
        if (menuItems == null || menuItems.size() == 0)
            return;
        LayoutInflater inflater = getActivity().getLayoutInflater();
        navContainer.removeAllViews();
        for (NavigationItem item : menuItems) {
            // Each item gets a freshly inflated navigation_item row, tagged with item.id so that
            // selectItem can read the id back.
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.navigation_item, null, false);
            if (item.id == MenuItemId.FACEBOOK.ordinal()) {
                linearLayout.setTag(item.id);
                AnimationImageButton btnIcon = (AnimationImageButton) linearLayout.getChildAt(0);
                btnIcon.setImageResource(R.drawable.ic_plus_32);
            }
            linearLayout.setTag(item.id);
            AnimationImageButton button = (AnimationImageButton) linearLayout.getChildAt(0);
            TextView textView = (TextView) linearLayout.getChildAt(1);
            textView.setText(item.titleRes);
            // Headings get no click listener, so they can't be selected; a top border and extra
            // padding set them apart from entries.
            if (item.isHeader == 1) {
                button.setVisibility(View.GONE);
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.nav_item_color));
                linearLayout.setBackgroundResource(R.drawable.border_line_top_blur_primary);
                textView.setPadding(getResources().getDimensionPixelSize(R.dimen.navigation_drawer_margin_left),
                        getResources().getDimensionPixelSize(R.dimen.vertical_padding_level_8),
                        0, 0);
            } else {
                // The row and its icon button both lead to selectItem with the row, and the icon
                // handler climbs to its parent because selectItem reads the tag and the children
                // from the row.
                linearLayout.setOnClickListener(view -> selectItem(view));
                button.setVisibility(View.VISIBLE);
                button.setImageResource(item.iconRes);
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColorPrimary));

                // Matches the unselected styling that selectItem restores, so after a re-render
                // every row appears unselected.
                ViewUtils.tintDrawable(getActivity(), button.getDrawable(), R.color.nav_item_color);
                ViewUtils.setRippleBackground(linearLayout);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LinearLayout parantLayout = (LinearLayout) view.getParent();
                        selectItem(parantLayout);
                    }
                });
            }

            // Both constructors set visible to true; a false value hides the row without removing
            // it from the container.
            if (item.visible) {
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setVisibility(View.GONE);
            }
            navContainer.addView(linearLayout);
        }
    }

    public void openDrawer() {
        // open the drawerView
        if (drawerLayout != null)
            drawerLayout.openDrawer(drawerView);
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawerView interactions.
     *
     * @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The drawerView layout to attach to.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // Needs an attached activity because it calls getActivity(); fragmentId is this fragment's
        // id in the activity layout.
        drawerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        // set a custom shadow that overlays the main content when the drawerView opens
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);


        // ActionBarDrawerToggle ties together the the proper interactions
        // between the navigation drawerView and the action bar app icon.
        drawerToggle = new ActionBarDrawerToggle(
                getActivity(),                    /* host Activity */
                this.drawerLayout,                    /* DrawerLayout object */
                R.drawable.ic_drawer,             /* drawer icon */
                R.string.navigation_drawer_open,  /* "open drawerView" description */
                R.string.navigation_drawer_close  /* "close drawerView" description */
        ) {

            /**
             * Called when a drawerView has settled in a completely closed state.
             */
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Drawer events can arrive after the fragment is detached, when getActivity()
                // would be null.
                if (!isAdded()) {
                    return;
                }

                getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }

            /**
             * Called when a drawerView has settled in a completely open state.
             */
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Same guard as in onDrawerClosed: getActivity() is null once the fragment is
                // detached.
                if (!isAdded()) {
                    return;
                }
                if (!userLearnedDrawer) {
                    // The user manually opened the drawerView; store this flag to prevent auto-showing
                    // the navigation drawerView automatically in the future.
                    userLearnedDrawer = true;
                    SharedPreferences sp = PreferenceManager
                            .getDefaultSharedPreferences(getActivity());
                    // apply() writes in the background; the in-memory flag set just above keeps
                    // this instance from writing again.
                    sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
                }

                getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }
        };

        // Defaults to false, so on a fresh install the drawer opens once, unless the fragment is
        // being restored.
        userLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean(PREF_USER_LEARNED_DRAWER, false);
        // If the user hasn't 'learned' about the drawerView, open it to introduce them to it.
        if (!userLearnedDrawer && !fromSavedState) {
            this.drawerLayout.openDrawer(drawerView);
        }

        // Defer code dependent on restoration of previous instance state.
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                // Brings the drawer indicator in line with the drawer's current open or closed
                // state.
                drawerToggle.syncState();
            }
        });

        // Registers the toggle so that its onDrawerOpened and onDrawerClosed overrides above
        // receive drawer events; this replaces any listener set earlier.
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public interface NavigationDrawerCallbacks {
        /**
         * Called when an item in the navigation drawerView is selected.
         */
        void onNavigationItemSelected(int position);
    }
}
