package app.dao.factory;

import android.content.Context;

import app.dao.AttrLkDao;
import app.repo.BaseRepository;

/**
 * Hands out the repository of attribute lookup choices (app.repo.AttrLkService).
 */
public class AttrLkDaoFactory {
    public static AttrLkDao create(Context context) {
        return (AttrLkDao) BaseRepository.create("attrlk", context);
    }
}
