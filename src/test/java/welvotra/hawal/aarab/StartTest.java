/*
 * Tests the app's start: the first-run preferences, the web view's setup and first URL, and cached
 * pages served from the assets through shouldInterceptRequest. It also covers the offline page
 * after a load error, the Back key going through the web view history, and the URL-to-asset rules
 * of toCachePath.
 */
package welvotra.hawal.aarab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;

import app.util2.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static String body(WebResourceResponse response) throws Exception {
        return new String(response.getData().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void launchWritesFirstRunPreferencesAndLoadsTheSite() throws Exception {
        AppActivity activity = RunApp.launch().get();
        SharedPreferences prefs = activity.getSharedPreferences("ocos", 0);
        // FIRST_RUN is read with default true, so false proves the first run wrote it; the sound
        // flags are read with the opposite default for the same reason.
        assertFalse(prefs.getBoolean("FIRST_RUN", true));
        assertEquals(AppUtils.getLanguageIndex(), prefs.getInt("LANGUAGE", 0));
        assertFalse(prefs.getBoolean("playBgSound", true));
        assertTrue(prefs.getBoolean("playEffectSound", false));
        assertEquals("MAIN", activity.navigator.selectedItem);
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(activity.webView).getJavascriptInterface("Android") instanceof JsBridge);
        assertEquals("https://verbs.example/m/", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void cachedPagesComeFromTheAssets() throws Exception {
        WebView webView = RunApp.launch().get().webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A cached page comes back as text/html from the assets.
        WebResourceResponse home = client.shouldInterceptRequest(webView, "https://verbs.example/m/");
        assertEquals("text/html", home.getMimeType());
        assertTrue(body(home).contains("Android.eventNav('homepage')"));
        WebResourceResponse verb = client.shouldInterceptRequest(webView, "https://verbs.example/m/verbe/%C3%AAtre/");
        assertTrue(body(verb).contains("Android.eventPlus('subjonctif')"));
        // A page with no cached copy gives null, and WebView then loads it from the network
        // itself.
        assertNull(client.shouldInterceptRequest(webView, "https://verbs.example/m/verbe/avoir/"));
    }

    @Test
    public void loadErrorShowsTheOfflinePage() throws Exception {
        WebView webView = RunApp.launch().get().webView;
        // A load error for the site makes the activity load the bundled offline page and log an
        // offline navigation event.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "no network", "https://verbs.example/m/");
        assertEquals("file:///android_asset/offline/offline.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("navigation {name=offline}", ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
    }

    /**
     * Sends both key-down and key-up, as a real key press does, so the test works whichever one
     * the activity acts on.
     */
    private static void pressBack(AppActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backGoesThroughTheWebViewHistoryThenFinishes() throws Exception {
        AppActivity activity = RunApp.launch().get();
        // While the web view can go back, Back steps back through its history and keeps the
        // activity; once it cannot, Back finishes the activity and goBack is not called again.
        shadowOf(activity.webView).setCanGoBack(true);
        pressBack(activity);
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(activity.webView).setCanGoBack(false);
        pressBack(activity);
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cachePathRules() {
        // Worked cases: the site home maps to cachem/m-PAGEACCUEIL, and other files keep their
        // path after the host; a verb page maps to cachem/m- plus the verb without accents, and a
        // trailing slash makes no difference.
        assertEquals("cachem/m-PAGEACCUEIL", AppActivity.toCachePath("https://verbs.example/m/"));
        assertEquals("m/images/logo.png", AppActivity.toCachePath("https://verbs.example/m/images/logo.png"));
        assertEquals("jscss/site.css", AppActivity.toCachePath("https://verbs.example/jscss/site.css"));
        assertEquals("favicon.ico", AppActivity.toCachePath("https://verbs.example/favicon.ico"));
        assertEquals("cachem/m-etre", AppActivity.toCachePath("https://verbs.example/m/verbe/%C3%AAtre/"));
        assertEquals("cachem/m-aller", AppActivity.toCachePath("https://verbs.example/m/verbe/aller"));
    }
}
