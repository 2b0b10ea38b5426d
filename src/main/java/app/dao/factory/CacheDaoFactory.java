package app.dao.factory;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.dao.localdb.CacheDAO;

import app.dao.CacheDao;

/**
 * Hands out the session's key/value store, kept in the local cache table.
 */
public class CacheDaoFactory {
    public static CacheDao getInstance() {
        return new CacheDAO(MyApp.getContext());
    }
}
