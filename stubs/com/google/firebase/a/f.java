/*
 * Stand-in for Firebase Remote Config's settings (served by no registry reachable here): only the
 * members this app calls.
 */
package com.google.firebase.a;

public final class f {
    /** Developer mode. */
    public final boolean a;

    f(boolean developerMode) {
        this.a = developerMode;
    }

    public static final class a_2 {
        /** Builds the default settings: developer mode off. */
        public f a() {
            return new f(false);
        }
    }
}
