/*
 * Gives AdMob listeners a base whose callbacks do nothing beyond turning a load failure code into
 * a readable reason. Subclasses can override only onAdLoaded and onAdFailedToLoad, since the
 * close, open and leave-application callbacks are final.
 */
package app.ads.admob;

import com.google.android.gms.ads.AdListener;

@SuppressWarnings({"WeakerAccess","JavaDoc"})
public class AdListenerAdapter extends AdListener {
    private static final String tag=AdListenerAdapter.class.getSimpleName();

    @Override
    public void onAdLoaded() {
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
        String errReason;
        // Codes 0 to 3 get fixed texts; any other code, negative ones included, falls to the
        // default text.
        switch (errorCode) {
            case 0:
                errReason ="Internal error";
                break;
            case 1:
                errReason="Invalid request";
                break;
            case 2:
                errReason="Network Error";
                break;
            case 3:
                errReason="No fill";
                break;
            default:
                errReason="Unknown error";
        }
    }
    @Override
    public final void onAdClosed() {}
    @Override
    public final void onAdOpened() {}
    @Override
    public final void onAdLeftApplication() {}
}
