/*
 * Serves customer records from the web service for the customer DAO contract. Most lookups build a
 * named request with newBuilder, add GET or POST parameters or a Gson JSON body, and turn a null
 * response or a non-OK error code into a RuntimeException. Others delegate to the inherited
 * helpers updateField, getAllWithLimitation and findActiveObjectsByField. insertV2 alone goes
 * through the Retrofit customer API obtained from APIClientFactory.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.APIClientFactory;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.domain.dbobjects.AttrLkVlObject;
import com.velberio.minishop.domain.dbobjects.AttrVlObject;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.GeneralObject3Fields;
import com.velberio.minishop.dto.CreateCustomerDto;
import com.velberio.minishop.dto.CustomerDto;
import com.velberio.minishop.wscore.domain.BaseResponseBody;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kotlin.NotImplementedError;

import retrofit2.Call;
import retrofit2.Response;

import app.dao.CustomerDao;
import app.license.RecordStatus;
import app.util3.ApiErrorCode;

public class CustomerWsDao extends WebServiceDao<CustomerObject> implements CustomerDao {
    public CustomerWsDao(Context con) {
        super(con, CustomerObject.class, "cust");
    }

    @Override
    public ArrayList<CustomerObject> BarCodeExisting(String barCode) {
        APIClient.APIBuilder builder = newBuilder("BarCodeExisting", CustomerObject.class);
        // The barcode is sent unchanged as a GET parameter, and the reply is read as a list.
        builder.putHttpGetParam("barcode", barCode);
        GenericResponse resp = builder.build(context).executeGetRetrieveList();
        if (resp == null || !ApiErrorCode.OK.name().equals(resp.getErrorCode())) {
            throw new RuntimeException("Cannot get data from server or response error");
        }

        return (ArrayList<CustomerObject>) resp.getData();
    }

    @Override
    public ApiErrorCode DeleteCust(long custId, int status) {
        // Deletion is a status change: the Status field is set to the given value through the
        // inherited updateField, and the returned count decides the outcome.
        long count = updateField(custId, "Status", status);
        // Only exactly one updated record counts as success: count 1 gives OK, while 0 or 2 gives
        // GENERAL_ERR. This method reports failure by its return value instead of throwing.
        return (count == 1) ? ApiErrorCode.OK : ApiErrorCode.GENERAL_ERR;
    }

    @Override
    public void UpdateCustomerInformationAndInsertAttributeValues(CustomerObject obj, List<? extends AttrVlObject> attrVls, List<? extends AttrLkVlObject> lkVls) {
        APIClient.APIBuilder builder = newBuilder("UpdateCustomerInformationAndInsertAttributeValues", Integer.class);
        // The customer and both attribute lists travel together in one CustomerDto, so the server
        // receives them in a single POST body.
        CustomerDto dto = new CustomerDto();
        dto.obj = obj;
        // These casts only change the static type: the same list objects are placed in the DTO and
        // serialized by Gson below.
        dto.textAttrVls = (List<AttrVlObject>) attrVls;
        dto.lookupAttrVls = (List<AttrLkVlObject>) lkVls;
        Gson gson = new Gson();
        String jsonBody = gson.toJson(dto);

        // The body is the Gson JSON of the DTO; Integer.class is the declared result type, but
        // nothing is returned to the caller.
        GenericResponse resp = builder.build(context).executePost(jsonBody);
        if (resp == null || !ApiErrorCode.OK.name().equals(resp.getErrorCode())) {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }

    @Override
    public ArrayList<CustomerObject> getAllTextAndId(int start, int limit) throws IllegalAccessException, InstantiationException, IllegalArgumentException, NoSuchFieldException {
        // Only active records are read, and the arguments shift from (start, limit) to the
        // helper's (status, start, limit).
        return getAllWithLimitation(RecordStatus.ACTIVE, start, limit);
    }

    @Override
    public ArrayList<GeneralObject3Fields> getAllGeneralTextAndId(String indexId, String primaryDisplayText, String secondaryDisplayText, String additionalFields, Integer limit, Integer start) throws IllegalAccessException, InstantiationException {
        return null;
    }

    @Override
    public ArrayList<CustomerObject> getCustomerByID(long custId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // Matches active records on the CustId field, so the result comes back as a list rather
        // than a single customer.
        return findActiveObjectsByField("CustId", custId);
    }

    @Override
    public ArrayList<CustomerObject> getCustomerByName(String customerInfo, int position, int pageSize) throws IllegalAccessException, InstantiationException, NoSuchFieldException {
        APIClient.APIBuilder builder = newBuilder("getCustomerByName", CustomerObject.class);
        // The search text goes in the name parameter; position and pageSize select the page.
        builder.putHttpGetParam("name", customerInfo);
        builder.putHttpGetParam("position", "" + position);
        builder.putHttpGetParam("pageSize", "" + pageSize);
        GenericResponse resp = builder.build(context).executeGetRetrieveList();
        if (resp == null || !ApiErrorCode.OK.name().equals(resp.getErrorCode())) {
            throw new RuntimeException("Cannot get data from server or response error");
        }

        return (ArrayList<CustomerObject>) resp.getData();
    }

    @Override
    public ArrayList<CustomerObject> getCustomersByCodeOrPhone(String customerInfo, int position, int pageSize) throws IllegalAccessException, InstantiationException, IllegalArgumentException, NoSuchFieldException {
        APIClient.APIBuilder builder = newBuilder("getCustomersByCodeOrPhone", CustomerObject.class);
        // The paging is the same as in getCustomerByName, but the text goes in the key parameter
        // under a different request name.
        builder.putHttpGetParam("key", customerInfo);
        builder.putHttpGetParam("position", "" + position);
        builder.putHttpGetParam("pageSize", "" + pageSize);
        GenericResponse resp = builder.build(context).executeGetRetrieveList();
        if (resp == null || !ApiErrorCode.OK.name().equals(resp.getErrorCode())) {
            throw new RuntimeException("Cannot get data from server or response error");
        }

        return (ArrayList<CustomerObject>) resp.getData();
    }

    @Override
    public CustomerObject insertV2(CreateCustomerDto object) throws Exception {
        // Uses the typed customer API: an unsuccessful HTTP status, a missing body or an error
        // code is reported as an error.
        Call<BaseResponseBody<CustomerObject>> resp = APIClientFactory.getCustomerAPI().insertV2(object);
        // Retrofit's execute() is synchronous: it blocks the calling thread for the whole round
        // trip, and network errors surface as an IOException through the declared Exception.
        Response<BaseResponseBody<CustomerObject>> response = resp.execute();
        if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
            throw new RuntimeException("Cannot get data from server or response error");
        }
        return response.body().getData();
    }

    @Override
    public ArrayList<CustomerObject> search(String searchKey) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        throw new NotImplementedError();
    }

    @Override
    public ArrayList<CustomerObject> search(String searchKey, int start, int limit) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        throw new NotImplementedError();
    }
}
