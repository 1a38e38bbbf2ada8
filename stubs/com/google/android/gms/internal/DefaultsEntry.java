/*
 * Stand-in for Firebase Remote Config's stored-defaults entry (served by no registry reachable
 * here): the resource id of the defaults and the state's version they were read under.
 */
package com.google.android.gms.internal;

public final class DefaultsEntry {
    public final int resourceId;
    public final long version;

    public DefaultsEntry(int resourceId, long version) {
        this.resourceId = resourceId;
        this.version = version;
    }
}
