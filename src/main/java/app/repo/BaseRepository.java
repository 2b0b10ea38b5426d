/*
 * Pairs a local table DAO with a web-service DAO for one model type and keeps the two in step.
 * Writes go to the server first and touch the local table only after the server accepts them, then
 * call invalidateCache to ask the sync manager to sync that table. Reads are answered from the
 * local table alone. syncInternal pulls server rows changed since a per-table timestamp, page by
 * page, upserts them locally through overridable hooks, and stores the newest timestamp after each
 * page. The static factory picks the repository subclass and both DAOs from a table name.
 */
package app.repo;

import android.content.Context;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.dao.localdb.AbstractNewDAO;
import com.velberio.minishop.dao.localdb.AttachFileDAO;
import com.velberio.minishop.dao.localdb.AttrLkDAO;
import com.velberio.minishop.dao.localdb.AttrLkVlDAO;
import com.velberio.minishop.dao.localdb.AttrVlDAO;
import com.velberio.minishop.dao.localdb.AttributeDAO;
import com.velberio.minishop.dao.localdb.CatalogDAO;
import com.velberio.minishop.dao.localdb.CostDetailDAO;
import com.velberio.minishop.dao.localdb.CostTypeDAO;
import com.velberio.minishop.dao.localdb.CustDAO;
import com.velberio.minishop.dao.localdb.CustomerProductDiscountDAO;
import com.velberio.minishop.dao.localdb.DebtTrackDAO;
import com.velberio.minishop.dao.localdb.FileMapDAO;
import com.velberio.minishop.dao.localdb.PODAO;
import com.velberio.minishop.dao.localdb.POItemDAO;
import com.velberio.minishop.dao.localdb.ProdImageDAO;
import com.velberio.minishop.dao.localdb.ProdTrackDAO;
import com.velberio.minishop.dao.localdb.ProductDAO;
import com.velberio.minishop.dao.localdb.ProductSalePricesDAO;
import com.velberio.minishop.dao.localdb.RegionDAO;
import com.velberio.minishop.dao.localdb.ReqDAO;
import com.velberio.minishop.dao.localdb.ReqItemDAO;
import com.velberio.minishop.dao.localdb.RetDAO;
import com.velberio.minishop.dao.localdb.RetDetailDAO;
import com.velberio.minishop.dao.localdb.RoleDAO;
import com.velberio.minishop.dao.localdb.SettingsDAO;
import com.velberio.minishop.dao.localdb.SignDAO;
import com.velberio.minishop.dao.localdb.TableTimeStampsDAO;
import com.velberio.minishop.dao.localdb.UnitDAO;
import com.velberio.minishop.dao.localdb.UserDAO;
import com.velberio.minishop.dao.localdb.VendorContactDAO;
import com.velberio.minishop.dao.localdb.VendorDAO;
import com.velberio.minishop.dao.localdb.VendorEmailDAO;
import com.velberio.minishop.domain.dbobjects.AbstractModel;
import com.velberio.minishop.domain.dbobjects.TableTimeStampObject;

import app.dao.QueryDao;
import app.dao.SyncDao;
import app.dao2.AttachFileDao;
import app.dao2.AttrLkDaoImpl;
import app.dao2.AttrLkVlDaoImpl;
import app.dao2.AttrVlDaoImpl;
import app.dao2.AttributeDaoImpl;
import app.dao2.CatalogDaoImpl;
import app.dao2.CostDetailDaoImpl;
import app.dao2.CostTypeDaoImpl;
import app.dao2.CustomerProductDiscountWsDao;
import app.dao2.CustomerWsDao;
import app.dao2.DebtTrackWsDao;
import app.dao2.FileMapWsDao;
import app.dao2.PoItemWsDao;
import app.dao2.PoWsDao;
import app.dao2.ProdImageWsDao;
import app.dao2.ProdTrackWsDao;
import app.dao2.ProductWsDao;
import app.dao2.RegionDao;
import app.dao2.ReqDaoImpl;
import app.dao2.ReqItemDaoImpl;
import app.dao2.RetDaoImpl;
import app.dao2.RetDetailDaoImpl;
import app.dao2.RoleDaoImpl;
import app.dao2.SalePriceDao;
import app.dao2.SettingsDaoImpl;
import app.dao2.SignDaoImpl;
import app.dao2.UnitDaoImpl;
import app.dao2.UserDaoImpl;
import app.dao2.VendorContactWsDao;
import app.dao2.VendorEmailWsDao;
import app.dao2.VendorWsDao;
import app.dao2.WebServiceDao;
import app.license.DataBag;
import app.sync.SyncServiceManager;
import app.util3.AppLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;

