/*
 * Tests the pages reached through navigateTo. On the options page it checks the labels, what each
 * button starts and the way back home. On the language page it checks the grid of languages, and
 * that choosing one stores its index, sets the activity's language and returns to the web view.
 */
package welvotra.hawal.aarab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.language.Language;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(AppActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void optionsPage() throws Exception {
        AppActivity activity = RunApp.launch().get();
        activity.navigateTo("INFO");
        // The navigator's last item is the page just opened.
        assertEquals("INFO", activity.navigator.items.get(activity.navigator.items.size() - 1));
        assertEquals("More apps", text(activity, R.id.btnMoreAppsText));
        assertEquals("Share", text(activity, R.id.btnShareText));
        assertEquals("Rate", text(activity, R.id.btnRateText));
        activity.findViewById(R.id.btnMoreApps).performClick();
        assertEquals("https://play.google.com/store/apps/dev?id=appsite.example", nextStarted().getDataString());
        activity.findViewById(R.id.btnShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        activity.findViewById(R.id.btnRate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=welvotra.hawal.aarab&hl=en", nextStarted().getDataString());
        // The home button rebuilds the web view layout and selects MAIN again.
        activity.findViewById(R.id.homeBtn).performClick();
        assertNotNull(activity.findViewById(R.id.webview));
        assertEquals("MAIN", activity.navigator.selectedItem);
    }

    @Test
    public void languagePage() throws Exception {
        AppActivity activity = RunApp.launch().get();
        activity.navigateTo("LANGUAGE");
        // Unlike the other pages, the language page has no ad layout.
        assertNull(activity.findViewById(R.id.pubLayout));
        ViewGroup rows = activity.findViewById(R.id.languageLayout);
        // There are two rows. The short last row keeps a spare second cell that is INVISIBLE
        // rather than removed, so it still takes up its space.
        assertEquals(2, rows.getChildCount());
        ViewGroup lastRow = (ViewGroup) rows.getChildAt(1);
        assertEquals(2, lastRow.getChildCount());
        assertEquals(View.INVISIBLE, lastRow.getChildAt(1).getVisibility());
        ViewGroup turkish = (ViewGroup) lastRow.getChildAt(0);
        // The second child of a cell is the clickable language name.
        assertEquals("T\u00fcrk\u00e7e", ((TextView) turkish.getChildAt(1)).getText().toString());
        turkish.getChildAt(1).performClick();
        // Choosing Turkish stores index 2 under LANGUAGE in the preferences.
        assertEquals(2, activity.getSharedPreferences("ocos", 0).getInt("LANGUAGE", 0));
        assertEquals(Language.TURKISH, activity.language);
        assertNotNull(activity.findViewById(R.id.webview));
    }
}
