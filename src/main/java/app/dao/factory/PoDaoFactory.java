package app.dao.factory;

import android.content.Context;

import app.dao.POContract;
import app.repo.BaseRepository;

/**
 * Hands out the purchase-order repository (app.repo.PORepository).
 */
public class PoDaoFactory {
    public static POContract create(Context context) {
        return (POContract) BaseRepository.create("po", context);
    }
}
