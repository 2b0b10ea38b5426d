package app.dao.factory;

import android.content.Context;

import app.dao.ProdImageDao;
import app.repo.BaseRepository;

/**
 * Hands out the product image repository (app.repo.ProdImageRepository).
 */
public class ImageDaoProvider {
    public static ProdImageDao get(Context context) {
        return (ProdImageDao) BaseRepository.create("prod_image", context);
    }
}
