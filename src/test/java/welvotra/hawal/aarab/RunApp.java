/*
 * Starts the manifest's launcher activity under Robolectric and waits for it to finish loading;
 * every other test class starts the app through launch, and start only prints the page and URL it
 * reaches.
 */
package welvotra.hawal.aarab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start under Robolectric, which stands for the phone: {@code mvn -B -q test -Dtest=RunApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    /** Launches the manifest's launcher activity and waits, at most 10 s, until it has loaded. */
    @SuppressWarnings("unchecked")
    static ActivityController<AppActivity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Taking the class from the launch intent means the test follows whatever activity the
        // manifest declares as launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast goes through a wildcard because a controller built from a Class<? extends
        // Activity> cannot be cast straight to ActivityController<AppActivity>.
        ActivityController<AppActivity> controller = (ActivityController<AppActivity>)
                (ActivityController<?>) Robolectric.buildActivity(launcher, intent).setup();
        // 1000 rounds of idling plus a 10 ms sleep make the 10 s cap; if loaded never turns true,
        // the controller is returned anyway.
        for (int i = 0; i < 1000 && !controller.get().loaded; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return controller;
    }

    @Test
    public void start() throws Exception {
        AppActivity activity = launch().get();
        System.out.println("page: " + activity.navigator.selectedItem + (activity.loaded ? "" : " (not loaded)"));
        System.out.println("url: " + shadowOf(activity.webView).getLastLoadedUrl());
    }
}
