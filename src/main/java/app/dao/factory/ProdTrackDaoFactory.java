package app.dao.factory;

import android.content.Context;

import app.dao.ProdTrackDao;
import app.repo.BaseRepository;

/**
 * Hands out the stock movement repository (app.repo.ProdTrackRepository).
 */
public class ProdTrackDaoFactory {
    public static ProdTrackDao create(Context context) {
        return (ProdTrackDao) BaseRepository.create("prod_track", context);
    }
}
