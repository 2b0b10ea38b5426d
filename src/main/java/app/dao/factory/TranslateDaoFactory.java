package app.dao.factory;

import android.content.Context;

import com.velberio.minishop.dao.localdb.TranslateDAO;

import app.dao.TranslateDao;

/**
 * Hands out the translation table's DAO. Translations are kept in the local database only, so
 * there is no repository for them.
 */
public class TranslateDaoFactory {
    public static TranslateDao create(Context context) {
        return new TranslateDAO(context);
    }
}
