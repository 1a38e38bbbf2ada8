/*
 * Builds and updates plain text views for activities: a shared listener that ignores clicks, a
 * lookup that sets text on an existing view, and a factory for full-width, centred text buttons
 * styled from resources.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import welvotra.hawal.aarab.R;

public final class ViewFactory {

    /**
     * NO_OP_CLICK "No Operation" {@link View.OnClickListener}
     */
    public static final View.OnClickListener NO_OP_CLICK = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            return;
        }
    };

    public static TextView setTextById(Activity activity, int id, String text) {

        TextView view = (TextView) activity.findViewById(id);

        // When the activity has no view with this id, no text is set and null goes back to the
        // caller.
        if( null != view ) {

            view.setText(text);
        }

        return view;
    }

    public static TextView createTextButton(Context ctx, String text,
                                              int marginId, int textSizeId) {

        TextView view = new TextView(ctx);

        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

        // The dimension resource is already in pixels and the cast truncates it, so one
        // whole-pixel margin is applied to all four sides.
        int margin = (int) ctx.getResources().getDimension(marginId);

        lp.setMargins(
                margin,
                margin,
                margin,
                margin
        );

        view.setLayoutParams(lp);
        view.setBackgroundResource(0);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setClickable(true);
        // The size unit is raw pixels because getDimension already returns pixels; the default sp
        // unit would scale the value a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(textSizeId));
        view.setTextColor(ctx.getResources().getColor(R.color.white));
        // This is applied last, so any size or colour defined by the ButtonText style replaces the
        // ones set above.
        view.setTextAppearance(ctx.getApplicationContext(), R.style.ButtonText);

        return view;
    }
}
