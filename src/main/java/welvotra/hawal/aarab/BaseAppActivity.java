package welvotra.hawal.aarab;

import app.ads.base.AdLoaderBase;
import app.ads.base.AdType;
import app.language.Language;
import app.language.SettingsLabel;
import app.ui.base.LanguageListAdapter;
import app.ui.base.NavigationHistory;
import app.ui.base.SettingsOptionsPage;
import app.util2.AppUtils;
import app.ui.BaseSettingsActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <p><b>App base activity.</b></p>
 *
 */
public abstract class BaseAppActivity extends BaseSettingsActivity {

    private static final String	TAG	= BaseAppActivity.class.getSimpleName();

    /** Flag specifying if app data is loaded yet. */
    protected boolean	loaded;
    /** Ads or ad placeholder view manager. */
    protected AdLoaderBase adManager;

    /** Screen navigation history manager. */
    protected final NavigationHistory navigator = new NavigationHistory(this.self);

    /**
     * Resolves an enum value to its string label.
     *
     * @param id	an enum value
     *
     * @return		the resolved string value for the specified enum
     */
    @Override
    public final String resolveLabel(final Enum id) {
        return SettingsLabel.labelFor(id);
    }


    /**
     * Handles a Language item click event.
     *
     * @param language	the selected Language item
     */
    @Override
    public final void onLanguageSelected(final Language language) {
        // The chosen code is stored as an integer preference before the language is reset.
        AppUtils.putPreference(this.appContext, "LANGUAGE", AppUtils.Kind.INT,
                language.code);
        this.resetLanguage();
    }


