package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velberio.minishop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * minishop_43.sql is the database as DbMigrator's Java steps leave it at version 43, where its
     * step scripts start; it is built here by the helper's own script runner, as the scripts are.
     */
    @Test
    public void upgradeFromVersion43ThroughEveryStepEndsAtTheFreshSchema() throws Exception {
        SQLiteDatabase fresh = new DatabaseHelper(context).getReadableDatabase();
        assertEquals("[109]", rows(fresh, "SELECT StrValue FROM settings WHERE Id = 1").toString());

        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("minishop_43.db"), null);
        try (InputStream in = getClass().getResourceAsStream("/db/minishop_43.sql")) {
            DatabaseHelper.runScript(old, in);
        }
        Map<Integer, Integer> steps = new TreeMap<>();
        for (Field f : R.raw.class.getFields()) {
            if (f.getName().startsWith("migrate_")) {
                steps.put(Integer.parseInt(f.getName().split("_")[1]), f.getInt(null));
            }
        }
        assertEquals(66, steps.size());
        for (int rawId : steps.values()) {
            try (InputStream in = context.getResources().openRawResource(rawId)) {
                DatabaseHelper.runScript(old, in);
            }
        }

        assertEquals(shape(fresh), shape(old));
        String names = "SELECT Name FROM settings ORDER BY Id";
        assertEquals(rows(fresh, names), rows(old, names));
        fresh.close();
        old.close();
    }

    @Test
    public void columnsMatchIgnoringCaseAndOnlyTablesAreListed() {
        assertTrue(DatabaseHelper.columnExists("prod", "status"));
        assertFalse(DatabaseHelper.columnExists("prod", "Discount"));

        List<String> tables = DatabaseHelper.getTableNames();
        assertTrue(tables.contains("settings"));
        assertFalse(tables.contains("v_poitem"));
        assertFalse(tables.contains("sqlite_sequence"));
    }

    @Test
    public void userTablesAreLowerCasedAndLeaveSettingsOut() {
        List<String> tables = DbMigrator.listUserTables(context);

        assertTrue(tables.contains("tabletimestamp"));
        assertTrue(DbMigrator.getLocalTableNames().contains("tabletimestamp"));
        assertFalse(tables.contains("settings"));
    }

    /** Every table and view with its columns, as SQLite spells them. */
    private static Map<String, List<String>> shape(SQLiteDatabase db) {
        Map<String, List<String>> shape = new TreeMap<>();
        for (String object : rows(db, "SELECT type || ' ' || name FROM sqlite_master WHERE type IN ('table', 'view')"
                + " AND name NOT IN ('android_metadata', 'sqlite_sequence')")) {
            shape.put(object, new ArrayList<>(new TreeSet<>(rows(db, "SELECT name FROM pragma_table_info('"
                    + object.substring(object.indexOf(' ') + 1) + "')"))));
        }
        return shape;
    }

    private static List<String> rows(SQLiteDatabase db, String sql) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0));
            }
        }
        return rows;
    }
}
