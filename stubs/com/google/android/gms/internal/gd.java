/*
 * Stand-in for Firebase Remote Config's stored-defaults entry (served by no registry reachable
 * here): the resource id of the defaults and the state's version they were read under.
 */
package com.google.android.gms.internal;

public final class gd {
    public final int a;
    public final long b;

    public gd(int a, long b) {
        this.a = a;
        this.b = b;
    }
}