/**
 * Subclasses bind T to one table's model and add table-specific calls by casting dao or remote to
 * their own interfaces.
 */
public class BaseRepository<T extends AbstractModel> implements SyncDao<T>, QueryDao<T> {
    /**
     * Local store; its getTable() name also keys the sync timestamp row and the table sync
     * requested by invalidateCache.
     */
    AbstractNewDAO<T> dao;
    /**
     * Server side; every write and every sync page goes through it before the local table is
     * touched.
     */
    WebServiceDao<T> remote;

    protected BaseRepository(AbstractNewDAO<T> dao, WebServiceDao<T> remote) {
        this.dao = dao;
        this.remote = remote;
    }

    /**
     * Maps a table name, compared ignoring case, to a repository built on a new local DAO and a
     * new web-service DAO bound to the given context; for example "PO" and "po" both give a
     * PORepository. A name with no branch returns null, so callers must check the result. The
     * returned SyncDao is raw-typed. The product branch takes its local DAO from
     * ProductDAO.buildInstance() instead of the context.
     */
    public static SyncDao create(String tableName, Context context) {

        if ("role".equalsIgnoreCase(tableName)) {
            return new RoleService(new RoleDAO(context), new RoleDaoImpl(context));
        }

        if ("attr".equalsIgnoreCase(tableName)) {
            return new AttributeService(new AttributeDAO(context), new AttributeDaoImpl(context));
        }

        if ("attrvl".equalsIgnoreCase(tableName)) {
            return new AttrVlService(new AttrVlDAO(context), new AttrVlDaoImpl(context));
        }
        if ("attrlk".equalsIgnoreCase(tableName)) {
            return new AttrLkService(new AttrLkDAO(context), new AttrLkDaoImpl(context));
        }
        if ("attrlkvl".equalsIgnoreCase(tableName)) {
            return new AttrLkVlService(new AttrLkVlDAO(context), new AttrLkVlDaoImpl(context));
        }
        if ("catalog".equalsIgnoreCase(tableName)) {
            return new CatalogService(new CatalogDAO(context), new CatalogDaoImpl(context));
        }
        if ("cust".equalsIgnoreCase(tableName)) {
            return new CustomerService(new CustDAO(context), new CustomerWsDao(context));
        }
        if ("po".equalsIgnoreCase(tableName)) {
            return new PORepository(new PODAO(context), new PoWsDao(context));
        }
        if ("poitem".equalsIgnoreCase(tableName)) {
            return new POItemRepository(new POItemDAO(context), new PoItemWsDao(context));
        }
        if ("prod".equalsIgnoreCase(tableName)) {
            return new ProductRepository(ProductDAO.buildInstance(), new ProductWsDao(context));
        }
        if ("region".equalsIgnoreCase(tableName)) {
            return new RegionService(new RegionDAO(context), new RegionDao(context));
        }
        if ("unit".equalsIgnoreCase(tableName)) {
            return new UnitService(new UnitDAO(context), new UnitDaoImpl(context));
        }
        if ("users".equalsIgnoreCase(tableName)) {
            return new UserService(new UserDAO(context), new UserDaoImpl(context));
        }

        if ("debt_track".equalsIgnoreCase(tableName)) {
            return new DebtTrackRepository(new DebtTrackDAO(context), new DebtTrackWsDao((context)));
        }

        if ("prod_image".equalsIgnoreCase(tableName)) {
            return new ProdImageRepository(new ProdImageDAO(context), new ProdImageWsDao((context)));
        }
        if ("cost_detail".equalsIgnoreCase(tableName)) {
            return new CostDetailService(new CostDetailDAO(context), new CostDetailDaoImpl((context)));
        }
        if ("costtype".equalsIgnoreCase(tableName)) {
            return new CostTypeService(new CostTypeDAO(context), new CostTypeDaoImpl((context)));
        }
        if ("sign".equalsIgnoreCase(tableName)) {
            return new SignService(new SignDAO(context), new SignDaoImpl((context)));
        }
        if ("attach_file".equalsIgnoreCase(tableName)) {
            return new AttachFileService(new AttachFileDAO(context), new AttachFileDao((context)));
        }
        if ("vendor".equalsIgnoreCase(tableName)) {
            return new VendorRepository(new VendorDAO(context), new VendorWsDao((context)));
        }
        if ("vendor_contact".equalsIgnoreCase(tableName)) {
            return new VendorContactService(new VendorContactDAO(context), new VendorContactWsDao((context)));
        }
        if ("req".equalsIgnoreCase(tableName)) {
            return new RequisitionRepository(new ReqDAO(context), new ReqDaoImpl((context)));
        }
        if ("prod_track".equalsIgnoreCase(tableName)) {
            return new ProdTrackRepository(new ProdTrackDAO(context), new ProdTrackWsDao((context)));
        }
        if ("file_map".equalsIgnoreCase(tableName)) {
            return new FileMapRepository(new FileMapDAO(context), new FileMapWsDao((context)));
        }
        if ("req_item".equalsIgnoreCase(tableName)) {
            return new ReqItemRepository(new ReqItemDAO(context), new ReqItemDaoImpl((context)));
        }

        if ("ret".equalsIgnoreCase(tableName)) {
            return new ReturnService(new RetDAO(context), new RetDaoImpl(context));
        }

        if ("ret_detail".equalsIgnoreCase(tableName)) {
            return new RetDetailService(new RetDetailDAO(context), new RetDetailDaoImpl(context));
        }

        if ("cust_prod_discount".equalsIgnoreCase(tableName)) {
            return new CustomerProductDiscountService(new CustomerProductDiscountDAO(context), new CustomerProductDiscountWsDao(context));
        }

        if ("prod_sale_prices".equalsIgnoreCase(tableName)) {
            return new ProductSalePricesRepository(new ProductSalePricesDAO(context), new SalePriceDao(context));
        }

        if ("vendor_email".equalsIgnoreCase(tableName)) {
            return new VendorEmailRepository(new VendorEmailDAO(context), new VendorEmailWsDao(context));
        }

        if ("settings".equalsIgnoreCase(tableName)) {
            return new SettingsService(new SettingsDAO(context), new SettingsDaoImpl(context));
        }

        return null;
    }

