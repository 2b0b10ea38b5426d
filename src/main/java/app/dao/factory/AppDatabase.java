package app.dao.factory;

import android.content.Context;

import app.dao.SettingsDao;
import app.repo.BaseRepository;

/**
 * Hands out the settings repository (app.repo.SettingsService): settings row 1 keeps the schema
 * version, the other rows the app's settings.
 */
public class AppDatabase {
    public static SettingsDao getSettingsDao(Context context) {
        return (SettingsDao) BaseRepository.create("settings", context);
    }

    public static SettingsDao getInstance(Context context) {
        return getSettingsDao(context);
    }
}
