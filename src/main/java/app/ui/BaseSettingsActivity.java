/*
 * Settings screen base: lifecycle events reach the ad manager and sounds, and ads load only when
 * online, with the banner area hidden otherwise.
 */
package app.ui;

import app.ads.admob.AdManager;
import app.media.SoundManager;
import app.ui.base.AppBaseActivity;
import app.util2.NetworkUtils;

public abstract class BaseSettingsActivity extends AppBaseActivity {
    protected final boolean analyticsEnabled;

    public BaseSettingsActivity() {
        analyticsEnabled = false;
    }

    @Override
    public final void onStateChanged(int event) {
        AdManager.handleLifecycle(event);
        SoundManager.controlAll(event);
    }

    @Override
    public final boolean showAd(int adType, String adUnitId) {
        boolean adLoaded = false;
        if (NetworkUtils.isConnected(appContext)) {
            adLoaded = AdManager.loadAd(appContext, self,adType, adUnitId, false,false);
        }else AdManager.hideBanner(self);

        return adLoaded;
    }

}
