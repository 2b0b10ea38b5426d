/*
 * Stores settings as name/value rows. The local store is the main target, and fields that the
 * local store marks as global are also written to the remote service. Incoming remote rows are
 * matched to local ones by Name rather than by id, and after each batch the app-wide settings are
 * reloaded. Deleting through this repository has no effect.
 */
package app.repo;

import app.dao.SettingsDao;
import app.dao2.SettingsDaoImpl;
import app.util3.AppLog;
import app.util3.AppSettings;
import com.velberio.minishop.MyApp;
import com.velberio.minishop.dao.localdb.SettingsDAO;
import com.velberio.minishop.domain.dbobjects.SettingsObject;

import java.util.ArrayList;

public class SettingsService extends BaseRepository<SettingsObject> implements SettingsDao {

    /**
     * The remote service passed to the base constructor, kept with its concrete type so that
     * UpdateValue can be called on it.
     */
    private SettingsDaoImpl globalService;
    /**
     * The local store passed to the base constructor, kept with its concrete type for its
     * settings-only methods.
     */
    private SettingsDAO dao2;

    public SettingsService(SettingsDAO settingsDAO, SettingsDaoImpl settingsDaoImpl) {
        super(settingsDAO, settingsDaoImpl);
        dao2 = settingsDAO;
        globalService = settingsDaoImpl;
    }

    @Override
    protected long updateLocalData(ArrayList<SettingsObject> results, boolean forceUpdate) {
        long maxLastSync = 0l;
        if (results != null && results.size() > 0) {

            for (SettingsObject settingsObj : results) {
                try {
                    if (maxLastSync < settingsObj.getLastSync())
                        maxLastSync = settingsObj.getLastSync();
                    onBeforeUpsert(settingsObj);
                    ArrayList<SettingsObject> localRecord = dao2.findByField("Name", settingsObj.Name);
                    if (localRecord != null && localRecord.size() > 0) {
                        dao2.UpdateValue(settingsObj.Name, settingsObj.StrValue);
                    }else{
                        dao2.insertWithId(settingsObj);
                    }
                    onUpdated(settingsObj);
                } catch (Exception ex) {
                    AppLog.error("SM" ,"updateLocalData failed: " + settingsObj.getId(), ex);
                }
            }
        }
        AppSettings.loadSettings(MyApp.getContext());
        return maxLastSync;
    }

    public boolean isGlobalField(String fieldName) {
        return dao2.isGlobalField(fieldName);
    }

    @Override
    public void runMultiRawQuery(String queryString) {
        dao2.runMultiRawQuery(queryString);
    }

    @Override
    public void runRawQuery(String queryString) {
        dao2.runRawQuery(queryString);
    }

    @Override
    public int UpdateValue(String fieldName, Integer fieldValue) {
        int result = dao2.UpdateValue(fieldName, fieldValue);
        if(isGlobalField(fieldName))
            globalService.UpdateValue(fieldName, fieldValue);
        return result;
    }

    @Override
    public int UpdateValue(String fieldName, Long fieldValue) {
        int result = dao2.UpdateValue(fieldName, fieldValue);
        if(isGlobalField(fieldName))
            globalService.UpdateValue(fieldName, fieldValue);
        return result;
    }

    @Override
    public int UpdateValue(String fieldName, Boolean fieldValue) {
        int result = dao2.UpdateValue(fieldName, fieldValue);
        if(isGlobalField(fieldName))
            globalService.UpdateValue(fieldName, fieldValue);
        return result;
    }

    @Override
    public int deleteById(long objId) {
        return 0;
    }

    @Override
    public int permanentDelete(long objId) {
        return 0;
    }

    @Override
    public String[] getColumnsOfTable(String table) throws Exception {
        return dao2.getColumnsOfTable(table);
    }

    @Override
    public int UpdateFieldWithoutSync(long objectId, String fieldName, String fieldValue) {
        return dao2.UpdateFieldWithoutSync(objectId, fieldName, fieldValue);
    }

    @Override
    public int UpdateValue(String fieldName, String fieldValue) {
        int result = dao2.UpdateValue(fieldName, fieldValue);
        if(isGlobalField(fieldName))
            globalService.UpdateValue(fieldName, fieldValue);
        return result;
    }

    @Override
    public long getCurrentUserId() {
        return dao2.getCurrentUserId();
    }
}
