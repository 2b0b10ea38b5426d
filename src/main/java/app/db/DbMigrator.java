/*
 * Upgrades the app's local SQLite schema in place, one numbered step at a time, from the version
 * stored in settings row 1 up to 109. runMigrations reads that row once and passes the same
 * SettingsObject to every step. Each step runs only when the object's StrValue equals its starting
 * version. It applies its SQL through SettingsDao, then writes the next version to both the row
 * and the object, so the following step sees it in the same pass. Steps up to 43 are SQL written
 * in Java; later steps run statements from raw resource scripts. A step that throws never reaches
 * its version write, and the exception ends the run in runMigrations.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.AbstractBaseDAO;
import com.velberio.minishop.dao.localdb.AbstractDAO;
import com.velberio.minishop.dao.localdb.UpdaterDAO;
import com.velberio.minishop.domain.dbobjects.SettingsObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.exceptions.SMException;

import app.dao.SettingsDao;
import app.dao.factory.SettingsDaoFactory;
import app.dao.factory.CustomerDaoProvider;
import app.dao.factory.UserDaoFactory;
import app.license.RecordStatus;
import app.util3.AppLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class DbMigrator {
    /**
     * Receives a status line from reportProgress while the early chain runs; when the listener is
     * null, reportProgress sends nothing.
     */
    public interface ProgressListener {
        void onProgress(String message);
    }

    /**
     * Chains steps 35 to 99 in ascending order. Each call both checks and advances
     * settingsObject.StrValue, so a database at 35 walks through every call below in one pass, and
     * one already past a step skips it. Calls must stay in version order: a step placed before its
     * predecessor would see the older version and do nothing in this pass.
     */
    private static void runLaterMigrations(Context context, SettingsDao settingsDao, SettingsObject settingsObject) {
        createCustProdDiscount(settingsObject, settingsDao);
        addUidColumns(settingsObject, settingsDao);
        addStatusColumns(settingsObject, settingsDao);
        createNotiTable(settingsObject, settingsDao);
        addAutoCalcPrepaid(settingsObject, settingsDao);
        addOutOfStockColumn(settingsObject, settingsDao);
        recreatePoItemTempViewV41(settingsObject, settingsDao);
        upgradeTo43(context, settingsObject, settingsDao);
        migrateToVersion44(context, settingsObject, settingsDao);
        // Steps 44 to 47 use the non-throwing runner: a failed statement is logged and the version
        // still advances, so a stored "44" becomes "45" even if a statement of migrate_44_45
        // fails.
        runMigrationStep(context, settingsObject, settingsDao, 44, 45, R.raw.migrate_44_45);
        runMigrationStep(context, settingsObject, settingsDao, 45, 46, R.raw.migrate_45_46);
        runMigrationStep(context, settingsObject, settingsDao, 46, 47, R.raw.migrate_46_47);
        // From 47 on, a failed statement throws SMException, which skips setVersion and every
        // later call, so the stored version stays at the last step that finished.
        runMigrationStepFlagged(context, settingsObject, settingsDao, 47, 48, R.raw.migrate_47_48, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 48, 49, R.raw.migrate_48_49, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 49, 50, R.raw.migrate_49_50, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 50, 51, R.raw.migrate_50_51, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 51, 52, R.raw.migrate_51_52, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 52, 53, R.raw.migrate_52_53, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 53, 54, R.raw.migrate_53_54_create_view_history, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 54, 55, R.raw.migrate_54_55_add_create_date_for_debt_track, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 55, 56, R.raw.migrate_55_56_add_receipt_paper_size_in_settings, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 56, 57, R.raw.migrate_56_57_add_receipt_number_of_character_per_line, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 57, 58, R.raw.migrate_57_58_add_receipt_printer_supplier_in_setting, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 58, 59, R.raw.migrate_58_59_add_receipt_printer_support_print_label_in_setting, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 59, 60, R.raw.migrate_59_60_add_firebase_timestamp_to_table_timstamp, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 60, 61, R.raw.migrate_60_61_update_customer_product_discount_view, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 61, 62, R.raw.migrate_61_62_add_colum_size_weight_po_temp, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 62, 63, R.raw.migrate_62_63_add_product_name_poitem, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 63, 64, R.raw.migrate_63_64_add_receipt_settings, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 64, 65, R.raw.migrate_64_65_add_scan_barcode_full_screen_settings, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 65, 66, R.raw.migrate_65_66_refactor_cost_type_table, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 66, 67, R.raw.migrate_66_67_rename_table_cust_prod_discount, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 67, 68, R.raw.migrate_67_68_add_table_req_ship_to_object, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 68, 69, R.raw.migrate_68_69_refactor_translate_table, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 69, 70, R.raw.migrate_69_70_refactor_cost_detail_table, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 70, 71, R.raw.migrate_70_71_refactor_debt_track, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 71, 72, R.raw.migrate_71_72_refactor_table_file_status, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 72, 73, R.raw.migrate_72_73_refactor_po_temp_table, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 73, 74, R.raw.migrate_73_74_refactor_prod_track_table, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 74, 75, R.raw.migrate_74_75_refactor_req_table, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 75, 76, R.raw.migrate_75_76_refactor_ret_table, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 76, 77, R.raw.migrate_76_77_refactor_role_table, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 77, 78, R.raw.migrate_77_78_refactor_user_table, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 78, 79, R.raw.migrate_78_79_refactor_po_table, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 79, 80, R.raw.migrate_79_80_edit_view_history_table, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 80, 81, R.raw.migrate_80_81_add_product_name_unit_name_to_req_item, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 81, 82, R.raw.migrate_81_82_add_created_by_name_to_req_item, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 82, 83, R.raw.migrate_82_83_add_isemail_isimported_isadddebt_to_req, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 83, 84, R.raw.migrate_83_84_add_column_note_to_view_history, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 84, 85, R.raw.migrate_84_85_add_view_latest_customer_debt, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 85, 86, R.raw.migrate_85_86_add_receipt_pdf_scale_level_in_setting, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 86, 87, R.raw.migrate_86_87_auto_edit_price_quantity_into_setting, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 87, 88, R.raw.migrate_87_88_add_some_field_for_view_po_item, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 88, 89, R.raw.migrate_88_89_add_field_key_and_values_for_translate_table, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 89, 90, R.raw.migrate_89_90_correct_total_field_in_v_history, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 90, 91, R.raw.migrate_90_91_correct_total_field_in_v_debt_track, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 91, 92, R.raw.migrate_91_92_add_itemtype_and_giftamount_for_poitem, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 92, 93, R.raw.migrate_92_93_correct_view_cust_prod_discount, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 93, 94, R.raw.migrate_93_94_add_isglobal_for_table_setting, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 94, 95, R.raw.migrate_94_95_add_req_item_temp, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 95, 96, R.raw.migrate_95_96_add_req_temp, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 96, 97, R.raw.migrate_96_97_columns_for_req, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 97, 98, R.raw.migrate_97_98_add_vendor_email_table, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 98, 99, R.raw.migrate_98_99_add_printer_dot_per_line_setting, true);
    }

    /**
     * Runs the chain up to 99, then 99 to 109. 109 is also the total that reportProgress prints,
     * and each new step's from-version must equal the previous step's to-version for the chain to
     * reach it.
     */
    private static void runRemainingMigrations(Context context, SettingsDao settingsDao, SettingsObject settingsObject) {
        runLaterMigrations(context, settingsDao, settingsObject);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 99, 100, R.raw.migrate_99_100_add_setting_print_logo_on_receipt, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 100, 101, R.raw.migrate_100_101_add_setting_auto_show_keyboard, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 101, 102, R.raw.migrate_101_102_add_setting_currency_symbol, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 102, 103, R.raw.migrate_102_103_add_setting_history_period, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 103, 104, R.raw.migrate_103_104_add_pre_order_to_vendor, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 104, 105, R.raw.migrate_104_105_update_view_po_item_temp, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 105, 106, R.raw.migrate_105_106_update_customer_name_po_temp, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 106, 107, R.raw.migrate_106_107_add_delivery_note_for_po_temp, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 107, 108, R.raw.migrate_107_108_add_payment_type_for_po_temp, true);
        runMigrationStepFlagged(context, settingsObject, settingsDao, 108, 109, R.raw.migrate_108_109_add_deliverydatetime_for_v_po_customer, true);
    }

    /**
     * Table names kept as an array and wrapped once in a HashSet, so membership checks through
     * getLocalTableNames take constant time.
     */
    private static final String[] localTableNames = {"po_temp", "event_queue", "cache", "file_status", "poitem_temp",
            "tabletimestamp",
            "syncqueue", "mdate", "costtype", "help", "prod_serial", "resources", "prod_catalog"};
    /**
     * Built once when the class loads; getLocalTableNames hands this same instance to every
     * caller.
     */
    private static final Set<String> localTableSet = new HashSet<>(Arrays.asList(localTableNames));

    /**
     * Step 41 → 42. Rebuilds v_poitem_temp with the product's OriginalPrice added. SQLite cannot
     * alter a view, so it is dropped and created again. Like the other later steps, the version
     * test compares StrValue untrimmed.
     */
    private static void recreatePoItemTempViewV41(SettingsObject settingsObject, SettingsDao settingsDao) {
        if (!"41".equals(settingsObject.StrValue)) return;
        settingsDao.runRawQuery("DROP VIEW v_poitem_temp");
        settingsDao.runRawQuery("CREATE VIEW v_poitem_temp AS select I.ItemId,P.ProdId, P.Name, P.SerialNum,U.Name " +
                "as UnitName,P.OriginalPrice, I.SalePrice,I.Quantity,(I.SalePrice * I.Quantity) as Revenue, I.Status," +
                " I.TStamp,I.POId, I.DeliverStatus, I.Discount, I" +
                ".Tax from poitem_temp I, prod P, unit U" +
                " where P.ProdId=I.ProdId and P.UnitId=U.UnitId and P.Status=1 And I.Status=1");
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "42");
        settingsObject.StrValue = "42";
    }

    /**
     * Step 40 → 41. Adds IsOutOfStock to prod, so existing rows read 0, and inserts settings row
     * 50. That INSERT lists ten values, so the settings table must have ten columns when this step
     * runs.
     */
    private static void addOutOfStockColumn(SettingsObject settingsObject, SettingsDao settingsDao) {
        if (!"40".equals(settingsObject.StrValue)) return;
        settingsDao.runRawQuery("ALTER TABLE prod ADD COLUMN IsOutOfStock Integer default (0);");
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(50,'AUTO_CHECK_DELIVERY_PO',0,0,'BOOL','FALSE'," +
                "1452360023,0,1, 'Auto check deliver boxes in review PO screen')");
        settingsObject.StrValue = "41";
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "41");
    }

    /**
     * Step 37 → 38. Gives every table reported by DatabaseHelper.getTableNames a Status column
     * defaulting to 1, so all existing rows count as status 1.
     */
    private static void addStatusColumns(SettingsObject settingsObject, SettingsDao settingsDao) {
        if (!"37".equals(settingsObject.StrValue)) return;

        for (String tableName : DatabaseHelper.getTableNames()) {
            // Tables that already have Status are skipped because ALTER TABLE ADD COLUMN is an
            // error in SQLite when the column exists.
            if (!DatabaseHelper.columnExists(tableName, "Status")) {
                settingsDao.runRawQuery(String.format("ALTER TABLE %s ADD COLUMN Status INTEGER default (1)",
                        tableName));
            }

        }

        settingsObject.StrValue = "38";
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "38");

    }

    private static void addUidColumns(SettingsObject settingsObject, SettingsDao settingsDao) {
        // Read before the version test, so this lookup happens on every pass, even when the step
        // is skipped.
        String android_id = android.provider.Settings.Secure.getString(MyApp.getContext().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        if (!"36".equals(settingsObject.StrValue)) return;

        // Each table in AbstractDAO.TABLES gets a text UID that is filled from the row's own
        // primary key followed by this device's ANDROID_ID.
        for (String tableName : AbstractDAO.TABLES) {
            settingsDao.runRawQuery(String.format("ALTER TABLE %s ADD COLUMN UID TEXT default ('')", tableName));

            // SQLite's || concatenates, so a row with primary key 12 on a device whose id is abc
            // gets UID '12abc'. The id is spliced into the SQL text between single quotes.
            settingsDao.runRawQuery(String.format("Update %s set UID = %s", tableName,
                    AbstractDAO.getPrimaryKeyByTable(tableName) + " || '" + android_id + "'"));

        }
        // These U-prefixed reference columns all start as '' and are not filled by this step.
        settingsDao.runRawQuery("ALTER TABLE CustProdDiscount ADD COLUMN UCustomerId TEXT default ('')");
        settingsDao.runRawQuery("ALTER TABLE CustProdDiscount ADD COLUMN UProdId TEXT default ('')");
        settingsDao.runRawQuery("ALTER TABLE attach_file ADD COLUMN UElementId TEXT default ('')");
        settingsDao.runRawQuery("ALTER TABLE attrVL ADD COLUMN UAttrId TEXT default ('')");
        settingsDao.runRawQuery("ALTER TABLE attrVL ADD COLUMN UElementId TEXT default ('')");
        settingsDao.runRawQuery("ALTER TABLE attrlk ADD COLUMN UAttrId TEXT default ('')");
        settingsDao.runRawQuery("ALTER TABLE attrlkvl ADD COLUMN UElementId TEXT default ('')");

        settingsDao.runRawQuery("ALTER TABLE attrlkvl ADD COLUMN ULkId TEXT default ('')");
        settingsDao.runRawQuery("ALTER TABLE catalog ADD COLUMN UParentId TEXT default ('')");
        settingsDao.runRawQuery("ALTER TABLE cost_detail ADD COLUMN UCostTypeId TEXT default ('')");
        settingsDao.runRawQuery("ALTER TABLE cost_detail ADD COLUMN USignId TEXT default ('')");
        settingsDao.runRawQuery("ALTER TABLE cust ADD COLUMN URegionId TEXT default ('')");
        settingsDao.runRawQuery("ALTER TABLE debt_track ADD COLUMN UDebtCID TEXT default ('')");
        settingsDao.runRawQuery("ALTER TABLE debt_track ADD COLUMN UCustCID TEXT default ('')");
        settingsDao.runRawQuery("ALTER TABLE debt_track ADD COLUMN USignCID TEXT default ('')");
        settingsDao.runRawQuery("ALTER TABLE debt_track ADD COLUMN UUpdatedBy TEXT default ('')");
        settingsDao.runRawQuery("ALTER TABLE file_map ADD COLUMN UFileId TEXT default ('')");


        settingsObject.StrValue = "37";
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "37");

    }

    /**
     * Step 35 → 36. Creates CustProdDiscount and a view that adds each product's current sale
     * price, name and serial number. Unlike the other later steps, this one trims StrValue before
     * comparing.
     */
    private static void createCustProdDiscount(SettingsObject settingsObject, SettingsDao settingsDao) {

        if (!"35".equals(settingsObject.StrValue.trim())) return;
        settingsDao.runRawQuery("CREATE TABLE CustProdDiscount (Id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "    CustomerId INTEGER NOT NULL DEFAULT (0), " +
                "    ProdId INTEGER NOT NULL DEFAULT (0), " +
                "    DiscountType INTEGER NOT NULL DEFAULT (0), " +
                "    DiscountValue REAL NOT NULL DEFAULT (0), " +
                "    isAutoUpdateSalePriceDiscount INTEGER NOT NULL DEFAULT (0), " +
                "    TStamp int default (strftime('%s', 'now')), " +
                "    Status INTEGER default 1 , ExId TEXT default (''), IsSync INTEGER DEFAULT(0), CID TEXT[70] " +
                "default (''), AID INTEGER default (-1), " +
                "UpdatedByCID TEXT[30] default (''))");
        // The view is an inner join on ProdId, so a discount row whose product has no Prod row
        // does not appear in it.
        settingsDao.runRawQuery("CREATE VIEW CustProdDiscountView AS select D.*,P.SalePrice as CurrentProdSalePrice," +
                " P.Name as ProductName, P.SerialNum" +
                " as SerialNum from CustProdDiscount D, Prod P where D.ProdId = P.ProdId");

        settingsObject.StrValue = "36";
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "36");
    }


    /**
     * Entry point. Loads settings row 1 and runs the early chain and then the later chain against
     * that one SettingsObject. Any exception, including SMException from a flagged script step, is
     * logged here and ends the run. Steps already finished stay applied and recorded, so the next
     * call starts from the stored version.
     */
    public static void runMigrations(Context context, ProgressListener progressListener) {

        SettingsDao settingsDao = SettingsDaoFactory.getSettingsDao(context);
        SettingsObject settingsObject;
        try {
            // settings row 1 keeps the current schema version
            settingsObject = settingsDao.getById(1L);

            // Order matters: the early chain ends at 35, which is the first version the later
            // chain checks.
            runStepMigrations(context, progressListener, settingsDao, settingsObject);
            runRemainingMigrations(context, settingsDao, settingsObject);

        } catch (Exception e) {
            AppLog.error(e);
        }

    }

    /**
     * Step 21 → 22. Adds the CID reference columns, then stamps every row's CID with this device's
     * id. The version moves to 22 only after both calls return.
     */
    private static void migrateToCidSchema(final Context context, SettingsDao settingsDao, SettingsObject settingsObject) {

        addCidColumns(settingsDao);
        fillCidColumns(settingsDao, context);

        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "22");
        settingsObject.StrValue = "22";
    }


    /**
     * Step 12 → 13. Drops any users table and creates it again, so existing users are lost. Then
     * seeds one admin row with UserId 0, RoleId 1 and a fixed stored password value. It also adds
     * a unique index on UserName and settings row 24.
     */
    private static void createUsersTable(SettingsDao settingsDao, SettingsObject settingsObject) {
        settingsDao.runRawQuery("DROP TABLE IF EXISTS users");
        settingsDao.runRawQuery(" CREATE TABLE IF NOT EXISTS users ( \tUserId INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "\tUserName TEXT NOT NULL DEFAULT ('') collate nocase, \tFullName TEXT NOT NULL DEFAULT ('') " +
                "collate nocase, " +
                "\tEmail TEXT NOT NULL DEFAULT ('') collate nocase, \tPhone TEXT NOT NULL DEFAULT ('') collate " +
                "nocase, " +
                "\tAddress TEXT NOT NULL DEFAULT ('') collate nocase, " +
                "\tRoleId INTEGER no null default 0, " +
                "\tPassword TEXT NOT NULL DEFAULT (''), " +
                "\tUpdatedBy INTEGER NOT NULL DEFAULT (0), " +
                "\tTStamp int default (strftime('%s', 'now','localtime')), " +
                "\tStatus integer default 1, \tLocked integer default 0 )");

        // This admin row has UserId 0; step 14 → 15 moves it to UserId 1.
        settingsDao.runRawQuery("INSERT INTO \"users\" " +
                "VALUES(0,'Admin','Admin','owner@mail.example','owner@mail.example','owner@mail.example',1,'66a1d5f974b0215a6208622bdc3e7b1835fb6723',0,1380512885,1,0)");
        // UserName is declared collate nocase and the index uses that collation, so two names that
        // differ only in case count as duplicates.
        settingsDao.runRawQuery("CREATE UNIQUE INDEX \"user_unique_user_name\" on users (UserName ASC)");
        settingsDao.runRawQuery(" INSERT INTO \"settings\" VALUES(24,'RESET_PASSWORD_KEY',0,0,'STRING','.'," +
                "1380512885,0)");

        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "13");
        settingsObject.StrValue = "13";

    }

    /**
     * Step 27 → 28. Divides CreatedDate values above 14000000000 by 1000, turning millisecond
     * timestamps into seconds: 1450000000000 becomes 1450000000, while values at or below the
     * limit stay as they are. It also adds v_return_detail, which sums the returned quantity for
     * each order item.
     */
    private static void fixCreatedDateAndReturnView(SettingsDao settingsDao, SettingsObject settingsObject) {

        settingsDao.runRawQuery("Update PO set CreatedDate = CreatedDate/1000 where CreatedDate > 14000000000");
        settingsDao.runRawQuery("CREATE VIEW \"v_return_detail\" AS select  ItemId, sum(Quantity)  as Quantity from " +
                "ret_detail group by ItemId");

        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "28");
        settingsObject.StrValue = "28";
    }

    /**
     * Step 25 → 26. Adds settings rows 40 and 41 with nine values each, matching the Status column
     * that settings gained at step 21 → 22.
     */
    private static void addLicenseSettings(SettingsDao settingsDao, SettingsObject settingsObject) {

        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(40,'LICENSE_ACCOUNT',0,0,'STRING','',1380512885," +
                "0,1)");
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(41,'SKIP_ADS',0,0,'BOOL','FALSE',1380512885,0,1)");

        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "26");
        settingsObject.StrValue = "26";
    }

    // Extra SET part of a table's sync trigger that fills its CID reference columns.
    private static String buildCidSyncClause(String tableName, String column) {
        // Default for any table whose branch below does not replace it, such as prod_image and
        // prod_serial. Every clause starts with a comma because initSyncSchema and
        // buildSyncTrigger splice it directly after CID=(...) in the trigger's SET list.
        String clause = ", ProdCID=ProdId || (select StrValue from settings where Id=36)";


        // Table names are matched ignoring case. Each clause pairs a reference id column with a
        // CID column holding that id followed by settings row 36's StrValue. With RegionId 5 and a
        // stored value of dev, a cust row gets RegionCID '5dev'.
        if (tableName.equalsIgnoreCase("attach_file")) {
            clause = ", ElementCID=ElementID || (select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("attrlk")) {
            clause = ", AttrCID=AttrId || (select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("attrlkvl")) {
            clause = ", LkCID=LkId || (select StrValue from settings where Id=36), ElementCID=ElementId || " +
                    "(select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("attrvl")) {
            clause = ", ElementCID=ElementId || (select StrValue from settings where Id=36), AttrCID=AttrId || " +
                    "(select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("catalog")) {
            clause = ", ParentCID=ParentId || (select StrValue from settings where Id=36) ";
        } else if (tableName.equalsIgnoreCase("cost_detail")) {
            clause = ", CostTypeCID=CostTypeId || (select StrValue from settings where Id=36), SignCID=SignId || " +
                    "(select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("costtype")) {
            clause = ", CreatedByCID=CreatedBy || (select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("cust")) {
            clause = ", RegionCID=RegionId || (select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("debt_track")) {
            clause = ", DebtCID=Id || (select StrValue from settings where Id=36), CustCID=CustId || " +
                    "(select StrValue from settings where Id=36), SignCID=SignId || " +
                    "(select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("file_map")) {
            clause = ", FileCID=FileId || (select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("permit_template")) {
            clause = ", RoleCID=RoleId || (select StrValue from settings where Id=36), PermitCID=PermitId || " +
                    "(select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("po") || tableName.equalsIgnoreCase("po_temp")) {
            clause = ", CustCID=CustId || (select StrValue from settings where Id=36), RegionCID=RegionId || " +
                    "(select StrValue from settings where Id=36), CreatedByCID=CreatedBy || " +
                    "(select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("poitem") || tableName.equalsIgnoreCase("poitem_temp")) {
            clause = ", POCID=POId || (select StrValue from settings where Id=36), ProdCID=ProdId || " +
                    "(select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("prod")) {
            clause = ", CatCID=CatId || (select StrValue from settings where Id=36), UnitCID=UnitId || " +
                    "(select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("prod_catalog")) {
            clause = ", CatCID=CatId || (select StrValue from settings where Id=36), ProdCID=ProdId || " +
                    "(select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("prod_image") || tableName.equalsIgnoreCase("prod_serial")) {
            // these keep the default ProdCID clause
        } else if (tableName.equalsIgnoreCase("prod_track")) {
            clause = ",  ProdCID=ProdId || (select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("prod_unit_price")) {
            clause = ", ProdSertialCID=ProdSerialId || (select StrValue from settings where Id=36), " +
                    "ConvertUnitCID=ConvertUnitId || (select StrValue from settings where Id=36), " +
                    "UpdatedByCID=UpdateBy || (select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("region")) {
            clause = ", ParentCID=ParentId || (select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("req")) {
            clause = ", VendorCID=VendorId || (select StrValue from settings where Id=36), CreatedByCID=CreatedBy || " +
                    "(select StrValue from settings where Id=36), " +
                    "ContactCID=ContactId || (select StrValue from settings where Id=36), UpdatedByCID=UpdatedBy || " +
                    "(select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("req_item")) {
            clause = ", ReqCID=ReqId || (select StrValue from settings where Id=36), ProdCID=ProdId || " +
                    "(select StrValue from settings where Id=36), " +
                    "UnitCID=UnitId || (select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("resources")) {
            clause = ", ResCID=ResId || (select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("role")) {
            clause = ", UpdatedByCID=UpdatedBy || (select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("role_permit_depend")) {
            clause = ", MainFieldCID=MainFieldId || (select StrValue from settings where Id=36), " +
                    "DependFieldCID=DependFieldId || (select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("users")) {
            clause = ", RoleCID=RoleId || (select StrValue from settings where Id=36), UpdatedByCID=UpdatedBy || " +
                    "(select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("vendor")) {
            clause = ", ContactorCID=ContactorId || (select StrValue from settings where Id=36)";
        } else if (tableName.equalsIgnoreCase("vendor_contact")) {
            clause = ", VendorCID=VendorId || (select StrValue from settings where Id=36)";
        } else {
            // Tables not named above get an empty clause, so their trigger sets only CID, IsSync
            // and AID.
            clause = "";
        }
        return clause;
    }

    /**
     * Opens its own writable connection through DatabaseHelper. It lists every table in
     * sqlite_master except android_metadata, sqlite_sequence and settings. For each table with a
     * known primary key, it sets CID on all rows to this device's ANDROID_ID and adds an index on
     * AID. The cursor, connection and helper are closed at the end.
     */
    private static void fillCidColumns(SettingsDao settingsDao, final Context context) {
        String columnName;
        String android_id = android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        ArrayList<String> tableNames = new ArrayList<>();
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // Only type='table' entries are read, so views and triggers are not touched here.
        Cursor c = db.query("sqlite_master", new String[]{"name"}, "type='table'", null, null, null, null);
        // collect user table names
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                String tableName = c.getString(0);
                if (tableName.equalsIgnoreCase("android_metadata")) {
                    c.moveToNext();
                    continue;
                } else if (tableName.equalsIgnoreCase("sqlite_sequence")) {
                    c.moveToNext();
                    continue;
                } else if (tableName.equalsIgnoreCase("settings")) {
                    c.moveToNext();
                    continue;
                }
                tableNames.add(tableName);
                c.moveToNext();
            }
        }


        for (String tableName : tableNames) {
            columnName = AbstractDAO.getPrimaryKeyByTable(tableName);
            // getPrimaryKeyByTable gives an empty string for tables it has no key for; those
            // tables get neither the CID stamp nor the index.
            if (columnName.equals(""))
                continue;
            else {
                // Overwrites CID on every row of the table, whatever it held. The index name comes
                // from the table name, such as idx_po_aidkey for po, and IF NOT EXISTS keeps a
                // rerun from failing on it.
                db.execSQL("Update " + tableName + " set CID='" + android_id + "'");
                db.execSQL("CREATE INDEX IF NOT EXISTS idx_" + tableName + "_aidkey ON " + tableName + "(" + "AID" +
                        ")");
            }
        }
        c.close();
        db.close();
        databaseHelper.close();
    }

    /**
     * Adds text reference CID columns, defaulting to '', for the tables named in
     * buildCidSyncClause, plus prod_track.CreatedBy and Status on cache and settings. These ALTERs
     * run without an existence check. The DROP COLUMN alone goes through runQuietly, so its
     * failure is only logged.
     */
    private static void addCidColumns(SettingsDao settingsDao) {
        settingsDao.runRawQuery("ALTER TABLE attach_file ADD COLUMN ElementCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE attrlk ADD COLUMN AttrCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE attrlkvl ADD COLUMN ElementCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE attrlkvl ADD COLUMN LkCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE attrvl ADD COLUMN ElementCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE attrvl ADD COLUMN AttrCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE catalog ADD COLUMN ParentCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE cost_detail ADD COLUMN CostTypeCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE cost_detail ADD COLUMN SignCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE costtype ADD COLUMN CreatedByCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE cust ADD COLUMN RegionCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE debt_track ADD COLUMN DebtCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE debt_track ADD COLUMN CustCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE debt_track ADD COLUMN SignCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE debt_track ADD COLUMN UpdatedByCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE file_map ADD COLUMN FileCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE permit_template ADD COLUMN RoleCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE permit_template ADD COLUMN PermitCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE po ADD COLUMN CustCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE po ADD COLUMN RegionCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE po ADD COLUMN CreatedByCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE po_temp ADD COLUMN CustCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE po_temp ADD COLUMN RegionCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE po_temp ADD COLUMN CreatedByCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE poitem ADD COLUMN POCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE poitem ADD COLUMN ProdCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE poitem_temp ADD COLUMN POCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE poitem_temp ADD COLUMN ProdCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE prod ADD COLUMN CatCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE prod ADD COLUMN UnitCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE prod_catalog ADD COLUMN ProdCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE prod_catalog ADD COLUMN CatCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE prod_image ADD COLUMN ProdCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE prod_serial ADD COLUMN ProdCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE prod_track ADD COLUMN CreatedBy INTEGER default (0)");
        settingsDao.runRawQuery("ALTER TABLE prod_track ADD COLUMN ProdCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE prod_unit_price ADD COLUMN ProdSerialCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE prod_unit_price ADD COLUMN ConvertUnitCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE prod_unit_price ADD COLUMN UpdatedByCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE region ADD COLUMN ParentCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE req ADD COLUMN VendorCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE req ADD COLUMN CreatedByCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE req ADD COLUMN ContactCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE req ADD COLUMN UpdatedByCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE req_item ADD COLUMN ReqCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE req_item ADD COLUMN ProdCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE req_item ADD COLUMN UnitCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE resources ADD COLUMN ResCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE role ADD COLUMN UpdatedByCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE role_permit_depend ADD COLUMN MainFieldCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE role_permit_depend ADD COLUMN DependFieldCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE users ADD COLUMN RoleCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE users ADD COLUMN UpdatedByCID TEXT[30] default ('')");
        runQuietly(settingsDao, "ALTER TABLE users DROP COLUMN UpdateByCID");
        settingsDao.runRawQuery("ALTER TABLE vendor ADD COLUMN ContactorCID TEXT[30] default ('')");
        settingsDao.runRawQuery("ALTER TABLE vendor_contact ADD COLUMN VendorCID TEXT[30] default ('')");

        settingsDao.runRawQuery("ALTER TABLE cache ADD COLUMN Status Integer default (1)");
        // Status is added to settings and every existing settings row set to 1; settings INSERTs
        // in later steps carry a ninth value for this column.
        settingsDao.runRawQuery("ALTER TABLE settings ADD COLUMN Status Integer default (1)");
        settingsDao.runRawQuery("Update settings SET Status=1");
    }

    /**
     * Early chain from 1 to 35. Each block compares the trimmed StrValue with one version, and the
     * method it calls advances the version by one. The blocks must therefore stay in ascending
     * order for a single pass to run them all.
     */
    private static void runStepMigrations(Context context, ProgressListener progressListener, SettingsDao settingsDao,
                                          SettingsObject settingsObject) {
        if ("1".equals(settingsObject.StrValue.trim())) {
            addDevPhoneSetting(settingsDao, settingsObject);
        }
        // Sends the version reached so far; a database still at 1 before the first block reports
        // 1/109 only after that block has moved it to 2.
        reportProgress(context, progressListener, settingsObject);
        // Runs on every call, whatever the version: sets Status of the customer record with id 0
        // to RecordStatus.ACTIVE through the customer DAO.
        CustomerDaoProvider.getInstance(context).updateFieldWithoutSync(0L, "Status", RecordStatus.ACTIVE);
        reportProgress(context, progressListener, settingsObject);
        if ("2".equals(settingsObject.StrValue.trim())) {
            markStep3(settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("3".equals(settingsObject.StrValue.trim())) {
            addLoginSettings(settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("4".equals(settingsObject.StrValue.trim())) {
            recreatePoItemTempView(settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("5".equals(settingsObject.StrValue.trim())) {
            rebuildProdTable(settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("6".equals(settingsObject.StrValue.trim())) {
            rebuildDebtTrack(settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("7".equals(settingsObject.StrValue.trim())) {
            addDecimalSeparatorSetting(settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("8".equals(settingsObject.StrValue.trim())) {
            recreateItemViews(settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("9".equals(settingsObject.StrValue.trim())) {
            addEmailSettings(settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("10".equals(settingsObject.StrValue.trim())) {
            upgradeDebtTrigger(settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("11".equals(settingsObject.StrValue.trim())) {
            resetAdminPassword(settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("12".equals(settingsObject.StrValue.trim())) {
            createUsersTable(settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("13".equals(settingsObject.StrValue.trim())) {
            addLoginSettingsPair(settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("14".equals(settingsObject.StrValue.trim())) {
            resetUserId(settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("15".equals(settingsObject.StrValue.trim())) {
            createVendorTables(context, settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("16".equals(settingsObject.StrValue.trim())) {
            createTranslateTable(settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("17".equals(settingsObject.StrValue.trim())) {
            updateTranslateLanguage(settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("18".equals(settingsObject.StrValue.trim())) {
            recreateTranslateWithGroup(settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("19".equals(settingsObject.StrValue.trim())) {
            addDeviceSettings(settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("20".equals(settingsObject.StrValue.trim())) {
            initSyncSchema(context, settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("21".equals(settingsObject.StrValue.trim())) {
            migrateToCidSchema(context, settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("22".equals(settingsObject.StrValue.trim())) {
            createCostDetailView(settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("23".equals(settingsObject.StrValue.trim())) {
            addLicenceSettings(settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("24".equals(settingsObject.StrValue.trim())) {
            addDbBackupSetting(settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        if ("25".equals(settingsObject.StrValue.trim())) {
            addLicenseSettings(settingsDao, settingsObject);
        }
        reportProgress(context, progressListener, settingsObject);
        // The progress call just above is the last one in this chain. Blocks from here to 34 → 35
        // report nothing, so a listener's last message names the version reached before this
        // block.
        if ("26".equals(settingsObject.StrValue.trim())) {
            migrateSyncColumns(context, settingsDao, settingsObject);
        }
        if ("27".equals(settingsObject.StrValue.trim())) {
            fixCreatedDateAndReturnView(settingsDao, settingsObject);
        }
        if ("28".equals(settingsObject.StrValue.trim())) {
            fillSubId(settingsDao, settingsObject);
        }
        if ("29".equals(settingsObject.StrValue.trim())) {
            createPoItemView(settingsDao, settingsObject);
        }
        if ("30".equals(settingsObject.StrValue.trim())) {
            recreateEventQueue(settingsDao, settingsObject);
        }
        if ("31".equals(settingsObject.StrValue.trim())) {
            addCsvSettings(settingsDao, settingsObject);
        }
        if ("32".equals(settingsObject.StrValue.trim())) {
            addUsersUpdatedByCid(settingsDao, settingsObject);
        }
        if ("33".equals(settingsObject.StrValue.trim())) {
            addPoUpdatedBy(settingsDao, settingsObject);
        }
        if ("34".equals(settingsObject.StrValue.trim())) {
            recreateDebtTrackView(settingsDao, settingsObject);
        }
    }

    /**
     * Step 33 → 34. Adds UpdatedBy, defaulting to 0, and UpdatedByCID, defaulting to '', to po.
     */
    private static void addPoUpdatedBy(SettingsDao settingsDao, SettingsObject settingsObject) {
        settingsDao.runRawQuery("ALTER TABLE po ADD COLUMN UpdatedBy INTEGER NOT NULL DEFAULT (0)");
        settingsDao.runRawQuery("ALTER TABLE po ADD COLUMN UpdatedByCID TEXT[30] default ('')");

        settingsObject.StrValue = "34";
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "34");
    }

    /**
     * Step 34 → 35. Rebuilds v_debt_track. Rows of type 1 or 4 are joined with per-order totals
     * where debt_track.Id equals PoId, so they appear only when a matching order has items. Type 2
     * and 3 rows are appended with PoId, TotalDiscount, PrePaid and Total set to 0, so every
     * branch of the UNION ALL has the same columns. An order with items 2 × 10 and 1 × 5 gets
     * Total 25.
     */
    private static void recreateDebtTrackView(SettingsDao settingsDao, SettingsObject settingsObject) {

        settingsDao.runRawQuery("DROP VIEW IF EXISTS v_debt_track");
        settingsDao.runRawQuery("CREATE VIEW v_debt_track AS select * from  (select * from debt_track where Type=1 OR Type=4) " +
                "D, (select  Po.PoId,Po.TotalDiscount, Po.PrePaid, sum(Poitem.saleprice*Poitem.quantity) as Total from" +
                " " +
                "PO, poitem where Po.PoId=Poitem.PoId group by Po.PoId) P Where D.Id=P.PoId Union all  select *, 0 " +
                "as PoId, 0 as TotalDiscount, 0 as PrePaid, 0 as Total from debt_track where type=2 Union ALL select " +
                "*, 0 as PoId, 0 as TotalDiscount, 0 as " +
                "PrePaid, 0 as Total from debt_track where type=3;");

        settingsObject.StrValue = "35";
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "35");
    }

    /**
     * Step 31 → 32. Adds settings rows 42 and 43 for a tab delimiter and UTF-16LE encoding. It
     * also adds matching columns to file_status with the same defaults, so existing rows there
     * take these values.
     */
    private static void addCsvSettings(SettingsDao settingsDao, SettingsObject settingsObject) {
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(42,'CSV_DELIMITER',0,0,'STRING','\t',1380512885,0," +
                "1)");
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(43,'CSV_ENCODING',0,0,'STRING','UTF-16LE',1380512885," +
                "0,1)");

        settingsDao.runRawQuery("ALTER TABLE file_status ADD COLUMN Delimiter Text default ('\t');");
        settingsDao.runRawQuery("ALTER TABLE file_status ADD COLUMN Encoding Text default ('UTF-16LE');");

        settingsObject.StrValue = "32";
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "32");
    }

    /**
     * Step 32 → 33. Adds UpdatedByCID to users, defaulting to ''.
     */
    private static void addUsersUpdatedByCid(SettingsDao settingsDao, SettingsObject settingsObject) {
        settingsDao.runRawQuery("ALTER TABLE users ADD COLUMN UpdatedByCID TEXT[30] default ('')");

        settingsObject.StrValue = "33";
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "33");
    }

    /**
     * Step 30 → 31. Drops event_queue and creates it again with sync columns, discarding any
     * queued rows. Also adds Status, defaulting to 1, to file_map.
     */
    private static void recreateEventQueue(SettingsDao settingsDao, SettingsObject settingsObject) {
        settingsDao.runRawQuery("DROP TABLE IF EXISTS event_queue;");
        settingsDao.runRawQuery("CREATE TABLE event_queue" +
                " (" +
                "Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "Name TEXT collate nocase," +
                "Param TEXT collate nocase," +
                "JobStatus INTEGER," +
                "Status INTEGER," +
                "TStamp INTEGER DEFAULT(0), " +
                "ExId TEXT default (''), " +
                "IsSync INTEGER DEFAULT(0), " +
                "CID TEXT[70] default (''), " +
                "AID INTEGER default (-1)" +
                ")");
        settingsDao.runRawQuery("ALTER TABLE file_map ADD COLUMN Status Integer default (1);");

        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "31");
        settingsObject.StrValue = "31";
    }

    /**
     * Step 28 → 29. Copies CustId into SubId only where SubId is empty or null, so values set
     * since step 26 → 27 are kept.
     */
    private static void fillSubId(SettingsDao settingsDao, SettingsObject settingsObject) {
        settingsDao.runRawQuery("Update cust set SubId = CustId where SubId='' or SubId is null");
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "29");
        settingsObject.StrValue = "29";
    }

    /**
     * Step 29 → 30. Recreates v_poitem with UnitId added. Backlog is the product's stock Quantity,
     * and only rows where both product and item have Status 1 are listed.
     */
    private static void createPoItemView(SettingsDao settingsDao, SettingsObject settingsObject) {
        settingsDao.runRawQuery("DROP VIEW IF EXISTS v_poitem;");
        settingsDao.runRawQuery("CREATE VIEW IF NOT EXISTS v_poitem AS select I.ItemId,P.ProdId, P.Name, P.SerialNum, " +
                "I.SalePrice,I.Quantity,(I.SalePrice * I.Quantity) as Revenue, P.Quantity as Backlog, I.Status, I" +
                ".TStamp,I.POId, I.DeliverStatus, I.Descr, P.UnitId from poitem I, prod P" +
                " where P.ProdId=I.ProdId and P.Status=1 And I.Status=1");
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "30");
        settingsObject.StrValue = "30";
    }

    /**
     * Step 26 → 27. Adds cust.SubId, seeded with CustId, and cache.TStamp, then creates the ret
     * and ret_detail tables. It makes sure every user table has TStamp, IsSync, AID and CID, gives
     * ret and ret_detail the same after-insert sync trigger as other tables, and rebuilds
     * v_debt_track to include type 3 rows.
     */
    private static void migrateSyncColumns(Context context, SettingsDao settingsDao, SettingsObject settingsObject) {
        String sql = "ALTER TABLE cust ADD COLUMN SubId Text default ('');";
        settingsDao.runRawQuery(sql);
        sql = "ALTER TABLE cache ADD COLUMN TStamp INTEGER default (0);";
        settingsDao.runRawQuery(sql);

        sql = "UPDATE cust set SubId=CustId";

        settingsDao.runRawQuery(sql);

        sql = " CREATE TABLE ret (     \"Id\" INTEGER primary key AUTOINCREMENT,     \"PoId\" INTEGER,     \"TStamp\" " +
                "INTEGER,     \"CID\" TEXT,     \"AID\" INTEGER,     \"Status\" INTEGER,     \"Reason\" TEXT,     " +
                "\"ExId\" TEXT,     " +
                "\"CreatedBy\" INTEGER default(1) , \"IsSync\" INTEGER);";
        settingsDao.runRawQuery(sql);

        sql = "CREATE TABLE ret_detail (     \"Id\" INTEGER primary key AUTOINCREMENT,     \"RetId\" INTEGER,     " +
                "\"ItemId\" INTEGER,     \"Quantity\" REAL,     \"Status\" INTEGER,     \"TStamp\" INTEGER,     " +
                "\"CID\" TEXT,     " +
                "\"AID\" INTEGER,     \"Reason\" TEXT,     \"ExId\" TEXT , \"IsSync\" INTEGER);";
        settingsDao.runRawQuery(sql);

        // Listed after ret and ret_detail exist, so both go through the loop. They already define
        // all four columns, so hasColumn makes the loop skip them.
        ArrayList<String> tableNames = listUserTables(context);

        for (String tableName : tableNames) {
            // Each column is checked first because ALTER TABLE ADD COLUMN fails in SQLite when the
            // column exists. AID defaults to 0 here, while tables handled at step 20 → 21 got -1.
            if (!hasColumn(context, tableName, "TStamp")) {
                sql = "ALTER TABLE " + tableName + " ADD COLUMN TStamp INTEGER default (0);";
                settingsDao.runRawQuery(sql);
            }

            if (!hasColumn(context, tableName, "IsSync")) {
                sql = "ALTER TABLE " + tableName + " ADD COLUMN IsSync INTEGER default (0);";
                settingsDao.runRawQuery(sql);
            }

            if (!hasColumn(context, tableName, "AID")) {
                sql = "ALTER TABLE " + tableName + " ADD COLUMN AID INTEGER default (0);";
                settingsDao.runRawQuery(sql);
            }

            if (!hasColumn(context, tableName, "CID")) {
                sql = "ALTER TABLE " + tableName + " ADD COLUMN CID Text default ('');";
                settingsDao.runRawQuery(sql);
            }
        }

        // Built after the loop, when IsSync, CID and AID surely exist on both tables. The trigger
        // inserts into mtrigger, which was created at step 20 → 21.
        sql = buildSyncTrigger("ret", "Id");
        settingsDao.runRawQuery(sql);

        sql = buildSyncTrigger("ret_detail", "Id");
        settingsDao.runRawQuery(sql);

        sql = "";
        sql += "DROP VIEW IF EXISTS v_debt_track;";

        settingsDao.runRawQuery(sql);

        sql = "";
        // Same shape as the view at step 34 → 35, without type 4 rows.
        sql += "Create VIEW IF NOT EXISTS v_debt_track AS select * from  (select * from debt_track where Type=1) " +
                "D, (select  Po.PoId,Po.TotalDiscount, Po.PrePaid, sum(Poitem.saleprice*Poitem.quantity) as Total " +
                "from PO, poitem where Po.PoId=Poitem.PoId group by Po.PoId) P Where D.Id=P.PoId " +
                "Union all  select *, 0 as PoId, 0 as TotalDiscount, 0 as PrePaid, 0 as Total from debt_track where " +
                "type=2 " +
                "Union ALL select *, 0 as PoId, 0 as TotalDiscount, 0 as " +
                "PrePaid, 0 as Total from debt_track where type=3;";

        settingsDao.runRawQuery(sql);

        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "27");
        settingsObject.StrValue = "27";
    }

    /**
     * Step 22 → 23. Recreates v_cost_detail, joining each cost with the users row named in
     * CreatedBy to show FullName as UserName. Only rows whose Status equals RecordStatus.ACTIVE
     * appear, newest Id first. A cost whose creator has no users row is dropped by the inner join.
     */
    private static void createCostDetailView(SettingsDao settingsDao, SettingsObject settingsObject) {

        settingsDao.runRawQuery("Drop VIEW IF EXISTS v_cost_detail;");
        settingsDao.runRawQuery("CREATE VIEW v_cost_detail AS select C.Id,C.Value, C.Note,  C.SignId,C.CreatedDate, C" +
                ".BillDate,C.CostTypeId, U.UserId,U.FullName as UserName," +
                " C.Status,C.TStamp from cost_detail C, users U where C.CreatedBy=U.UserId AND C.Status = " +
                RecordStatus.ACTIVE + " Order by C.Id DESC");
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "23");
        settingsObject.StrValue = "23";
    }

    /**
     * Step 20 → 21. Sets up insert tracking: settings rows 34 to 36, with row 36 holding this
     * device's ANDROID_ID for the triggers; the mtrigger log table; and ExId, IsSync, CID and AID
     * on each user table. Each table with a known primary key, except mtrigger and cache, also
     * gets an after-insert trigger and an AID backfill.
     */
    private static void initSyncSchema(Context context, SettingsDao settingsDao, SettingsObject settingsObject) {
        String android_id = android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(34,'SYNC_TIMESTAMP',0,0,'STRING','',1380512885,0)");
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(35,'ENABLE_BARCODE_SCANNER',0,0,'STRING','FALSE'," +
                "1380512885,0)");
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(36,'ANDROID_ID',0,0,'STRING','" + android_id +
                "',1380512885,0)");

        String sql = " CREATE TABLE mtrigger (     Id INTEGER primary key AUTOINCREMENT,     MemberId INTEGER NOT " +
                "NULL,     TableName TEXT[100] NOT NULL collate nocase,     SyncStatus TEXT[100] NOT NULL " +
                "collate nocase," +
                "     Action TEXT[1] NOT NULL collate nocase,     " +
                "TStamp int default (strftime('%s', 'now')),     Status Integer default 1 )";
        settingsDao.runRawQuery(sql);

        // Listed after mtrigger is created, so mtrigger also receives the four sync columns before
        // the loop skips its trigger. listUserTables already leaves out settings and returns
        // lower-case names.
        ArrayList<String> tableNames = listUserTables(context);

        String[] triggers = new String[]{
                "Before_Insert_Attr",
                "Before_Insert_attrlk",
                "Before_Insert_attrlkvl",
                "Before_Insert_attrvl",
                "Before_Insert_catalog",
                "Before_Insert_cust",
                "Before_Insert_poitem",
                "Before_Insert_poitem_temp",
                "Before_Insert_prod",
                "Before_Insert_prod_catalog",
                "Before_Insert_prod_serial",
                "Before_Insert_prod_unit_price",
                "Before_Insert_region",
                "Before_Insert_role",
                "Before_Insert_role_permit_depend",
                "Before_Insert_rolepermit",
                "Before_Insert_settings",
                "Before_Insert_unit",
                "Before_Insert_users",
                "Before_Insert_File_Status",
                "After_Insert_Permit_Template",
                "After_Insert_Permit_Descr",
                "After_Insert_user_permit_value",
                "Before_Insert_po",
                "After_Insert_po_temp",
                "After_Insert_debt_track",
                "after_Insert_req",
        };

        // Older triggers with these names are dropped first; IF EXISTS keeps names that were never
        // created from causing an error.
        for (String trigger : triggers) {
            settingsDao.runRawQuery("DROP TRIGGER IF EXISTS " + trigger);
        }


        for (String tableName : tableNames) {
            // These ALTERs have no column check, so no listed table may already have these columns
            // at this version.
            sql = "ALTER TABLE " + tableName + " ADD COLUMN ExId TEXT default ('');";
            settingsDao.runRawQuery(sql);

            sql = "ALTER TABLE " + tableName + " ADD COLUMN IsSync INTEGER DEFAULT(0);";
            settingsDao.runRawQuery(sql);

            sql = "ALTER TABLE " + tableName + " ADD COLUMN CID TEXT[70] default ('');";
            settingsDao.runRawQuery(sql);

            sql = "ALTER TABLE " + tableName + " ADD COLUMN AID INTEGER default (-1);";
            settingsDao.runRawQuery(sql);

            String columnName = AbstractDAO.getPrimaryKeyByTable(tableName);
            if (columnName.equals("") || tableName.equals("settings") || tableName.equals("mtrigger") || tableName.equals
                    ("cache")) {
                continue;
            } else {

                // The trigger is named after_Insert_<table>_IsSync1, as in
                // after_Insert_cust_IsSync1. It fires only for rows inserted with IsSync 0 and
                // logs the new key in mtrigger with SyncStatus 'N' and Action 'I'. It then updates
                // that row to set CID from settings row 36, the table's CID references, IsSync 0
                // and AID equal to the key. The text matches what buildSyncTrigger returns for the
                // same arguments.
                sql = "CREATE TRIGGER " + "after_Insert_" + tableName + "_IsSync1 " + "AFTER  INSERT ON " +
                        tableName + " FOR EACH ROW When NEW.IsSync=0 BEGIN insert into  mtrigger(MemberId," +
                        "TableName,SyncStatus,TStamp,Status,Action) values(New." + columnName + ",'" + tableName + "','N'," +
                        "strftime('%s', 'now'),1,'I'); update \"" + tableName + "\" set  CID= (select StrValue from " +
                        "settings where Id=36)" + buildCidSyncClause(tableName, columnName) + ", IsSync=0, AID=New." + columnName + " WHERE " +
                        columnName + "=NEW." + columnName + "; END;";
                settingsDao.runRawQuery(sql);

                // Existing rows get AID equal to their primary key, the same value the trigger
                // gives new rows.
                sql = "UPDATE " + tableName + " SET AID = " + columnName;

                settingsDao.runRawQuery(sql);
            }
        }

        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "21");
        settingsObject.StrValue = "21";
    }

    /**
     * Returns true when AbstractBaseDAO.getColumns lists the column, compared ignoring case after
     * trimming the argument, so " tstamp" matches TStamp. An empty column list gives false.
     */
    private static boolean hasColumn(Context context, String tableName, String columnName) {
        String[] columnNames = AbstractBaseDAO.getColumns(context, tableName);
        columnName = columnName.trim().toLowerCase();

        for (String columnEachName : columnNames) {
            if (columnEachName.equalsIgnoreCase(columnName))
                return true;
        }
        return false;
    }

    /**
     * Sends the localized updating_database text, a space, then the current version over 109; at
     * version 20 the message ends in 20/109. Does nothing when the listener is null.
     */
    public static void reportProgress(Context context, ProgressListener progressListener, SettingsObject
            settingsObject) {
        if (progressListener != null)
            progressListener.onProgress(context.getString(R.string.updating_database) + " " + settingsObject
                    .StrValue + "/109");
    }

    // Runs each non-empty line of the raw resource as its own statement.
    private static void runSqlFile(Context context, SettingsDao settingsDao, int rawId) {
        // A statement spread over several lines would run as separate fragments, so scripts used
        // here need one statement per line. runQuietly logs a failing statement and the next line
        // still runs. Errors opening the resource are printed and the method returns.
        try {
            InputStream inputStream = context.getResources().openRawResource(rawId);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String sql = null;
            do {
                try {
                    // readLine gives null at the end of the stream; the break ends the loop there.
                    if ((sql = bufferedReader.readLine()) == null) {
                        break;
                    }
                    if (!TextUtils.isEmpty(sql.trim()))
                        runQuietly(settingsDao, sql);
                } catch (Exception e) {
                    AppLog.error("DBERROR", "Excute failed: " + sql, e);
                }
            } while (sql != null);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a ';'-split script without throwing: the first failing statement stops the script and
     * is logged, and control returns normally.
     */
    private static void runSqlFileFrom(Context context, SettingsDao settingsDao, int rawId) {
        executeSqlScript(context, settingsDao, rawId, false);
    }


    /**
     * Step 1 → 2. Adds settings row 17 with eight values, the column count settings had before
     * Status was added at step 21 → 22.
     */
    private static void addDevPhoneSetting(SettingsDao settingsDao, SettingsObject settingsObject) {
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(17,'IS_DEV_PHONE',0,0,'BOOL','false',1380512885,0)");
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "2");
        settingsObject.StrValue = "2";
    }

    /**
     * Step 2 → 3 changes no schema; it only moves the version.
     */
    private static void markStep3(SettingsDao settingsDao, SettingsObject settingsObject) {
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "3");
        settingsObject.StrValue = "3";
    }

    /**
     * Step 3 → 4. Adds settings rows 18 and 19, both false.
     */
    private static void addLoginSettings(SettingsDao settingsDao, SettingsObject settingsObject) {
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(18,'LOGIN_SECURITY',0,0,'BOOL','false',1380512885,0)");
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(19,'USER_SCREEN_VISIBILITY',0,0,'BOOL','false'," +
                "1380512885,0)");

        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "4");
        settingsObject.StrValue = "4";
    }

    /**
     * Step 4 → 5. Recreates v_poitem_temp with unit name, discount and tax from a three-way join.
     * Items whose product or unit is missing, or whose product or item Status is not 1, are left
     * out.
     */
    private static void recreatePoItemTempView(SettingsDao settingsDao, SettingsObject settingsObject) {
        settingsDao.runRawQuery("DROP VIEW v_poitem_temp");
        settingsDao.runRawQuery("CREATE VIEW v_poitem_temp AS select I.ItemId,P.ProdId, P.Name, P.SerialNum,U.Name " +
                "as UnitName, I.SalePrice,I.Quantity,(I.SalePrice * I.Quantity) as Revenue, I.Status, I.TStamp,I" +
                ".POId, I.DeliverStatus, I.Discount, I" +
                ".Tax from poitem_temp I, prod P, unit U" +
                " where P.ProdId=I.ProdId and P.UnitId=U.UnitId and P.Status=1 And I.Status=1");
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "5");
        settingsObject.StrValue = "5";
    }

    /**
     * Step 5 → 6. Keeps the old prod table under a free name, creates prod with new BarCode,
     * RfidTag, SDescr and LDescr columns, and copies the older columns over; the new columns take
     * their defaults. The renamed copy is left in place. Also creates the cache table if it is
     * absent.
     */
    private static void rebuildProdTable(SettingsDao settingsDao, SettingsObject settingsObject) {
        String newTableName = "prod_v1_0";
        // Tries prod_v1_0 through prod_v1_99 and stops at the first rename that succeeds; renaming
        // to a name already in use fails in SQLite and is caught below. If all 100 attempts fail,
        // newTableName ends as prod_v1_99 and the copy reads from that name.
        for (int i = 0; i < 100; i++) {
            newTableName = "prod_v1_" + i;
            try {
                String sql = "ALTER TABLE prod RENAME TO " + newTableName;
                settingsDao.runRawQuery(sql);
                break;
            } catch (Exception ex) {
                // rename failed, try the next suffix
                AppLog.error(ex);
            }
        }


        String sql = " CREATE TABLE IF NOT EXISTS prod (     ProdId INTEGER primary key AUTOINCREMENT,     CatId INTEGER NOT NULL, " +
                " \tSerialNum Text default('') collate nocase,     Name TEXT NOT NULL  collate nocase, " +
                " \tUnitId INTEGER NOT NULL DEFAULT (0),     Status INTEGER,     TStamp int default (strftime('%s', " +
                "'now','localtime')),     HashCode INTEGER NOT NULL, " +
                " \tOriginalPrice Real not null default(0), " +
                " \tSalePrice Real not null default(0),     Quantity REAL NOT " +
                "NULL DEFAULT (0),     Ordered  REAL NOT NULL DEFAULT (0),     Tax_percent REAL NOT NULL " +
                "DEFAULT (0),     IsMaterial INTEGER NOT NULL DEFAULT ('0'), " +
                " \tDefaultSalePrice REAL  NOT NULL  DEFAULT (''),     IsStar INTEGER NOT NULL DEFAULT (0),     " +
                "PicName TEXT NOT NULL DEFAULT (' ') collate " +
                "nocase,  " +
                "\tBarCode TEXT  NOT NULL  DEFAULT (''), " +
                " \tRfidTag TEXT  NOT NULL  DEFAULT (''), " +
                " \tSDescr TEXT  NOT NULL  DEFAULT (''), " +
                " \tLDescr TEXT  NOT NULL  DEFAULT ('') " +
                ")";

        settingsDao.runRawQuery(sql);

        // ProdId is copied explicitly, so every product keeps its id and rows that refer to it
        // still match.
        sql = "INSERT INTO prod (" +
                "ProdId,CatId,SerialNum,Name,UnitId,Status,TStamp,HashCode,OriginalPrice,SalePrice,Quantity,Ordered," +
                "Tax_percent,IsMaterial,DefaultSalePrice,IsStar,PicName) " +
                " SELECT ProdId,CatId,SerialNum,Name,UnitId,Status,TStamp,HashCode,OriginalPrice,SalePrice," +
                "Quantity,Ordered,Tax_percent,IsMaterial,DefaultSalePrice,IsStar,PicName FROM " +
                newTableName;
        settingsDao.runRawQuery(sql);


        sql = " CREATE TABLE IF NOT EXISTS cache (Id INTEGER PRIMARY KEY AUTOINCREMENT, Key TEXT, DataType TEXT," +
                "Value TEXT)";

        settingsDao.runRawQuery(sql);

        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "6");
        settingsObject.StrValue = "6";
    }

    /**
     * Step 6 → 7. Uses the same rename-and-copy approach as rebuildProdTable to give debt_track a
     * CreatedDate column filled from TStamp. It then adds an insert trigger that stamps TStamp and
     * CreatedDate.
     */
    private static void rebuildDebtTrack(SettingsDao settingsDao, SettingsObject settingsObject) {
        // Both triggers are dropped before the rename because SQLite keeps triggers attached to a
        // renamed table. A surviving After_Insert_debt_track would block the CREATE TRIGGER
        // further down.
        settingsDao.runRawQuery("drop trigger if exists Before_Insert_debt_track");
        settingsDao.runRawQuery("drop trigger if exists After_Insert_debt_track");

        String newTableName = "debt_track_v1_0";
        for (int i = 0; i < 100; i++) {
            newTableName = "debt_track_v1_" + i;
            try {
                String sql = "ALTER TABLE debt_track RENAME TO " + newTableName;
                settingsDao.runRawQuery(sql);
                break;
            } catch (Exception ex) {
                // rename failed, try the next suffix
                AppLog.error(ex);
            }
        }

        // TrackId becomes the primary key. Id keeps the related record's id, which v_debt_track
        // later matches to PoId for order entries.
        String sql = " CREATE TABLE debt_track (    TrackId INTEGER PRIMARY KEY AUTOINCREMENT,    Id INTEGER,    " +
                "CustId INTEGER,    Type INTEGER NOT NULL," +
                "    OldDebt REAL NOT NULL,    Changed REAL NOT NULL,    NewDebt REAL NOT NULL,    Descr TEXT NOT " +
                "NULL collate nocase,    TStamp INTEGER NOT NULL,    Status INTEGER NOT NULL,    UpdatedBy INTEGER " +
                "NOT NULL,    SignId INTEGER,    CreatedDate INTEGER)";
        settingsDao.runRawQuery(sql);

        // CreatedDate is TStamp formatted as %Y%m%d in UTC: eight digits, four for the year and
        // two each for month and day. Step 10 → 11 later recomputes it in local time.
        sql = "INSERT INTO debt_track(TrackId,Id,CustId,Type,OldDebt,Changed,NewDebt,Descr,TStamp,Status,UpdatedBy," +
                "SignId,CreatedDate) " +
                "SELECT TrackId,Id,CustId,Type,OldDebt,Changed,NewDebt,Descr,TStamp,Status,UpdatedBy," +
                "SignId,strftime('%Y%m%d',TStamp,'unixepoch') from " + newTableName;
        settingsDao.runRawQuery(sql);

        // Runs after each insert and overwrites TStamp with the current time in seconds and
        // CreatedDate with today's %Y%m%d in UTC, whatever values the insert supplied.
        sql = "CREATE TRIGGER After_Insert_debt_track AFTER  INSERT ON debt_track FOR EACH ROW  BEGIN update " +
                "debt_track set TStamp=strftime('%s', 'now'), CreatedDate=strftime('%Y%m%d',strftime('%s', " +
                "'now'),'unixepoch')   where TrackId=NEW.TrackId; END";
        settingsDao.runRawQuery(sql);


        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "7");
        settingsObject.StrValue = "7";
    }

    /**
     * Step 7 → 8. Restores settings rows 18 and 19 only when getById returns null for them, so a
     * database that already ran step 3 → 4 is unchanged there. Then adds row 20 with '.' as its
     * value.
     */
    private static void addDecimalSeparatorSetting(SettingsDao settingsDao, SettingsObject settingsObject) {

        SettingsObject obj = settingsDao.getById(18L);
        if (obj == null) {
            settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(18,'LOGIN_SECURITY',0,0,'BOOL','false'," +
                    "1380512885,0)");
        }

        obj = settingsDao.getById(19L);
        if (obj == null) {
            settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(19,'USER_SCREEN_VISIBILITY',0,0,'BOOL','false'," +
                    "1380512885,0)");
        }

        settingsDao.runRawQuery(" INSERT INTO \"settings\" VALUES(20,'DECIMAL_SEPARATOR',0,0,'STRING','.'," +
                "1380512885,0)");
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "8");
        settingsObject.StrValue = "8";
    }

    /**
     * Step 8 → 9. Recreates both item views with a Descr column added; v_poitem filters product
     * and item on RecordStatus.ACTIVE. DROP VIEW has no IF EXISTS here, so both views must exist
     * at this version.
     */
    private static void recreateItemViews(SettingsDao settingsDao, SettingsObject settingsObject) {
        settingsDao.runRawQuery("DROP VIEW v_poitem_temp");
        settingsDao.runRawQuery("CREATE VIEW v_poitem_temp AS select I.ItemId,P.ProdId, P.Name, P.SerialNum,U.Name " +
                "as UnitName, I.SalePrice,I.Quantity,(I.SalePrice * I.Quantity) as Revenue, I.Status," +
                " I.TStamp,I.POId, I.DeliverStatus, I.Discount, I.Tax, I" +
                ".Descr from poitem_temp I, prod P, unit U" +
                " where P.ProdId=I.ProdId and P.UnitId=U.UnitId and P.Status=1 And I.Status=1");

        settingsDao.runRawQuery("DROP VIEW v_poitem");

        settingsDao.runRawQuery(" CREATE VIEW v_poitem AS select I.ItemId,P.ProdId, P.Name, P.SerialNum, I" +
                ".SalePrice,I.Quantity,(I.SalePrice * I.Quantity) as Revenue, P.Quantity " +
                "as Backlog, I.Status, I.TStamp,I.POId, I" +
                ".DeliverStatus, I.Descr from poitem I, prod P" +
                " where P.ProdId=I.ProdId and P.Status=" + RecordStatus.ACTIVE + " And I.Status=" + RecordStatus.ACTIVE);

        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "9");
        settingsObject.StrValue = "9";
    }

    /**
     * Returns the same CREATE TRIGGER text that initSyncSchema builds inline for each table. After
     * an insert with IsSync 0, the trigger logs the key in mtrigger and sets CID, the table's
     * reference CIDs, IsSync 0 and AID. For ret with key Id, the trigger is named
     * after_Insert_ret_IsSync1 and its clause is empty, since buildCidSyncClause has no entry for
     * ret.
     */
    private static String buildSyncTrigger(String tableName, String columnName) {
        return "CREATE TRIGGER " + "after_Insert_" + tableName + "_IsSync1 " + "AFTER  INSERT ON " +
                tableName + " FOR EACH ROW When NEW.IsSync=0 BEGIN insert into  mtrigger(MemberId," +
                "TableName,SyncStatus,TStamp,Status,Action) values(New." + columnName + ",'" + tableName + "','N'," +
                "strftime('%s', 'now'),1,'I'); update \"" + tableName + "\" set  CID= (select StrValue from " +
                "settings where Id=36)" + buildCidSyncClause(tableName, columnName) + ", IsSync=0, AID=New." + columnName + " WHERE " +
                columnName + "=NEW." + columnName + "; END;";
    }

    /**
     * Step 9 → 10. Adds email settings rows 21 to 23, each holding '.' as its value.
     */
    private static void addEmailSettings(SettingsDao settingsDao, SettingsObject settingsObject) {
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(21,'EMAIL_ACCOUNT',0,0,'STRING','.',1380512885,0)");
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(22,'EMAIL_SERVER',0,0,'STRING','.',1380512885,0)");
        settingsDao.runRawQuery(" INSERT INTO \"settings\" VALUES(23,'EMAIL_PASSWORD',0,0,'STRING','.',1380512885,0)");
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "10");
        settingsObject.StrValue = "10";
    }

    /**
     * Returns the lower-cased name of every table in sqlite_master except android_metadata,
     * sqlite_sequence and settings, in cursor order. Opens and closes its own connection through
     * DatabaseHelper; a database with no such tables gives an empty list.
     */
    public static ArrayList<String> listUserTables(Context context) {
        ArrayList<String> tableNames = new ArrayList<>();
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        Cursor c = db.query("sqlite_master", new String[]{"name"}, "type='table'", null, null, null, null);
        // collect user table names in lower case
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                String tableName = c.getString(0);
                if (tableName.equalsIgnoreCase("android_metadata")) {
                    c.moveToNext();
                    continue;
                } else if (tableName.equalsIgnoreCase("sqlite_sequence")) {
                    c.moveToNext();
                    continue;
                } else if (tableName.equalsIgnoreCase("settings")) {
                    c.moveToNext();
                    continue;
                }
                tableNames.add(tableName.toLowerCase());
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        databaseHelper.close();

        return tableNames;
    }

    /**
     * Step 10 → 11. Rebuilds v_debt_track with type 1 and type 2 rows and recomputes CreatedDate
     * for every debt_track row in local time. It then replaces the insert trigger with one that
     * also uses local time.
     */
    private static void upgradeDebtTrigger(SettingsDao settingsDao, SettingsObject settingsObject) {

        settingsDao.runRawQuery(" DROP VIEW IF EXISTS v_debt_track");
        settingsDao.runRawQuery(" CREATE VIEW IF NOT EXISTS v_debt_track AS select * from  (select * from debt_track" +
                " where Type=1) " +
                "D, (select  Po.PoId,Po.TotalDiscount, Po.PrePaid, sum(Poitem.saleprice*Poitem.quantity) as Total " +
                "from PO, poitem" +
                " where Po.PoId=Poitem.PoId group by Po.PoId) P Where D.Id=P.PoId " +
                "Union all  select *, 0 as PoId, 0 as TotalDiscount, 0 as PrePaid, 0 as Total from debt_track where " +
                "type=2;");

        settingsDao.runRawQuery("DROP TRIGGER IF EXISTS After_Insert_debt_track");

        // Rewrites every existing CreatedDate, replacing the UTC dates stored at step 6 → 7 with
        // local-time dates.
        settingsDao.runRawQuery("update debt_track set CreatedDate = strftime('%Y%m%d',TStamp,'unixepoch'," +
                "'localtime')");

        settingsDao.runRawQuery("DROP TRIGGER IF EXISTS After_Insert_debt_track");

        settingsDao.runRawQuery(" CREATE TRIGGER IF NOT EXISTS After_Insert_debt_track AFTER " +
                " INSERT ON debt_track FOR EACH ROW  BEGIN " +
                "update " +
                "debt_track set " +
                "TStamp=strftime('%s', 'now')," +
                " CreatedDate=strftime('%Y%m%d',strftime('%s', 'now'),'unixepoch','localtime')" +
                "   where TrackId=NEW.TrackId; END");

        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "11");
        settingsObject.StrValue = "11";
    }

    /**
     * Step 11 → 12. Sets the stored password value of UserId 1; the next step drops and recreates
     * users.
     */
    private static void resetAdminPassword(SettingsDao settingsDao, SettingsObject settingsObject) {
        settingsDao.runRawQuery("Update users set Password='66a1d5f974b0215a6208622bdc3e7b1835fb6723' where UserId=1");
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "12");
        settingsObject.StrValue = "12";
    }

    /**
     * Step 13 → 14. LOGIN_ENABLE starts as false and CURRENT_USERID as -1.
     */
    private static void addLoginSettingsPair(SettingsDao settingsDao, SettingsObject settingsObject) {
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(25,'LOGIN_ENABLE',0,0,'BOOL','false',1380512885,0)");
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(26,'CURRENT_USERID',0,0,'INT','-1',1380512885,0)");
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "14");
        settingsObject.StrValue = "14";
    }

    /**
     * Step 14 → 15. Moves the admin seeded with UserId 0 at step 12 → 13 to UserId 1. UserId is
     * the primary key, so this UPDATE fails if a row with id 1 already exists.
     */
    private static void resetUserId(SettingsDao settingsDao, SettingsObject settingsObject) {

        settingsDao.runRawQuery("UPDATE users set UserId=1 where UserId=0");

        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "15");
        settingsObject.StrValue = "15";
    }

    /**
     * Step 15 → 16. Repeats the UserId 0 to 1 move and rebuilds vendor from scratch. It makes sure
     * user 1 exists, then creates vendor_contact, req and req_item when missing and adds settings
     * row 27. Two triggers follow: vendor name changes flow into req.VendorName, and each new req
     * gets its CreatedDate reset.
     */
    private static void createVendorTables(Context context, SettingsDao settingsDao, SettingsObject settingsObject) {
        String sql = "UPDATE users set UserId=1 where UserId=0";
        settingsDao.runRawQuery(sql);

        sql = "drop table if exists vendor";
        settingsDao.runRawQuery(sql);

        sql = " CREATE TABLE \"vendor\" (" +
                "    \"Id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "    \"Name\" TEXT," +
                "    \"Address\" TEXT," +
                "    \"Phone\" TEXT," +
                "    \"Description\" TEXT," +
                "    \"ExtId\" TEXT," +
                "    \"Note\" TEXT," +
                "    \"Email\" TEXT," +
                "    \"ContactorId\" INTEGER," +
                "    \"Status\" INTEGER," +
                "   TStamp INTEGER default (strftime('%s', 'now','localtime')))";

        settingsDao.runRawQuery(sql);


        // Looked up after the id move above, so an admin renumbered from 0 counts as present and
        // no second row is inserted.
        UserObject userObject = UserDaoFactory.create(context).getById(1L);

        if (userObject == null) {
            sql = "INSERT INTO \"users\" VALUES(1,'Admin','Admin','admin@mail.example','0900000000'," +
                    "'Q.12',1,'bd1f396a732d17b987a26cc9b11b96db87407b10',0,1380512885,1,0)";
            settingsDao.runRawQuery(sql);
        }

        // IF NOT EXISTS here, unlike the vendor table, so existing vendor_contact, req and
        // req_item rows are kept.
        sql = " CREATE TABLE IF NOT EXISTS \"vendor_contact\" (    \"Id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "    \"VendorId\" INTEGER,    \"Name\" TEXT,    \"Phone\" TEXT,    \"Email\" TEXT," +
                "    \"IDNumber\" TEXT,    \"Address\" TEXT,    \"Note\" TEXT,    \"Status\" INTEGER," +
                "    \"TStamp\" INTEGER default (strftime('%s', 'now','localtime')))";

        settingsDao.runRawQuery(sql);

        sql = " CREATE TABLE IF NOT EXISTS\"req\" " +
                "(" +
                "      \"Id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "      \"VendorId\" INTEGER," +
                "      \"VendorName\" TEXT," +
                "      \"ShipTo\" TEXT," +
                "      \"Note\" TEXT," +
                "      \"DeliveryStatus\" INTEGER," +
                "     CreatedDate INTEGER NOT NULL DEFAULT (strftime('%s', 'now','localtime'))," +
                "    \"SendDate\" INTEGER default (strftime('%s', 'now','localtime'))," +
                "    \"ReceivedDate\" INTEGER default (strftime('%s', 'now','localtime'))," +
                "    \"TStamp\" INTEGER default (strftime('%s', 'now','localtime'))," +
                "      \"Status\" INTEGER," +
                "      \"Total\" REAL," +
                "      \"Discount\" REAL," +
                "      \"Tax\" REAL," +
                "      \"ContactId\" INTEGER," +
                "      \"CreatedBy\" INTEGER," +
                "      \"UpdatedBy\" INTEGER " +
                " )";

        settingsDao.runRawQuery(sql);

        sql = " CREATE TABLE IF NOT EXISTS \"req_item\" (    \"Id\" INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "   \"ReqId\" INTEGER,    \"ProdId\" INTEGER,    \"UnitId\" INTEGER,    \"Quantity\" REAL," +
                "    \"Price\" REAL,    \"Discount\" REAL" +
                ",    \"Tax\" REAL,    \"Fee\" REAL,    \"Note\" TEXT,    \"ProductCode\" TEXT," +
                "    \"Status\" INTEGER," +
                "    \"TStamp\" INTEGER default (strftime('%s', 'now','localtime')));";
        settingsDao.runRawQuery(sql);


        // MIN_VERSION starts at 0 and is stored with type INT.
        sql = "INSERT INTO \"settings\" VALUES(27,'MIN_VERSION',0,0,'INT','0',1380512885,0)";
        settingsDao.runRawQuery(sql);

        // After any vendor update, every req pointing at that vendor gets its current Name,
        // keeping the copied VendorName in step.
        sql = " CREATE TRIGGER after_update_vendor AFTER  UPDATE ON vendor FOR EACH ROW BEGIN " +
                "    update req set VendorName=New.Name " +
                "where VendorId=NEW.Id; END;";
        settingsDao.runRawQuery(sql);


        // Sets CreatedDate to the current epoch seconds without 'localtime', replacing the column
        // default, which includes the local offset.
        sql = " CREATE TRIGGER If not exists after_Insert_req AFTER  INSERT ON req FOR EACH ROW BEGIN " +
                "    update req set CreatedDate=strftime('%s', 'now') where Id=NEW.Id; END;";
        settingsDao.runRawQuery(sql);

        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "16");
        settingsObject.StrValue = "16";

    }

    //--Translate Begin
    private static void createTranslateTable(SettingsDao settingsDao, SettingsObject settingsObject) {
        // Step 16 → 17. Creates translate and seeds rows 1 to 14 with print labels. The device
        // language picks the Local column: "vi" stores Vietnamese text, and any other language
        // stores the English text, except that 'Unit Price' maps to 'Price'.
        settingsDao.runRawQuery(" CREATE TABLE  IF NOT EXISTS \"translate\" (" +
                "    \"Id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "    \"EngLish\" TEXT," +
                "    \"Local\" TEXT," +
                "    \"Status\" INTEGER," +
                "    \"TStamp\" INTEGER default (strftime('%s', 'now')))");

        if (!Locale.getDefault().getLanguage().equals("vi")) {
            // runMultiRawQuery receives all fourteen INSERTs as one string separated by ';'.
            settingsDao.runMultiRawQuery(" INSERT INTO \"translate\" VALUES(1,'Purchase Order','Purchase Order',1," +
                    "1380512885); INSERT INTO \"translate\" VALUES(2,'Order Number','Order Number',1,1380512885); " +
                    "INSERT INTO \"translate\" VALUES(3,'Date','Date',1,1380512885); INSERT INTO \"translate\" " +
                    "VALUES(4,'From','From',1,1380512885); INSERT INTO \"translate\" VALUES(5,'To','To',1," +
                    "1380512885); INSERT INTO \"translate\" VALUES(6,'Requested by','Requested by',1,1380512885); " +
                    "INSERT INTO \"translate\" VALUES(7,'Ship To','Ship To',1,1380512885); INSERT INTO " +
                    "\"translate\" VALUES(8,'Note','Note',1,1380512885); INSERT INTO \"translate\" VALUES" +
                    "(9,'Code','Code',1,1380512885); INSERT INTO \"translate\" VALUES(10,'Product Name','Product Name'" +
                    ",1,1380512885); INSERT INTO \"translate\" VALUES(11,'Quantity','Quantity',1,1380512885); INSERT " +
                    "INTO \"translate\" VALUES(12,'Unit Price','Price',1,1380512885); INSERT INTO \"translate\" " +
                    "VALUES(13,'Unit','Unit',1,1380512885); INSERT INTO \"translate\" VALUES(14,'Total','Total',1," +
                    "1380512885);");
        } else {
            settingsDao.runMultiRawQuery(" INSERT INTO \"translate\" VALUES(1,'Purchase Order','Phiếu Đặt Hàng',1," +
                    "1380512885); INSERT INTO \"translate\" VALUES(2,'Order Number','Mã đặt hàng',1,1380512885); INSERT" +
                    " INTO \"translate\" VALUES(3,'Date','Ngày',1,1380512885); INSERT INTO \"translate\" VALUES" +
                    "(4,'From','Từ',1,1380512885); INSERT INTO \"translate\" VALUES(5,'To','Đến',1,1380512885); INSERT" +
                    " INTO \"translate\" VALUES(6,'Requested by','Người lập phiếu',1,1380512885); INSERT INTO " +
                    "\"translate\" VALUES(7,'Ship To','Địa chỉ nhận hàng',1,1380512885); INSERT INTO \"translate\" " +
                    "VALUES(8,'Note','Ghi Chú',1,1380512885); INSERT INTO \"translate\" VALUES(9,'Code','Mã',1," +
                    "1380512885); INSERT INTO \"translate\" VALUES(10,'Product Name','Tên SP',1,1380512885); INSERT INTO" +
                    " \"translate\" VALUES(11,'Quantity','S.Lượng',1,1380512885); INSERT INTO \"translate\" VALUES" +
                    "(12,'Unit Price','Đơn giá',1,1380512885); INSERT INTO \"translate\" VALUES(13,'Unit','ĐV tính',1," +
                    "1380512885); INSERT INTO \"translate\" VALUES(14,'Total','Tổng cộng',1,1380512885);");
        }
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "17");
        settingsObject.StrValue = "17";
    }

    /**
     * Step 17 → 18. Only a Vietnamese locale changes anything: it replaces the rows with ids 1 to
     * 14 from step 16 → 17.
     */
    private static void updateTranslateLanguage(SettingsDao settingsDao, SettingsObject settingsObject) {
        if (Locale.getDefault().getLanguage().equals("vi")) {
            settingsDao.runRawQuery("DELETE FROM \"translate\" WHERE Id BETWEEN 1 AND 14");
            settingsDao.runMultiRawQuery(" INSERT INTO \"translate\" VALUES(1,'Purchase Order','Phiếu Đặt Hàng',1," +
                    "1380512885); INSERT INTO \"translate\" VALUES(2,'Order Number','Mã đặt hàng',1,1380512885); INSERT" +
                    " INTO \"translate\" VALUES(3,'Date','Ngày',1,1380512885); INSERT INTO \"translate\" VALUES" +
                    "(4,'From','Từ',1,1380512885); INSERT INTO \"translate\" VALUES(5,'To','Đến',1,1380512885); INSERT" +
                    " INTO \"translate\" VALUES(6,'Requested by','Người lập phiếu',1,1380512885); INSERT INTO " +
                    "\"translate\" VALUES(7,'Ship To','Địa chỉ nhận hàng',1,1380512885); INSERT INTO \"translate\" " +
                    "VALUES(8,'Note','Ghi Chú',1,1380512885); INSERT INTO \"translate\" VALUES(9,'Code','Mã',1," +
                    "1380512885); INSERT INTO \"translate\" VALUES(10,'Product Name','Tên SP',1,1380512885); INSERT INTO" +
                    " \"translate\" VALUES(11,'Quantity','S.Lượng',1,1380512885); INSERT INTO \"translate\" VALUES" +
                    "(12,'Unit Price','Đơn giá',1,1380512885); INSERT INTO \"translate\" VALUES(13,'Unit','ĐV tính',1," +
                    "1380512885); INSERT INTO \"translate\" VALUES(14,'Total','Tổng cộng',1,1380512885);");
        }
        // The version moves to 18 for every language, even when the block above did not run.
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "18");
        settingsObject.StrValue = "18";
    }

    private static void recreateTranslateWithGroup(SettingsDao settingsDao, SettingsObject settingsObject) {
        // Step 18 → 19. Drops translate and recreates it with a Group column, reseeding rows 1 to
        // 14 with Group 0, so edited labels are reset. Then creates prod_track, adds settings row
        // 28, and rebuilds req_item with a DeliveryStatus column.
        settingsDao.runRawQuery(" DROP TABLE  IF EXISTS translate");

        // Group is an SQL keyword, so it is quoted here, as intersectColumns also does.
        settingsDao.runRawQuery(" CREATE TABLE  IF NOT EXISTS \"translate\" (" +
                "    \"Id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "    \"EngLish\" TEXT," +
                "    \"Local\" TEXT," +
                "    \"Status\" INTEGER," +
                "    \"Group\" INTEGER," +
                "    \"TStamp\" INTEGER default (strftime('%s', 'now')))");

        if (!Locale.getDefault().getLanguage().equals("vi")) {
            settingsDao.runMultiRawQuery(" INSERT INTO \"translate\" VALUES(1,'Purchase Order','Purchase Order',1,0," +
                    "1380512885); INSERT INTO \"translate\" VALUES(2,'Order Number','Order Number',1,0,1380512885); " +
                    "INSERT INTO \"translate\" VALUES(3,'Date','Date',1,0,1380512885); INSERT INTO \"translate\" " +
                    "VALUES(4,'From','From',1,0,1380512885); INSERT INTO \"translate\" VALUES(5,'To','To',1,0," +
                    "1380512885); INSERT INTO \"translate\" VALUES(6,'Requested by','Requested by',1,0,1380512885); " +
                    "INSERT INTO \"translate\" VALUES(7,'Ship To','Ship To',1,0,1380512885); INSERT INTO \"translate\"" +
                    " VALUES(8,'Note','Note',1,0,1380512885); INSERT INTO \"translate\" VALUES(9,'Code','Code',1,0," +
                    "1380512885); INSERT INTO \"translate\" VALUES(10,'Product Name','Product Name',1,0,1380512885); " +
                    "INSERT INTO \"translate\" VALUES(11,'Quantity','Quantity',1,0,1380512885); INSERT INTO " +
                    "\"translate\" VALUES(12,'Unit Price','Price',1,0,1380512885); INSERT INTO \"translate\" VALUES" +
                    "(13,'Unit','Unit',1,0,1380512885); INSERT INTO \"translate\" VALUES(14,'Total','Total',1,0," +
                    "1380512885);");
        } else {
            settingsDao.runMultiRawQuery(" INSERT INTO \"translate\" VALUES(1,'Purchase Order','Phiếu Đặt Hàng',1,0," +
                    "1380512885); INSERT INTO \"translate\" VALUES(2,'Order Number','Mã đặt hàng',1,0,1380512885); " +
                    "INSERT INTO \"translate\" VALUES(3,'Date','Ngày',1,0,1380512885); INSERT INTO \"translate\" " +
                    "VALUES(4,'From','Từ',1,0,1380512885); INSERT INTO \"translate\" VALUES(5,'To','Đến',1,0," +
                    "1380512885); INSERT INTO \"translate\" VALUES(6,'Requested by','Người lập phiếu',1,0,1380512885);" +
                    " INSERT INTO \"translate\" VALUES(7,'Ship To','Địa chỉ nhận hàng',1,0,1380512885); INSERT INTO " +
                    "\"translate\" VALUES(8,'Note','Ghi Chú',1,0,1380512885); INSERT INTO \"translate\" VALUES(9," +
                    "'Code','Mã',1,0,1380512885); INSERT INTO \"translate\" VALUES(10,'Product Name','Tên SP',1,0," +
                    "1380512885); INSERT INTO \"translate\" VALUES(11,'Quantity','S.Lượng',1,0,1380512885); INSERT " +
                    "INTO \"translate\" VALUES(12,'Unit Price','Đơn giá',1,0,1380512885); INSERT INTO \"translate\" " +
                    "VALUES(13,'Unit','ĐV tính',1,0,1380512885); INSERT INTO \"translate\" VALUES(14,'Total','Tổng " +
                    "cộng',1,0,1380512885);");
        }

        settingsDao.runRawQuery(" CREATE TABLE IF NOT EXISTS \"prod_track\" (    \"Id\" INTEGER PRIMARY KEY " +
                "AUTOINCREMENT,    \"ProdId\" INTEGER,    \"Ext\" TEXT,    \"Field\" INTEGER,    \"Old\" REAL," +
                "    \"Change\" REAL,    \"New\" REAL,    \"Reason\" TEXT,    \"Status\" INTEGER," +
                "    \"TStamp\" INTEGER default (strftime('%s', 'now')));");
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(28,'EXT_ID',0,0,'STRING','',1380512885,0)");
        // Clears any leftover req_item_1 so the rename cannot collide; after the copy, req_item_1
        // still holds the old rows.
        settingsDao.runRawQuery("DROP TABLE IF EXISTS \"req_item_1\"");
        settingsDao.runRawQuery("ALTER TABLE req_item RENAME TO req_item_1");

        settingsDao.runRawQuery("DROP TABLE IF EXISTS \"req_item\"");

        settingsDao.runRawQuery(" CREATE TABLE IF NOT EXISTS \"req_item\" (    \"Id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "    \"ReqId\" INTEGER,    \"ProdId\" INTEGER,    \"UnitId\" INTEGER,    \"Quantity\" REAL," +
                "    \"Price\" REAL,    \"Discount\" REAL,    \"Tax\" REAL,    \"Fee\" REAL,    \"Note\" TEXT," +
                "    \"ProductCode\" TEXT,    \"DeliveryStatus\" INTEGER,    \"Status\" INTEGER," +
                "    \"TStamp\" INTEGER default (strftime('%s', 'now','localtime')));");

        // Ids are copied so ReqId links stay intact, and DeliveryStatus is written as 0 for every
        // old item.
        settingsDao.runRawQuery("INSERT INTO req_item(Id, ReqId, ProdId,UnitId,Quantity,Price,Discount,Tax,Fee,Note," +
                "ProductCode,DeliveryStatus," +
                "Status,TStamp) select Id, ReqId, ProdId,UnitId,Quantity,Price,Discount,Tax,Fee,Note,ProductCode,0 " +
                "as DeliveryStatus,Status,TStamp from req_item_1");

        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "19");
        settingsObject.StrValue = "19";
    }

    /**
     * Step 19 → 20. Adds settings rows 29, 30, 31 and 33; REGISTER_STATUS starts at 0 and the
     * others are empty.
     */
    private static void addDeviceSettings(SettingsDao settingsDao, SettingsObject settingsObject) {
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(29,'DEVICE_UNIQUE_ID',0,0,'STRING','',1380512885,0)");
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(30,'REGISTER_STATUS',0,0,'INT','0',1380512885,0)");
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(31,'SYNC_UNIQUE_ID',0,0,'STRING','',1380512885,0)");
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(33,'TOKEN',0,0,'STRING','',1380512885,0)");

        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "20");
        settingsObject.StrValue = "20";
    }

    /**
     * Step 23 → 24. Adds settings rows 37 and 38 with nine values, since settings gained Status at
     * step 21 → 22.
     */
    private static void addLicenceSettings(SettingsDao settingsDao, SettingsObject settingsObject) {
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(37,'LICENCE_ACCOUNT',0,0,'STRING','',1380512885,0," +
                "1)");
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(38,'BLUETOOTH_MAC_ADDRESS',0,0,'STRING','',1380512885," +
                "0,1)");

        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "24");
        settingsObject.StrValue = "24";
    }

    /**
     * Step 24 → 25. Adds settings row 39 as FALSE.
     */
    private static void addDbBackupSetting(SettingsDao settingsDao, SettingsObject settingsObject) {
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(39,'IS_PURCHASED_DB_BACKUP',0,0,'BOOL','FALSE'," +
                "1380512885,0,1)");

        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "25");
        settingsObject.StrValue = "25";
    }

    /**
     * Step 42 → 43. Creates tableTimeStamp and syncQueue and adds audit columns to every table
     * reported by UpdaterDAO. It rebuilds cost_detail with an integer CreatedDate and the newer
     * columns, then removes the old triggers and the mtrigger table. The version moves to 43 only
     * if the copy and cleanup block finishes.
     */
    private static void upgradeTo43(Context context, SettingsObject settingsObject, SettingsDao settingsDao) {

        if (!"42".equals(settingsObject.StrValue))
            return;


        String sql = " CREATE TABLE tableTimeStamp (    Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "    lastSyncTimeStamp INTEGER," +
                "    ExId TEXT,    IsSync INTEGER,    AID INTEGER,    CID TEXT,    TStamp INTEGER,    Status INTEGER," +
                "    tableName TEXT NOT NULL)";
        settingsDao.runRawQuery(sql);

        // tableName is the primary key, so syncQueue holds each table name at most once.
        sql = " CREATE TABLE syncQueue (tableName TEXT PRIMARY KEY)";
        settingsDao.runRawQuery(sql);

        UpdaterDAO updaterDAO = new UpdaterDAO(MyApp.getContext());
        ArrayList<String> tables = updaterDAO.getAllTableNames();

        // SMLastUpdated is added without an existence check; runQuietly logs the error for tables
        // that already have it and the loop goes on.
        for (String tableName : tables) {
            sql = String.format("ALTER TABLE %s ADD COLUMN SMLastUpdated INTEGER", tableName);
            runQuietly(settingsDao, sql);
        }

        // Each audit column gets its own pass with a columnExists check, and runQuietly still
        // keeps one failing table from stopping the step.
        for (String tableName : tables) {
            if (!DatabaseHelper.columnExists(tableName, "createdDate")) {
                sql = String.format("ALTER TABLE %s ADD COLUMN createdDate INTEGER", tableName);
                runQuietly(settingsDao, sql);

            }
        }

        for (String tableName : tables) {
            if (!DatabaseHelper.columnExists(tableName, "updatedDate")) {
                sql = String.format("ALTER TABLE %s ADD COLUMN updatedDate INTEGER", tableName);
                runQuietly(settingsDao, sql);

            }
        }

        for (String tableName : tables) {
            if (!DatabaseHelper.columnExists(tableName, "createdBy")) {
                sql = String.format("ALTER TABLE %s ADD COLUMN createdBy INTEGER", tableName);
                runQuietly(settingsDao, sql);

            }
        }

        for (String tableName : tables) {
            if (!DatabaseHelper.columnExists(tableName, "updatedBy")) {
                sql = String.format("ALTER TABLE %s ADD COLUMN updatedBy INTEGER", tableName);
                runQuietly(settingsDao, sql);

            }
        }

        for (String tableName : tables) {
            if (!DatabaseHelper.columnExists(tableName, "lastUpdatedByDeviceId")) {
                sql = String.format("ALTER TABLE %s ADD COLUMN lastUpdatedByDeviceId TEXT", tableName);
                runQuietly(settingsDao, sql);

            }
        }

        for (String tableName : tables) {
            if (!DatabaseHelper.columnExists(tableName, "createdByDeviceId")) {
                sql = String.format("ALTER TABLE %s ADD COLUMN createdByDeviceId TEXT", tableName);
                runQuietly(settingsDao, sql);

            }
        }

        runQuietly(settingsDao, "ALTER TABLE po ADD COLUMN TotalPayment REAL Default(0)");

        //Special Cases
        runQuietly(settingsDao, "update cost_detail set CreatedDate=strftime('%s',CreatedDate)");
        // The UPDATE just before turns each CreatedDate date string into epoch seconds with
        // strftime('%s', ...); a value SQLite cannot parse as a date becomes NULL. The table is
        // then renamed so a new cost_detail can be created and filled from cost_detail_v42.
        runQuietly(settingsDao, "ALTER TABLE cost_detail RENAME TO cost_detail_v42");

        // Id is INTEGER PRIMARY KEY without AUTOINCREMENT. DateId, WeekId, MonthId and YearId
        // default to parts of the insert time in UTC.
        sql = "CREATE TABLE cost_detail " +
                "(" +
                "     Id INTEGER PRIMARY KEY ," +
                "     CostTypeId INTEGER NOT NULL," +
                "     Value REAL NOT NULL DEFAULT (0)," +
                "     DateId INTEGER DEFAULT (strftime('%Y%m%d', 'now'))," +
                "     WeekId INTEGER DEFAULT (strftime('%W', 'now'))," +
                "     MonthId INTEGER DEFAULT (strftime('%Y%m', 'now'))," +
                "     YearId INTEGER DEFAULT (strftime('%Y', 'now'))," +
                "     TStamp Integer default (strftime('%s', 'now'))," +
                "     CreatedBy INTEGER NOT NULL," +
                "     Status INTEGER  DEFAULT (1)," +
                "     SignId INTEGER DEFAULT (0)," +
                "     Note Text DEFAULT ('')," +
                "     BillDate Text DEFAULT (strftime('%Y%m%d', 'now'))," +
                " CreatedDate INTEGER," +
                " ExId TEXT default ('')," +
                " IsSync INTEGER DEFAULT(0)," +
                " CID TEXT[70] default ('')," +
                " AID INTEGER default (-1)," +
                " CostTypeCID TEXT[30] default ('')," +
                " SignCID TEXT[30] default ('')," +
                " UID TEXT default ('')," +
                " UCostTypeId TEXT default ('')," +
                " USignId TEXT default ('')," +
                " SMLastUpdated INTEGER, updatedDate INTEGER, updatedBy INTEGER, lastUpdatedByDeviceId TEXT, " +
                "createdByDeviceId TEXT" +

                ")";


        runQuietly(settingsDao, sql);
        try {
            // Copies only the columns both tables share. If it throws, the drop, trigger cleanup
            // and version update are skipped and the error is printed.
            copyTableData(settingsDao, "cost_detail_v42", "cost_detail");
            runQuietly(settingsDao, "drop table cost_detail_v42");
            // Triggers are removed before mtrigger is dropped because the sync triggers insert
            // into mtrigger.
            deleteTriggers(context, settingsDao);
            dropMtrigger(settingsDao);
            settingsDao.UpdateFieldWithoutSync(1, "StrValue", "43");
            settingsObject.StrValue = "43";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Runs a raw resource split on ';', skipping comments and blank parts; stops at the first failure.
    private static void executeSqlScript(Context context, SettingsDao settingsDao, int rawId, boolean
            throwExceptionAfter) {
        // Opened before the try, so a missing resource throws straight to the caller instead of
        // being logged.
        InputStream inputStream = context.getResources().openRawResource(rawId);
        String lastQuery = "";
        try {
            // available() is taken as the full length and a single read fills the buffer; the
            // bytes are decoded with the platform default charset.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            String str = new String(buffer);
            // Splitting on every ';' means no statement may contain ';' inside it, for example in
            // a string or a trigger body. A part whose trimmed text begins with -- is skipped
            // whole, including any statement that follows the comment in that part.
            String[] sqls = str.split(";");
            for (String sql : sqls) {
                if (sql.trim().startsWith("--")
                        || sql.trim().isEmpty()) {
                    continue;
                }
                try {
                    settingsDao.runRawQuery(sql);

                    // lastQuery holds the statement last run, so the log names the one that
                    // failed; earlier statements stay applied.
                    lastQuery = sql;
                } catch (Exception ex) {
                    // report the failing statement
                    lastQuery = sql;
                    throw ex;
                }
            }
        } catch (Exception ex) {
            AppLog.error("MigrageDB:sql:: " + lastQuery);
            AppLog.error(ex);
            // With the flag set, the failure becomes SMException, which stops runMigrationStepCore
            // before setVersion. Without the flag, the method returns normally.
            if (throwExceptionAfter) {
                throw new SMException("Cannot migrateDB");
            }
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                AppLog.debug(e);
            }
        }

    }


    /**
     * Returns the set built from localTableNames; every caller gets the same instance.
     */
    public static Set<String> getLocalTableNames() {
        return localTableSet;
    }

    private static String[] getColumnsOfTable(SettingsDao settingsDao, String tableName) throws Exception {
        return settingsDao.getColumnsOfTable(tableName);
    }

    /**
     * Keeps the columns of the first array that also occur in the second, by exact case-sensitive
     * match and in the first array's order. It joins them with commas and quotes group. For [Id,
     * Value, Group] and [Id, Group, Note] the result is Id,"Group". With no shared column,
     * deleteCharAt(-1) throws StringIndexOutOfBoundsException.
     */
    private static String intersectColumns(String[] columns, String[] other) {
        ArrayList<String> intersect = new ArrayList<String>();
        for (String column : columns) {
            if (DbMigrator.containsString(column, other)) {
                intersect.add(column);
            }
        }

        StringBuffer sb = new StringBuffer();
        for (String column : intersect) {
            if ("group".equalsIgnoreCase(column))
                sb.append("\"").append(column).append("\"");
            else
                sb.append(column);
            sb.append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Uses String.equals, so Status and status count as different columns.
     */
    private static boolean containsString(String source, String[] columns) {
        for (String column : columns) {
            if (source.equals(column))
                return true;
        }
        return false;
    }

    /**
     * Builds INSERT INTO target(cols) SELECT cols FROM source over the shared columns, so values
     * land in same-named columns and target-only columns take their defaults. If the target's
     * columns cannot be read, it logs and copies nothing. A failure reading the source's columns
     * or running the INSERT propagates.
     */
    private static void copyTableData(SettingsDao settingsDao, String source, String target) throws Exception {
        String[] columns;
        try {
            columns = DbMigrator.getColumnsOfTable(settingsDao, target);
        } catch (Exception ex) {
            AppLog.info(ex);
            return;
        }

        String[] localColumns = DbMigrator.getColumnsOfTable(settingsDao, source);
        String intersect = DbMigrator.intersectColumns(columns, localColumns);

        String sql = String.format("INSERT INTO %s(%s) SELECT %s FROM %s;", target, intersect, intersect, source);

        settingsDao.runRawQuery(sql);
    }

    /**
     * Non-flagged variant: statement failures are logged and the version still moves to toVersion.
     */
    private static void runMigrationStep(Context context, SettingsObject settingsObject, SettingsDao settingsDao, int
            fromVersion, int toVersion, int rawId) {
        runMigrationStepCore(context, settingsObject, settingsDao, fromVersion, toVersion, rawId, false, false);
    }

    /**
     * With throwExceptionAfter true, a failed statement throws SMException and the version stays
     * at fromVersion.
     */
    private static void runMigrationStepFlagged(Context context, SettingsObject settingsObject, SettingsDao
            settingsDao, int fromVersion, int toVersion, int rawId, boolean throwExceptionAfter) {
        runMigrationStepCore(context, settingsObject, settingsDao, fromVersion, toVersion, rawId, throwExceptionAfter, false);
    }

    /**
     * Runs one script step when StrValue equals fromVersion exactly, untrimmed, or when force is
     * set; both callers shown pass false. For 47 to 48 with StrValue "47", it runs the script and
     * stores "48". With StrValue "46", it logs and returns, leaving the version alone.
     */
    private static void runMigrationStepCore(Context context, SettingsObject settingsObject, SettingsDao
            settingsDao, int fromVersion, int toVersion, int rawId, boolean throwExceptionAfter, boolean force) {

        String fromV = Integer.toString(fromVersion);

        if (!fromV.equals(settingsObject.StrValue) && !force) {
            AppLog.debug(">>>Migrage:" + fromVersion + ":" + toVersion + " => IGNORE RUNNING!!! WOOPS!");
            return;
        }

        try {
            executeSqlScript(context, settingsDao, rawId, throwExceptionAfter);
        } catch (SMException ex) {
            AppLog.debug(">>>Migrage:" + fromVersion + ":" + toVersion + " => ERROR!!!!");
            throw ex;
        }

        AppLog.debug(">>>Migrage:" + fromVersion + ":" + toVersion + " => SUSCESS");
        // Reached after a non-flagged script even when a statement failed, since that failure was
        // swallowed inside executeSqlScript.
        setVersion(settingsObject, settingsDao, toVersion);
    }

    /**
     * Writes the number as text to settings row 1, then to the shared object, which the next
     * step's check reads.
     */
    private static void setVersion(SettingsObject settingsObject, SettingsDao settingsDao, int version) {
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", Integer.toString(version));
        settingsObject.StrValue = Integer.toString(version);
    }

    /**
     * Logs any exception as a warning with its message and returns. Used for statements that may
     * fail, such as adding a column that already exists.
     */
    private static void runQuietly(SettingsDao settingsDao, String sql) {
        try {
            settingsDao.runRawQuery(sql);
        } catch (Exception ex) {
            AppLog.warn("UPDATER", ex.getMessage(), ex);
        }
    }

    /**
     * Uses the line-based runner, so each statement in delete_triggers must sit on one line, and a
     * failing one does not stop the rest.
     */
    private static void deleteTriggers(Context context, SettingsDao settingsDao) {
        runSqlFile(context, settingsDao, R.raw.delete_triggers);
    }

    /**
     * IF EXISTS plus runQuietly means this call never ends the step.
     */
    private static void dropMtrigger(SettingsDao settingsDao) {
        runQuietly(settingsDao, "DROP TABLE IF EXISTS mtrigger;");
    }

    /**
     * Step 43 → 44. Runs migrate_43_44 through the non-throwing runner and moves to 44 even if a
     * statement failed.
     */
    private static void migrateToVersion44(Context context, SettingsObject settingsObject, SettingsDao settingsDao) {
        if (!"43".equals(settingsObject.StrValue)) {
            return;
        }

        runSqlFileFrom(context, settingsDao, R.raw.migrate_43_44);
        setVersion(settingsObject, settingsDao, 44);
    }

    /**
     * Step 39 → 40. Adds settings row 49, AUTO_CALCULATE_PREPAID_IN_PO, as FALSE, with ten values
     * like the row added at step 40 → 41.
     */
    private static void addAutoCalcPrepaid(SettingsObject settingsObject, SettingsDao settingsDao) {
        if (!"39".equals(settingsObject.StrValue)) return;
        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(49,'AUTO_CALCULATE_PREPAID_IN_PO',0,0,'BOOL','FALSE'," +
                "1452360023,0,1, 'Calculate prepaid automatically')");
        settingsObject.StrValue = "40";
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "40");
    }

    /**
     * Step 38 → 39. Creates the noti table with sync columns and a required TStamp, then stores
     * the device language in settings row 48.
     */
    private static void createNotiTable(SettingsObject settingsObject, SettingsDao settingsDao) {
        if (!"38".equals(settingsObject.StrValue))
            return;
        settingsDao.runRawQuery(" CREATE TABLE noti (    " +
                "NotiId INTEGER PRIMARY KEY AUTOINCREMENT,    " +
                "Type INTEGER NOT NULL,    " +
                "ObjectId INTEGER NOT NULL default (0),    " +
                "Title TEXT collate nocase,    " +
                "Content TEXT collate nocase,    " +
                "IsRead INTEGER default (0),    " +
                "ExId TEXT default (''),   " +
                "IsSync INTEGER DEFAULT(0),    " +
                "CID TEXT[70] default (''), " +
                "AID INTEGER default (-1),    " +
                "Status INTEGER default (1),   " +
                "TStamp INTEGER NOT NULL)");

        android.provider.Settings.Secure.getString(MyApp.getContext().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        AbstractDAO.getPrimaryKeyByTable("settings");

        // Only the codes vi and id are kept; any other language, such as fr, is stored as en.
        String language = Locale.getDefault().getLanguage().equals("vi") ? "vi" :
                Locale.getDefault().getLanguage().equals("id") ? "id" : "en";

        settingsDao.runRawQuery("INSERT INTO \"settings\" VALUES(48,'LANGUAGE',0,0,'STRING','" + language + "'," +
                "1452360023,0,1, 'abc')");

        settingsObject.StrValue = "39";
        settingsDao.UpdateFieldWithoutSync(1, "StrValue", "39");
    }
}
