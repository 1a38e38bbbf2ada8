/*
 * Keeps an ordered list of navigation item names for an activity, seeded with a LOAD entry.
 * Removing by an index at or past the end does nothing.
 */
package app.ui.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class NavigationHistory {
    private static final String tag=NavigationHistory.class.getSimpleName();
    public final Activity activity;
    public final List<String> items;
    public String selectedItem;

    public NavigationHistory(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList<>();
        this.items.add(defaultItem);
    }

    private static final String defaultItem ="LOAD";
    public final void removeItem(int position) {
        if (items != null && items.size() > position) {
            items.remove(position);
        }
    }
}
