/*
 * Sends named navigation and action events through a FirebaseAnalytics instance that callers must
 * assign to the public static field first. Each event carries a single "name" parameter.
 */
package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsLogger {
    public static FirebaseAnalytics analytics;

    public static synchronized FirebaseAnalytics getAnalytics(){
        return analytics;
    }

    public static void logNavigation(final String pageName) {
        Bundle b = new Bundle();
        b.putString("name", pageName);
        getAnalytics().logEvent("navigation", b);
    }

    public static void logAction(final String actionName) {
        Bundle b = new Bundle();
        b.putString("name", actionName);
        getAnalytics().logEvent("action", b);
    }
}
