/*
 * Handles customer rows. Lookups and searches are passed to the local store, and writes go to the
 * remote service first. After each write the customer cache is cleared, and where attribute values
 * may have changed, the caches of the attribute tables are cleared as well. insertV2 also runs a
 * sync, so the newly created customer reaches the local store.
 */
package app.repo;

import app.dao.CustomerDao;
import app.dao2.CustomerWsDao;
import app.util3.ApiErrorCode;
import app.util3.AppLog;
import com.velberio.minishop.dao.localdb.CustDAO;
import com.velberio.minishop.domain.dbobjects.AttrLkVlObject;
import com.velberio.minishop.domain.dbobjects.AttrVlObject;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.GeneralObject3Fields;
import com.velberio.minishop.dto.CreateCustomerDto;

import java.util.ArrayList;
import java.util.List;

public class CustomerService extends BaseRepository<CustomerObject> implements CustomerDao {
    public CustomerService(CustDAO custDAO, CustomerWsDao customerDaoWS) {
        super(custDAO, customerDaoWS);
    }

    @Override
    public ArrayList<CustomerObject> BarCodeExisting(String barCode) {
        return ((CustDAO) dao).BarCodeExisting(barCode);
    }

    @Override
    public ApiErrorCode DeleteCust(long CustomerID, int DeleteMode) {
        ApiErrorCode result = ((CustomerWsDao) remote).DeleteCust(CustomerID, DeleteMode);
        invalidateCache();
        return result;
    }

    @Override
    public void UpdateCustomerInformationAndInsertAttributeValues(CustomerObject cust, List<? extends AttrVlObject> attrs, List<? extends AttrLkVlObject> attrlks) {
        ((CustomerWsDao) remote).UpdateCustomerInformationAndInsertAttributeValues(cust, attrs, attrlks);
        try {
            ((CustDAO) dao).updateAll(cust.CustId, cust);
        } catch (IllegalAccessException e) {
            AppLog.error(e);
        }
        invalidateCache();
        invalidateCacheFor("attr");
        invalidateCacheFor("attrlk");
        invalidateCacheFor("attrlkvl");
        invalidateCacheFor("attrvl");
    }

    @Override
    public ArrayList<GeneralObject3Fields> getAllGeneralTextAndId(String id, String strSearch, String token, String can, Integer ver, Integer ment) throws IllegalAccessException, InstantiationException {
        return ((CustDAO) dao).getAllGeneralTextAndId(id, strSearch, token, can, ver, ment);
    }

    @Override
    public ArrayList<CustomerObject> getAllTextAndId(int page, int pageSize) throws IllegalAccessException, InstantiationException, IllegalArgumentException, NoSuchFieldException {
        return ((CustDAO) dao).getAllTextAndId(page, pageSize);
    }

    @Override
    public ArrayList<CustomerObject> getCustomerByID(long CustomerID) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return ((CustDAO) dao).getCustomerByID(CustomerID);
    }

    @Override
    public ArrayList<CustomerObject> getCustomerByName(String SearchName, int page, int pageSize) throws IllegalAccessException, InstantiationException, NoSuchFieldException {
        return ((CustDAO) dao).getCustomerByName(SearchName, page, pageSize);
    }


    @Override
    public ArrayList<CustomerObject> getCustomersByCodeOrPhone(String keyword, int page, int pageSize) throws IllegalAccessException, InstantiationException, IllegalArgumentException, NoSuchFieldException {
        return ((CustDAO) dao).getCustomersByCodeOrPhone(keyword, page, pageSize);
    }

    @Override
    public CustomerObject insertV2(CreateCustomerDto customerObj) throws Exception {

        CustomerObject result = ((CustomerDao)remote).insertV2(customerObj);
        if(result != null){
            sync();
            invalidateCacheFor("attrvl");
            invalidateCacheFor("attrlkvl");
        }

        return result;
    }

    @Override
    public ArrayList<CustomerObject> search(String query) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return ((CustomerDao)dao).search(query);
    }

    @Override
    public ArrayList<CustomerObject> search(String query, int page, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return ((CustomerDao)dao).search(query, page, pageSize);
    }
}
