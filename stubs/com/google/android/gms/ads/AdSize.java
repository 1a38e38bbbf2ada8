/*
 * Stand-in for the ad SDK's banner size (served by no registry reachable here): only the member
 * this app calls.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /** The banner size AdManager asks for. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
