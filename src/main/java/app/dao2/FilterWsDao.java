/*
 * Pages saved filters from the web service by report type and filter type, throwing a
 * RuntimeException on a null response or a non-OK error code.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.domain.dbobjects.FilterObject;

import java.util.ArrayList;

import app.dao.FilterDao;
import app.util3.ApiErrorCode;

public class FilterWsDao extends WebServiceDao<FilterObject> implements FilterDao {
    public FilterWsDao(Context con) {
        super(con, FilterObject.class, "filter");
    }

    @Override
    public ArrayList<FilterObject> find(int reportType, String name, FilterObject.FilterType filterType, int pageSize, int pageNumber) {
        APIClient.APIBuilder builder = newBuilder("find", FilterObject.class);
        builder.putHttpGetParam("reportType", reportType + "");
        // The filter type is sent through toString, so a null filterType throws a
        // NullPointerException before any request is made.
        builder.putHttpGetParam("Type", filterType.toString());
        builder.putHttpGetParam("PageSize", pageSize + "");
        // The page size and page number are sent as given, with no range check on this side.
        builder.putHttpGetParam("PageNumber", pageNumber + "");
        GenericResponse resp = builder.build(context).executeGetRetrieveList();
        if (resp == null || !ApiErrorCode.OK.name().equals(resp.getErrorCode())) {
            throw new RuntimeException("Cannot get data from server or response error");
        }

        return (ArrayList<FilterObject>) resp.getData();
    }
}
