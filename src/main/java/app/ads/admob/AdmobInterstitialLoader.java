/*
 * Paces interstitial ads: it requests one through AdManager, counts ticks while it waits, and
 * shows a loaded ad only when the tick position equals pubPosition and fewer than maxShowCount ads
 * have been shown. The constructor starts the first load. onTick advances the position or retries
 * a request, and showIfReady triggers the display. The inner listener updates the loaded,
 * requested and failure state, and after each close it counts the show, saves state and loads the
 * next ad. saveState and restoreState persist the counters as JSON in private preferences, and
 * restoreState resets them once timeoutMillis has passed since lastConnection.
 */
package app.ads.admob;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.base.AdLoaderBase;
import app.ads.base.AdType;
import app.util.PrefKeys;
import app.util2.NetworkUtils;

@SuppressWarnings("UnusedReturnValue")
public class AdmobInterstitialLoader extends AdLoaderBase {
    public static final String tag = AdmobInterstitialLoader.class.getSimpleName();
    private final String adUnitId;
    private final boolean testDevice;
    private final boolean designedForFamilies;
    private final String prefKey;
    /**
     * This field is transient, so serialization skips it; saveState and restoreState rebind it to
     * the current activity.
     */
    private transient Activity activity;
    /**
     * Marks when the counters were last reset: set at construction, read back by restoreState, and
     * moved to now when saved state has expired.
     */
    private long lastConnection;
    private boolean adRequested;
    private boolean adLoaded;
    /**
     * position counts ticks while an ad is loaded and wraps to 0 after passing pubPosition; an ad
     * can be shown only on the tick where the two are equal.
     */
    private int position;
    private int pubPosition;
    private int maxShowCount;
    private int showCount;
    /**
     * Limits automatic retries; it is cleared when an ad loads and is never saved.
     */
    private int failCount;

    private transient AdListener listener = new AdLoadListener();

    /**
     * Expiry window for saved state: 7,200,000 ms is 2 hours. setTimeout can change it.
     */
    private long timeoutMillis = 7200000L;


    /**
     * testDevice and designedForFamilies are fixed to false, and loadAd runs right away, before
     * any restoreState call can bring back saved counters.
     */
    public AdmobInterstitialLoader(Activity activity, String adUnitId, String prefKey, int maxShowCount, int pubPosition) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.prefKey = prefKey;
        this.maxShowCount= maxShowCount;
        this.pubPosition=pubPosition;
        this.testDevice = false;
        this.lastConnection=System.currentTimeMillis();
        this.designedForFamilies=false;

