package com.velberio.minishop.phone.commons;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.velberio.minishop.R;
import com.velberio.minishop.main.Main;
import com.velberio.minishop.phone.commons.NavigationDrawerFragment.MenuItemId;
import com.velberio.minishop.phone.system.BuyLicenseFragment;
import com.velberio.minishop.phone.userguide.FragmentConversation;
import com.velberio.minishop.usecase.base.BasePhoneActivity;

import app.dialog2.AlertMessageDialog;
import app.chat.ChatMessenger;
import app.dialog2.BugReportDialog;
import app.firebase.FirebaseDataChangeManager;
import app.license.LicenseType;
import app.presenter2.PhoneMainPresenter;
import app.presenter2.PhoneMainView;
import app.util3.AppSettings;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.velberio.minishop.dto.CheckLincenseResultDto;
import com.velberio.minishop.dto.releasenotes.NoteItem;
import com.velberio.minishop.dto.releasenotes.Version;
import com.velberio.minishop.firebase.model.User;
import app.licenseinfo.FragmentLicenseInfo;
import app.util3.PreferenceStore;
import app.util3.SessionManager;
import access.PermissionKey;
import access.PermissionLevel;

import java.util.Locale;

/**
 * The main screen: the navigation drawer (NavigationDrawerFragment) beside the content, where the
 * drawer's rows and the screens' own links show their fragments.
 */