    /**
     * Reports the running received count. Anything the listener throws is logged and dropped, so a
     * listener that fails cannot end the paging loop in syncInternal.
     */
    private void notifyProgress(final SyncDao.TotalListener listener, Long received) {
        if (listener != null) {
            try {
                listener.onTotalReceived(received);
            } catch (Throwable e) {
                AppLog.error(e);
            }
        }
    }

    /**
     * Saves the sync state for this table. With an existing row, lastSyncTimeStamp is written only
     * when above 0, and firebaseTimeStamp only when non-null and above 0, so an empty page (which
     * yields 0) never rolls the stored time back. Without a row, one is inserted for
     * dao.getTable() and the same guarded updates are applied to the new id. Every failure is
     * logged, not thrown, so the caller's paging continues.
     */
    private void updateTimeStamp(TableTimeStampObject tableTimeStamp, Long lastSync, Long firebaseTimeStamp, ArrayList<T> dtos) {
        try {
            Context context = MyApp.getContext();

            TableTimeStampsDAO timeStampsDAO = new TableTimeStampsDAO(context);
            if ("role_permit_depend".equalsIgnoreCase(dao.getTable())) {
                AppLog.debug("updateTimeStampInDB role_permit_depend");
            }
            if (tableTimeStamp != null) {
                if (lastSync > 0) {
                    timeStampsDAO.updateField(tableTimeStamp.Id, "lastSyncTimeStamp", lastSync);
                }
                if (firebaseTimeStamp != null && firebaseTimeStamp > 0) {
                    timeStampsDAO.updateField(tableTimeStamp.Id, "firebaseTimeStamp", firebaseTimeStamp);
                }

            } else {
                TableTimeStampObject object = new TableTimeStampObject();
                object.lastSyncTimeStamp = lastSync;
                object.tableName = dao.getTable();
                try {
                    // The new row id is expected here; 0 or less skips the field updates.
                    long id = timeStampsDAO.insert(object);
                    if (id > 0) {
                        if (lastSync > 0) {
                            timeStampsDAO.updateField(id, "lastSyncTimeStamp", lastSync);
                        }
                        if (firebaseTimeStamp != null && firebaseTimeStamp > 0) {
                            timeStampsDAO.updateField(id, "firebaseTimeStamp", firebaseTimeStamp);
                        }
                    }


                } catch (Exception e) {
                    AppLog.error(e);
                }
            }
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    /**
     * Pushes local rows up rather than pulling them. Rows are read 500 at a time by position and
     * passed to remote.upsertAll, whose returned count feeds the listener along with the table
     * name and the total from count(). For 1200 local rows the pages start at 0, 500 and 1000. A
     * page that throws is logged and skipped while the next page is still sent, so current can end
     * below total. Nothing happens when the table is empty.
     */
    @Override
    public void addProgressListener(SyncDao.ProgressListener listener) {
        long current = 0;
        long total = count();
        if (total > 0) {
            int step = 500;
            int gap = 0;
            for (int i = gap; i < total; i += step) {
                try {
                    ArrayList<T> data = dao.getAllWithLimitation(i, step);
                    long updated = remote.upsertAll(data);
                    current += updated;
                    if (listener != null) {
                        listener.onProgress(dao.getTable(), current, total);
                    }
                } catch (Exception e) {
                    AppLog.warn(e);

                }
            }

        }
    }

    /**
     * The given time is stored as this table's firebaseTimeStamp as pages arrive; the pull itself
     * still starts from the stored lastSyncTimeStamp.
     */
    @Override
    public void syncFromTimeStamp(final Long timeStamp) {
        syncInternal(null, timeStamp, false);
    }

    /**
     * Runs a full pull, reporting the cumulative received count to the listener after each page.
     */
    @Override
    public void addTotalListener(SyncDao.TotalListener listener) {
        syncInternal(listener, null, false);
    }

    /**
     * Reads, here and in every query method below, are answered from the local table alone; the
     * server isn't contacted.
     */
    @Override
    public ArrayList<T> contains(String fieldName, String dataList, int limit) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return dao.contains(fieldName, dataList, limit);
    }

    @Override
    public long count() {
        return dao.count();
    }

    @Override
    public long countActivateItems() {
        return dao.countActivateItems();
    }

    /**
     * Looks up this table's row in the timestamps table by dao.getTable(). A null result means the
     * table has never been synced, and syncInternal then starts from 0.
     */
    protected TableTimeStampObject getTimeStamp() {
        TableTimeStampsDAO timeStampsDAO = new TableTimeStampsDAO(dao.getContext());
        return timeStampsDAO.getTimeStamp(dao.getTable());
    }

    /**
     * Remote first; the local row changes only when the server returns 1, and every other code is
     * reported as 0, so callers only ever see 1 or 0. deleteById, updateAll, updateFields and the
     * updateField overloads keep the same rule.
     */
    @Override
    public int deactivateById(long id) {
        int code = remote.deactivateById(id);
        if (code == 1) {
            dao.deactivateById(id);
            invalidateCache();
        } else {
            code = 0;
        }
        return code;
    }

    @Override
    public int deleteById(long id) {
        int code = remote.deleteById(id);
        if (code == 1) {
            dao.deleteById(id);
            invalidateCache();
        } else {
            code = 0;
        }
        return code;
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String fieldName, String value, int limit) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return dao.findActiveObjectsByField(fieldName, value, limit);
    }

