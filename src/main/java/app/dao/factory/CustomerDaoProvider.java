package app.dao.factory;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.CustomerObject;

import app.dao.GenericDao;

/**
 * Hands out the customer DAO. Waiting for part G7: the repository (app.repo.CustomerService) that
 * this returns comes into the build with the repositories.
 */
public class CustomerDaoProvider {
    public static GenericDao<CustomerObject> getInstance(Context context) {
        throw new IllegalStateException("The customer repository is not in the build yet");
    }
}
