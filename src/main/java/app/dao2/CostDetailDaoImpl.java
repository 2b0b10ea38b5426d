/*
 * Runs two bulk remote operations on cost detail records keyed by a cost type id. Each is a POST
 * whose Integer result is returned, and each throws RuntimeException when the response is missing
 * or not OK.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.domain.dbobjects.CostDetailObject;

import app.dao.CostDetailDao;

public class CostDetailDaoImpl extends WebServiceDao<CostDetailObject> implements CostDetailDao {
    public CostDetailDaoImpl(Context context) {
        super(context, CostDetailObject.class, "cost_detail");
    }

    @Override
    public int deleteCostDetailBelongToCostType(long costTypeId) {
        // Removes the details under this cost type. The returned int is unboxed from the payload,
        // so a null payload throws NullPointerException.
        APIClient.APIBuilder apiBuilder = this.newBuilder("deleteCostDetailBelongToCostType", Integer.class);
        apiBuilder.putHttpPostParam("CostTypeId", costTypeId + "");
        GenericResponse rsp = apiBuilder.build(this.context).executePost();
        if (rsp != null && "OK".equals(rsp.getErrorCode())) {
            return (int) rsp.getData();
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }

    @Override
    public int moveAllCostDetailToDefaultCostType(long costTypeId) {
        // Sends the same CostTypeId parameter as the delete above, but to an operation that moves
        // the details instead of removing them.
        APIClient.APIBuilder apiBuilder = this.newBuilder("moveAllCostDetailToDefaultCostType", Integer.class);
        apiBuilder.putHttpPostParam("CostTypeId", costTypeId + "");
        GenericResponse rsp = apiBuilder.build(this.context).executePost();
        if (rsp != null && "OK".equals(rsp.getErrorCode())) {
            return (int) rsp.getData();
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }
}
