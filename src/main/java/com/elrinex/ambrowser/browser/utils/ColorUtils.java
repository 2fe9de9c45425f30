/*
 * Static helpers that resolve a colour resource and convert dp to pixels.
 */
package com.elrinex.ambrowser.browser.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;

public class ColorUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int dpToPx(float dp) {
        // Multiplies by the system display density and rounds. For example, 10 dp at density 2.0
        // gives 20 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
