/*
 * Sends one remote bulk operation that moves attribute lookup value records from an old lookup id
 * to a new one, and returns the integer reported back.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.domain.dbobjects.AttrLkVlObject;

import app.dao.AttrLkValueDao;

public class AttrLkVlDaoImpl extends WebServiceDao<AttrLkVlObject> implements AttrLkValueDao {
    public AttrLkVlDaoImpl(Context context) {
        super(context, AttrLkVlObject.class, "attrlkvl");
    }

    @Override
    public int MassUpdateLkId(long oldLkId, long attributeValueId) {
        // This change goes out as GET query parameters, not as a POST. The value of
        // attributeValueId travels under the key newLkId, and both ids are sent as decimal
        // strings.
        APIClient.APIBuilder apiBuilder = this.newBuilder("MassUpdateLkId", Integer.class);
        apiBuilder.putHttpGetParam("OldLkId", oldLkId + "");
        apiBuilder.putHttpGetParam("newLkId", attributeValueId + "");
        GenericResponse rsp = apiBuilder.build(this.context).executeGet();
        if (rsp != null && "OK".equals(rsp.getErrorCode())) {
            return (int) rsp.getData();
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }
}
