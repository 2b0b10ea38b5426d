package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The app's SQLite database, minishop.db. A new install gets the latest schema (res/raw/schema.sql)
 * with settings row 1 holding its version, so DbMigrator has nothing to do; an older database is
 * brought up by DbMigrator, which keeps the schema version in settings row 1. The helper's own
 * version therefore stays 1.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "minishop.db";
    public static final int DATABASE_VERSION = 1;

    private static DatabaseHelper instance;

    private final Context context;

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getResources().openRawResource(R.raw.schema)) {
            runScript(db, in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the schema", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Runs an SQL script by the rules of DbMigrator's migration scripts: it is split on every ';',
     * and blank parts and parts starting with "--" are skipped.
     */
    public static void runScript(SQLiteDatabase db, InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        for (String sql : new String(out.toByteArray(), StandardCharsets.UTF_8).split(";")) {
            if (!sql.trim().isEmpty() && !sql.trim().startsWith("--")) {
                db.execSQL(sql);
            }
        }
    }

    /**
     * Whether the table has the column; names are compared ignoring case, as SQLite does.
     */
    public static boolean columnExists(String tableName, String columnName) {
        DatabaseHelper helper = new DatabaseHelper(MyApp.getContext());
        try (Cursor c = helper.getReadableDatabase().rawQuery("PRAGMA table_info(\"" + tableName + "\")", null)) {
            while (c.moveToNext()) {
                if (columnName.equalsIgnoreCase(c.getString(c.getColumnIndexOrThrow("name")))) {
                    return true;
                }
            }
            return false;
        } finally {
            helper.close();
        }
    }

    /**
     * How many rows the app's tables hold together.
     */
    public static long countRecords(Context context) {
        long count = 0;
        DatabaseHelper helper = new DatabaseHelper(context);
        try {
            for (String table : getTableNames()) {
                count += DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), table);
            }
        } finally {
            helper.close();
        }
        return count;
    }

    /**
     * The app's tables (views and SQLite's own tables left out), as ALTER TABLE may change them.
     */
    public static ArrayList<String> getTableNames() {
        ArrayList<String> names = new ArrayList<>();
        DatabaseHelper helper = new DatabaseHelper(MyApp.getContext());
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type='table'"
                + " AND name NOT IN ('android_metadata', 'sqlite_sequence')", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        } finally {
            helper.close();
        }
        return names;
    }

    /**
     * Empties a table of the app's database; its schema stays.
     */
    public static void clearTable(String tableName) {
        DatabaseHelper helper = new DatabaseHelper(MyApp.getContext());
        try {
            helper.getWritableDatabase().execSQL("DELETE FROM \"" + tableName + "\"");
        } finally {
            helper.close();
        }
    }

    /**
     * Closes the shared connection and deletes minishop.db; true when no database file is left.
     * The next open builds a new one from the schema.
     */
    public static synchronized boolean deleteDatabase(Context context) {
        if (instance != null) {
            instance.close();
        }
        context.deleteDatabase(DATABASE_NAME);
        return !context.getDatabasePath(DATABASE_NAME).exists();
    }
}
