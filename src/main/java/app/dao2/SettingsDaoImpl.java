/*
 * Implements the settings store over the web service, where value updates go remote. Every
 * UpdateValue overload renders its value as a string and funnels into the String version, which
 * posts key and value to updateValueString. The field, column and raw-query methods throw
 * UnsupportedOperationException.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.domain.dbobjects.SettingsObject;

import app.dao.SettingsDao;

public class SettingsDaoImpl extends WebServiceDao<SettingsObject> implements SettingsDao {
    public SettingsDaoImpl(Context context) {
        super(context, SettingsObject.class, "settings");
    }

    @Override
    public int UpdateFieldWithoutSync(long id, String field, String val) {
        throw new java.lang.UnsupportedOperationException();
    }

    @Override
    public int UpdateValue(String state, String val) {
        APIClient.APIBuilder builder = this.newBuilder("updateValueString", Integer.class);
        builder.putHttpPostParam("key", state);
        builder.putHttpPostParam("value", val);
        // The outcome of the post is discarded, so the method returns 1 whatever happens to the
        // request.
        builder.build(this.context).executePostWithoutLockMainThread();

        return 1;
    }

    @Override
    public String[] getColumnsOfTable(String tbName) throws Exception {
        throw new java.lang.UnsupportedOperationException();
    }

    @Override
    public void runMultiRawQuery(String query) {
        throw new java.lang.UnsupportedOperationException("Not supported method");
    }

    @Override
    public void runRawQuery(String query) {
        throw new java.lang.UnsupportedOperationException("Not supported method");
    }
    @Override
    public int UpdateValue(String state, Integer val) {
        // String concatenation renders the value: val 42 sends the string 42, and a null val sends
        // the text null. The Long and Boolean overloads below work the same way, so true sends
        // true.
        return this.UpdateValue(state, val + "");
    }

    @Override
    public int UpdateValue(String state, Long val) {
        return this.UpdateValue(state, val + "");
    }

    @Override
    public int UpdateValue(String state, Boolean val) {
        return this.UpdateValue(state, val + "");
    }

    @Override
    public long getCurrentUserId() {
        // Returns the constant -1 without contacting the server.
        return -1;
    }

}
