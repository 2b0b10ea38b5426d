package app.dao.factory;

import com.velberio.minishop.dao.localdb.WelsaTraDAO;

import app.dao.WelsaTraDao;

/**
 * Hands out the local DAO of requisitions being drafted per vendor (localdb WelsaTraDAO).
 */
public class WelsaTraDaoFactory {
    public static WelsaTraDao getInstance() {
        return new WelsaTraDAO();
    }
}
