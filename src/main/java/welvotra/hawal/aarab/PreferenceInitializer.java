/*
 * Writes the starting preferences: the language code, background sound off and effect sounds on.
 */
package welvotra.hawal.aarab;

import android.content.Context;

import app.util2.AppUtils;

/**
 * Assigns the default preferences.
 */
class PreferenceInitializer {
    private static final String TAG = PreferenceInitializer.class.getSimpleName();

    private PreferenceInitializer() {
    }

    static void initPreferences(BaseAppActivity activity) {
        Context appContext = activity.getApplicationContext();


        // With several languages the index comes from AppUtils; otherwise the code of the only
        // supported language is stored.
        int currentLangCode = AppConstants.hasMultipleLanguages
                ? AppUtils.getLanguageIndex()
                : AppConstants.supportedLanguages.get(0).code;


        AppUtils.putPreference(appContext, "LANGUAGE",
                AppUtils.Kind.INT, currentLangCode);
        AppUtils.putPreference(appContext, "playBgSound",
                AppUtils.Kind.BOOLEAN, false);
        AppUtils.putPreference(appContext, "playEffectSound",
                AppUtils.Kind.BOOLEAN, true);
    }
}
