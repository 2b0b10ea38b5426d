/*
 * Runs customer (cust table) queries and updates on the local database, built on inherited helpers
 * such as retrieve, updateAll, cursorToArrayObjects and insertInsideTransaction. Methods that use
 * the raw database open it from the inherited helper and close both database and helper in
 * finally. Some lookups keep only active rows, while the paged and keyword searches include every
 * status; text search terms are bound as parameters with % wildcards. The attribute-saving update
 * is the only one wrapped in a transaction, so the customer row and its attribute rows are
 * committed together or not at all.
 */
package com.velberio.minishop.dao.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.velberio.minishop.domain.dbobjects.AttrLkVlObject;
import com.velberio.minishop.domain.dbobjects.AttrVlObject;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.dto.CreateCustomerDto;
import com.velberio.minishop.exceptions.SMException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.license.RecordStatus;

import app.dao.CustomerDao;

import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.ApiErrorCode;

public class CustDAO extends AbstractTextAndIdClass<CustomerObject> implements CustomerDao {
    public CustDAO(Context context) {
        super(context, "cust", "CustId");

    }

    /**
     * Always throws SMException; no customer is created.
     */
    @Override
    public CustomerObject insertV2(CreateCustomerDto customerDto) throws Exception {
        throw new SMException("No support this method");
    }

    /**
     * Exact match on Code among active customers, with the code bound as a parameter. Any failure
     * is logged and turns into an empty list, so empty means either no match or an error.
     */
    @Override
    public ArrayList<CustomerObject> BarCodeExisting(String CusBarCode) {
        ArrayList<CustomerObject> resultList ;
        Cursor cursor = null;
        try {
            database = dbHelper.getReadableDatabase();
            String sql = "Select C.* from cust C where C.Status=1 and C.Code = ? ";
            cursor = database.rawQuery(sql, new String[]{CusBarCode});
            resultList = cursorToArrayObjects(cursor,null);
        } catch (Exception ex) {
            AppLog.error("minishop", ex.getMessage() ,ex );
            resultList = new ArrayList<CustomerObject>();
        } finally {
            if (cursor != null)
                cursor.close();
            database.close();
            dbHelper.close();
        }


        return resultList;

    }


    /**
     * Active customers whose Debt is at least debt; the threshold is bound as its decimal text,
     * for example 50.0 becomes "50.0". Errors give an empty list.
     */
    public ArrayList<CustomerObject> CustomerWithDebt(double debt) {
        ArrayList<CustomerObject> resultList ;
        Cursor cursor = null;
        try {
            database = dbHelper.getReadableDatabase();
            String sql = "Select C.* from cust C where C.Status=1 and C.Debt >= ? ";
            cursor = database.rawQuery(sql, new String[]{String.valueOf(debt)});
            resultList = cursorToArrayObjects(cursor,null);
        } catch (Exception ex) {
            AppLog.error("minishop", ex.getMessage() ,ex );
            resultList = new ArrayList<CustomerObject>();
        } finally {
            if (cursor != null)
                cursor.close();
            database.close();
            dbHelper.close();
        }


        return resultList;

    }


    @Override
    public ApiErrorCode DeleteCust(long customerId, int status) {
        int i = 0;
        try {
            database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Status", status);
            i = database.update("cust", values,
                    "CustId = " + customerId, null);


        } catch (Exception e) {
            AppLog.verbose("error", e.getMessage());
        } finally {
            database.close();
            dbHelper.close();
        }
        if (i == 1) {

            return ApiErrorCode.OK;
        } else
            return ApiErrorCode.GENERAL_ERR;
    }

    /**
     * Builds a prefix LIKE filter from whichever of code, phone and name are non-empty, joined
     * with AND. Each term is appended as term% plus ';' and the buffer is split on ';'. For
     * example, code A1 and phone 09 give Code like ? AND Phone like ? with args A1% and 09%, since
     * split drops the trailing empty piece. When all three are empty, args is null and the
     * selection is empty.
     */
    public ArrayList<CustomerObject> Search(String cusFirst_Code, String cusNext_Phone, String cusLast_Name)
            throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        String key = "";
        StringBuffer sbWhere = new StringBuffer();
        StringBuffer sbWhereArgs = new StringBuffer();
        if (!"".equals(cusFirst_Code)) {
            key = cusFirst_Code;
            sbWhere.append("Code").append(" like ? ");
            sbWhereArgs.append(key).append("%;");
            sbWhereArgs.append("");
            if (!"".equals(cusNext_Phone)) {
                key = cusNext_Phone;
                sbWhere.append("AND ").append("Phone").append(" like ? ");
                sbWhereArgs.append(key).append("%;");
            }
            if (!"".equals(cusLast_Name)) {
                key = cusLast_Name;
                sbWhere.append("AND ").append("Name").append(" like ? ");
                sbWhereArgs.append(key).append("%;");
            }
        } else if (!"".equals(cusNext_Phone)) {
            key = cusNext_Phone;
            sbWhere.append("Phone").append(" like ? ");
            sbWhereArgs.append(key).append("%;");
            if (!"".equals(cusLast_Name)) {
                key = cusLast_Name;
                sbWhere.append("AND ").append("Name").append(" like ? ");
                sbWhereArgs.append(key).append("%;");
            }
        } else if (!"".equals(cusLast_Name)) {
            key = cusLast_Name;
            sbWhere.append("Name").append(" like ? ");
            sbWhereArgs.append(key).append("%;");
        }

