// Local stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig, not the real Firebase library class.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velberio.minishop.MyApp;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Serves the defaults the app set, under the values activated by the last fetch. The project's
 * published values (what the Firebase console holds) are the flat JSON object of key to value in
 * the app's files/firebase-remote-config.json; a fetch reads it at once and activates it whole.
 * A key that neither holds reads as "" / 0 / false.
 */
public class FirebaseRemoteConfig {

    private static final String TAG = "RemoteConfig(local)";
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> values = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        settings = configSettings;
        return Tasks.forResult(null);
    }

    /**
     * Reads a defaults XML resource: &lt;defaultsMap&gt;&lt;entry&gt;&lt;key&gt;k&lt;/key&gt;
     * &lt;value&gt;v&lt;/value&gt;&lt;/entry&gt;...&lt;/defaultsMap&gt;.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser = MyApp.getContext().getResources().getXml(resourceId)) {
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    } else if ("key".equals(tag)) {
                        key = parser.nextText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.nextText();
                    }
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null) {
                        parsed.put(key, value == null ? "" : value);
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot read defaults resource " + resourceId, e);
            return Tasks.forException(e);
        }
        synchronized (values) {
            values.clear();
            values.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    /** Completes at once: true when the published values differ from those activated before. */
    public Task<Boolean> fetchAndActivate() {
        Map<String, String> published = new HashMap<>();
        File file = new File(MyApp.getContext().getFilesDir(), "firebase-remote-config.json");
        if (file.exists()) {
            try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    published.put(e.getKey(), e.getValue().getAsString());
                }
            } catch (Exception e) {
                Log.w(TAG, "cannot read " + file, e);
                return Tasks.forException(e);
            }
        }
        synchronized (values) {
            boolean changed = !published.equals(activated);
            activated.clear();
            activated.putAll(published);
            return Tasks.forResult(changed);
        }
    }

    public String getString(String key) {
        synchronized (values) {
            String v = activated.containsKey(key) ? activated.get(key) : values.get(key);
            return v == null ? "" : v;
        }
    }

    public long getLong(String key) {
        String v = getString(key).trim();
        if (v.isEmpty()) {
            return 0L;
        }
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(v);
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    public boolean getBoolean(String key) {
        String v = getString(key).trim().toLowerCase(Locale.ROOT);
        return v.equals("true") || v.equals("1") || v.equals("yes") || v.equals("on");
    }
}
