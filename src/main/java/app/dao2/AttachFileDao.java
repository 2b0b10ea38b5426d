/*
 * Fetches the attachment records of one cost detail from the "attachFile" resource, adding a
 * request method to the shared WebServiceDao base.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.domain.dbobjects.AttachFileObject;

import java.util.ArrayList;

public class AttachFileDao extends WebServiceDao<AttachFileObject> implements app.dao.AttachFileDao {

    public AttachFileDao(Context context) {
        super(context, AttachFileObject.class, "attachFile");
    }

    @Override
    public ArrayList<AttachFileObject> getCostAttachFiles(long costDetailId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        APIClient.APIBuilder builder = newBuilder("getCostAttachFiles", AttachFileObject.class);
        // The id is sent as a decimal string, e.g. 15 becomes "15".
        builder.putHttpGetParam("costDetailId", "" + costDetailId);

        GenericResponse<ArrayList<AttachFileObject>> response = builder.build(context).executeGetRetrieveList();
        // Success here means an error code equal to "OK", not isSuccess(); a null response or any
        // other code throws RuntimeException.
        if (response != null && "OK".equals(response.getErrorCode())) {
            return response.getData();
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }
}
