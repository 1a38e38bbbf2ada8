/*
 * Stand-in for the ad SDK's request (served by no registry reachable here): only the members this
 * app calls. It holds what the builder was given; no ad server is asked.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdRequest {
    final List<String> testDevices;
    final Map<Class<?>, Bundle> networkExtras;
    final boolean designedForFamilies;
    final boolean childDirected;

    private AdRequest(Builder builder) {
        testDevices = new ArrayList<>(builder.testDevices);
        networkExtras = new HashMap<>(builder.networkExtras);
        designedForFamilies = builder.designedForFamilies;
        childDirected = builder.childDirected;
    }

    public static final class Builder {
        private final List<String> testDevices = new ArrayList<>();
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
        private boolean designedForFamilies;
        private boolean childDirected;

        /** Adds a test device. */
        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        /** Adds extras for a mediation network adapter. */
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            networkExtras.put(adapter, extras);
            return this;
        }

        public Builder setIsDesignedForFamilies(boolean value) {
            designedForFamilies = value;
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean value) {
            childDirected = value;
            return this;
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
