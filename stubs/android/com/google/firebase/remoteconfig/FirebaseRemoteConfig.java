// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (com.google.firebase:firebase-config),
// which the package registry here does not serve. It serves the app's bundled defaults
// (a <defaultsMap> XML resource); there is no Remote Config backend, so a fetch brings only the values
// that the run sets as system properties "courier.remoteconfig.<key>" (e.g. courier.remoteconfig.min_supported_version).
// Only the members the app calls.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private volatile Map<String, String> values = Collections.emptyMap();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** The instance of the default FirebaseApp, which supplies the context for the resources. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    /** Replaces the values with the key/value entries of the given XML resource. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
                    key = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                    value = parser.nextText();
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null && value != null) {
                        read.put(key, value);
                    }
                    key = null;
                    value = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            return Tasks.forException(e);
        }
        values = Collections.unmodifiableMap(read);
        return Tasks.forResult(null);
    }

    /** Activates the run's "courier.remoteconfig.<key>" settings over the values in force; the task succeeds. */
    public Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched = new HashMap<>(values);
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("courier.remoteconfig.")) {
                fetched.put(name.substring("courier.remoteconfig.".length()), System.getProperty(name));
            }
        }
        values = Collections.unmodifiableMap(fetched);
        return Tasks.forResult(true);
    }

    /** The value for the key, or "" when the key has none. */
    public String getString(String key) {
        String value = values.get(key);
        return value != null ? value : "";
    }

    /** The value for the key as a number, or 0 when the key has none or it is not a whole number. */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** True only for the value "true" (any case); false for other values and for a missing key. */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key).trim());
    }
}
