/*
 * Contract for ad loaders that a caller drives with periodic onTick and showIfReady calls, saving
 * and restoring their state around activity changes.
 */
package app.ads.base;

import android.app.Activity;

import java.io.Serializable;

public abstract class AdLoaderBase implements Serializable {
    public abstract void onTick();
    public abstract void setTimeout(long timeoutMillis);
    public abstract void saveState(Activity activity);
    public abstract void showIfReady();
    public abstract void restoreState(Activity activity);
}
