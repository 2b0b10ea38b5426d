package app.dao.factory;

import android.content.Context;

import com.velberio.minishop.dao.localdb.FilterDAO;

import app.dao.FilterDao;
import app.repo.FilterRepository;

/**
 * Hands out the filter search (app.repo.FilterRepository over the local FilterDAO).
 */
public class FilterDaoFactory {
    public static FilterDao create(Context context) {
        return new FilterRepository(new FilterDAO(context));
    }
}
