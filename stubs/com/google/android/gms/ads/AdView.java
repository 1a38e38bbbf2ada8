/*
 * Stand-in for the ad SDK's banner view (served by no registry reachable here): only the members
 * this app calls. It shows no ad; it keeps its unit id, size, request and lifecycle state.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public String adUnitId;
    public AdSize adSize;
    public AdRequest request;
    /** "new", then "loaded", "resumed", "paused" or "destroyed". */
    public String state = "new";

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Only stores the request and marks the state here, whereas the SDK fetches an ad in the
     * background and reports the result to its listener.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
        state = "loaded";
    }

    /** Resumes the banner. */
    public void resume() {
        state = "resumed";
    }

    /** Pauses the banner. */
    public void pause() {
        state = "paused";
    }

    /** Destroys the banner. */
    public void destroy() {
        state = "destroyed";
    }
}
