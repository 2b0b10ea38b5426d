package app.dao.factory;

import android.content.Context;

import com.velberio.minishop.dao.localdb.ShipToDAO;

import app.dao.ShipToDao;
import app.dao2.ShipToDaoImpl;
import app.repo.ShipToService;

/**
 * Hands out the ship-to address repository (app.repo.ShipToService).
 */
public class ShipToDaoFactory {
    public static ShipToDao create(Context context) {
        return new ShipToService(new ShipToDAO(context), new ShipToDaoImpl(context));
    }
}
