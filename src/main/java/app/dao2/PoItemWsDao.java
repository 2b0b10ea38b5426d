package app.dao2;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.domain.dbobjects.POItemObject;

/**
 * Items of sales orders under the dao name "poitem".
 */
public class PoItemWsDao extends WebServiceDao<POItemObject> {
    public PoItemWsDao(Context context) {
        super(context, POItemObject.class, "poitem");
    }

    /**
     * Marks every item of the order deleted. A failed call throws RuntimeException.
     */
    public void deleteItemsByPOId(long poId) {
        APIClient.APIBuilder builder = newBuilder("deleteItemsByPOId", Integer.class);
        builder.putHttpPostParam("POId", "" + poId);
        GenericResponse resp = builder.build(context).executePost();
        if (resp == null || !resp.isSuccess()) {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }
}
