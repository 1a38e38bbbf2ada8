/*
 * Stand-in for Firebase Remote Config (served by no registry reachable here): only the members this
 * app calls. There is no config server: a fetch always fails, so values come from the defaults.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.internal.DefaultsEntry;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class FirebaseRemoteConfig {

    /** The stored state. */
    public static final class State {
        /** Version of the state. */
        public long version;
        /** Stored default entries by namespace. */
        public final Map<String, DefaultsEntry> defaultsEntries = new HashMap<>();
        /** Developer mode. */
        public boolean developerModeEnabled;

        /** The current settings. */
        public FirebaseRemoteConfigSettings getConfigSettings() {
            return new FirebaseRemoteConfigSettings(developerModeEnabled);
        }
    }

    private static FirebaseRemoteConfig instance;

    public final State state = new State();
    /** The application context, found without the app's help. */
    public final Context context;
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final Map<String, Map<String, Object>> defaults = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** The one instance. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig(currentApplication());
        return instance;
    }

    private static Context currentApplication() {
        try {
            // Finds the application by reflection on the framework's hidden ActivityThread and
            // gives null on failure; the SDK takes its context from FirebaseApp instead.
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException ex) {
            return null;
        }
    }

    /** Called after the developer-mode flag changed; nothing is persisted here. */
    public void refresh() {
    }

    /** Sets a namespace's defaults. */
    public void setDefaults(Map<String, Object> values, String namespace) {
        lock.writeLock().lock();
        try {
            defaults.put(namespace, new HashMap<>(values));
        } finally {
            lock.writeLock().unlock();
        }
    }

    /** The current state, which gives the settings. */
    public State getInfo() {
        return state;
    }

    /** Fetches with the given cache expiry; with no server the task fails. */
    public Task<Void> fetch(long cacheExpiry) {
        return Tasks.forException(new Exception("no config server"));
    }

    /** Activates what was fetched: nothing ever is, so nothing changes. */
    public boolean activateFetched() {
        return false;
    }

    /** The value of key in namespace as a long: the default (nothing is activated), else 0. */
    public long getLong(String key, String namespace) {
        lock.readLock().lock();
        try {
            Map<String, Object> values = defaults.get(namespace);
            Object value = values == null ? null : values.get(key);
            if (value instanceof Number) return ((Number) value).longValue();
            return value == null ? 0 : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException ex) {
            return 0;
        } finally {
            lock.readLock().unlock();
        }
    }
}