        loadAd();
    }

    /**
     * Does nothing once showCount reaches maxShowCount. Both flags are cleared first, and
     * adRequested is set again only when a network connection exists, so while offline a later
     * onTick or showIfReady tries again. The request itself is posted to the activity's UI thread,
     * so adRequested becomes true before AdManager has actually run.
     */
    private void loadAd() {
        if (!canShow()) return;

        adLoaded=false;
        adRequested=false;

        Context appContext=activity.getApplicationContext();
        if (NetworkUtils.isConnected(appContext) ){

            if (activity!=null){
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity!=null) AdManager.loadAd(activity.getApplicationContext(),activity, AdType.INTERSTITIAL, adUnitId,testDevice,listener,designedForFamilies);
                    }
                });
            }

            adRequested=true;
        }
    }

    /**
     * For example, with maxShowCount 3, showCount values 0, 1 and 2 allow it, and 3 stops both
     * loading and showing.
     */
    private boolean canShow() {
        if (showCount < maxShowCount ) return true;

        return false;
    }

    private boolean isAdRequested() {
        return adRequested;
    }

    private boolean isAdLoaded() {
        return adLoaded;
    }

    /**
     * While a loaded ad waits, each tick raises position and wraps it to 0 once it passes
     * pubPosition. For example, pubPosition 2 gives 1, 2, 0, 1, and so on, so showIfReady meets
     * position 2 once every three ticks. Without a loaded ad, a tick starts a new request only if
     * none is pending.
     */
    @Override
    public final void onTick() {
        if (canShow() && isAdLoaded()){
            position++;
            if (position > pubPosition) {
                position=0;
            }
        }else {
            if (canShow() && !isAdRequested()) {
                loadAd();
            }
        }
    }

    /**
     * Runs the loader's state changes from SDK callbacks, writing the outer loader's fields
     * directly.
     */
    private final class AdLoadListener extends AdListener implements Serializable {
        @Override
        public final void onAdLoaded() {
            adLoaded = true;
            failCount=0;
        }

        @Override
        public final void onAdFailedToLoad(int i) {
            String reason;
            switch (i) {
                case 0:
                    reason = "Internal error";
                    break;
                case 1:
                    reason = "Invalid request";
                    break;
                case 2:
                    reason = "Network Error";
                    break;
                case 3:
                    reason = "No fill";
                    break;
                default:
                    reason = "Other error code : " + i;
            }
            adLoaded = false;
            adRequested = false;
            // The retry runs only while failCount was below 2 before the increment, so after a
            // success at most two immediate retries follow. The count keeps rising after that, and
            // showIfReady can still start more requests.
            if (failCount++ < 2)loadAd();
        }

        @Override
        public final void onAdClosed() {
            // Closing counts as a completed show. State is saved before the next load so a restart
            // keeps the new showCount, and loadAd does nothing once the cap is reached.
            showCount++;
            position=0;
            adRequested=false;
            adLoaded=false;
            saveState(activity);

            loadAd();
        }

        @Override
        public final void onAdOpened() {
        }

        @Override
        public final void onAdLeftApplication() {
        }
    }

    @Override
    public final void setTimeout(long timeout) {
        this.timeoutMillis = timeout;
    }

    @Override
    public final void saveState(Activity activity) {
        this.activity=activity;
        try {
            JSONObject obj = new JSONObject();
            obj.put("adLoaded", adLoaded);
            obj.put("adRequested", adRequested);
            obj.put("position", position);
            obj.put("showCount", showCount);
            obj.put("lastConnection", lastConnection);

            Context context=activity.getApplicationContext();
            String json = obj.toString();

            SharedPreferences sharedPref = context.getSharedPreferences("ocos", Context.MODE_PRIVATE);
            if (sharedPref==null)return;
            SharedPreferences.Editor editor = sharedPref.edit();
            if (editor==null)return;
            editor.putString(PrefKeys.prefixKey(prefKey), json);
            editor.commit();
        } catch (JSONException ex) {
            // state is not saved
        }
    }

    @Override
    public final void showIfReady() {

        boolean canShow=canShow();
        boolean canShowPosition=position==this.pubPosition;

        boolean isAdRequested=isAdRequested();
        if (!isAdRequested && !adRequested && failCount++<5) loadAd();

        boolean adLoaded = isAdLoaded();
        final boolean canShowAd=canShow && canShowPosition && isAdRequested && adLoaded;

        if (canShowAd && activity!=null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // AdType.NONE makes AdManager create nothing and just show the interstitial it
                    // already holds.
                    if (activity!=null) AdManager.loadAd(activity.getApplicationContext(),activity, AdType.NONE, adUnitId,testDevice,designedForFamilies);
                }
            });
        }
    }

    @Override
    public final void restoreState(Activity activity) {
        this.activity=activity;

        try {
            Context context=activity.getApplicationContext();
            SharedPreferences prefs = context.getSharedPreferences("ocos", Context.MODE_PRIVATE);
            JSONObject obj = new JSONObject(prefs.getString(PrefKeys.prefixKey(prefKey), "{}"));
            if (obj.length() == 0) return;

            lastConnection=obj.getLong("lastConnection");

            // A lastConnection of 0 never expires. For example, saved at 1,000,000 with the
            // 7,200,000 ms default, state read after 8,200,000 is expired: the counters reset,
            // lastConnection becomes now, and the reset state is saved at once.
            boolean isAdLoadedExpired= lastConnection !=0 && System.currentTimeMillis() > (lastConnection + timeoutMillis);

            if (isAdLoadedExpired) {
                lastConnection = System.currentTimeMillis();
                adLoaded=false;
                adRequested=false;
                position=0;
                showCount=0;
                saveState(activity);
            }
            else{
                adLoaded=obj.getBoolean("adLoaded");
                adRequested=obj.getBoolean("adRequested");
                position=obj.getInt("position");
                showCount=obj.getInt("showCount");
            }

        } catch (JSONException ex) {
            // unreadable saved state is ignored
        }
    }

    @Override
    public String toString() {
        return "AdmobPubLoader{" +
                " showCount=" + showCount +
                ", position=" + position +
                ", adLoaded=" + adLoaded +
                ", adRequested=" + adRequested +
                ", maxShowCount=" + maxShowCount +
                ", pubPosition=" + pubPosition +
                ", "+prefKey+
                ", "+super.toString()+
                '}';
    }
}
