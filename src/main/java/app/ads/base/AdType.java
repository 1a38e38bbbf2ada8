/*
 * Integer codes for ad kinds; DEFAULT has BANNER's value 2, so both codes select the same ad.
 */
package app.ads.base;

/**
 * Ad kinds handed to AdManager.loadAd. DEFAULT is the banner that every page shows.
 */
public final class AdType {
    public static final int NONE = 0;
    public static final int INTERSTITIAL = 1;
    public static final int BANNER = 2;
    public static final int DEFAULT = BANNER;

    private AdType() {
    }
}
