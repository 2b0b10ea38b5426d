package datasync;

import android.content.ContentValues;

import java.util.Map;

import app.license.DataBag;

/**
 * Turns a DataBag of column values into the ContentValues of a row update.
 */
public class AttachFileSyncHandler {
    public static final ContentValuesFactory contentValuesFactory = new ContentValuesFactory();

    public static class ContentValuesFactory {
        public static ContentValues toContentValues(DataBag dataBag) {
            ContentValues values = new ContentValues();
            for (Map.Entry<String, Object> entry : dataBag.getEntries().entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof Integer) values.put(key, (Integer) value);
                else if (value instanceof Long) values.put(key, (Long) value);
                else if (value instanceof Double) values.put(key, (Double) value);
                else if (value instanceof Float) values.put(key, (Float) value);
                else if (value instanceof Short) values.put(key, (Short) value);
                else if (value instanceof Byte) values.put(key, (Byte) value);
                else if (value instanceof Boolean) values.put(key, (Boolean) value);
                else if (value instanceof byte[]) values.put(key, (byte[]) value);
                else if (value == null) values.putNull(key);
                else values.put(key, String.valueOf(value));
            }
            return values;
        }
    }
}
