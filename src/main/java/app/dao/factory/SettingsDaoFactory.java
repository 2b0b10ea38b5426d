package app.dao.factory;

import android.content.Context;

import com.velberio.minishop.MyApp;

import app.dao.SettingsDao;
import app.repo.BaseRepository;

/**
 * Hands out the settings repository (app.repo.SettingsService): settings row 1 keeps the schema
 * version, the other rows the app's settings.
 */
public class SettingsDaoFactory {
    public static SettingsDao getSettingsDao(Context context) {
        return (SettingsDao) BaseRepository.create("settings", context);
    }

    /** The settings of the app's own context. */
    public static SettingsDao getDefaultSettingsDao() {
        return getSettingsDao(MyApp.getContext());
    }

    public static SettingsDao getInstance(Context context) {
        return getSettingsDao(context);
    }
}
