/*
 * Holds the app's process-wide configuration in public static fields and fills them from three
 * sources: display metrics and device identifiers read at startup, name/value rows read from the
 * settings table, and a one-shot asynchronous read of a realtime-database node. The usual startup
 * path is loadDisplayMetrics or initScreenInfo, which records screen geometry and then calls
 * loadSettings. Later, reloadSettings reruns loadSettings with the application context.
 * loadSettings overwrites only fields whose setting rows exist and parse, so any other field keeps
 * its declared default or its last loaded value. saveStoreInfo writes store details both to the
 * fields and to the settings table.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.api.minishop.StoreApi;
import app.connection.ConnectionType;
import app.connection.DateRange;
import app.connection.DeviceType;
import app.connection.SyncMode;
import app.dao.QueryDao;
import app.dao.SettingsDao;
import app.dao.factory.SettingsDaoFactory;
import app.license.LicenseType;
import app.printer3.PaperSize;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.domain.dbobjects.SettingsObject;
import com.velberio.minishop.dto.StoreInfoDto;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import pdf.render.PageSizer;

public class AppSettings
{
    /**
     * Filled asynchronously by fetchCryptoKey; it stays null until that read succeeds, and becomes
     * null if the database node holds no value.
     */
    public static String cryptoKey;
    public static String companyName = "SAMPLE STORE";
    public static String proposalMessage = "";
    public static String companyLogoUrl = "";
    public static String companyAddress = "SAMPLE CITY";
    public static String companyPhone = "(+00) 000000000";
    public static String companyEmail = "support@store.example";
    public static LicenseType licenseType = LicenseType.FREE;
    public static int registerStatus = 0;

    public static DeviceType deviceType = DeviceType.Tablet;
    public static boolean landscapeMode = false;
    /**
     * Computed in initScreenInfo from the landscape-ordered pixel size divided by the dpi of the
     * matching axis.
     */
    public static double screenDiagonalInches;
    public static int defaultZoomPercent = 100;
    public static int defaultScalePercent = 100;
    public static int defaultFontScale = 100;
    public static int defaultPageSize = 0;
    public static int defaultRowLimit = 0;

    public static int maxProductCount = 1000;
    public static int maxPoItemCount = 1000;

    //paths
    public static String extId = "";
    public static String appFilesDir = "";
    public static String productImagesDir = "";
    public static String attachmentDir = "";
    public static String signatureDir = "";
    public static String logoDir = "";
    /**
     * Relative default; initScreenInfo and loadSettings replace it with a path under the app's
     * files directory.
     */
    public static String logDir = "Logs";
    public static String poDir = "./minishop/po";
    public static String requestDir = "./minishop/req";
    public static String surveyPath = "survey/android";
    public static String newInfoPath = "newInfo/android";
    public static String tempDir = "";
    public static String backupDir = "";
    /**
     * Stored with the longer side as width, whatever the orientation when initScreenInfo ran; xDpi
     * and yDpi are swapped along with them so each stays paired with its axis.
     */
    public static int screenWidthPx = 0;
    public static int screenHeightPx = 0;
    public static float xDpi = 0.0F;
    public static float yDpi = 0.0F;


    /**
     * Shared flags object; loadSettings forwards two boolean settings into it through setRunMode
     * and setDebugMode.
     */
    public static DebugFlags appMode = DebugFlags.INSTANCE;
    public static long lastSyncTime = 0;
    public static String licenseAccount = "";
    public static boolean printerReady = false;
    public static int screenCountDefault = 0;
    public static int pendingCount = 0;
    public static boolean networkReady = false;
    public static boolean syncing = false;
    public static int sessionHours = 24;
    public static int syncIntervalHours = 24;
    /**
     * Derived from the time zone's raw offset, which leaves out daylight saving.
     */
    public static long timeZoneOffsetMinutes = 0;
    public static boolean barcodeScannerEnabled = false;
    public static String deviceUniqueId = "";
    public static String syncUniqueId = "";
    public static String deviceToken = "";

    public static String appVersionText = "";
    public static boolean trialMode = false;

    public static boolean isDevPhone = false;

    public static boolean cacheEnabled = true;
    public static boolean offlineMode = false;
    /**
     * Stays -1 until a CURRENT_USERID row parses; that value is parsed as an int and then widened
     * to long.
     */
    public static long currentUserId = -1;
    public static int minVersion = 0;

    public static boolean debugMode = false;
    public static boolean initialized = false;
    public static int maxDecimalPlaces = 6;
    public static SyncMode defaultOutputType = SyncMode.BOTH;
    public static int barcodeLengthMin = 98;
    public static int barcodeLengthMax = 99;
    /**
     * initScreenInfo measures the screen and calls loadSettings only while this is false.
     */
    public static boolean screenInfoLoaded = false;

    public static boolean adminMode = false;
    public static boolean printerEnabled = true;

    // es-pos-printer settings:
    public static String printerIpAddress = "192.168.0.240";
    public static int printerPort = 9100;
    /**
     * Set from RECEIPT_PAPER_SIZE: a null value gives 80 mm, only the exact text "80MM" gives 80
     * mm, and any other text, even "80mm", gives 58 mm.
     */
    public static PaperSize paperSize = PaperSize.PAPER_SIZE_80_MM;

    public static boolean printerSupportsAutoCutter = false;
    public static boolean printerSupportsLabel = false;
    public static int printerWidthInDots = 576;
    public static int printerCharsPerLine = 32; // chiều rộng máy in tính bằng số ký tự
    public static int printerDotsPerLine = 384; //chiều rộng máy in, tính bằng dots


    public static String bluetoothMacAddress = "";
    /**
     * Changed only by a PRINTER_CONNECTION_TYPE value that upper-cases to one of the three known
     * names; any other value leaves it as it was.
     */
    public static ConnectionType printerConnectionType = ConnectionType.ETHERNET;

    public static int screenMaxWidth = 1024;
    public static int screenMaxHeight = 768;
    public static int defaultCopies = 1;
    public static String purchaseScreenKey = "Purchase2";
    public static String settingScreenKey = "Setting1";
    public static String dbVersion = "";
    /**
     * Boxed Boolean loaded with Boolean.valueOf, which yields true only for "true" in any letter
     * case and false for null or any other text.
     */
    public static Boolean helperEnabled = true;
    public static Boolean synchronizeEnabled = false;

    /**
     * Loaded from ATTACH_FILE_SIZE as whole megabytes; a non-numeric value leaves 10 or the last
     * loaded size in place.
     */
    public static int attachFileSizeMb = 10;

    public static Boolean userScreenVisible = false;
    /**
     * Only "." keeps dot formatting in NumberFormatUtils; any other loaded value switches the
     * formatter to a comma.
     */
    public static String decimalSeparator = ".";
    public static String languageCode = "en";

    /**
     * Tab and UTF-16LE stay in effect until CSV_DELIMITER or CSV_ENCODING rows replace them; the
     * stored text is used exactly as read.
     */
    public static String csvDelimiter = "\t";
    public static String csvEncoding = "UTF-16LE";

    public static boolean purchasedDbBackup = false;
    public static boolean upgradeMode = false;
    public static boolean skipAds = true;
    public static String privacyPolicyUrl = "https://shopapp.example/sale-mangement-privacy";
    public static String guideUrl = "https://shopapp.example/huong-dan/";
    public static String guideUrlEn = "http://www.vendor.example/en_US/huong-dan-su-dung-sale-management/";
    public static String faqUrlVi = "https://shopapp.example/vi/question";
    public static String faqUrlEn = "https://shopapp.example/en_US/question";
    public static String guidePdfUrlVi = "https://shopapp.example/sm/sm_guide_vi.pdf";
    public static String guidePdfUrlEn = "https://shopapp.example/sm/sm_guide_en.pdf";

    public static String versionPath = "version/android";
    public static String minVersionPath = "minversion/android";
    public static String uploadDbPath = "upload_db";
    public static String uploadDbSizePath = "upload_db_size";
    public static String uploadedDbPath = "uploaded_db";
    public static LicenseType initialLicenseType = LicenseType.FREE;
    public static int maxSearchResults = 500;
    public static int maxSearchHistory = 10;
    public static boolean receiptPrintUtf8 = false;
    public static boolean receiptPrintProductCode = false;
    public static boolean receiptPrintStoreLogo = false;
    public static String receiptFooterMessage = "Thank you!";
    public static boolean scanBarcodeFullscreen = false;
    /**
     * Parsed from RECEIPT_PDF_SCALE_LEVEL, falling back to 1 when the value is empty or not a
     * number; PageSizer is told to update its scale each time that row loads.
     */
    public static int receiptPdfScaleLevel = 1;
    public static boolean autoEditQuantity = false;
    public static boolean autoEditPrice = false;
    public static boolean printDiscountDetail = true;
    public static boolean autoShowKeyboardForSearch = false;
    public static String currencySymbol = "";
    public static boolean currencySymbolAtStart = false;
    public static String androidId = "";

    /**
     * Creates the directory and any missing parents only when nothing exists at the path; an
     * existing file or folder there is left as is.
     */
    private static void ensureDirectory(String path) {
        File directory = new File(path);
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    /**
     * Reads the metrics of the activity's default display into a fresh DisplayMetrics and hands
     * them to initScreenInfo, so callers holding an Activity need not build the metrics
     * themselves.
     */
    public static void loadDisplayMetrics(Activity activity)
    {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        initScreenInfo(activity, dm);
    }

    /**
     * The device identifier, files directory, three paths and the initialized flag are set on
     * every call, before the guard; only the geometry, time zone offset and settings load depend
     * on screenInfoLoaded.
     */
    public static void initScreenInfo(Context context, DisplayMetrics dm)
    {
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        appFilesDir = context.getFilesDir().toString();
        // These three paths put po and req under a minishop subfolder, but loadSettings rewrites
        // all three directly under the files directory once its settings query succeeds.
        logDir = appFilesDir + "/Logs";
        poDir = appFilesDir + "/minishop/po";
        requestDir = appFilesDir + "/minishop/req";
        initialized = true;

        if(!screenInfoLoaded)
        {
            screenWidthPx = dm.widthPixels;
            screenHeightPx = dm.heightPixels;
            float xdpi = dm.xdpi;
            float ydpi = dm.ydpi;
            // always store the screen in landscape orientation
            if(screenWidthPx < screenHeightPx)
            {
                screenWidthPx = dm.heightPixels;
                screenHeightPx = dm.widthPixels;
                xDpi = ydpi;
                yDpi = xdpi;
            }
            else
            {
                xDpi = xdpi;
                yDpi = ydpi;
            }
            // Example: 1920 px at 240 dpi gives 8 inches and 1200 px at 240 dpi gives 5 inches, so
            // the diagonal is sqrt(64 + 25), about 9.43 inches. The int pixel count is promoted to
            // float, so no integer division occurs.
            float x = screenWidthPx / xDpi;
            float y = screenHeightPx / yDpi;
            screenDiagonalInches = Math.sqrt(x * x + y * y);
            GregorianCalendar cal = new GregorianCalendar();
            // Example: a zone at UTC+7 has a raw offset of 25,200,000 ms, which converts to 420
            // minutes; TimeUnit.convert truncates any leftover milliseconds.
            int offset = cal.getTimeZone().getRawOffset();
            timeZoneOffsetMinutes = TimeUnit.MINUTES.convert(offset, TimeUnit.MILLISECONDS);
            // Runs only inside the guard, so a call made while screenInfoLoaded is true does not
            // load settings; reloadSettings does that without touching geometry.
            loadSettings(context);
        }
    }

    /**
     * Starts a one-shot read of the database node and returns at once. cryptoKey is assigned
     * later, in the listener callback, so code that needs the key cannot assume it is ready when
     * this method returns. A cancelled read only logs the error and leaves the old value in place.
     */
    public static void fetchCryptoKey() {
        DatabaseReference databaseRef = FirebaseDatabase.getInstance().getReference("crypto/restFulDto");
        databaseRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                AppLog.error("==== Cannot get crypto key : " + databaseError.getMessage());
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                cryptoKey = snapshot.getValue(String.class);
            }
        });
    }

    /**
     * Reruns loadSettings with the context returned by MyApp.getContext(); screen size, dpi and
     * time zone offset are left unchanged.
     */
    public static void reloadSettings()
    {
        Context context = MyApp.getContext();
        loadSettings(context);
    }

    /**
     * Refreshes androidId and appFilesDir first, because every directory derived after the loop is
     * built from appFilesDir.
     */
    public static void loadSettings(Context context) {

        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        appFilesDir = context.getFilesDir().toString();

        QueryDao queryDao = SettingsDaoFactory.getSettingsDao(context);
        try {
            // The cast assumes the DAO returns an ArrayList. A failure here or inside getAll jumps
            // to the outer catch, which logs the error and skips the loop and the whole directory
            // setup.
            ArrayList<SettingsObject> allSettings = (ArrayList<SettingsObject>) queryDao.getAll();

            // Each row is compared against every known name. Rows with unknown names match nothing
            // and are ignored, and when several rows share a name, the last one read wins.
            for (SettingsObject settingsObject : allSettings)
            {
                // The per-row try keeps one malformed value, such as "abc" for PRINTER_PORT, from
                // stopping the loop: the error is logged, that field keeps its prior value, and
                // later rows still load.
                try {

                    if (settingsObject.Name.equals("DB_VERSION")) {
                        dbVersion = settingsObject.StrValue;
                    }


                    if (settingsObject.Name.equals("HELPER_ENABLE")) {
                        helperEnabled = Boolean.valueOf(settingsObject.StrValue);
                    }

                    if (settingsObject.Name.equals("SYNCHRONIZE_ENABLE")) {
                        synchronizeEnabled = Boolean.valueOf(settingsObject.StrValue);

                    }

                    if (settingsObject.Name.equals("DEVICE_UNIQUE_ID")) {
                        deviceUniqueId = settingsObject.StrValue;

                    }

                    if (settingsObject.Name.equals("SYNC_UNIQUE_ID")) {
                        syncUniqueId = settingsObject.StrValue;
                    }

                    if (settingsObject.Name.equals("LICENSE_ACCOUNT")) {
                        licenseAccount = settingsObject.StrValue;
                    }

                    if (settingsObject.Name.equals("PRINTER_IP_ADDRESS")) {
                        printerIpAddress = settingsObject.StrValue;
                    }
                    if (settingsObject.Name.equals("PRINTER_IS_ENABLE")) {
                        // parseBoolean returns true only for "true" in any letter case, so null or
                        // any other text sets false rather than keeping the default;
                        // printerEnabled, for example, goes from true to false.
                        printerEnabled = Boolean.parseBoolean(settingsObject.StrValue);
                    }
                    if (settingsObject.Name.equals("IS_DEV_PHONE")) {
                        isDevPhone = Boolean.parseBoolean(settingsObject.StrValue);
                    }

                    if (settingsObject.Name.equals("ENABLE_BARCODE_SCANNER")) {
                        barcodeScannerEnabled = Boolean.parseBoolean(settingsObject.StrValue);
                    }

                    if (settingsObject.Name.equals("USER_SCREEN_VISIBILITY")) {
                        userScreenVisible = Boolean.parseBoolean(settingsObject.StrValue);
                    }

                    if (settingsObject.Name.equals("IS_PURCHASED_DB_BACKUP")) {
                        purchasedDbBackup = Boolean.parseBoolean(settingsObject.StrValue);
                    }
                    if (settingsObject.Name.equals("SKIP_ADS")) {
                        skipAds = Boolean.parseBoolean(settingsObject.StrValue);
                    }

                    if (settingsObject.Name.equals("PRINTER_PORT")) {
                        // A non-numeric port throws NumberFormatException, which the per-row
                        // handler catches, so printerPort keeps 9100 or its last loaded value.
                        printerPort = Integer.parseInt(settingsObject.StrValue);
                    }

                    if (settingsObject.Name.equals("PRINTER_WIDTH_IN_DOTS")) {
                        printerWidthInDots = Integer.parseInt(settingsObject.StrValue);
                    }

                    if (settingsObject.Name.equals("CURRENT_USERID")) {
                        // Values outside the int range fail to parse and leave currentUserId
                        // unchanged, even though the field itself is a long.
                        currentUserId = Integer.parseInt(settingsObject.StrValue);
                    }

                    if (settingsObject.Name.equals("MIN_VERSION")) {
                        minVersion = Integer.parseInt(settingsObject.StrValue);
                    }

                    if (settingsObject.Name.equals("REGISTER_STATUS")) {
                        registerStatus = Integer.parseInt(settingsObject.StrValue);
                    }

                    if (settingsObject.Name.equals("PRINTER_CONNECTION_TYPE")) {
                        // Matching is case-insensitive through toUpperCase; a null value throws
                        // here, and the per-row handler catches it.
                        if (settingsObject.StrValue.toUpperCase().equals("ETHERNET")) {
                            printerConnectionType = ConnectionType.ETHERNET;
                        }
                        if (settingsObject.StrValue.toUpperCase().equals("BLUETOOTH")) {
                            printerConnectionType = ConnectionType.BLUETOOTH;
                        }
                        if (settingsObject.StrValue.toUpperCase().equals("USB")) {
                            printerConnectionType = ConnectionType.USB;
                        }
                    }

                    if (settingsObject.Name.equals("COMPANY_NAME")) {
                        companyName = settingsObject.StrValue;
                    }

                    if (settingsObject.Name.equals("COMPANY_ADDRESS")) {
                        companyAddress = settingsObject.StrValue;
                    }

                    if (settingsObject.Name.equals("COMPANY_PHONE")) {
                        companyPhone = settingsObject.StrValue;
                    }

                    if (settingsObject.Name.equals("COMPANY_EMAIL")) {
                        companyEmail = settingsObject.StrValue;
                    }

                    if (settingsObject.Name.equals("LICENSE_ACCOUNT")) {
                        licenseAccount = settingsObject.StrValue;
                    }

                    if (settingsObject.Name.equals("BLUETOOTH_MAC_ADDRESS")) {
                        bluetoothMacAddress = settingsObject.StrValue;
                    }

                    if (settingsObject.Name.equals("RECEIPT_PAPER_SIZE")) {
                        String pSize = settingsObject.StrValue;
                        if (pSize != null) {
                            if ("80MM".equals(pSize)) {
                                paperSize = PaperSize.PAPER_SIZE_80_MM;
                            } else {
                                paperSize = PaperSize.PAPER_SIZE_58_MM;
                            }
                        } else {
                            paperSize = PaperSize.PAPER_SIZE_80_MM;
                        }
                    }

                    if ("PRINTER_CHARACTER_PER_LINE".equals(settingsObject.Name)) {
                        String value = settingsObject.StrValue;
                        // Null, empty or non-numeric text resets the width to 32 characters
                        // instead of keeping a previously loaded value.
                        if (value != null && !StringUtils.isEmpty(value)) {
                            try {
                                printerCharsPerLine = Integer.parseInt(settingsObject.StrValue);
                            } catch (NumberFormatException nfe) {
                                printerCharsPerLine = 32;
                            }
                        } else {
                            printerCharsPerLine = 32;
                        }
                    }

                    if ("PRINTER_DOT_PER_LINE".equals(settingsObject.Name)) {
                        String value = settingsObject.StrValue;
                        // Same rule as the character width: any unusable value resets the width to
                        // 384 dots.
                        if (value != null && !StringUtils.isEmpty(value)) {
                            try {
                                printerDotsPerLine = Integer.parseInt(settingsObject.StrValue);
                            } catch (NumberFormatException nfe) {
                                printerDotsPerLine = 384;
                            }
                        } else {
                            printerDotsPerLine = 384;
                        }
                    }

                    if (settingsObject.Name.equals("PRINTER_SUPPORT_AUTO_CUTTER")) {
                        String value = settingsObject.StrValue;
                        // Unlike the other boolean rows, a null value here leaves the field
                        // untouched.
                        if (value != null) {
                            printerSupportsAutoCutter = Boolean.parseBoolean(value);
                        }
                    }

                    if (settingsObject.Name.equals("EXT_ID")) {
                        extId = settingsObject.StrValue;
                    }


                    if (settingsObject.Name.equals("DECIMAL_SEPARATOR")) {
                        decimalSeparator = settingsObject.StrValue;
                        // decimalSeparator keeps the raw stored text, while the formatter gets one
                        // of only two characters; a stored "," or ";" both make the formatter use
                        // a comma.
                        if(decimalSeparator.equals("."))
                            NumberFormatUtils.setDecimalSeparator('.');
                        else
                            NumberFormatUtils.setDecimalSeparator(',');
                    }

                    if (settingsObject.Name.equals("ATTACH_FILE_SIZE")) {
                        attachFileSizeMb = Integer.parseInt(settingsObject.StrValue);
                    }

                    if (settingsObject.Name.equals("CSV_DELIMITER")) {
                        csvDelimiter = settingsObject.StrValue;
                    }

                    if (settingsObject.Name.equals("CSV_ENCODING")) {
                        csvEncoding = settingsObject.StrValue;
                    }

                    // These two rows set flags on appMode rather than fields of this class.
                    if (settingsObject.Name.equals("AUTO_CALCULATE_PREPAID_IN_PO")) {
                        appMode.setRunMode(Boolean.parseBoolean(settingsObject.StrValue));
                    }

                    if (settingsObject.Name.equals("AUTO_CHECK_DELIVERY_PO")) {
                        appMode.setDebugMode(Boolean.parseBoolean(settingsObject.StrValue));
                    }

                    if (settingsObject.Name.equals("PRINTER_SUPPORT_PRINT_LABEL")) {
                        printerSupportsLabel = Boolean.parseBoolean(settingsObject.StrValue);
                    }

                    if (settingsObject.Name.equals("RECEIPT_PRINT_WITH_UTF_8")) {
                        receiptPrintUtf8 = Boolean.parseBoolean(settingsObject.StrValue);
                    }

                    if (settingsObject.Name.equals("RECEIPT_FOOTER_MESSAGE")) {
                        receiptFooterMessage = settingsObject.StrValue;
                    }

                    if (settingsObject.Name.equals("RECEIPT_PRINT_PRODUCT_CODE_IN_RECEIPT")) {
                        receiptPrintProductCode = Boolean.parseBoolean(settingsObject.StrValue);
                    }

                    if (settingsObject.Name.equals("RECEIPT_PRINT_STORE_LOGO_IN_RECEIPT")) {
                        receiptPrintStoreLogo = Boolean.parseBoolean(settingsObject.StrValue);
                    }

                    if (settingsObject.Name.equals("SCAN_BARCODE_IN_FULLSCREEN_MODE")) {
                        scanBarcodeFullscreen = Boolean.parseBoolean(settingsObject.StrValue);
                    }

                    if ("RECEIPT_PDF_SCALE_LEVEL".equals(settingsObject.Name)) {
                        String value = settingsObject.StrValue;
                        if (value != null && !StringUtils.isEmpty(value)) {
                            try {
                                receiptPdfScaleLevel = Integer.parseInt(settingsObject.StrValue);
                            } catch (NumberFormatException nfe) {
                                receiptPdfScaleLevel = 1;
                            }
                        } else {
                            receiptPdfScaleLevel = 1;
                        }
                        // Called after either the parsed value or the fallback of 1 is stored, so
                        // the page sizer always sees the level just loaded.
                        PageSizer.INSTANCE.updateScale();
                    }

                    if (settingsObject.Name.equals("AUTO_EDIT_QUANTITY_WHEN_ADDING_PO_ITEM")) {
                        autoEditQuantity = Boolean.parseBoolean(settingsObject.StrValue);
                    }

                    if (settingsObject.Name.equals("AUTO_EDIT_PRICE_WHEN_ADDING_PO_ITEM")) {
                        autoEditPrice = Boolean.parseBoolean(settingsObject.StrValue);
                    }

                    if (settingsObject.Name.equals("SHOULD_PRINT_DISCOUNT_DETAIL_IN_RECEIPT")) {
                        printDiscountDetail = Boolean.parseBoolean(settingsObject.StrValue);
                    }

                    if (settingsObject.Name.equals("AUTO_SHOW_KEYBOARD_FOR_NEXT_SEARCH")) {
                        autoShowKeyboardForSearch = Boolean.parseBoolean(settingsObject.StrValue);
                    }

                    if (settingsObject.Name.equals("CURRENCY_SYMBOL")) {
                        currencySymbol = settingsObject.StrValue;
                    }

                    if (settingsObject.Name.equals("CURRENCY_SYMBOL_START_POSITION")) {
                        currencySymbolAtStart = Boolean.parseBoolean(settingsObject.StrValue);
                    }

                    if (settingsObject.Name.equals("HISTORY_CONFIG_PERIOD_TYPE")) {
                        // After trimming, the stored text must match a DateRange constant name
                        // exactly. An unknown name throws IllegalArgumentException, which is
                        // logged, and historyPeriod keeps its prior value.
                        HistoryConfig.historyPeriod = Enum.valueOf(DateRange.class, settingsObject.StrValue.trim());
                    }

                }
                catch (Exception e1)
                {
                    AppLog.error(e1);
                }

            }


            // Paths are rebuilt after the loop from the appFilesDir read at the top of this call,
            // replacing the po and req paths that initScreenInfo set.
            productImagesDir = appFilesDir + "/ProductImages";
            attachmentDir = appFilesDir + "/Attatch";
            logDir = appFilesDir + "/Logs";
            poDir = appFilesDir + "/po";
            requestDir = appFilesDir + "/req";
            signatureDir = appFilesDir + "/Signatures";
            logoDir = appFilesDir + "/Logo";
            tempDir = appFilesDir + "/Temp";
            backupDir = appFilesDir + "/Backup";

            // Each call does nothing for a folder that already exists, so repeated loads create
            // nothing new once the tree is in place.
            ensureDirectory(productImagesDir);
            ensureDirectory(appFilesDir);
            ensureDirectory(attachmentDir);
            ensureDirectory(logDir);
            ensureDirectory(poDir);
            ensureDirectory(requestDir);
            ensureDirectory(signatureDir);
            ensureDirectory(logoDir);
            ensureDirectory(tempDir);
            ensureDirectory(backupDir);
        } catch (Exception e) {
            AppLog.error("minishop", e.getMessage(), e);
        }
    }

    /**
     * The four fields are assigned even when the incoming values are null, but only a non-null
     * name, address or phone is written to the settings table; the logo URL is not stored there.
     * Logo download and upload run only for a non-null URL, before the table writes.
     */
    public static void saveStoreInfo(Context context, StoreInfoDto store) {
        companyName = store.name;
        companyAddress = store.address;
        companyPhone = store.phoneNumber;
        companyLogoUrl = store.logoUrl;

        if (companyLogoUrl != null) {
            StoreApi.downloadLogo(context, store.logoUrl);
            StoreApi.uploadLogo(context, store.logoUrl);
        }

        SettingsDao dao = SettingsDaoFactory.getSettingsDao(context);
        if (store.name != null) dao.UpdateValue("COMPANY_NAME", store.name);
        if (store.address != null) dao.UpdateValue("COMPANY_ADDRESS", store.address);
        if (store.phoneNumber != null) dao.UpdateValue("COMPANY_PHONE", store.phoneNumber);
    }

    /**
     * Holds the history period chosen by HISTORY_CONFIG_PERIOD_TYPE, which stays TODAY until a row
     * with a valid constant name loads.
     */
    public static class HistoryConfig {
        @NonNull
        public static DateRange historyPeriod = DateRange.TODAY;

    }
}
