/*
 * Stand-in for a completed task of Google Play services (served by no registry reachable here):
 * only the members this app calls. Listeners run on the main thread.
 */
package com.google.android.gms.b;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class b<T> {
    private final boolean successful;

    public b(boolean successful) {
        this.successful = successful;
    }

    /** Whether the task succeeded. */
    public boolean a() {
        return successful;
    }

    /** Adds a completion listener; the task is complete, so it is called next on the main thread. */
    public b<T> a(Activity activity, final a_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(b.this);
            }
        });
        return this;
    }
}
