/*
 * Collects static helpers that connect the app to the platform. They map the device locale to the
 * numeric codes used by Language and back, write and read values in the private "ocos" preferences
 * file, and size the ad border when a network is up. They also launch store, share and browser
 * intents. The store and share helpers append an hl parameter derived from a Language's code. The
 * store link uses the market scheme when the Google Play services package is installed and a web
 * address otherwise.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.LinearLayout;

import java.util.Locale;

import app.language.Language;
import welvotra.hawal.aarab.R;

public class AppUtils {

    @SuppressWarnings("unused")
    private static final String TAG	= AppUtils.class.getSimpleName();

    public static int getLanguageIndex() {

        String language 	= Locale.getDefault().getLanguage();
        // 1 (English) is returned for any locale language not listed below, such as "ja".
        int languageIndex 	= 1;

        if		("en".equals(language)) { languageIndex = 1;	}
        else if ("tr".equals(language)) { languageIndex = 2; 	}
        else if ("fr".equals(language)) { languageIndex = 3; 	}
        else if ("es".equals(language)) { languageIndex = 4; 	}
        else if ("de".equals(language)) { languageIndex = 5; 	}
        else if ("it".equals(language)) { languageIndex = 6; 	}
        else if ("ru".equals(language)) { languageIndex = 7; 	}
        else if ("cs".equals(language)) { languageIndex = 8; 	}
        else if ("pl".equals(language)) { languageIndex = 9; 	}
        else if ("pt".equals(language)) { languageIndex = 10;	}

        return languageIndex;
    }

    /**
     * Inverse of getLanguageIndex: 5 gives "de", and any number outside 1 to 10 falls back to
     * "en".
     */
    private static String getLanguageCode(final int languageIndex) {

        String languageCode;
        switch(languageIndex) {

            case 1:		languageCode = "en"; break;
            case 2:		languageCode = "tr"; break;
            case 3:		languageCode = "fr"; break;
            case 4:		languageCode = "es"; break;
            case 5:		languageCode = "de"; break;
            case 6:		languageCode = "it"; break;
            case 7:		languageCode = "ru"; break;
            case 8:		languageCode = "cs"; break;
            case 9:		languageCode = "pl"; break;
            case 10:	languageCode = "pt"; break;
            default:	languageCode = "en"; break;

        }
        return languageCode;
    }

    public static void applyAdBorder(final Activity activity) {

        // apply ad-related style attributes
        if( null == activity || !NetworkUtils.isConnected(activity) ) {
            // A null activity or no connection leaves the border at its layout-defined size.
            return;
        }

        LinearLayout admobBorder = (LinearLayout) activity.findViewById(R.id.admobBorder);
        if( null != admobBorder ) {

            // The cast requires the border's parent to be a LinearLayout, because the params type
            // comes from that parent.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) admobBorder.getLayoutParams();
            layoutParams.height                    = (int) activity.getResources().getDimension(R.dimen.admobTopMargin);
            admobBorder.setLayoutParams(layoutParams);
            admobBorder.setBackgroundColor(activity.getResources().getColor(R.color.admobMarginConjugaison));
        }
    }

    /**
     * The type code picks the editor method and must match the value's runtime type, such as
     * Kind.INT with an Integer. A mismatch throws ClassCastException, a null value for a numeric
     * or boolean kind throws NullPointerException on unboxing, and an unknown code returns without
     * saving.
     */
    public static void putPreference(
            final Context context, final String key, final int type, final Object value) {

        // get preferences
        final SharedPreferences sp	= context.getSharedPreferences("ocos", Context.MODE_PRIVATE);

        // get editor
        if(null != sp) {

            final SharedPreferences.Editor editor = sp.edit();

            switch(type) {

                case Kind.LONG: editor.putLong	(key, (Long)	value); break;
                case Kind.STRING: editor.putString	(key, (String)	value); break;
                case Kind.INT: editor.putInt (key, (Integer)	value); break;
                case Kind.BOOLEAN: editor.putBoolean(key, (Boolean)value); break;
                case Kind.FLOAT: editor.putFloat(key, (Float)	value); break;
                default: return;
            }

            // commit writes synchronously on the calling thread; its success result is not
            // checked.
            editor.commit();
        }
    }

    public static void openPlayStore(final Context context, final String packageName, final Language language) {

        String url;

        // With Play services installed, the market scheme opens the store app directly. Otherwise
        // the web address gets an hl suffix, so TURKISH appends "&hl=tr".
        if( hasPlayServices(context) ) {
            url = String.format(Locale.getDefault(), "market://details?id=%s", packageName);

        } else {
            url = String.format(Locale.getDefault(), "https://play.google.com/store/apps/details?id=%s", packageName)
                    + "&hl=" + getLanguageCode(language.code);
        }

        Intent ratingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a context that is not an activity start the store activity.
        ratingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(ratingIntent);
    }

    public static void shareApp(
            final Context context, final String title, final String message, final Language language) {

        // The suffix is appended verbatim, so message should end in a link that already has a
        // query string; for FRANCAIS, "...?id=x" becomes "...?id=x&hl=fr".
        String text = message + "&hl=" + AppUtils.getLanguageCode(language.code);
        Intent share 	= new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, text);
        share.setType("text/plain");
        // The chooser shows the system picker under the given title even when a default share app
        // exists.
        context.startActivity(Intent.createChooser(share, title));
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isConnected(context);
    }

    public static boolean getPreferenceBoolean(final Context context, final String key) {

        Boolean value;

        // get preferences
        SharedPreferences sp = context.getSharedPreferences("ocos", Context.MODE_PRIVATE);

        // get data
        if( null != sp ) {
            // A missing key reads as true; this is the same "ocos" file that putPreference writes.
            value = sp.getBoolean(key, true);
        } else {
            value = true;
        }

        return value;
    }

    public static void pause() {

        try {
            // Sleeps for one millisecond; an interruption ends the sleep early and is ignored.
            Thread.sleep(1);

        } catch (InterruptedException e) {
            // mute
        }
    }

    public static void openUrl(final Context context, final String url) {

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    private static boolean hasPlayServices(Context context) {

        boolean playServices;

        try {
            // Only installation of the package is checked: getPackageInfo throws when the package
            // is absent, and that exception, like any other, yields false.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            playServices = true;

        } catch (Exception e) {
            playServices = false;
        }

        return playServices;
    }

    /*
        Kind of SharedPreferences API
     */
    public static final class Kind {

        /**
         * Type codes for putPreference, one per value type.
         */
        public static final int		LONG		= 1;
        public static final int		STRING		= 2;
        public static final int		INT			= 3;
        public static final int		BOOLEAN		= 4;
        public static final int		FLOAT		= 5;

        private static final int[]	VALUES		= { LONG, STRING, INT, BOOLEAN, FLOAT };

        public static int[] values() {
            // A copy is returned, so callers cannot alter the shared array.
            return VALUES.clone();
        }

        protected Kind(){}
    }
}
