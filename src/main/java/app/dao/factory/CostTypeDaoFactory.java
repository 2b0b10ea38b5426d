package app.dao.factory;

import android.content.Context;

import app.dao.CostTypeDao;
import app.repo.BaseRepository;

/**
 * Hands out the cost type repository (app.repo.CostTypeService).
 */
public class CostTypeDaoFactory {
    public static CostTypeDao getDao(Context context) {
        return (CostTypeDao) BaseRepository.create("costtype", context);
    }
}