    @Override
    public T getActivatedItemById(long id) throws IllegalArgumentException, IllegalAccessException {
        return dao.getActivatedItemById(id);
    }

    @Override
    public ArrayList<T> getAll(boolean isAdded) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        return dao.getAll(isAdded);
    }

    @Override
    public ArrayList<T> getAllWithLimitation(int pivotNo, int limit) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        return dao.getAllWithLimitation(pivotNo, limit);
    }

    @Override
    public T getById(long id) {
        return dao.getById(id);
    }

    /**
     * The server's result is returned as is. When it is positive, a full pull brings the new rows
     * into the local table instead of writing the given objects locally. That pull runs on the
     * calling thread, so this call blocks until it ends.
     */
    @Override
    public long insert(Collection<? extends T> dataList) {
        long rs = remote.insert(dataList);
        if (rs > 0) {
            sync();
        }
        return rs;
    }

    /**
     * Stores the object the server sends back, not the argument, so server-set fields reach the
     * local row. Unlike insert(T), no cache invalidation follows. A null reply leaves the local
     * table untouched and is returned to the caller.
     */
    @Override
    public T insertWithResult(T data) throws IllegalArgumentException, IllegalAccessException, IOException {
        T result = remote.insertWithResult(data);
        if (result != null) {
            this.dao.upsert(result);
        }
        return result;

    }


    /**
     * Pulls server changes page by page. Each request asks for up to 500 rows changed since
     * lastSync at the current offset. The page is upserted and its largest lastSync becomes the
     * new cursor; if that equals the old cursor, the offset moves on by 500 instead. Example: with
     * cursor 100, a full page whose newest row is 250 sets the cursor to 250 at offset 0. A full
     * page all at 250 keeps 250 and moves to offset 500. A page of 120 rows is stored and ends the
     * loop. Any exception ends the whole run and is logged with the table name.
     */
    public void syncInternal(final SyncDao.TotalListener listener, final Long timeStamp, boolean skipWhenAliveFor5Minutes) {
        String tableName = dao.getTable();

        try {
            TableTimeStampObject tableTimeStampObject = getTimeStamp();
            // Time of the newest row pulled so far; 0 asks for everything.
            long lastSync = (tableTimeStampObject != null) ? tableTimeStampObject.lastSyncTimeStamp : 0;
            long current = 0;
            long start = Calendar.getInstance().getTimeInMillis();
            long limit = 500;
            long offset = 0;
            int loop = 0;
            do {
                AppLog.debug("==== Sync " + tableName + " 0 Received: " + current);
                long requestStart = Calendar.getInstance().getTimeInMillis();
                ArrayList<T> dtos = remote.syncSince(lastSync, (int) offset, (int) limit);
                long requestFinished = Calendar.getInstance().getTimeInMillis();
                AppLog.debug("==== Sync " + tableName + " 1 webservice timeConsume: " + ((requestFinished - requestStart) / 1000));


                // Counts rows received, including any whose local upsert later fails.
                current += dtos.size();
                notifyProgress(listener, current);
                long notifyFinished = Calendar.getInstance().getTimeInMillis();

                // Yields 0 for an empty page.
                long timeStampFromWs = updateLocalData(dtos, skipWhenAliveFor5Minutes);
                long localDataFinished = Calendar.getInstance().getTimeInMillis();
                AppLog.debug("==== Sync " + tableName + " 3 after request: oldTimeStamp: " + lastSync + " : timeStamp:" + timeStampFromWs);
                // A page that does not move the timestamp forward is paged through by offset
                if (lastSync == timeStampFromWs) {
                    loop++;
                    offset = loop * limit;
                    AppLog.debug("==== Sync " + tableName + " 4 : " + offset);
                } else {
                    offset = 0;
                    loop = 0;
                    AppLog.debug("==== Sync " + tableName + " 5 ");
                }
                // The cursor is saved after every page, so after a run stopped by an exception the
                // next run starts from the last saved page. An empty page yields 0, which
                // updateTimeStamp ignores.
                updateTimeStamp(tableTimeStampObject, timeStampFromWs, timeStamp, dtos);
                // After the first page of a never-synced table the row has just been inserted.
                // Reloading it makes later pages update that row instead of inserting another.
                if (tableTimeStampObject == null) {
                    tableTimeStampObject = getTimeStamp();
                }
                long updateDBFinished = Calendar.getInstance().getTimeInMillis();
                AppLog.debug("=== Sync " + tableName + " 6:1 WedService:" + ((requestFinished - requestStart) / 1000) + " records: " + dtos.size());
                AppLog.debug("=== Sync " + tableName + " 6:1 notify    :" + ((notifyFinished - requestFinished) / 1000) + " records: " + dtos.size());
                AppLog.debug("=== Sync " + tableName + " 6:1 localDB   :" + ((localDataFinished - notifyFinished) / 1000) + " records: " + dtos.size());
                AppLog.debug("=== Sync " + tableName + " 6:1 updateTS  :" + ((updateDBFinished - localDataFinished) / 100) + " records: " + dtos.size());
                // A short page means the server has no more rows for this cursor. A page of
                // exactly 500 always triggers one more request, which may come back empty and then
                // ends the loop with offset reset to 0.
                if (dtos.size() < limit) {
                    long finish = Calendar.getInstance().getTimeInMillis();
                    long time = (finish - start) / 1000;
                    AppLog.error("=== Sync " + tableName + " 7: total timeConsume in " + time + " with " + current + " records");
                    break;
                }
                // Set after the offset decision above, which compared against the previous cursor.
                lastSync = timeStampFromWs;
            } while (true);
        } catch (Exception e) {
            AppLog.error("SYNC_ERROR", "table: " + tableName, e);
        }
    }

    /**
     * Asks SyncServiceManager to sync this repository's own table; each accepted local write below
     * calls it.
     */
    protected void invalidateCache() {
        String tableName = this.dao.getTable();
        SyncServiceManager.syncTable(tableName);
    }

    /**
     * The same request for a table named by the caller instead of this repository's own.
     */
    protected void invalidateCacheFor(String tableName) {
        SyncServiceManager.syncTable(tableName);
    }


    /**
     * Upserts each server row by calling onBeforeUpsert, upsert, then onUpdated. Returns the
     * largest getLastSync seen, or 0 for a null or empty list. A row that throws is logged with
     * its id and skipped. Its lastSync is counted before its upsert, so it still moves the cursor
     * even when that row's upsert fails.
     */
    protected long updateLocalData(ArrayList<T> ws, boolean skipWhenAliveFor5Minutes) {
        long timeStamp = 0;

        if (ws != null && ws.size() > 0) {
            for (T item : ws) {
                try {
                    if (timeStamp < item.getLastSync()) {
                        timeStamp = item.getLastSync();
                    }
                    onBeforeUpsert(item);
                    this.dao.upsert(item);
                    onUpdated(item);

                } catch (Exception e) {
                    AppLog.error("SM", "updateLocalData failed: " + item.getId() , e);
                }
            }
        }
        return timeStamp;
    }

    /**
     * These hooks have empty bodies here. Subclasses override them to act around each synced row
     * (onBeforeUpsert, onUpdated) or after insert(T) stores a new row (onInserted).
     */
    protected void onUpdated(T item) {
    }

    protected void onBeforeUpsert(T item) {
    }

    protected void onInserted(T item) {
    }

    /**
     * Uses the same server-first delete as deleteById; there is no separate permanent path here.
     */
    @Override
    public int permanentDelete(long id) {
        return deleteById(id);
    }

    @Override
    public ArrayList<T> startWiths(String tableName, String dataList, int three) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return dao.startWiths(tableName, dataList, three);
    }

    @Override
    public int updateFieldWithoutSync(long objectId, String field, int value) {
        return 0;
    }

    /**
     * Full pull with no listener and no firebase time; it runs on the calling thread until the
     * last page.
     */
    @Override
    public void sync() {
        syncInternal(null, null, false);
    }

    @Override
    public int updateAll(long id, T data) throws IllegalArgumentException, IllegalAccessException, IOException {
        int code = remote.updateAll(id, data);
        if (code == 1) {
            dao.updateAll(id, data);
            invalidateCache();
        } else {
            code = 0;
        }
        return code;

    }

    /**
     * Works like insertWithResult: the server's reply is upserted locally when not null, with no
     * status code check and no cache invalidation.
     */
    @Override
    public T updateAllWithResult(long objectId, T data) throws Exception {
        T result = remote.updateAllWithResult(objectId, data);
        if (result != null) {
            dao.upsert(result);
        }
        return result;
    }

    @Override
    public int updateField(long objectId, String field, String value) {
        int code = remote.updateField(objectId, field, value);
        if (code == 1) {
            dao.updateField(objectId, field, value);
            invalidateCache();
        } else {
            code = 0;
        }
        return code;
    }

    @Override
    public int updateFields(long id, DataBag data) {
        int code = remote.updateFields(id, data);
        if (code == 1) {
            dao.updateFields(id, data);
            invalidateCache();
        } else {
            code = 0;
        }
        return code;
    }

    @Override
    public ArrayList<T> contains(String fieldName, String dataList) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return dao.contains(fieldName, dataList);
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String tableName, long subUnitId, int three) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return dao.findActiveObjectsByField(tableName, subUnitId, three);
    }

    @Override
    public ArrayList<T> getAll() throws NoSuchFieldException, IllegalAccessException {
        return dao.getAll();
    }

    @Override
    public ArrayList<T> getAllWithLimitation(int pivotNo, int limit, int isDeleted) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        return dao.getAllWithLimitation(pivotNo, limit, isDeleted);
    }

    @Override
    public ArrayList<T> contains(String fieldName, String dataList, int limit, int offset) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return dao.contains(fieldName, dataList, limit, offset);
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String tableName, int subUnitId, int three) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return  dao.findActiveObjectsByField(tableName, subUnitId, three);
    }

    @Override
    public ArrayList<T> getAll(int isAdded, boolean three) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        return dao.getAll(isAdded, three);
    }

    /**
     * Server-first insert that keeps the server's id. The returned object is written with
     * insertWithId, onInserted runs, and then the table is resynced. Returns the server id, or -1
     * when the server returned null, in which case nothing local changes.
     */
    @Override
    public long insert(T data) throws IllegalArgumentException, IllegalAccessException, IOException {
        T result = remote.insertWithResult(data);
        if(result != null){
            this.dao.insertWithId(result);
            onInserted(result);
            invalidateCache();
            return result.getId();
        }
        return -1;
    }

    @Override
    public int updateField(long id, String field, int value) {
        int code = remote.updateField(id, field, value);
        if (code == 1) {
            dao.updateField(id, field, value);
            invalidateCache();
        }else{
            code = 0;
        }
        return code;
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String tableName, String value) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return dao.findActiveObjectsByField(tableName, value);
    }

    @Override
    public ArrayList<T> findByField(String columnName, String value) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return dao.findByField(columnName, value);
    }

    @Override
    public ArrayList<T> getAll(int pivotNo) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        return dao.getAll(pivotNo);
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String tableName, long value) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return dao.findActiveObjectsByField(tableName, value);
    }

    @Override
    public ArrayList<T> findActiveObjectsByField(String tableName, int value) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return  dao.findActiveObjectsByField(tableName, value);
    }

    @Override
    public int updateField(long id, String field, long value) {
        int code = remote.updateField(id, field, value);
        if (code == 1) {
            dao.updateField(id, field, value);
            invalidateCache();
        }else{
            code = 0;
        }
        return code;
    }

    @Override
    public int updateField(long id, String field, double value) {
        int code = remote.updateField(id, field, value);
        if (code == 1) {
            dao.updateField(id, field, value);
            invalidateCache();
        }else{
            code = 0;
        }
        return code;
    }
}
