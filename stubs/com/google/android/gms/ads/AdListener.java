/*
 * Stand-in for the ad SDK's listener (served by no registry reachable here): only the members this
 * app calls. a() is called when an ad loaded, b() when it closed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
