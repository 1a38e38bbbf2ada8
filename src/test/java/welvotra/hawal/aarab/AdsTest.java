/*
 * Robolectric tests of the ad flow: the banner view put into pubLayout and how it follows the
 * activity lifecycle, the interstitial shown after repeated verb-page requests, and the rules by
 * which the interstitial loader counts shows and keeps or resets its saved state. The ad SDK
 * classes are the stubs, so a banner records its lifecycle as a string and an interstitial load
 * completes on the next main-looper turn. Saved loader state is read straight from the "ocos"
 * preferences as JSON.
 */
package welvotra.hawal.aarab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ads.admob.AdmobInterstitialLoader;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static final String VERB = "https://verbs.example/m/verbe/%C3%AAtre/";
    private static final long HOUR = 3600000L;

    /**
     * Parses the JSON kept in the "ocos" preferences under "json_" plus the loader key; a missing
     * entry falls back to "{}", so an empty object means nothing was saved yet.
     */
    private static JSONObject saved(AppActivity activity, String key) throws Exception {
        return new JSONObject(activity.getSharedPreferences("ocos", 0).getString("json_" + key, "{}"));
    }

    /**
     * Plants a saved interstitial state with showCount 2 whose lastConnection lies age
     * milliseconds in the past; commit writes synchronously, so the restore that follows sees it.
     */
    private static void save(AppActivity activity, long age) {
        activity.getSharedPreferences("ocos", 0).edit().putString("json_AppActivityfullscreen",
                "{\"adLoaded\":true,\"adRequested\":true,\"position\":2,\"showCount\":2,\"lastConnection\":"
                        + (System.currentTimeMillis() - age) + "}").commit();
    }

    @Test
    public void bannerOnlineAndHiddenOffline() throws Exception {
        ActivityController<AppActivity> controller = RunApp.launch();
        AppActivity activity = controller.get();
        LinearLayout pubLayout = activity.findViewById(R.id.pubLayout);
        AdView banner = (AdView) pubLayout.getChildAt(0);
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", banner.adUnitId);
        assertEquals("loaded", banner.state);
        View border = activity.findViewById(R.id.admobBorder);
        assertEquals((int) activity.getResources().getDimension(R.dimen.admobTopMargin), border.getLayoutParams().height);
        // Pausing the activity has to reach the banner through the lifecycle handlers.
        controller.pause();
        assertEquals("paused", banner.state);

        // With no active network the next page counts as offline, so no banner is added and the ad
        // layout is hidden and empty.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.navigateTo("INFO");
        pubLayout = activity.findViewById(R.id.pubLayout);
        assertEquals(View.GONE, pubLayout.getVisibility());
        assertEquals(0, pubLayout.getChildCount());
    }

    @Test
    public void interstitialShowsOnTheConfiguredVerbPage() throws Exception {
        ActivityController<AppActivity> controller = RunApp.launch();
        AppActivity activity = controller.get();
        WebView webView = activity.webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The first two requests for the verb page show nothing and store nothing, which the empty
        // object below proves; only the third leads to a show.
        client.shouldInterceptRequest(webView, VERB);
        client.shouldInterceptRequest(webView, VERB);
        assertEquals(0, saved(activity, "AppActivityfullscreen").length());
        client.shouldInterceptRequest(webView, VERB);
        // Idling runs the stub's posted load; the stub's show closes the ad at once, so showCount
        // reaches 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, saved(activity, "AppActivityfullscreen").getInt("showCount"));
        // Pausing writes the loader state, which now records a further ad request.
        controller.pause();
        assertTrue(saved(activity, "AppActivityfullscreen").getBoolean("adRequested"));
    }

    @Test
    public void loaderRules() throws Exception {
        AppActivity activity = RunApp.launch().get();
        // Checked below: with these arguments, two tick-and-show rounds give one show and no new
        // request afterwards.
        AdmobInterstitialLoader loader = new AdmobInterstitialLoader(activity, "unit", "once", 1, 0);
        // Lets any load started by the constructor finish, so the first showIfReady has an ad.
        shadowOf(Looper.getMainLooper()).idle();
        loader.onTick();
        loader.showIfReady();
        loader.onTick();
        loader.showIfReady();
        shadowOf(Looper.getMainLooper()).idle();
        loader.saveState(activity);
        assertEquals(1, saved(activity, "once").getInt("showCount"));
        assertFalse(saved(activity, "once").getBoolean("adRequested"));

        // Worked case: a state one hour old is kept, so restoring and saving again still gives
        // showCount 2.
        save(activity, HOUR);
        activity.adManager.restoreState(activity);
        activity.adManager.saveState(activity);
        assertEquals(2, saved(activity, "AppActivityfullscreen").getInt("showCount"));
        // At three hours old the restore resets showCount to 0 and writes it back, as the read
        // without a saveState call shows.
        save(activity, 3 * HOUR);
        activity.adManager.restoreState(activity);
        assertEquals(0, saved(activity, "AppActivityfullscreen").getInt("showCount"));
    }
}
