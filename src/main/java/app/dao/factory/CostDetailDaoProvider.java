package app.dao.factory;

import android.content.Context;

import app.dao.CostDetailDao;
import app.repo.BaseRepository;

/**
 * Hands out the cost detail repository (app.repo.CostDetailService).
 */
public class CostDetailDaoProvider {
    public static CostDetailDao getDao(Context context) {
        return (CostDetailDao) BaseRepository.create("cost_detail", context);
    }
}
