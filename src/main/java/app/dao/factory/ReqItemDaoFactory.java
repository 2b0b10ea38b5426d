package app.dao.factory;

import android.content.Context;

import app.dao.ReqItemDao;
import app.repo.BaseRepository;

/**
 * Hands out the requisition item repository (app.repo.ReqItemRepository).
 */
public class ReqItemDaoFactory {
    public static ReqItemDao create(Context context) {
        return (ReqItemDao) BaseRepository.create("req_item", context);
    }
}
