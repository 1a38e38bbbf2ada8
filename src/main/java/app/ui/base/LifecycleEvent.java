/*
 * Integer lifecycle codes 1 to 3; 0 is unassigned and the class cannot be instantiated.
 */
package app.ui.base;

/**
 * Activity lifecycle events handed to onStateChanged and on to the ad, sound and registry handlers.
 */
public final class LifecycleEvent {
    public static final int PAUSE = 1;
    public static final int RESUME = 2;
    public static final int DESTROY = 3;

    private LifecycleEvent() {
    }
}
