/*
 * Static registry of pending objects that is visited on each lifecycle event and emptied on
 * DESTROY by replacing the list with a fresh one.
 */
package app.ui.base;

import java.util.ArrayList;
import java.util.List;

public class PendingObjectRegistry {
    private static final String tag =PendingObjectRegistry.class.getSimpleName();

    private static List<Object> pendingObjects=new ArrayList<>();

    private PendingObjectRegistry(){}

    public static void handleState (int state){
        if (pendingObjects!=null){
            for (Object object:pendingObjects) {
                // no per-object handling
            }
        }

        if (state ==LifecycleEvent.DESTROY){
            pendingObjects =new ArrayList<>();
        }
    }
}
