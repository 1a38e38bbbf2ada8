/*
 * Stand-in for Firebase Remote Config's settings (served by no registry reachable here): only the
 * members this app calls.
 */
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    private final boolean developerModeEnabled;

    FirebaseRemoteConfigSettings(boolean developerModeEnabled) {
        this.developerModeEnabled = developerModeEnabled;
    }

    public boolean isDeveloperModeEnabled() {
        return developerModeEnabled;
    }

    /**
     * This Builder has no setter, so every built object has developer mode off, whereas the SDK's
     * builder can turn it on.
     */
    public static final class Builder {
        /** Builds the default settings: developer mode off. */
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(false);
        }
    }
}
