/*
 * Holds static ad-gating state; reset is its one shown operation, and it clears the shown flag.
 */
package app.ads;

public class AdGate {

    private static final String TAG = AdGate.class.getSimpleName();

    private static long intervalMs = 300;
    private static boolean shown = false;

    private AdGate(){
    }

    public static void reset() {

        shown = false;
    }
}
