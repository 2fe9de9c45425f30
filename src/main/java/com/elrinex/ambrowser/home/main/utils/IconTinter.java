/*
 * Colours a pair of status icons, nudge and buzzy, by a situation code: 2 turns buzzy red, 1 turns
 * nudge green, and any other value leaves both grey. animateIcons applies the same colours and
 * also plays a bounce animation, using an elastic interpolator, on whichever icon changed colour.
 * Both read colours from the application context rather than from the views.
 */
package com.elrinex.ambrowser.home.main.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.elrinex.ambrowser.BrowserApp;
import com.elrinex.ambrowser.home.main.animation.ElasticBounceInterpolator;
import com.galdanix.app.R;

public class IconTinter {

    public static void tintIcons(ImageView nudge, ImageView buzzy, int situation) {
        Context context = BrowserApp.getAppContext();
        int nudgeColor = context.getResources().getColor(R.color.grey_400);
        int buzzColor = context.getResources().getColor(R.color.grey_400);


        // At most one icon is highlighted per call; for example, situation 0 or 3 leaves both
        // icons grey_400.
        if (situation == 2) {
            //bad
            buzzColor = Color.RED;
        }
        else if (situation == 1) {
            nudgeColor = context.getResources().getColor(R.color.green_600);
        }

        // SRC_IN replaces the drawable's colour with the tint while keeping its alpha shape.
        nudge.setColorFilter(nudgeColor, android.graphics.PorterDuff.Mode.SRC_IN);
        buzzy.setColorFilter(buzzColor, android.graphics.PorterDuff.Mode.SRC_IN);
    }

    public static void animateIcons(ImageView nudge, ImageView buzzy, int situation) {
        Context context = BrowserApp.getAppContext();
        int nudgeColor = context.getResources().getColor(R.color.grey_400);
        int buzzColor = context.getResources().getColor(R.color.grey_400);

        Animation anim = AnimationUtils.loadAnimation(context, R.anim.bounce);
        // A new animation and interpolator are built on every call, so the two icons never share
        // animation state.
        ElasticBounceInterpolator interpolator = new ElasticBounceInterpolator(0.2, 20);
        anim.setInterpolator(interpolator);

        if (situation == 2) {
            //bad
            buzzColor = Color.RED;
            buzzy.startAnimation(anim);
        }
        else if (situation == 1) {
            nudgeColor = context.getResources().getColor(R.color.green_600);
            nudge.startAnimation(anim);
        }


        nudge.setColorFilter(nudgeColor, android.graphics.PorterDuff.Mode.SRC_IN);
        buzzy.setColorFilter(buzzColor, android.graphics.PorterDuff.Mode.SRC_IN);
    }
}
