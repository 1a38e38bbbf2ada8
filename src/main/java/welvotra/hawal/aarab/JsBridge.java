package welvotra.hawal.aarab;

import app.analytics.AnalyticsLogger;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

/**
 * <p><b>App-JavaScript bridge class</b></p>
 *
 */
public class JsBridge {

    /** Debug tag */
    private static final String TAG = JsBridge.class.getSimpleName();

    /** Reference to the containing app activity */
    private final AppActivity activity;


    /**
     * Creates the java-JavaScript bridge object to a given activity.
     *
     * @param activity	the app activity to link to
     */
    JsBridge(final AppActivity activity) {
        // Only the public @JavascriptInterface methods below can be called from page JavaScript.
        this.activity = activity;
    }


    /**
     * Event triggered on navigation to next page.
     *
     * @param page	the page name
     */
    @JavascriptInterface
    public void eventNav(final String page) {
        // Only "homepage" and "top" are logged. Any other value, including null, is ignored
        // because equals is called on the literal.
        String retParams = null;
        if ("homepage".equals(page)) {
            retParams = "homepage";
        } else if ("top".equals(page)) {
            retParams = "top";
        }
        if (retParams != null) {
            AnalyticsLogger.logNavigation(retParams);
        }
    }

    /**
     * Logs a "plus" event for the given element type.
     *
     * @param type	the element type
     */
    @JavascriptInterface
    public void eventPlus(final String type) {
        // Only the listed element types are logged, each as a "plus" event with a "name"
        // parameter. Unknown or null types log nothing.
        String retParams = null;
        if ("play".equals(type)) {
            retParams = "play";
        } else if ("subjonctif".equals(type)) {
            retParams = "subjonctif";
        } else if ("conditionnel".equals(type)) {
            retParams = "conditionnel";
        } else if ("participe".equals(type)) {
            retParams = "participe";
        } else if ("imperatif".equals(type)) {
            retParams = "imperatif";
        } else if ("gerondif".equals(type)) {
            retParams = "gerondif";
        } else if ("synonyme-antonyme".equals(type)) {
            retParams = "synonyme-antonyme";
        }
        if (retParams != null) {
            Bundle bundle = new Bundle();
            bundle.putString("name", retParams);
            AnalyticsLogger.getAnalytics().logEvent("plus", bundle);
        }
    }

    /**
     * Logs an exercise event.
     */
    @JavascriptInterface
    public void exerciseEvent() {
        AnalyticsLogger.logAction("exercise");
    }


    /** Exits the app */
    @JavascriptInterface
    public void quitApp() {
        // The quit is logged before the activity finishes, so the event is recorded first.
        AnalyticsLogger.logAction("quit");
        activity.finish();
    }

    /** Launches the app's Google Play Store page. */
    @JavascriptInterface
    public void rateApp() {
        // These calls come from a WebView thread, not the UI thread; rate and onShareClicked run
        // on that same thread.
        AnalyticsLogger.logAction("rate");
        activity.rate();
    }

    /** Shares the app. */
    @JavascriptInterface
    public void shareApp() {
        AnalyticsLogger.logAction("share");
        activity.onShareClicked();
    }

}
