package app.dao.factory;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.POObject;

import app.dao.QueryDao;

/**
 * Hands out the purchase-order DAO. Waiting for part G7: the repository (app.repo.PORepository)
 * that this returns comes into the build with the repositories.
 */
public class PoDaoFactory {
    public static QueryDao<POObject> create(Context context) {
        throw new IllegalStateException("The purchase-order repository is not in the build yet");
    }
}
