/*
 * Two small Android helpers: a two-state selector drawable built from resource ids, and a short
 * toast, which TrackPlayTask uses for its not-found message.
 */
package com.free.music.unlimited.music.streaming.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class DrawableUtils {

    /**
     * A drawable that shows selectedId while its view is selected and normalId otherwise.
     */
    public static StateListDrawable createSelector(Context context, int selectedId, int normalId) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(context, selectedId));
        // StateListDrawable uses the first entry whose states match, and the empty set matches any
        // state, so this default must come after the selected entry.
        selector.addState(new int[]{}, ContextCompat.getDrawable(context, normalId));
        return selector;
    }

    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
