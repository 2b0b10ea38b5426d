package app.dao.factory;

import android.content.Context;

import app.dao.RetDetailDao;
import app.repo.BaseRepository;

/**
 * Hands out the return-detail repository (app.repo.RetDetailService).
 */
public class RetDetailDaoProvider {
    public static RetDetailDao create(Context context) {
        return (RetDetailDao) BaseRepository.create("ret_detail", context);
    }
}
