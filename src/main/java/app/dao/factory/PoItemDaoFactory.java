package app.dao.factory;

import android.content.Context;

import app.dao.PoItemDao;
import app.repo.BaseRepository;

/**
 * Hands out the order-item repository (app.repo.POItemRepository).
 */
public class PoItemDaoFactory {
    public static PoItemDao create(Context context) {
        return (PoItemDao) BaseRepository.create("poitem", context);
    }
}
