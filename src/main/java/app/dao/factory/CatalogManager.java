package app.dao.factory;

import android.content.Context;

import app.dao.CatalogDao;
import app.repo.BaseRepository;

/**
 * Hands out the catalog repository (app.repo.CatalogService).
 */
public class CatalogManager {
    public static CatalogDao create(Context context) {
        return (CatalogDao) BaseRepository.create("catalog", context);
    }
}
