package app.dao.factory;

import android.content.Context;

import app.dao.RegionDao;
import app.repo.BaseRepository;

/**
 * Hands out the region repository (app.repo.RegionService).
 */
public class RegionDaoFactory {
    public static RegionDao getInstance(Context context) {
        return (RegionDao) BaseRepository.create("region", context);
    }
}
