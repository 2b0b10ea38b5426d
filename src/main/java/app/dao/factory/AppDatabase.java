package app.dao.factory;

import android.content.Context;

import app.dao.SettingsDao;

/**
 * Hands out the settings DAO. Waiting for part G7: the settings repository (app.repo.SettingsService)
 * that this returns comes into the build with the repositories; until then there is none, and
 * AppSettings.loadSettings logs that it can't read the settings.
 */
public class AppDatabase {
    public static SettingsDao getSettingsDao(Context context) {
        return null;
    }
}
