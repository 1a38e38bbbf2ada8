/*
 * Keeps one process-wide ad state, created on first use through a holder class, and drives the
 * AdMob SDK from static entry points. loadAd records the request options, then creates and loads
 * an interstitial, builds a banner inside the layout found by R.id.pubLayout, or creates nothing
 * for AdType.NONE. Both loading paths get their request from buildRequest, which reads the fields
 * loadAd has just set. handleLifecycle forwards pause, resume and destroy to the latest banner,
 * and hideBanner hides its container. Each call overwrites the fields, so only the most recent
 * interstitial and banner are tracked.
 */
package app.ads.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.ads.base.AdType;
import app.crypto.HashUtils;
import app.ui.base.LifecycleEvent;
import welvotra.hawal.aarab.R;

public class AdManager {

    static final String tag=AdManager.class.getSimpleName();
    private InterstitialAd interstitial;
    private AdView banner;
    private String testDeviceId;
    /**
     * These are request options read by buildRequest; loadAd sets both before any request is
     * built, and it always resets nonPersonalized to false.
     */
    private boolean designedForFamilies;
    private boolean nonPersonalized;

    /**
     * Holder idiom: the JVM initializes the instance once, on first access to SingletonHolder,
     * under class-initialization locking.
     */
    @SuppressWarnings({"unused","RedundantCast"})
    private static final class SingletonHolder {
        private static AdManager instance = new AdManager();
    }

    private AdManager(){}

    /**
     * Only PAUSE, RESUME and DESTROY are acted on, and only once a banner has been created; other
     * event codes are ignored.
     */
    public static void handleLifecycle(int event) {
        AdManager instance = SingletonHolder.instance;
        if (instance == null) return;
        switch (event) {
            case LifecycleEvent.PAUSE:
                if (instance.banner != null) instance.banner.pause();
                break;
            case LifecycleEvent.RESUME:
                if (instance.banner != null) instance.banner.resume();
                break;
            case LifecycleEvent.DESTROY:
                if (instance.banner != null) instance.banner.destroy();
                break;
        }
    }

    @SuppressWarnings("unused")
    public static void hideBanner(Activity activity) {
        if (activity == null) return;
        // Only the container is hidden; the banner inside keeps its state and is neither paused
        // nor destroyed.
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.pubLayout);
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("UnusedReturnValue")
    public static boolean loadAd(Context context, Activity activity, int pubType, String unitId, boolean testDevice,AdListener adListener,boolean designedForFamilies) {
        AdManager instance = SingletonHolder.instance;
        if (instance == null) return false;
        instance.designedForFamilies=designedForFamilies;
        instance.nonPersonalized=false;

        // The test id is refreshed only when testDevice is true; otherwise a value from an earlier
        // call stays in the field and buildRequest still uses it.
        if (testDevice) {
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            instance.testDeviceId = HashUtils.md5(deviceId).toUpperCase();
        }

        switch (pubType) {
            case AdType.INTERSTITIAL:
                instance.interstitial = new InterstitialAd(activity);
                instance.interstitial.setAdUnitId(unitId);
                // With no caller listener, an AdListenerAdapter subclass is used, and its
                // overrides just delegate to the base behavior.
                if (adListener==null)adListener=new AdListenerAdapter(){
                    @Override
                    public final void onAdLoaded() {
                        super.onAdLoaded();
                    }
                    @Override
                    public final void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                    }
                };
                instance.interstitial.setAdListener(adListener);
                instance.interstitial.loadAd(instance.buildRequest());
                break;
            // NONE creates nothing and falls through to the show check below, so it displays an
            // interstitial loaded by an earlier INTERSTITIAL call.
            case AdType.NONE:
                break;
            case AdType.BANNER:
                // A missing activity or layout still returns true, so true does not mean that a
                // banner exists.
                if (activity==null) return true;
                LinearLayout layout = (LinearLayout) activity.findViewById(R.id.pubLayout);
                if (layout == null) return true;

                AdSize size = AdSize.SMART_BANNER;

                instance.banner = new AdView(context);
                instance.banner.setAdUnitId(unitId);
                instance.banner.setAdSize(size);
                // The view is attached before loading, and each call adds a new AdView to the same
                // layout without removing earlier ones.
                layout.addView(instance.banner);
                instance.banner.loadAd(instance.buildRequest());
                return true;
            default:
                return true;
        }

        // shows the interstitial once it has finished loading
        if (instance.interstitial!=null && instance.interstitial.isLoaded()) {
            instance.interstitial.show();
            return true;
        }
        return false;
    }

    /**
     * This convenience form passes a null listener, so interstitials get the default adapter
     * listener.
     */
    public static boolean loadAd(Context context, Activity activity, int pubType, String unitId, boolean testDevice,boolean designedForFamilies) {
        return loadAd(context,activity,pubType,unitId,testDevice,null,designedForFamilies);
    }

    @SuppressWarnings({"deprecation"})
    private AdRequest buildRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        // The device's own id is added only when personalized requests are allowed and some loadAd
        // call set testDeviceId.
        if (!nonPersonalized && testDeviceId != null) builder.addTestDevice(testDeviceId);

        // For family apps, the AdMob adapter receives an is_designed_for_families extra and the
        // request is also tagged for child-directed treatment.
        if (designedForFamilies){
            Bundle extras = new Bundle();
            extras.putBoolean("is_designed_for_families", true);
            builder.addNetworkExtrasBundle(AdMobAdapter.class,extras).tagForChildDirectedTreatment(true).setIsDesignedForFamilies(true);
        }

        return builder.build();
    }

}
