/*
 * Serves unit records over the web service. It adds a name lookup that runs a GET through the
 * APIBuilder and throws RuntimeException when the response is missing or not OK.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.domain.dbobjects.GeneralObject3Fields;
import com.velberio.minishop.domain.dbobjects.UnitObject;

import java.util.ArrayList;

import app.dao.UnitDao;

public class UnitDaoImpl extends WebServiceDao<UnitObject> implements UnitDao {
    public UnitDaoImpl(Context context) {
        super(context, UnitObject.class, "unit");
    }
    @Override
    public ArrayList<UnitObject> findUnitByName(String text) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        APIClient.APIBuilder apiBuilder = this.newBuilder("findUnitByName", UnitObject.class);
        // The search text is sent unchanged as unitName. Any partial or case-insensitive matching
        // is decided by the remote operation, not here.
        apiBuilder.putHttpGetParam("unitName", text);
        GenericResponse<ArrayList<UnitObject>> rsp = apiBuilder.build(this.context).executeGetRetrieveList();
        if (rsp != null && "OK".equals(rsp.getErrorCode())) {
            return rsp.getData();
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }

    @Override
    public ArrayList<GeneralObject3Fields> getAllGeneralTextAndId(String filter, String tableName, String idField, String orderField, Integer orderDirection, Integer limitNum) throws IllegalAccessException, InstantiationException {
        // Ignores every argument and returns a new empty list without making any request.
        return new ArrayList<>();
    }
}
