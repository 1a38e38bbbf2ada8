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
    final boolean flagA;
    final boolean flagB;

    private AdRequest(Builder builder) {
        testDevices = new ArrayList<>(builder.testDevices);
        networkExtras = new HashMap<>(builder.networkExtras);
        flagA = builder.flagA;
        flagB = builder.flagB;
    }

    public static final class Builder {
        private final List<String> testDevices = new ArrayList<>();
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
        private boolean flagA;
        private boolean flagB;

        /** Adds a test device. */
        public Builder a(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        /** Adds extras for a mediation network adapter. */
        public Builder a(Class<?> adapter, Bundle extras) {
            networkExtras.put(adapter, extras);
            return this;
        }

        public Builder a(boolean value) {
            flagA = value;
            return this;
        }

        public Builder b(boolean value) {
            flagB = value;
            return this;
        }

        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest(this);
        }
    }
}