public class PhoneMain extends BasePhoneActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks, PhoneMainView,
        app.customer.ImportDiscountFragment.OnFragmentInteractionListener {
    /** Key of this screen's entries in the session cache (table cache). */
    public static final String SESSION_KEY = "PhoneMain";

    /** The screen shown now; key presses go to it first. */
    public PhoneBaseFragment currentFragment;

    private NavigationDrawerFragment drawerFragment;
    private DrawerLayout drawerLayout;
    private PhoneMainPresenter presenter;
    private User user;
    public static final int RC_SIGN_IN = 9001;

    /** Takes the results of the Facebook dialogs the screens open (DatabaseFragment's invite). */
    public final CallbackManager callbackManager = CallbackManager.Factory.create();

    /** Opens a fresh main screen in place of this one. */
    public static void restartActivity(Activity activity) {
        Intent intent = new Intent(activity, PhoneMain.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating the drawer fragment selects its default row (the sale screen).
        setContentView(R.layout.activity_phone_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);
        drawerFragment.setUp(R.id.navigation_drawer, drawerLayout);
        restoreActionBar();
        // The start checks: app version (remote), licence status and licence load, database upload.
        presenter = new PhoneMainPresenter(this);
        presenter.startChecks();
        presenter.checkLicense();
        presenter.loadLicense();
        presenter.checkLaunchDate();
        // The signed-in store's tables follow the server's changes through their Firebase stamps.
        FirebaseDataChangeManager.getInstance().start();
    }

    @Override
    public void showReleaseNotes(Version version) {
        StringBuilder notes = new StringBuilder();
        String language = "vi".equalsIgnoreCase(Locale.getDefault().getLanguage()) ? "vi" : "en";
        for (NoteItem note : version.getLanguages().get(language)) notes.append(note.getTitle()).append('\n');
        new AlertDialog.Builder(this).setTitle(version.getVersionName()).setMessage(notes)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void onNoUpdateNeeded() {
    }

    @Override
    public void onVersionTooOld() {
        new AlertMessageDialog(this, R.string.error, R.string.version_too_old).show();
    }

    /** The licence the server reports; anything but PREMIUM counts as FREE. */
    @Override
    public void onLicenseChecked(CheckLincenseResultDto result) {
        AppSettings.licenseType = "PREMIUM".equals(result.getLicenseType()) ? LicenseType.PREMIUM : LicenseType.FREE;
    }

    @Override
    public void onLicenseFailed() {
    }

    /** Without an answer from the licence server the store runs on the free licence. */
    @Override
    public void onLicenseCheckFailed() {
        AppSettings.licenseType = LicenseType.FREE;
    }

    /** The signed-in Firebase profile (SyncFragment's Google sign-in). */
    public void setUser(User user) {
        this.user = user;
    }

    /** The screen's title shows the signed-in account. */
    public void updateProfileView(boolean signedIn) {
        if (signedIn && user != null) setTitle(user.email);
    }

    /** Signs in with Google for the shown screen, which takes the sign-in's result. */
    public void signIn() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build();
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
        if (shown instanceof PhoneBaseFragment) currentFragment = (PhoneBaseFragment) shown;
        if (currentFragment != null && currentFragment.isAdded()) currentFragment.startActivityForResult(GoogleSignIn.getClient(this, options).getSignInIntent(), RC_SIGN_IN);
    }

    /** The signed-in user's rights on the customer screens. */
    public UserRights getUserRights() {
        return new UserRights();
    }

    /** Read-only: the user's level for the customer screen is READ_ABLE. */
    public static class UserRights {
        public boolean isReadOnly() {
            return SessionManager.getPermission(PermissionKey.SCREEN_CUSTOMER) == PermissionLevel.READ_ABLE;
        }
    }

    /**
     * The screen of a drawer row, null while that screen waits for its part: a screen joins with
     * its one line here.
     */
    private Fragment screenOf(MenuItemId item) {
        switch (item) {
            case PURCHASE: return app.fragment.PurchaseMainFragment.newInstance();
            case DELIVERY: return new app.customer.list.DeliveryFragment2();
            case HISTORY: return new app.history.HistoryFragment();
            case PRODUCT: return new com.velberio.minishop.phone.product.FragmentProduct();
            case CUSTOMER: return new app.customer2.CustomerFragment();
            case COST: return new app.cost.CostFragment();
            case VENDOR: return new com.velberio.minishop.phone.vendormanagement.vendor.FragmentListVendor();
            case REQUISITION_NEW: return app.valnevia.ValneViaFragment.newInstance(null);
            case REQUISITION_LIST: {
                app.requisition2.RequisitionsFragment requisitions = app.requisition2.RequisitionFactory.INSTANCE.createFragment();
                app.requisition2.RequisitionFactory.INSTANCE.createPresenter(requisitions); // attaches itself to the fragment
                return requisitions;
            }
            case REPORT: return new com.velberio.minishop.phone.report.FragmentReport();
            case REPORT_SOLD_PRODUCT_IN_PERIOD: return app.report.sold.ReportSoldProductFragment.newInstance();
            case SETTING_NEW: return new app.setting.SettingsFragment();
            case STORE_INFO: return new com.velberio.minishop.phone.account.FragmentStoreInfo();
            case UPDATE: return new com.velberio.minishop.phone.system.UpdateFragment();
            case SETTING: return new com.velberio.minishop.phone.system.SettingFragment();
            case DATABASE: return new com.velberio.minishop.phone.system.DatabaseFragment();
            case USER: return new com.velberio.minishop.phone.usermanagement.FragmentUser();
            case FULL_SYNC: return new app.sync.ui.SyncFragment();
            case FILES: return new app.files.FileManagementFragment();
            case CHAT_SUPPORT: return chatWithSupport();
            case VIDEO: return new com.velberio.minishop.phone.userguide.VideoFragment();
            case INSTRUCTION: return new com.velberio.minishop.phone.userguide.SupportFragment();
            case SM_LICENSE: return new FragmentLicenseInfo();
            case LICENSE: return new BuyLicenseFragment();
            default: return null;
        }
    }

    /**
     * The chat between the signed-in Firebase user and support (Remote Config's support_uid), in
     * their group (ChatMessenger.buildGroupKey); none without either.
     */
    private Fragment chatWithSupport() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String supportUid = PreferenceStore.getInstance().getSupportUid(this);
        if (user == null || supportUid.isEmpty()) {
            return null;
        }
        Bundle args = new Bundle();
        args.putString("groupKey", ChatMessenger.buildGroupKey(user.getUid(), supportUid));
        args.putString("selUserUid", supportUid);
        Fragment chat = new FragmentConversation();
        chat.setArguments(args);
        return chat;
    }

    @Override
    public void onNavigationItemSelected(int position) {
        MenuItemId item = MenuItemId.values()[position];
        if (item == MenuItemId.REPORT_BUG) {
            new BugReportDialog(this).show();
            return;
        }
        if (item == MenuItemId.SHARE) { // the app's store page, as BaseMinishopActivity opens it
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(share, getString(R.string.share)));
            return;
        }
        if (item == MenuItemId.TERMS_AND_CONDITIONS) {
            String terms = PreferenceStore.getInstance().getTermsAndConditionsUrl(this); // from Remote Config
            if (!terms.isEmpty()) startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(terms)));
            return;
        }
        Fragment screen = screenOf(item);
        if (screen != null) {
            showFragment(screen);
        }
    }

    /** Selects a drawer row as a tap on it would (position is a MenuItemId ordinal). */
    public void selectDrawerItem(int position) {
        onNavigationItemSelected(position);
    }

    /** Shows a control's tip and its description, asked for by a long press on the control. */
    public void showUserGuide(String tip, String tipDescription) {
        new AlertDialog.Builder(this).setTitle(tip).setMessage(tipDescription)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Shows a screen in place of the current one. */
    public void showFragment(Fragment fragment) {
        if (fragment instanceof PhoneBaseFragment) {
            currentFragment = (PhoneBaseFragment) fragment;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /** Shows a screen above the current one; back returns to it. */
    public void openFragment(Fragment fragment) {
        if (fragment instanceof PhoneBaseFragment) {
            currentFragment = (PhoneBaseFragment) fragment;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
                .addToBackStack(null).commit();
    }

    public NavigationDrawerFragment getNavigationDrawerFragment() {
        return drawerFragment;
    }

    public NavigationDrawerFragment getDrawerFragment() {
        return drawerFragment;
    }

    public NavigationDrawerFragment getNavigationDrawer() {
        return drawerFragment;
    }

    public DrawerLayout getSideMenu() {
        return drawerLayout;
    }

    public DrawerLayout getMainMenu() {
        return drawerLayout;
    }

    public void openDrawer() {
        drawerFragment.openDrawer();
    }

    public void toggleMenu() {
        if (drawerFragment.isDrawerOpen()) {
            drawerFragment.closeDrawer();
        } else {
            drawerFragment.openDrawer();
        }
    }

    /** The action bar's home button opens and closes the drawer. */
    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_drawer);
        }
    }

    public void setupActionBar() {
        restoreActionBar();
    }

    public void refreshToolbar() {
        restoreActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            toggleMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (currentFragment != null && currentFragment.isAdded() && currentFragment.handleKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** What the screens ask of the main screen's state: getSettings() and getAppState() answer it. */
    public class ScreenState {
        /** A screen's own menu items stay out of the action bar while the drawer is open. */
        public boolean isMenuDisabled() {
            return drawerFragment != null && drawerFragment.isDrawerOpen();
        }

        public boolean isLoggedIn() {
            return SessionManager.getCurrentUser() != null;
        }
    }

    public ScreenState getSettings() {
        return new ScreenState();
    }

    public ScreenState getAppState() {
        return new ScreenState();
    }

    /** Back to the start screen, which signs the user in again. */
    public void redirectToLogin() {
        Intent intent = new Intent(this, Main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /** Signs out as the first sync's sign-out does (SyncActivity.signOut) and goes back to the start screen. */
    public void logout() {
        FirebaseAuth.getInstance().signOut();
        GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        com.facebook.login.LoginManager.getInstance().logOut();
        PreferenceStore.getInstance().setSyncRegister(this, false);
        PreferenceStore.getInstance().setRegister(this, false);
        app.util3.FileUtils.deleteFile(getDatabasePath("minishop.db").getAbsolutePath());
        SessionManager.logout();
        com.velberio.minishop.sync.service.SMSyncService.cancelSync();
        app.sync.SyncServiceManager.cancelAllWork();
        Intent intent = new Intent(this, Main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