    /**
     * Navigates to the page with the specified ID.
     *
     * @param id	the page ID to navigate to
     */
    protected void navigateTo(final String id) {
        // Each case maps a history page ID back to the action that shows that page again; IDs
        // without a case do nothing.
        switch(id) {

            case "LOAD":                     this.finish();
                break;

            case "MAIN":                     this.onHomeClicked();
                break;


            case "INFO":                     final SettingsOptionsPage infoPage =
                    new SettingsOptionsPage(this.self, AppConstants.packageName,
                            "https://play.google.com/store/apps/dev?id=", "appsite.example");
                infoPage.setupPage();
                break;


            // With several languages the picker is built. Otherwise the first supported language
            // is selected directly, so this list must not be empty.
            case "LANGUAGE":                 if (AppConstants.hasMultipleLanguages) {
                final LanguageListAdapter languagePage = new LanguageListAdapter(
                        this.self,  AppConstants.supportedLanguages,
                                this.language);
                languagePage.compact = true;
                languagePage.activity.showPage(languagePage.activity,
                        com.lib.ui.R.layout.page_language, "LANGUAGE");
                final LinearLayout languageLayout = (LinearLayout)
                        languagePage.activity.findViewById(com.lib.ui.R.id.languageLayout);
                if (languageLayout != null) {
                    // Languages are laid out in rows of getItemCount() items each
                    LinearLayout row = null;
                    final List<Language> languages = languagePage.languages;
                    int index = 0;
                    for (final Language item : languages == null ? new ArrayList<Language>(0) : languages) {
                        if (index % languagePage.getItemCount() == 0) {
                            row = new LinearLayout(languagePage.appContext);
                            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT);
                            // Equal weight makes every row take the same share of the layout's
                            // height.
                            params.weight = 1.0F;
                            row.setLayoutParams(params);
                            row.setGravity(Gravity.CENTER);
                            languageLayout.addView(row);
                        }
                        row.addView(languagePage.createLanguageView(item));
                        index++;
                    }
                    languagePage.fillPlaceholders(row);
                }
                break;
            }
                this.onLanguageSelected(AppConstants.supportedLanguages.get(0));
                break;

            case "GAME":
            case "SETTINGS":
            case "POPUP":
            case "LEVEL":

            default:
                break;
        }
    }

    /**
     * Displays the the page specified by the given ID.
     *
     * @param layoutId	the layout ID of the specified page
     * @param pageId	the navigation page ID of the specified page
     */
    @Override
    public final boolean showPage(Activity activity, final int layoutId,
                                   final String pageId) {
        // Only pages with a layout, or popups, are recorded in the history
        if (!pageId.isEmpty() && (layoutId > 0 || "POPUP".equals(pageId))) {
            if (layoutId > 0) {
                this.navigator.activity.setContentView(layoutId);
            }
            if (this.navigator.items.contains(pageId)) {
                if (this.navigator.items != null) {
                    this.navigator.items.remove(this.navigator.items.size() - 1);
                }
            } else {
                this.navigator.items.add(pageId);
            }
            this.navigator.selectedItem = pageId;
        }
        // Every page except LANGUAGE and LOAD gets the ad border and the default ad.
        switch (pageId) {
            case "LANGUAGE":   break;

            case "LOAD":     break;
            default:
                AppUtils.applyAdBorder(activity);
                this.showAd(AdType.DEFAULT, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                break;
        }
        return true;
    }

    /**
     * Resets app language to the stored LANGUAGE choice, or to the default (English).
     */
    final void resetLanguage() {
        final int code = this.appContext.getSharedPreferences("ocos", MODE_PRIVATE)
                .getInt("LANGUAGE", Language.ENGLISH.code);
        this.language = Language.ENGLISH;
        for (final Language language : Language.values()) {
            if (language.code == code) this.language = language;
        }
        SettingsLabel.labelFor(this.language);
    }


    /**
     * Shares the app.
     */
    @Override
    public final void onShareClicked() {
        AppUtils.shareApp(appContext, this.self.resolveLabel(
                SettingsLabel.shareTitle),
                AppConstants.playStoreUrl, this.self.language);
    }

    /**
     * Opens the app's Play Store page.
     */
    public final void rate() {
        AppUtils.openPlayStore(appContext, AppConstants.packageName, this.language);
    }


    /**
     * Performs the <b>Android back button</b> in-app actions.
     */
    @Override
    public void onBackPressed() {
        // The last entry is the current page and the one before it is the target. With history
        // [MAIN, INFO], previousIndex is 0 and MAIN is shown again.
        final int historyLength = this.navigator.items != null
                ? this.navigator.items.size() : 0;
        if (historyLength > 1) {

            final int previousIndex = historyLength - 2;
            final String prevPage = this.navigator.items != null
                    && this.navigator.items.size() >= previousIndex
                    ? this.navigator.items.get(previousIndex) : null;

            // The higher index is removed first so previousIndex still points at the same entry.
            // Both entries are removed because showing the target page appends it again.
            this.navigator.removeItem(historyLength - 1);
            this.navigator.removeItem(previousIndex);
            this.navigateTo(prevPage);
        } else {
            // With one page or none left, back leaves the activity.
            this.finish();
        }
    }


    /**
     * Called first time with activity creation.<p>
     *
     * Shows the loading page and loads app data in the background.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cookie sync instance is created before CookieManager is used, and cookies are
        // accepted for web content.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);
        // The loading layout is recorded under "MAIN", so it becomes the first history entry.
        this.showPage(this.self, R.layout.activity_loading, "MAIN");

        new Thread(new Runnable() {
            @Override
            public final void run() {
                // The work below runs off the UI thread; loaded stays false until it finishes.
                loaded = false;

                if (AppUtils.getPreferenceBoolean(self.getApplicationContext(), "FIRST_RUN")) {
                    // The flag is cleared before initialising defaults, so initPreferences runs
                    // only on the first launch.
                    AppUtils.putPreference(appContext, "FIRST_RUN", AppUtils.Kind.BOOLEAN, false);
                    PreferenceInitializer.initPreferences((BaseAppActivity) self);
                }


                resetLanguage();
                AppUtils.pause();

                // loaded and onAppLoaded are set and called on the UI thread, only after the
                // language and preferences are ready.
                self.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        loaded = true;
                        onAppLoaded();
                    }
                });
            }
        }).start();
    }

    /**
     * Called on the UI thread once loading is done: shows the main page.
     */
    protected void onAppLoaded() {
        loadContent();
    }

    /**
     * Called by the system framework on key events.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // The ad state is saved before the superclass pauses the activity.
        if (this.adManager != null) {
            this.adManager.saveState(this.self);
        }
        super.onPause();
    }

}
