package app.dao.factory;

import android.content.Context;

import app.dao.AttrLkValueDao;
import app.repo.BaseRepository;

/**
 * Hands out the repository of chosen lookup values (app.repo.AttrLkVlService).
 */
public class AttrLkVlDaoFactory {
    public static AttrLkValueDao create(Context context) {
        return (AttrLkValueDao) BaseRepository.create("attrlkvl", context);
    }
}
