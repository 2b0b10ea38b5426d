package app.dao.factory;

import com.velberio.minishop.MyApp;

import app.dao.ProductDao;
import app.repo.BaseRepository;

/**
 * Hands out the product repository (app.repo.ProductRepository).
 */
public class ProductRepository {
    public static ProductDao getInstance() {
        return (ProductDao) BaseRepository.create("prod", MyApp.getContext());
    }
}
