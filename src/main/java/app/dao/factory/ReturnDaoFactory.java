package app.dao.factory;

import com.velberio.minishop.MyApp;

import app.dao.ReturnDao;
import app.repo.BaseRepository;

/**
 * Hands out the returns repository (app.repo.ReturnService), which takes sold items back.
 */
public class ReturnDaoFactory {
    public static ReturnDao getInstance() {
        return (ReturnDao) BaseRepository.create("ret", MyApp.getContext());
    }
}
