/*
 * Base for page helpers that share an activity field and wire the toolbar home button to
 * onHomeClicked. Subclasses must set activity before binding.
 */
package app.ui.base;

import android.view.View;
import android.widget.ImageView;

import welvotra.hawal.aarab.R;

abstract class ToolbarHandler {
    protected AppBaseActivity activity;

    protected final void bindHomeButton() {
        ImageView home = (ImageView) activity.findViewById(R.id.homeBtn);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                activity.onHomeClicked();
            }
        });
    }
}
