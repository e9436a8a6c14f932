/*
 * Stand-in for com.google.firebase:firebase-config (FirebaseRemoteConfig), whose servers can't be
 * had here. Its "server" is a settings file: a JSON object of key -> string at the path in the
 * system property "stub.remoteconfig", or else stubs/config/remote-config.json under the working
 * directory. fetchAndActivate reads that file and activates its values; with no file it activates
 * nothing and getString answers from the defaults set through setDefaultsAsync, then "".
 */
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";

    /** System property naming the settings file. */
    private static final String SETTINGS_FILE_PROPERTY = "stub.remoteconfig";
    /** Settings file used when the property is unset, relative to the working directory. */
    private static final String DEFAULT_SETTINGS_FILE = "stubs/config/remote-config.json";

    private static final String DEFAULT_VALUE_FOR_STRING = "";

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private final Map<String, String> activeValues = new HashMap<>();
    private final Map<String, String> defaultValues = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            this.settings = settings;
        }
        return Tasks.forResult(null);
    }

    /** Values are kept as strings, as the library stores them; a null value is skipped. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        synchronized (this) {
            defaultValues.clear();
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                if (entry.getValue() != null) {
                    defaultValues.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return Tasks.forResult(null);
    }

    /**
     * Reads the settings file and makes its values the active ones. The result is true when that
     * changed the active values, false when they were already active or there is no file. An
     * unreadable or malformed file fails the task and leaves the active values as they were.
     */
    public Task<Boolean> fetchAndActivate() {
        File file = settingsFile();
        if (!file.isFile()) {
            Log.w(TAG, "No settings file at " + file.getAbsolutePath() + ", using defaults");
            return Tasks.forResult(false);
        }

        Map<String, String> fetched = new HashMap<>();
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                fetched.put(key, json.getString(key));
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "Fetch failed: " + file.getAbsolutePath(), e);
            return Tasks.forException(e);
        }

        synchronized (this) {
            if (fetched.equals(activeValues)) return Tasks.forResult(false);
            activeValues.clear();
            activeValues.putAll(fetched);
        }
        return Tasks.forResult(true);
    }

    public synchronized String getString(String key) {
        if (activeValues.containsKey(key)) return activeValues.get(key);
        if (defaultValues.containsKey(key)) return defaultValues.get(key);
        return DEFAULT_VALUE_FOR_STRING;
    }

    private static File settingsFile() {
        String path = System.getProperty(SETTINGS_FILE_PROPERTY);
        if (path == null || path.isEmpty()) path = DEFAULT_SETTINGS_FILE;
        return new File(path);
    }
}
