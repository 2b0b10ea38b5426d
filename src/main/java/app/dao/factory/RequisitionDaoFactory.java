package app.dao.factory;

import android.content.Context;

import app.dao.RequisitionDao;
import app.repo.BaseRepository;

/**
 * Hands out the requisition repository (app.repo.RequisitionRepository).
 */
public class RequisitionDaoFactory {
    public static RequisitionDao get(Context context) {
        return (RequisitionDao) BaseRepository.create("req", context);
    }
}
