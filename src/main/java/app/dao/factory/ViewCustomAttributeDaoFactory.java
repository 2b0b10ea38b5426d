package app.dao.factory;

import android.content.Context;

import com.velberio.minishop.dao.localdb.ViewCustomAttributeDAO;

import app.dao.CustomAttributeDao;
import app.dao2.CustomAttributeWsDao;
import app.repo.CustomAttributeRepository;

/**
 * Hands out the custom attribute view (app.repo.CustomAttributeRepository).
 */
public class ViewCustomAttributeDaoFactory {
    public static CustomAttributeDao create(Context context) {
        return new CustomAttributeRepository(new ViewCustomAttributeDAO(context), new CustomAttributeWsDao(context));
    }
}
