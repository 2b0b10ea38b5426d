/*
 * Serves as the base for DAOs that reach their records through a remote API, implementing
 * GenericDao and QueryDao with one request per call. Each operation gets a fresh builder from
 * newBuilder, stamped with the subclass's dao name, version "v1", a response class and a method
 * name. It then adds GET or POST parameters or a Gson JSON body, builds with the stored Context
 * and executes. Responses are unwrapped by toList, toObject or inline checks; some methods throw
 * on failure, others return 0 or null. The find overloads only fill in defaults and funnel into a
 * few shared query methods.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.domain.dbobjects.AbstractModel;
import com.velberio.minishop.exceptions.SMException;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.FormBody;

import app.dao.GenericDao;
import app.dao.QueryDao;
import app.license.DataBag;
import app.license.RecordStatus;
import app.util3.AppLog;

public abstract class WebServiceDao<T extends AbstractModel> implements GenericDao<T>, QueryDao<T> {

    /**
     * Passed to every builder's build call.
     */
    protected Context context;
    /**
     * Set once by the subclass constructor and stamped on every request, e.g. "region".
     */
    protected String daoName;
    /**
     * Stamped on every request by newBuilder; being protected, a subclass can reassign it, and
     * later requests then carry the new value.
     */
    protected String apiVersion = "v1";
    /**
     * Used as the response class for list and single-item reads so data decodes as T; count and
     * update calls use Long or Integer instead.
     */
    Class<T> modelClass;

    protected WebServiceDao(Context context, Class<T> modelClass, String daoName) {
        this.daoName = daoName;
        this.context = context;
        this.modelClass = modelClass;
    }

    /**
     * Each call returns a new builder, so parameters put for one request never carry over to
     * another. Callers may prefix an id, e.g. id 42 gives the method name "42/updateIntField".
     */
    protected APIClient.APIBuilder newBuilder(String methodName, Class responseClass) {
        APIClient.APIBuilder builder = new APIClient.APIBuilder();
        builder.setDaoName(daoName);
        builder.setVersion(apiVersion);
        builder.setResponseClass(responseClass);
        builder.setMethodName(methodName);
        return builder;
    }

    /**
     * Turns a list response into its data: a null or unsuccessful response throws RuntimeException
     * whose message ends in the server error code, or in "null" when no response came back; a
     * successful one returns getData() as is.
     */
    public ArrayList<T> toList(GenericResponse<ArrayList<T>> response) {
        if (response == null
                || response.isSuccess() == false) {
            throw new RuntimeException("cannot get data from server:" + (response == null ? null : response.getErrorCode()));
        } else {
            if (!response.isSuccess()) {
                throw new SMException(response.getErrorCode(), response.getErrorMsg());
            }
            return response.getData();
        }
    }

    /**
     * Single-object counterpart of toList: a null or unsuccessful response throws an SMException
     * built with no arguments; otherwise the decoded T is returned.
     */
    public T toObject(GenericResponse<T> response) {
        if (response == null
                || response.isSuccess() == false) {
            throw new SMException();
        } else {
            if (!response.isSuccess()) {
                throw new SMException(response.getErrorCode(), response.getErrorMsg());
            }
            return response.getData();
        }
    }

    /**
     * Posts value and fieldName under the id-prefixed updateIntField method. Any casing of
     * "status" is sent as "Status", e.g. "STATUS" becomes "Status"; other names go through
     * unchanged. Returns the server's count, or 0 for a null or unsuccessful response, so 0 stands
     * for both failure and nothing updated.
     */
    @Override
    public int updateField(long id, String fieldName, int value) {
        APIClient.APIBuilder builder = newBuilder(id + "/updateIntField", Integer.class);
        builder.putHttpPostParam("value", Integer.toString(value));

        if ("status".equalsIgnoreCase(fieldName)) {
            builder.putHttpPostParam("fieldName", "Status");
        } else {
            builder.putHttpPostParam("fieldName", fieldName);
        }

        GenericResponse<Integer> response = builder.build(context).executePost();

        return (response != null && response.isSuccess()) ? response.getData() : 0;
    }

    /**
     * Same request shape under updateLongField, but the field name is sent exactly as given, with
     * no "Status" normalization. Returns 0 on a null or failed response.
     */
    @Override
    public int updateField(long id, String fieldName, long value) {
        APIClient.APIBuilder builder = newBuilder(id + "/updateLongField", Integer.class);
        builder.putHttpPostParam("fieldName", fieldName);
        builder.putHttpPostParam("value", Long.toString(value));

        GenericResponse<Integer> response = builder.build(context).executePost();

        return (response != null && response.isSuccess()) ? response.getData() : 0;
    }

    /**
     * Unlike the int and long overloads, a null or failed response throws SMException, carrying
     * the server's code and message when a response exists, instead of returning 0. The value goes
     * through Double.toString, e.g. 2.5 becomes "2.5".
     */
    @Override
    public int updateField(long id, String fieldName, double value) {
        APIClient.APIBuilder builder = newBuilder(id + "/updateDoubleField", Integer.class);
        builder.putHttpPostParam("fieldName", fieldName);
        builder.putHttpPostParam("value", Double.toString(value));

        GenericResponse<Integer> response = builder.build(context).executePost();

        if (response == null || !response.isSuccess()) {
            throw response == null ? new SMException() : new SMException(response.getErrorCode(), response.getErrorMsg());
        }

        return response.getData();
    }

    /**
     * Always throws RuntimeException, so callers holding this DAO need one of the updateField
     * overloads.
     */
    @Override
    public int updateFieldWithoutSync(long id, String fieldName, int value) {
        throw new RuntimeException("Cannot run this method in OnlineMode");
    }

    /**
     * Throws SMException on a null or failed response rather than returning 0. getData() is
     * unboxed to long, so a successful response must carry a number.
     */
    @Override
    public long count() {

        GenericResponse<Long> response = newBuilder("count", Long.class).build(context).executeGet();

        if (response != null
                && response.isSuccess()
                ) {
            return response.getData();
        } else {
            throw new SMException("Cannot get data from server");
        }

    }

    /**
     * Same contract as count, against the countActiveItems method.
     */
    @Override
    public long countActivateItems() {
        GenericResponse<Long> response = newBuilder("countActiveItems", Long.class).build(context).executeGet();

        if (response != null
                && response.isSuccess()
                ) {
            return response.getData();
        } else {
            throw new SMException("Cannot get data from server");
        }
    }

    /**
     * A null or empty bag returns 0 without any request. Otherwise the bag's entries are
     * serialized with Gson into the POST body of id/updateFields, and the server's count is
     * returned, or 0 on failure.
     */
    @Override
    public int updateFields(long id, DataBag bag) {

        if ((bag != null) && (bag.getSize() > 0)) {
            String json = new Gson().toJson(bag.getEntries());
            GenericResponse<Integer> response = newBuilder(id + "/updateFields", Integer.class).build(context).executePost(json);
            return (response != null && response.isSuccess()) ? response.getData() : 0;
        }

        return 0;
    }

    /**
     * Sends the whole model as a Gson JSON body; the id travels only in the method name, e.g.
     * "7/updateAll". Returns 0 if the response is null or unsuccessful.
     */
    @Override
    public int updateAll(long id, T model) throws IllegalArgumentException, IllegalAccessException, IOException {
        APIClient.APIBuilder builder = newBuilder(id + "/updateAll", Integer.class);
        String json = new Gson().toJson(model);

        GenericResponse<Integer> response = builder.build(context).executePost(json);
        return (response != null && response.isSuccess()) ? response.getData() : 0;
    }

    /**
     * Asks for modelClass as the response type so the updated object comes back decoded as T;
     * toObject turns any failure into an SMException instead of a null.
     */
    @Override
    public T updateAllWithResult(long id, T model) throws Exception {
        APIClient.APIBuilder builder = newBuilder(id + "/updateAllWithResult", modelClass);
        String json = new Gson().toJson(model);

        GenericResponse<T> response = builder.build(context).executePost(json);

        return toObject(response);
    }

    /**
     * Returns 0 on failure like the int and long overloads; the field name is sent as given.
     */
    @Override
    public int updateField(long id, String fieldName, String value) {
        APIClient.APIBuilder builder = newBuilder(id + "/updateStringField", Integer.class);
        builder.putHttpPostParam("fieldName", fieldName);
        builder.putHttpPostParam("value", value);

        GenericResponse<Integer> response = builder.build(context).executePost();
        if (response != null && response.isSuccess()) {
            return response.getData();
        }


        return 0;
    }

    /**
     * The id goes both into the method name and into the "id" POST parameter. Failure throws
     * SMException, with the server's code and message when a response exists.
     */
    @Override
    public int deleteById(long id) {
        APIClient.APIBuilder builder = newBuilder(id + "/deleteById", Integer.class);
        builder.putHttpPostParam("id", "" + id);
        GenericResponse<Integer> response = (GenericResponse<Integer>) builder.build(context).executePost();
        if (response == null
                || response.isSuccess() == false) {
            throw response == null ? new SMException() : new SMException(response.getErrorCode(), response.getErrorMsg());
        } else {
            return response.getData();
        }
    }

    /**
     * Same request shape and failure rule as deleteById, under the deactivateById method.
     */
    @Override
    public int deactivateById(long id) {
        APIClient.APIBuilder builder = newBuilder(id + "/deactivateById", Integer.class);
        FormBody formBody = new FormBody.Builder().build();
        builder.putHttpPostParam("id", "" + id);
        GenericResponse<Integer> response = builder.build(context).executePost();
        if (response == null
                || response.isSuccess() == false) {
            throw response == null ? new SMException() : new SMException(response.getErrorCode(), response.getErrorMsg());
        } else {
            return response.getData();
        }
    }

    /**
     * Delegates with page start 0 and page size Integer.MAX_VALUE, so the request asks for every
     * match in ascending order.
     */
    @Override
    public ArrayList<T> findByField(String fieldName, long value) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return findActiveByLongField(fieldName, value, 0, Integer.MAX_VALUE);
    }

    /**
     * String lookups without paging default to page 0 with at most 10000 rows.
     */
    @Override
    public ArrayList<T> findActiveObjectsByField(String fieldName, String value) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return findActiveByStringField(fieldName, value, 0, 10000);
    }

    /**
     * Long lookups default to the same 10000-row first page; the three- and four-argument
     * overloads narrow it.
     */
    @Override
    public ArrayList<T> findActiveObjectsByField(String fieldName, long value) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return findActiveObjectsByField(fieldName, value, 0, 10000);
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String fieldName, long value, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return findActiveObjectsByField(fieldName, value, 0, pageSize);
    }

    /**
     * Every long overload ends here, in findActiveByLongField.
     */
    @Override
    public ArrayList<T> findActiveObjectsByField(String fieldName, long value, int pageStart, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return findActiveByLongField(fieldName, value, pageStart, pageSize);
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String fieldName, int value) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return findActiveObjectsByField(fieldName, value, 0, 10000);
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String fieldName, int value, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return findActiveObjectsByField(fieldName, value, 0, pageSize);
    }

    /**
     * Every int overload ends here, calling findByIntField in ascending order.
     */
    @Override
    public ArrayList<T> findActiveObjectsByField(String fieldName, int value, int pageStart, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return findByIntField(fieldName, value, pageStart, pageSize, true);
    }

    /**
     * Public entry for string lookups; passes through findActiveByStringFieldPage to an ascending
     * findByStringField.
     */
    public ArrayList<T> findActiveByStringField(String fieldName, String value, int pageStart, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return findActiveByStringFieldPage(fieldName, value, pageStart, pageSize);
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String fieldName, String value, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return findActiveByStringField(fieldName, value, 0, pageSize);
    }

    /**
     * Fetches every record in one list request; failures surface through toList as
     * RuntimeException.
     */
    @Override
    public ArrayList<T> getAll() throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {

        return toList(newBuilder("getAll", modelClass).build(context).executeGetRetrieveList());
    }

    /**
     * pageNo is sent under the "position" key, the same key the other paged calls use for their
     * start value.
     */
    @Override
    public ArrayList<T> getAllWithLimitation(int pageNo, int pageSize) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        APIClient.APIBuilder builder = newBuilder("getAllWithLimitation", modelClass);
        builder.putHttpGetParam("position", Integer.toString(pageNo));
        builder.putHttpGetParam("pageSize", Integer.toString(pageSize));

        GenericResponse<ArrayList<T>> response = builder.build(context).executeGetRetrieveList();

        return toList(response);

    }

    /**
     * With activeOnly, queries Status equal to RecordStatus.ACTIVE; whichever two-argument
     * overload that constant selects, the request asks for page 0 with at most 10000 rows.
     */
    @Override
    public ArrayList<T> getAll(boolean activeOnly) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        return (activeOnly) ? findActiveObjectsByField("Status", RecordStatus.ACTIVE) : getAll();
    }

    /**
     * Shared GET for string equality queries; the field name is sent as given and failures go
     * through toList.
     */
    protected ArrayList<T> findByStringField(String fieldName, String value, int pageStart, int pageSize, boolean isAsc) {
        APIClient.APIBuilder builder = newBuilder("findByStringField", modelClass);
        builder.putHttpGetParam("fieldName", fieldName)
                .putHttpGetParam("value", value)
                .putHttpGetParam("position", Integer.toString(pageStart))
                .putHttpGetParam("pageSize", Integer.toString(pageSize))
                .putHttpGetParam("isASC", Boolean.toString(isAsc));

        GenericResponse<ArrayList<T>> response = builder.build(context).executeGetRetrieveList();

        return toList(response);

    }

    /**
     * Only fixes ascending order; no status value is added to the request.
     */
    protected ArrayList<T> findActiveByStringFieldPage(String fieldName, String value, int pageStart, int pageSize) {
        return findByStringField(fieldName, value, pageStart, pageSize, true);
    }

    /**
     * Sends to the method named findByIntField1. Unlike the long and string variants it checks the
     * response itself, throwing the same RuntimeException message toList uses. Any casing of
     * "status" becomes "Status", as in updateField.
     */
    protected ArrayList<T> findByIntField(String fieldName, int value, int pageStart, int pageSize, boolean isAsc) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        APIClient.APIBuilder builder = newBuilder("findByIntField1", modelClass);
        builder.putHttpGetParam("value", Integer.toString(value))
                .putHttpGetParam("position", Integer.toString(pageStart))
                .putHttpGetParam("pageSize", Integer.toString(pageSize))
                .putHttpGetParam("isASC", Boolean.toString(isAsc));

        if ("status".equalsIgnoreCase(fieldName)) {
            builder.putHttpGetParam("fieldName", "Status");
        } else {
            builder.putHttpGetParam("fieldName", fieldName);
        }

        GenericResponse<ArrayList<T>> response = builder.build(context).executeGetRetrieveList();
        if (response != null
                && response.isSuccess() == true) {
            return response.getData();
        } else {
            throw new RuntimeException("cannot get data from server:" + (response == null ? null : response.getErrorCode()));
        }
    }

    /**
     * Status lookup through the int overload: page 0, up to 10000 rows, ascending.
     */
    @Override
    public ArrayList<T> getAll(int status) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        return findActiveObjectsByField("Status", status);
    }

    /**
     * Same query but with the caller's sort order and a cap of 1000 rows, not 10000.
     */
    @Override
    public ArrayList<T> getAll(int status, boolean isAsc) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        return findByIntField("Status", status, 0, 1000, isAsc);
    }

    /**
     * Paged status query, always ascending.
     */
    @Override
    public ArrayList<T> getAllWithLimitation(int status, int position, int pageSize) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        return findByIntField("Status", status, position, pageSize, true);
    }

    /**
     * Returns null for a null or failed response instead of throwing, so a null result covers both
     * a missing record and a failed call.
     */
    @Override
    public T getById(long id) {
        APIClient.APIBuilder builder = newBuilder("getById", modelClass);
        builder.putHttpGetParam("id", Long.toString(id));
        GenericResponse<T> response = builder.build(context).executeGet();

        if (response != null
                && response.isSuccess() == true) {
            return response.getData();
        } else {
            return null;
        }

    }

    /**
     * Same null-on-failure contract as getById, against the getActivatedItemById method.
     */
    @Override
    public T getActivatedItemById(long id) throws IllegalArgumentException, IllegalAccessException {
        APIClient.APIBuilder builder = newBuilder("getActivatedItemById", modelClass);
        builder.putHttpGetParam("id", Long.toString(id));

        GenericResponse<T> response = builder.build(context).executeGet();

        if (response != null
                && response.isSuccess() == true) {
            return response.getData();
        } else {
            return null;
        }

    }

    /**
     * A null model returns 0 without a request. Otherwise the model is posted as JSON and the
     * server's Long is returned, or 0 when the response is null or unsuccessful.
     */
    @Override
    public long insert(T model) throws IllegalArgumentException, IllegalAccessException {
        if (model == null) {
            return 0;
        }
        long result = 0;
        String json = new Gson().toJson(model);
        GenericResponse<Long> response = newBuilder("insert", Long.class).build(context).executePost(json);
        if (response != null && response.isSuccess()) {
            result = response.getData();
        }
        return result;
    }

    /**
     * A null model gives null without a request, and a failed response also gives null. The
     * response is decoded as modelClass.
     */
    @Override
    public T insertWithResult(T model) throws IllegalArgumentException, IllegalAccessException, IOException {
        if (model == null) {
            return null;
        }

        T result = null;
        String json = new Gson().toJson(model);

        APIClient.APIBuilder builder = newBuilder("insertWithResult", modelClass);
        GenericResponse<T> response = builder.build(context).executePost(json);
        if (response != null && response.isSuccess()) {
            result = response.getData();
        }
        return result;
    }

    /**
     * Always throws RuntimeExecutionException wrapping a plain Exception.
     */
    @Override
    public int permanentDelete(long id) {
        throw new RuntimeExecutionException(new Exception("Cannot use this method on Webservice"));
    }

    /**
     * Posts the whole collection as one JSON array, so an empty collection still sends "[]"; a
     * null collection returns 0 without a request. The server's Integer widens to the long result,
     * which is 0 on failure.
     */
    @Override
    public long insert(Collection<? extends T> objects) {
        long result = 0;
        if (objects != null) {
            String json = new Gson().toJson(objects);
            GenericResponse<Integer> response = newBuilder("insertCollection", Integer.class).build(context).executePost(json);
            if (response != null && response.isSuccess()) {
                result = response.getData();
            }
        }
        return result;
    }

    /**
     * Starts at position 0.
     */
    @Override
    public ArrayList<T> contains(String fieldName, String value, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return contains(fieldName, value, 0, pageSize);
    }

    /**
     * Defaults to 10000 rows, e.g. contains("name", "ab") asks for rows from position 0, up to
     * 10000.
     */
    @Override
    public ArrayList<T> contains(String fieldName, String value) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return contains(fieldName, value, 10000);
    }

    /**
     * Sends no isASC flag, unlike the find methods; failures surface through toList.
     */
    @Override
    public ArrayList<T> contains(String fieldName, String value, int pageStart, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        APIClient.APIBuilder builder = newBuilder("contains", modelClass);
        builder.putHttpGetParam("fieldName", fieldName)
                .putHttpGetParam("value", value)
                .putHttpGetParam("position", Integer.toString(pageStart))
                .putHttpGetParam("pageSize", Integer.toString(pageSize));

        GenericResponse<ArrayList<T>> response = builder.build(context).executeGetRetrieveList();

        return toList(response);

    }

    /**
     * Always throws UnsupportedOperationException; incremental reads go through syncSince.
     */
    @Override
    public void sync() {
        throw new UnsupportedOperationException();
    }

    /**
     * Calls the "sync" method with version sent as "lastSync", paged by position and pageSize;
     * failures throw through toList.
     */
    public ArrayList<T> syncSince(long version, int pageStart, int pageSize) {
        APIClient.APIBuilder builder = newBuilder("sync", modelClass);
        builder.putHttpGetParam("lastSync", Long.toString(version))
                .putHttpGetParam("position", Integer.toString(pageStart))
                .putHttpGetParam("pageSize", Integer.toString(pageSize));

        return toList(builder.build(context).executeGetRetrieveList());
    }

    /**
     * A null list returns 0 without a request; otherwise the list is posted as one JSON array to
     * "upsert", logged through AppLog first, and the server's Long is returned, or 0 on failure.
     */
    public long upsertAll(List<T> models) {
        long result = 0;
        if (models != null) {
            String json = new Gson().toJson(models);
            AppLog.info("Upsert JSON:" + json);
            GenericResponse<Long> response = newBuilder("upsert", Long.class).build(context).executePost(json);

            if (response != null && response.isSuccess()) {
                result = response.getData();
            }

        }
        return result;
    }

    /**
     * Shared GET for long equality queries; like findByIntField, any casing of "status" is sent as
     * "Status". Failures throw through toList.
     */
    protected ArrayList<T> findByLongField(String fieldName, long value, int pageStart, int pageSize, boolean isASC) {
        APIClient.APIBuilder builder = newBuilder("findByLongField", modelClass);
        builder.putHttpGetParam("value", Long.toString(value)).
                putHttpGetParam("position", Integer.toString(pageStart)).
                putHttpGetParam("pageSize", Integer.toString(pageSize)).
                putHttpGetParam("isASC", Boolean.toString(isASC));


        if ("status".equalsIgnoreCase(fieldName)) {
            builder.putHttpGetParam("fieldName", "Status");
        } else {
            builder.putHttpGetParam("fieldName", fieldName);
        }

        GenericResponse<ArrayList<T>> response = builder.build(context).executeGetRetrieveList();

        return toList(response);
    }

    /**
     * Only fixes ascending order; no status value is added.
     */
    protected ArrayList<T> findActiveByLongField(String fieldName, long value, int pageStart, int pageSize) {
        return findByLongField(fieldName, value, pageStart, pageSize, true);
    }

    /**
     * Calls the method named "startWiths" with no sort flag; failures throw through toList.
     */
    public ArrayList<T> findByPrefix(String fieldName, String value, int pageStart, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        APIClient.APIBuilder builder = newBuilder("startWiths", modelClass);
        builder.putHttpGetParam("fieldName", fieldName)
                .putHttpGetParam("value", value)
                .putHttpGetParam("position", Integer.toString(pageStart))
                .putHttpGetParam("pageSize", Integer.toString(pageSize));

        return toList(builder.build(context).executeGetRetrieveList());

    }

    /**
     * First page of findByPrefix.
     */
    @Override
    public ArrayList<T> startWiths(String fieldName, String value, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return findByPrefix(fieldName, value, 0, pageSize);
    }


}
