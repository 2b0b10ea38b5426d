package app.dao.factory;

import android.content.Context;

import app.dao.CustomerDao;
import app.repo.BaseRepository;

/**
 * Hands out the customer repository (app.repo.CustomerService).
 */
public class CustomerDaoProvider {
    public static CustomerDao getInstance(Context context) {
        return (CustomerDao) BaseRepository.create("cust", context);
    }
}
