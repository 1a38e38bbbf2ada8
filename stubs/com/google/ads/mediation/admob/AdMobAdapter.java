/*
 * Stand-in for the ad SDK's mediation adapter (served by no registry reachable here): the app only
 * names its class as the key of network extras.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
