/*
 * Holds the behaviour shared by the shop screens: window setup, a header menu whose click handlers
 * start screen activities, a draggable help panel with an embedded web page, and lifecycle
 * bookkeeping. Each navigation handler writes the static currentTab and then starts its target,
 * unless the running activity already has that class's simple name. On resume, onResume shows a
 * spinner and sets the menu bar's visibility, then onPostResume highlights the header button for
 * currentTab, dismisses the spinner and wires up the help panel. The activity registers itself
 * with MyApp on create and resume, and clears that registration on pause and destroy. A static
 * counter of started instances triggers a Bluetooth release when it drops to zero.
 */
package com.velberio.minishop;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.share.widget.LikeView;
import com.velberio.minishop.domain.dbobjects.AbstractModel;
import com.velberio.minishop.main.Main;
import com.velberio.minishop.phone.commons.PhoneMain;
import com.velberio.minishop.test.TestMain;
import com.velberio.minishop.uicomponent.HelperView;

import startup.ActivityResultParser;

import crash.CrashHandler;

import app.bluetooth.BluetoothServiceHolder;

import app.connection.ConnectionType;

import app.dao.factory.CacheDaoFactory;

import app.resources2.BooleanFlags;

import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.SessionManager;

import java.util.Locale;

public class BaseMinishopActivity extends Activity {
    /**
     * Static, so every instance shares it: navigation handlers write it before starting a screen,
     * onRestart resets it to -1, and onResume and updateHeaderSelection read it.
     */
    private static int currentTab;
    /**
     * Static count of instances between onStart and onStop; onStop never lets it go below zero,
     * and zero is read as the app being in the background.
     */
    private static int startedActivityCount;
    protected MyApp myApp;
    /**
     * Mirrors whether the header menu bar is shown; only setMenuBarVisible writes it, and
     * btnShowHiddenMenuOnClick reads it to decide which way to toggle.
     */
    private boolean menuVisible = false;
    protected boolean flag = false;
    LinearLayout headerLayout = null;
    LinearLayout bodyLayout = null;
    LinearLayout footerLayout = null;
    LinearLayout menuLayout = null;
    /**
     * Created and shown in every onResume, then dismissed in onPostResume, which runs right after
     * it.
     */
    ProgressDialog progressDialog = null;
    /**
     * Coordinates of the last ACTION_DOWN, in the coordinate space of the view that got the event;
     * every drag step measures its offset from this point.
     */
    private float touchStartX;
    private float touchStartY;
    /**
     * Set by a long click on the help panel and cleared on ACTION_UP; the touch listener moves the
     * panel only while this is true.
     */
    volatile boolean helperDragging = false;

