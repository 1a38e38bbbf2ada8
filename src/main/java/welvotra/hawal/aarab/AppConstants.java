/*
 * Derives the app's identifiers from this class's own package name, so the base path, SQL data
 * path, application id and store URL all follow the package, and fixes the supported language
 * list.
 */
package welvotra.hawal.aarab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.language.Language;

/**
 * This class holds app-wide constants
 */
public class AppConstants {

    public static final String packageName = AppConstants.class.getPackage().getName();
    public static final String basePackage = packageName;
    public static final String dataSqlPath = basePackage + "/sql/data.sql";
    public static final String appPackage = basePackage;

    protected static final List<Language> supportedLanguages = new ArrayList<>(Arrays.asList(Language.ENGLISH, Language.FRANCAIS, Language.TURKISH));
    /**
     * True with three languages, which makes PreferenceInitializer take the index from AppUtils.
     */
    public static final boolean hasMultipleLanguages = supportedLanguages.size() > 1;

    public static final String applicationId = packageName;

    //Play Store URL of the app
    public static final String playStoreUrl = "https://play.google.com/store/apps/details?id=" + packageName;


    private AppConstants() {
    }
}