        String[] args = sbWhereArgs.length() == 0 ? null : sbWhereArgs.toString().split(";");

        return retrieve(null,
                sbWhere.toString(), args, null, null, null, Integer.toString(AppSettings.defaultFontScale));
    }

    /**
     * Writes every field through updateAll and reports OK only if exactly one row changed;
     * exceptions are logged and reported as GENERAL_ERR.
     */
    public ApiErrorCode UpdateCus(CustomerObject cus) {
        int i = 0;
        try {
            i = updateAll(cus.CustId, cus);

        } catch (Exception e) {
            AppLog.verbose("error", e.getMessage());
        }
        if (i == 1) {

            return ApiErrorCode.OK;
        } else
            return ApiErrorCode.GENERAL_ERR;
    }

    /**
     * Copies the customer's fields into ContentValues by reflection, skipping TStamp and the
     * primary key and leaving out fields of unlisted types. It updates the row and inserts the
     * AttrVl and AttrLkVl rows in one transaction. Any exception is logged and rethrown as
     * RuntimeException; setTransactionSuccessful is then skipped, so endTransaction in finally
     * rolls back the update and all inserts.
     */
    @Override
    public void UpdateCustomerInformationAndInsertAttributeValues(CustomerObject obj,
                                                                  List<? extends AttrVlObject> listAttrVl,
                                                                  List<? extends AttrLkVlObject> attrLkVls) {
        try {
            ContentValues values = new ContentValues();
            database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            String name;

            ArrayList<Field> fields = obj.getFields();

            for (Field f : fields) {
                name = f.getName();
                if (name.equals("TStamp") || name.equals(primaryColumn)) {
                    continue;
                }
                name = f.getType().getName();
                if (name.equals("long")) {
                    values.put(f.getName(), f.getLong(obj));
                } else if (name.equals("int") || "java.lang.Integer".equals(name)) {
                    values.put(f.getName(), f.getInt(obj));
                } else if (name.equals("double") || "java.lang.Double".equals(name)) {
                    values.put(f.getName(), f.getDouble(obj));
                } else if (name.equals("java.lang.String")) {
                    values.put(f.getName(), (String) f.get(obj));
                } else if (name.equals("boolean") || "java.lang.Boolean".equals(name)) {
                    values.put(f.getName(), f.getBoolean(obj));
                } else if (name.equals("float") || "java.lang.Float".equals(name)) {
                    values.put(f.getName(), f.getFloat(obj));
                } else if (name.equals("short") || "java.lang.Short".equals(name)) {
                    values.put(f.getName(), f.getShort(obj));
                } else if (name.equals("byte") || "java.lang.Byte".equals(name)) {
                    values.put(f.getName(), f.getByte(obj));
                }
            }
            // The attribute inserts below must stay between beginTransaction and
            // setTransactionSuccessful to be rolled back together with this update.
            database.update(table, values, primaryColumn + "=" + obj.CustId, null);
            // insert attributevalue
            insertInsideTransaction("AttrVl", "Id", (Collection) listAttrVl);
            // insert attributes lookup value
            insertInsideTransaction("AttrLkVl", "Id", (Collection) attrLkVls);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            AppLog.error(e);
            throw new RuntimeException(e);
        } finally {
            database.endTransaction();
            database.close();
            dbHelper.close();
        }
    }

    /**
     * Only active customers, with no ordering or limit.
     */
    public ArrayList<CustomerObject> getAllCust() throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return retrieve(null,
                "Status=" + RecordStatus.ACTIVE, null, null, null, null, null);
    }

    /**
     * Reads only the Name column of active customers; an SQLException is logged and the names read
     * before it are returned.
     */
    public ArrayList<String> getAllNames() {
        ArrayList<String> listC = new ArrayList<String>();
        String[] columns = new String[]{"Name"};
        Cursor cursor = null;
        try {
            database = dbHelper.getReadableDatabase();
            cursor = database.query(table, columns, " Status=" + RecordStatus.ACTIVE, null, null, null, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String name = cursor.getString(0);
                    listC.add(name);
                    cursor.moveToNext();
                }
            }


        } catch (SQLException e) {
            AppLog.error("SQL Retrieve", e.getMessage(),e);
        }finally {
            if(cursor!=null){
                cursor.close();
            }
            database.close();
            dbHelper.close();
        }

        return listC;
    }

    /**
     * lấy danh sách customer theo skip, limit
     *
     * @return danh sách customer
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws NoSuchFieldException
     * @throws IllegalArgumentException
     */
    @Override
    public ArrayList<CustomerObject> getAllTextAndId(int skip, int limit) throws IllegalAccessException, InstantiationException, IllegalArgumentException, NoSuchFieldException {
        // SQLite reads the limit text skip,limit as offset then count. For example, skip 20 and
        // limit 10 return rows 21 to 30 of all customers of any status, ordered by Status
        // descending.
        return retrieve(null, null, null, null, null, "Status DESC", skip + "" + "," + limit);
    }

    @Override
    public ArrayList<CustomerObject> getAllWithLimitation(int skip, int limit) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // Same paging as getAllTextAndId; the spaces around the comma do not change the LIMIT
        // clause.
        return retrieve(null, null, null, null, null, "Status DESC", skip + " , " + limit);
    }

    @Override
    public ArrayList<CustomerObject> getCustomerByID(long id) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // The list is empty when the id is missing or the customer is not active.
        return retrieve(null,
                "CustId = " + id + " AND Status = " + RecordStatus.ACTIVE,
                null, null, null, null, null);
    }

    @Override
    public ArrayList<CustomerObject> getCustomerByName(String name, int skip, int limit) throws IllegalAccessException, InstantiationException {
        // Contains match on Name over all statuses, paged by skip and limit. A
        // NoSuchFieldException is logged, and the method then returns null rather than a list.
        String szWhere = "Name like ? ";
        ArrayList<CustomerObject> customers = null;
        try {
            customers = this.retrieve(null,
                    szWhere,
                    new String[]{"%" + name + "%"}, null, null, null, skip + "," + limit);
        } catch (NoSuchFieldException e) {
            AppLog.error(e);
        }
        return customers;
    }

    /**
     * tìm khách theo phone hoặc mã khách hàng(subId)
     *
     * @param keySearch
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws NoSuchFieldException
     * @throws IllegalArgumentException
     */
    @Override
    public ArrayList<CustomerObject> getCustomersByCodeOrPhone(String keySearch, int skip, int end) throws IllegalAccessException, InstantiationException, IllegalArgumentException, NoSuchFieldException {
        // Contains match on SubId or Phone. end is passed as the LIMIT row count, not an end
        // position, so skip 0 and end 20 yield up to 20 rows.
        return retrieve(null,
                " (SubId like ? Or Phone Like ? )",
                new String[]{"%"+keySearch+"%", "%"+keySearch+"%"}, null, null, null, skip + " , " + end);
    }


    /**
     * Physically deletes the row, unlike DeleteCust, and returns the number of rows removed (0 for
     * an unknown id).
     */
    @Override
    public int permanentDelete(long id) {
        int i = 0;
        try {
            database = dbHelper.getWritableDatabase();
            i = database.delete(table,
                    primaryColumn + "=" + id, null);
        } finally {

            database.close();
            dbHelper.close();
        }
        return i;
    }

    @Override
    public ArrayList<CustomerObject> search(String key) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // Contains match of key against name, phone, email or code over every status, newest
        // CustId first, with no limit.
        String szWhere = "Name LIKE ? OR Phone LIKE ? OR Email like ? OR Code like ?";
        String[] selectArgs = new String[]{"%"+key+"%", "%"+key+"%", "%"+key+"%", "%"+key+"%"};
        return retrieve(true,null,szWhere, selectArgs,null,null,"CustId DESC",null);
    }

    @Override
    public CustomerObject createObject() {
        return new CustomerObject();
    }

    @Override
    public ArrayList<CustomerObject> search(String keyword, int skip, int end) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // Paged form that also matches CustId as text and orders by updatedDate, newest first.
        String szWhere = "Name LIKE ? OR Phone LIKE ? OR Email like ? OR Code like ? OR CustId like ?";
        String[] selectArgs = new String[]{"%"+keyword+"%", "%"+keyword+"%", "%"+keyword+"%", "%"+keyword+"%","%"+keyword+"%"};
        return retrieve(true,null,szWhere, selectArgs,null,null,"updatedDate DESC",skip+" , "+end);
    }

}