    /**
     * Starting a long click turns on the panel's focus animation and enters drag mode; returning
     * false leaves the long click unconsumed.
     */
    private View.OnLongClickListener helperLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            HelperView helper = findViewById(R.id.purchase_helper_left);
            helper.setAnimateFocus(true);
            helperDragging = true;
            return false;
        }
    };

    private View.OnTouchListener helperTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the down event records the start point, so the offsets from later move events
            // are measured from the press, not from the previous move.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchStartX = event.getX();
                touchStartY = event.getY();
            }

            // The focus animation is switched off only if a drag was in progress, but the drag
            // flag is cleared on every release.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (helperDragging) {
                    HelperView helper = findViewById(R.id.purchase_helper_left);
                    helper.setAnimateFocus(false);
                }
                helperDragging = false;
            }

            // Moves the panel by the finger's offset from the press point: a press at (50, 40) and
            // a move to (60, 45) give dx 10 and dy 5, which are added to the panel's current x and
            // y.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (helperDragging) {
                    HelperView helper = findViewById(R.id.purchase_helper_left);
                    if (helper != null) {
                        float x = helper.getX();
                        float y = helper.getY();
                        float dx = event.getX() - touchStartX;
                        float dy = event.getY() - touchStartY;
                        x += dx;
                        y += dy;
                        helper.setX(x);
                        helper.setY(y);
                    }
                }
            }
            // Returning false lets the view's own touch handling run as well, and that handling is
            // what detects the long press that turns on dragging.
            return false;
        }
    };

    /**
     * Builds a dialog from the like layout and binds its LikeView to a fixed page object before
     * the dialog is created.
     */
    private void showLikeDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout dialogView = (LinearLayout) inflater.inflate(R.layout.dialog_like, null);
        LikeView likeView = dialogView.findViewById(R.id.dialog_like_likeView);
        builder.setView(dialogView);
        likeView.setObjectIdAndType("https://www.facebook.com/examplestorepage", LikeView.ObjectType.PAGE);

        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                AlertDialog dia = (AlertDialog) dialog;
                // Click on the like button when the the dialog is shown
                LikeView likeView = dia.findViewById(R.id.dialog_like_likeView);
                // Clicks the like button in code as soon as the dialog is shown, so the like
                // action starts without the user pressing it.
                likeView.performClick();

                // The rate-us control is found through the shown dialog and opens the store
                // listing for this app.
                dia.findViewById(R.id.dialog_like_rateUs).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // call market page
                        openMarketPage();
                    }
                });

            }
        });

        dialog.show();
    }

    /**
     * Opens this app's listing in the store app; if no activity handles the market scheme, it
     * opens the same listing as a web page instead.
     */
    private void openMarketPage() {

        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%s",
                    appPackageName))));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(
                    "https://play.google.com/store/apps/details?id=%s", appPackageName))));
        }

    }

    /**
     * Clears MyApp's current activity only if it still points at this instance. If another
     * activity registered itself first, a late pause or destroy here leaves that registration in
     * place.
     */
    private void clearCurrentActivity() {
        Activity currentActivity = myApp.getActivity();
        if (currentActivity != null && currentActivity.equals(BaseMinishopActivity.this)) {
            myApp.setActivity(null);
        }
    }

    /**
     * Does nothing in this class; a subclass can override it.
     */
    public void handleIndex(int index) {

    }

    public void handleId(long id) {

    }

    public void handleModel(AbstractModel model) {

    }

    /**
     * Logs out by clearing the stored current user and every cached DAO, marks Main as
     * initialized, and finishes this screen.
     */
    public void LogOutOnClick(View view) {
        SessionManager.setCurrentUser(this, null);
        CacheDaoFactory.getInstance().clearAll();
        Main.initialized = true;
        // Blocks the calling thread for 200 ms; if interrupted, the exception is logged and finish
        // still runs.
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            AppLog.error(e);
        }
        finish();
    }

    /**
     * Same pattern as the other Open handlers: the tab number is written before the same-screen
     * check, so it changes even when no activity is started. Tab 18 has no case in
     * updateHeaderSelection, so no header button gets highlighted for it.
     */
    public void OnDatabaseClick(View view) {
        // Both sides get the same ".class" suffix, so this is a plain comparison of simple class
        // names.
        final String className = this.getClass().getSimpleName() + ".class";
        currentTab = 18;
        if (className.equals(Database.class.getSimpleName() + ".class")) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), Database.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    public void OnFacebookClick(View view) {
        showLikeDialog();
    }

    /**
     * Shows or hides the help panel. Nothing happens if the current layout has no panel.
     */
    public void OnHelpClick(View view) {
        final HelperView helper = findViewById(R.id.purchase_helper_left);

        if (helper == null) {
            return;
        }

        LinearLayout toplayout = findViewById(R.id.toplayout);
        // getMeasuredHeight is 0 until the header has been measured, and in that case the panel
        // fills the whole screen height.
        final int headHeight = toplayout.getMeasuredHeight();

        ViewGroup.LayoutParams lparams = helper.getLayoutParams();

        // The panel fills the height below the header and a third of the width. For example, an
        // 800 by 1280 screen with an 80 px header gives a height of 720 and a width of 426,
        // because the division is integer division.
        lparams.height = AppSettings.screenHeightPx - headHeight;
        lparams.width = AppSettings.screenWidthPx / 3;

        // On hide, the drag listeners are removed from the panel and its web view before the panel
        // is set to GONE.
        if (helper.getVisibility() == View.VISIBLE) {
            WebView webView = helper.findViewById(R.id.helper_content_message);
            helper.setOnTouchListener(null);
            helper.setOnLongClickListener(null);
            webView.setOnTouchListener(null);
            webView.setOnLongClickListener(null);

            helper.setVisibility(View.GONE);
            helper.clearAnimation();
        } else {
            // On show, the panel is placed at the left edge just below the header, and the same
            // drag listeners are attached that onPostResume installs.
            helper.setY(headHeight);
            helper.setX(0);
            helper.setVisibility(View.VISIBLE);

            WebView webView = helper.findViewById(R.id.helper_content_message);
            helper.setOnTouchListener(helperTouchListener);
            helper.setOnLongClickListener(helperLongClickListener);

            webView.setOnTouchListener(helperTouchListener);
            webView.setOnLongClickListener(helperLongClickListener);

            // The progress bar is shown when a page starts loading and hidden when it finishes; a
            // load error shows its description in a short toast.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    findViewById(R.id.helper_progressBar).setVisibility(View.GONE);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    findViewById(R.id.helper_progressBar).setVisibility(View.VISIBLE);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Toast.makeText(BaseMinishopActivity.this, description, Toast.LENGTH_SHORT).show();
                }
            });
            // JavaScript is enabled before the help page URL is loaded into the panel.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("http://shop-help.example/2014/08/16/huong-dan-su-dung-hoa-don");
        }

    }

    /**
     * Marks tab 16 (support) as current and starts the Support screen unless it is already
     * showing.
     */
    public void OnSupportClick(View view) {
        final String className = this.getClass().getSimpleName() + ".class";
        currentTab = 16;
        if (className.equals(Support.class.getSimpleName() + ".class")) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), Support.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * Unlike the other handlers, this one has no same-screen check and leaves currentTab
     * unchanged.
     */
    public void OnTestClick(View view) {
        Intent intent = new Intent(getApplicationContext(), TestMain.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    public void OnTranslateOnClick(View view) {
    }

    public void OnVideoClick(View view) {
        final String className = this.getClass().getSimpleName() + ".class";
        currentTab = 20;
        if (className.equals(Video.class.getSimpleName() + ".class")) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), Video.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    public void OpenCatalogActivity(View view) {
        final String className = this.getClass().getSimpleName() + ".class";
        currentTab = 4;
        if (className.equals(Catalog.class.getSimpleName() + ".class")) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), Catalog.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    public void OpenCostActivity(View view) {
        final String className = this.getClass().getSimpleName() + ".class";
        currentTab = 15;
        if (className.equals(Cost.class.getSimpleName() + ".class")) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), Cost.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    public void OpenCustomerActivity(View view) {
        final String className = this.getClass().getSimpleName() + ".class";
        currentTab = 3;
        if (className.equals(Customer.class.getSimpleName() + ".class")) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), Customer.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    public void OpenDeliveryActivity(View view) {
        final String className = this.getClass().getSimpleName() + ".class";
        currentTab = 1;
        if (className.equals(Delivery.class.getSimpleName() + ".class")) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), Delivery.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * Tab 13; the class started through this intent is NotificationExportFileReceiver.
     */
    public void OpenFileStatusActivity(View view) {
        final String className = this.getClass().getSimpleName() + ".class";
        currentTab = 13;
        if (className.equals(NotificationExportFileReceiver.class.getSimpleName() + ".class")) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), NotificationExportFileReceiver.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * Tab 14 has no case in updateHeaderSelection, so no header button gets highlighted for it.
     */
    public void OpenHistoryActivity(View view) {
        final String className = this.getClass().getSimpleName() + ".class";
        currentTab = 14;
        if (className.equals(History.class.getSimpleName() + ".class")) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), History.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * Leaves currentTab unchanged, so the header keeps the selection of the previous tab.
     */
    public void OpenProductFileMapping(View view) {
        final String className = this.getClass().getSimpleName() + ".class";
        if (className.equals(MappingProductCsv.class.getSimpleName() + ".class")) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), MappingProductCsv.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * Marks tab 0 (purchase), which onResume uses to hide the menu bar. This handler sets
     * FLAG_ACTIVITY_BROUGHT_TO_FRONT rather than the reorder flag the others use, and any
     * exception is logged.
     */
    public void OpenPurchaseActivity(View view) {
        try {

            final String className = this.getClass().getSimpleName() + ".class";
            currentTab = 0;

            if (className.equals(PhoneMain.class.getSimpleName() + ".class")) {
                return;
            }
            Intent intent = new Intent(getApplicationContext(), PhoneMain.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
        } catch (Exception ex) {
            AppLog.error(ex);
        }
    }

    public void OpenRegionActivity(View view) {
        final String className = this.getClass().getSimpleName() + ".class";
        currentTab = 5;
        if (className.equals(Region.class.getSimpleName() + ".class")) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), Region.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    public void OpenReportActivity(View view) {
        final String className = this.getClass().getSimpleName() + ".class";
        currentTab = 7;
        if (className.equals(Report.class.getSimpleName() + ".class")) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), Report.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * Logs the current class name before the same-screen check.
     */
    public void OpenRoleActivity(View view) {
        final String className = this.getClass().getSimpleName() + ".class";
        currentTab = 11;
        AppLog.verbose("OpenWareHouseActivity", className);
        if (className.equals(Role.class.getSimpleName() + ".class")) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), Role.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * The settings screen class is resolved by name from AppSettings.settingScreenKey, so the key
     * must be a simple class name in this package. An unknown name is logged and nothing is
     * started.
     */
    public void OpenSettingActivity(View view) {
        final String className = this.getClass().getSimpleName() + ".class";
        currentTab = 8;
        if (className.equals(AppSettings.settingScreenKey + ".class")) {
            return;
        }
        try {
            Class cls = Class.forName("com.velberio.minishop." + AppSettings.settingScreenKey);
            Intent intent = new Intent(getApplicationContext(), cls);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            AppLog.error(e);
        }
    }

    /**
     * Tab 9 has no case in updateHeaderSelection, so no header button gets highlighted for it.
     */
    public void OpenSupplierActivity(View view) {
        final String className = this.getClass().getSimpleName() + ".class";
        currentTab = 9;
        if (className.equals(Supplier.class.getSimpleName() + ".class")) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), Supplier.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    public void OpenWareHouseActivity(View view) {
    }

    /**
     * Builds an ActivityResultParser for this activity and starts it through execute.
     */
    protected void performStartupCheck() {
        ActivityResultParser ap = new ActivityResultParser(this);
        ap.execute();
    }

    /**
     * Flips the menu bar to the opposite of its recorded state.
     */
    public void btnShowHiddenMenuOnClick(View v) {
        if (menuVisible == false) {
            setMenuBarVisible(true);
        } else {
            setMenuBarVisible(false);
        }
    }

    /**
     * Sets the header title and highlights the button that match currentTab. Values without a
     * case, such as -1, 9, 14 or 18, leave the title unchanged and highlight nothing.
     */
    public void updateHeaderSelection() {
        TextView headerTitle = findViewById(R.id.header_textview_title);

        Button btn = null;
        switch (currentTab) {
            case 0:
                headerTitle.setText(R.string.header_purchase);
                btn = findViewById(R.id.btn_purchase);
                break;
            case 1:
                headerTitle.setText(R.string.header_delivery);
                btn = findViewById(R.id.btn_delivery);
                break;
            case 2:
                headerTitle.setText(R.string.header_warehouse);
                btn = findViewById(R.id.btn_warehouse);
                break;
            case 3:
                headerTitle.setText(R.string.header_customer);
                btn = findViewById(R.id.btn_customer);
                break;
            case 4:
                headerTitle.setText(R.string.header_catalog);
                btn = findViewById(R.id.btn_catalog);
                break;
            case 5:
                headerTitle.setText(R.string.header_region);
                btn = findViewById(R.id.btn_region);
                break;
            case 6:
                headerTitle.setText(R.string.header_user);
                btn = findViewById(R.id.btn_user);
                break;
            case 7:
                headerTitle.setText(R.string.header_report);
                btn = findViewById(R.id.btn_report);
                break;
            case 8:
                headerTitle.setText(R.string.header_setting);
                btn = findViewById(R.id.btn_setting);
                break;
            case 10:
                headerTitle.setText(R.string.header_sync);
                btn = findViewById(R.id.btn_sync);
                break;
            case 13:
                headerTitle.setText(R.string.header_file_status);
                btn = findViewById(R.id.btn_file_status);
                break;
            case 12:
                headerTitle.setText(R.string.header_unit);
                btn = findViewById(R.id.btn_unit);
                break;
            case 11:
                headerTitle.setText(R.string.header_role);
                btn = findViewById(R.id.btn_role);
                break;
            case 20:
                headerTitle.setText(R.string.video);
                btn = findViewById(R.id.btn_video);
                break;
            case 15:
                headerTitle.setText(R.string.cost);
                btn = findViewById(R.id.btn_cost);
                break;
            case 17:

                headerTitle.setText(R.string.update);
                btn = findViewById(R.id.btn_update);
                break;
            case 16:

                headerTitle.setText(R.string.support);
                btn = findViewById(R.id.btn_support);
                break;
        }
        // btn stays null when the tab has no case or the layout lacks that button. Only the chosen
        // button's background is changed, and no other button is reset here.
        if (btn != null) {
            btn.setBackgroundColor(getResources().getColor(R.color.selected_item));
        }
    }

    /**
     * Shows or hides the header menu bar, swaps the arrow icon to match, and records the state in
     * menuVisible. An exception, such as one from a layout without these views, is logged.
     */
    protected void setMenuBarVisible(boolean visible) {
        LinearLayout menu;
        ImageButton btnShowHiddenMenu;
        try {
            menu = findViewById(R.id.header_menu_bar);
            btnShowHiddenMenu = findViewById(R.id.header_btnShowHiddenMenu);
            if (visible) {
                menu.setVisibility(View.VISIBLE);
                menuVisible = true;
                btnShowHiddenMenu.setImageResource(R.drawable.ic_up_arrow_32);
            } else {
                menuVisible = false;
                btnShowHiddenMenu.setImageResource(R.drawable.ic_down_arrow_32);
                findViewById(R.id.header_menu_bar).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            AppLog.error("minishop", "error", ex);
        }
    }

    /**
     * Shows a dialog that cannot be cancelled; its OK button opens the store listing for the fixed
     * package name, with a web-page fallback if no store app handles the link.
     */
    public void showCriticalUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(getText(R.string.there_are_some_critical_update).toString());
        builder.setTitle(R.string.critical_update);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                            + "com.velberio.minishop")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id="
                                    + "com.velberio.minishop")));
                }
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every step sits inside one try block, so a failure is logged and not rethrown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // The crash handler is installed process-wide, and only when BooleanFlags.falseValue
            // is true.
            if (BooleanFlags.falseValue) {
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
            }

            // block keyboard
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // The application object must be a MyApp, and this instance registers itself as
            // MyApp's current activity.
            myApp = (MyApp) this.getApplicationContext();
            myApp.setActivity(BaseMinishopActivity.this);
            // Android requires the no-title feature to be requested before any content view is
            // set, so it has to come before content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Locks the screen to landscape, following the sensor between the two landscape
            // directions.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            // Initializes the SDK that the LikeView in the like dialog relies on.
            FacebookSdk.sdkInitialize(this);
        } catch (Exception ex) {
            AppLog.error(ex);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Unregisters this instance from MyApp before destroying it, through the same-instance
            // check.
            clearCurrentActivity();
            super.onDestroy();
        } catch (Exception ex) {
            AppLog.error(ex);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both branches pass the key to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        try {
            // Unregisters this instance on pause; onResume registers it again.
            clearCurrentActivity();
            super.onPause();
        } catch (Exception ex) {
            AppLog.error(ex);
        }
    }

    @Override
    protected void onPostResume() {
        try {
            // Applies the tab recorded by the last navigation handler, or -1 after a restart, to
            // the header.
            updateHeaderSelection();
            super.onPostResume();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // While AppSettings.syncing is set, every resume shows this long toast.
            if (AppSettings.syncing) {
                Toast.makeText(this, R.string.update_is_available, Toast.LENGTH_LONG).show();
            }
            // While AppSettings.trialMode is set, every resume shows the non-cancellable update
            // dialog.
            if (AppSettings.trialMode) {
                showCriticalUpdateDialog();
            }

            // Prepares the help panel on every resume: animations, size and position matching
            // OnHelpClick, button handlers and drag listeners. The panel is then left hidden.
            final HelperView helper = findViewById(R.id.purchase_helper_left);

            if (helper != null) {
                helper.setInAnimationRes(R.anim.slide_left_to_right);
                helper.setOutAnimationRes(R.anim.fade_out);

                LinearLayout toplayout = findViewById(R.id.toplayout);

                final int headHeight = toplayout.getMeasuredHeight();

                WebView webView = helper.findViewById(R.id.helper_content_message);
                ViewGroup.LayoutParams lparams = helper.getLayoutParams();

                lparams.height = AppSettings.screenHeightPx - headHeight;
                lparams.width = AppSettings.screenWidthPx / 3;
                helper.setY(headHeight);
                helper.setX(0);
                helper.findViewById(R.id.helper_btn_hide).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The hide button hides the panel directly but leaves its drag listeners
                        // attached.
                        HelperView helper2 = findViewById(R.id.purchase_helper_left);
                        helper2.setVisibility(View.GONE);
                        helper2.clearAnimation();
                    }
                });

                helper.findViewById(R.id.helper_back).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Back and forward find the web view through the root view and only
                        // navigate when the history allows it.
                        WebView webView = v.getRootView().findViewById(R.id.helper_content_message);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        }
                    }
                });

                helper.findViewById(R.id.helper_next).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        WebView webView = v.getRootView().findViewById(R.id.helper_content_message);
                        if (webView.canGoForward()) {
                            webView.goForward();
                        }
                    }
                });

                helper.findViewById(R.id.helper_btn_move).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The move button triggers a long click on the panel, which runs
                        // helperLongClickListener and enters drag mode. The touch listener on the
                        // move button then drags the panel.
                        HelperView helper = findViewById(R.id.purchase_helper_left);
                        helper.performLongClick();

                    }
                });

                helper.findViewById(R.id.helper_btn_move).setOnTouchListener(helperTouchListener);

                helper.findViewById(R.id.helper_btn_screensize).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });

                helper.setOnTouchListener(helperTouchListener);
                helper.setOnLongClickListener(helperLongClickListener);

                webView.setOnTouchListener(helperTouchListener);
                webView.setOnLongClickListener(helperLongClickListener);
                // The panel starts out hidden after each resume, and OnHelpClick is what shows it.
                helper.setVisibility(View.GONE);
                helper.clearAnimation();
            }

        } catch (Exception ex) {
            AppLog.error(ex);
        }
    }

    @Override
    protected void onRestart() {
        // After a stop, the activity comes back with tab -1. Nothing between here and onPostResume
        // sets it again, so the menu bar is shown and no header button is highlighted.
        currentTab = -1;
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this instance after super.onResume, so MyApp points at the screen in the
        // foreground, pairing with clearCurrentActivity in onPause.
        myApp.setActivity(this);
        try {
            if (AppSettings.printerEnabled) {
                if (AppSettings.printerConnectionType == ConnectionType.BLUETOOTH) {
                }
            }
            // A new, non-cancellable spinner is created on each resume and replaces the previous
            // reference; onPostResume dismisses it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The menu bar is hidden only for tab 0 and shown for every other value, including -1.
            if (currentTab == 0) {
                setMenuBarVisible(false);
            } else {
                setMenuBarVisible(true);
            }
            String lang = Locale.getDefault().getLanguage();
            if (lang.equals("vi")) {

            } else if (lang.equals("en")) {

            } else {

            }
        } catch (Exception ex) {
            AppLog.error(ex);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Counted after super.onStart, across all instances, since the counter is static.
        startedActivityCount++;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The guard keeps the count from going negative.
        if (startedActivityCount > 0) {
            startedActivityCount--;
        }
        // When no instance is started, the Bluetooth service holder is released, but only if
        // printing is enabled and the printer connects over Bluetooth.
        if (startedActivityCount == 0) {
            AppLog.info("APP RUN IN BACGROUND");
            if (AppSettings.printerEnabled) {
                if (AppSettings.printerConnectionType == ConnectionType.BLUETOOTH) {
                    BluetoothServiceHolder.release();
                }
            }
        }

    }

}
