/*
 * Stand-in for Firebase Remote Config (served by no registry reachable here): only the members this
 * app calls. There is no config server: a fetch always fails, so values come from the defaults.
 */
package com.google.firebase.a;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.internal.gd;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class a_2 {

    /** The stored state. */
    public static final class State {
        /** Version of the state. */
        public long b;
        /** Stored default entries by namespace. */
        public final Map<String, gd> c = new HashMap<>();
        /** Developer mode. */
        public boolean d;

        /** The current settings. */
        public f a() {
            return new f(d);
        }
    }

    private static a_2 instance;

    public final State c = new State();
    /** The application context, found without the app's help. */
    public final Context d;
    public final ReadWriteLock e = new ReentrantReadWriteLock();
    private final Map<String, Map<String, Object>> defaults = new HashMap<>();

    private a_2(Context context) {
        this.d = context;
    }

    /** The one instance. */
    public static synchronized a_2 a() {
        if (instance == null) instance = new a_2(currentApplication());
        return instance;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException ex) {
            return null;
        }
    }

    /** Called after the developer-mode flag changed; nothing is persisted here. */
    public void d() {
    }

    /** Sets a namespace's defaults. */
    public void a(Map<String, Object> values, String namespace) {
        e.writeLock().lock();
        try {
            defaults.put(namespace, new HashMap<>(values));
        } finally {
            e.writeLock().unlock();
        }
    }

    /** The current state, whose a() gives the settings. */
    public State c() {
        return c;
    }

    /** Fetches with the given cache expiry; with no server the task fails. */
    public Task<Void> a(long cacheExpiry) {
        return Tasks.forException(new Exception("no config server"));
    }

    /** Activates what was fetched: nothing ever is, so nothing changes. */
    public boolean b() {
        return false;
    }

    /** The value of key in namespace as a long: the default (nothing is activated), else 0. */
    public long a(String key, String namespace) {
        e.readLock().lock();
        try {
            Map<String, Object> values = defaults.get(namespace);
            Object value = values == null ? null : values.get(key);
            if (value instanceof Number) return ((Number) value).longValue();
            return value == null ? 0 : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException ex) {
            return 0;
        } finally {
            e.readLock().unlock();
        }
    }
}
