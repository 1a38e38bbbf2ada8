/*
 * Stand-in for the task completion listener of Google Play services (served by no registry
 * reachable here).
 */
package com.google.android.gms.b;

public interface a_2<T> {
    void a(b<T> task);
}
