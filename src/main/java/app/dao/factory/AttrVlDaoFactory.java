package app.dao.factory;

import android.content.Context;

import app.dao.AttrValueDao;
import app.repo.BaseRepository;

/**
 * Hands out the repository of attribute values (app.repo.AttrVlService).
 */
public class AttrVlDaoFactory {
    public static AttrValueDao create(Context context) {
        return (AttrValueDao) BaseRepository.create("attrvl", context);
    }
}
