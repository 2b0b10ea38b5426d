package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.DisplayMetrics;

import com.velberio.minishop.domain.dbobjects.TranslateObject;
import com.velberio.minishop.util.LocText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.UseCases;
import app.connection.DeviceType;
import app.dao.factory.SettingsDaoFactory;
import app.dao.factory.TranslateDaoFactory;
import app.db.DatabaseHelper;
import app.util3.AppSettings;

/** The work Main's start runs before it routes. */
@RunWith(RobolectricTestRunner.class)
public class InitMainDataUseCaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String schema() {
        StringBuilder all = new StringBuilder();
        SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT type, name, sql FROM sqlite_master ORDER BY type, name", null)) {
            while (c.moveToNext()) all.append(c.getString(0)).append(c.getString(1)).append(c.getString(2)).append('\n');
        }
        db.close();
        return all.toString();
    }

    @Test
    public void freshInstallMigratesNothingAndLoadsTranslations() throws Exception {
        TranslateObject orderId = new TranslateObject();
        orderId.key = "ORDER_ID";
        orderId.localText = "So don";
        TranslateDaoFactory.create(context).insert(orderId);
        String schema = schema();
        DisplayMetrics phone = new DisplayMetrics();
        phone.widthPixels = 1080;
        phone.heightPixels = 1920;
        phone.xdpi = phone.ydpi = 420;
        try {
            Object result = UseCases.run(new InitMainDataUseCase(), new InitMainDataUseCase.RequestValues(phone));

            assertTrue(result instanceof InitMainDataUseCase.ResponseValue);
            assertEquals("So don", LocText.order_id);
        } finally {
            LocText.order_id = "Order Id";
        }
        assertEquals(schema, schema());
        assertEquals("109", SettingsDaoFactory.getSettingsDao(context).getById(1L).StrValue);
        assertEquals(DeviceType.Phone, AppSettings.deviceType);
    }
}
