/*
 * Tests the JavaScript interface that the web view exposes as "Android": analytics events,
 * quitting, rating and sharing. Events are checked through the stub analytics, which logs each one
 * under the FirebaseAnalytics tag. Started activities are checked through Robolectric's record of
 * started intents, which nextStarted takes one at a time, oldest first.
 */
package welvotra.hawal.aarab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=welvotra.hawal.aarab";

    private static JsBridge bridge(AppActivity activity) {
        return (JsBridge) shadowOf(activity.webView).getJavascriptInterface("Android");
    }

    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) events.add(item.msg);
        return events;
    }

    /**
     * Removes and returns the oldest intent started through the application, or null when none
     * remain.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eventsAreLogged() throws Exception {
        JsBridge bridge = bridge(RunApp.launch().get());
        bridge.eventNav("homepage");
        bridge.eventNav("verbe");
        bridge.eventPlus("subjonctif");
        bridge.exerciseEvent();
        // eventNav("verbe") is absent from the expected list, so that call logs nothing; only the
        // homepage navigation appears.
        assertEquals(Arrays.asList("navigation {name=homepage}", "plus {name=subjonctif}", "action {name=exercise}"), events());
    }

    @Test
    public void quitSavesTheLoaderAndFinishes() throws Exception {
        AppActivity activity = RunApp.launch().get();
        bridge(activity).quitApp();
        assertEquals(Arrays.asList("action {name=quit}"), events());
        assertTrue(activity.isFinishing());
        // Quitting also has to save the interstitial loader's state into the preferences before
        // the activity finishes.
        assertTrue(activity.getSharedPreferences("ocos", 0).contains("json_AppActivityfullscreen"));
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        JsBridge bridge = bridge(RunApp.launch().get());
        // With no Play services package installed, rating opens the web store page with hl=en;
        // once com.google.android.gms is installed, the market: URI is used instead.
        bridge.rateApp();
        assertEquals(STORE + "&hl=en", nextStarted().getDataString());
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
        bridge.rateApp();
        assertEquals("market://details?id=welvotra.hawal.aarab", nextStarted().getDataString());
        assertEquals(Arrays.asList("action {name=rate}", "action {name=rate}"), events());
    }

    @Test
    public void shareStartsAChooser() throws Exception {
        bridge(RunApp.launch().get()).shareApp();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser title is SettingsLabel.shareTitle's text, and the shared text is the same
        // web store link that rating uses.
        assertEquals("Share this app", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE + "&hl=en", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Arrays.asList("action {name=share}"), events());
    }
}
