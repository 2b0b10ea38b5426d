package app.dao2;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.domain.dbobjects.CydaNorObject;
import com.velberio.minishop.domain.dbobjects.POObject;
import com.velberio.minishop.domain.dbobjects.ViewPoItemTempObject;
import com.velberio.minishop.dto.SubmitPOResultDto;
import com.velberio.minishop.exceptions.SMException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Sales orders (purchase orders) under the dao name "po": the sale submit and the orders of a
 * customer; every other call is the table API of WebServiceDao.
 */
public class PoWsDao extends WebServiceDao<POObject> {
    public PoWsDao(Context context) {
        super(context, POObject.class, "po");
    }

    /**
     * Marks every order of the customer inactive; the number of orders changed. A failed call
     * throws RuntimeException.
     */
    public int deactivateAllPORelateWithCustomerId(long custId) {
        APIClient.APIBuilder builder = newBuilder("deactivateAllPORelateWithCustomerId", Integer.class);
        builder.putHttpPostParam("custId", "" + custId);
        GenericResponse<Integer> resp = builder.build(context).executePost();
        if (resp == null || !resp.isSuccess()) {
            throw new RuntimeException("Cannot get data from server or response error");
        }
        return resp.getData();
    }

    /**
     * Sends the draft order (header and items) as one JSON body; the server stores the order and
     * its items, books the stock and the customer's debt and answers what was stored. The two
     * amounts are sent as the local PODAO reads them: the customer's debt before the sale and the
     * change the sale makes to it. A failed call throws SMException with the server's code.
     */
    public SubmitPOResultDto submitPOByViewPOItemTempObjs(CydaNorObject poObj, List<ViewPoItemTempObject> items, double oldDebt, double debtChange) {
        Gson gson = new Gson();
        JsonObject body = new JsonObject();
        body.add("poObject", gson.toJsonTree(poObj));
        body.add("items", gson.toJsonTree(items));
        body.addProperty("oldDebt", oldDebt);
        body.addProperty("debtChange", debtChange);
        GenericResponse<SubmitPOResultDto> resp = newBuilder("submitPOByViewPOItemTempObjs", SubmitPOResultDto.class)
                .build(context).executePost(body.toString());
        if (resp == null || !resp.isSuccess()) {
            throw resp == null ? new SMException() : new SMException(resp.getErrorCode(), resp.getErrorMsg());
        }
        return resp.getData();
    }
}
