/*
 * Serves unit rows, and both extra queries read only the local store.
 */
package app.repo;

import app.dao.UnitDao;
import app.dao2.UnitDaoImpl;
import com.velberio.minishop.dao.localdb.UnitDAO;
import com.velberio.minishop.domain.dbobjects.GeneralObject3Fields;
import com.velberio.minishop.domain.dbobjects.UnitObject;

import java.util.ArrayList;

public class UnitService extends BaseRepository<UnitObject> implements UnitDao {
    public UnitService(UnitDAO unitDAO, UnitDaoImpl unitDaoImpl) {
        super(unitDAO, unitDaoImpl);
    }

    @Override
    public ArrayList<UnitObject> findUnitByName(String UnitName) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return ((UnitDAO)dao).findUnitByName(UnitName);
    }

    @Override
    public ArrayList<GeneralObject3Fields> getAllGeneralTextAndId(String id, String strSearch, String token, String can, Integer ver, Integer ment) throws IllegalAccessException, InstantiationException {
        return ((UnitDAO)dao).getAllGeneralTextAndId(id, strSearch, token, can, ver, ment);
    }
}
