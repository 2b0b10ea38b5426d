package app.dao.factory;

import android.content.Context;

import app.dao.AttributeDao;
import app.repo.BaseRepository;

/**
 * Hands out the repository of attributes (app.repo.AttributeService).
 */
public class AttributeDaoFactory {
    public static AttributeDao create(Context context) {
        return (AttributeDao) BaseRepository.create("attr", context);
    }
}
