/*
 * Tints a pair of icons to show which one was chosen, and bounces the chosen one. The caller
 * passes both views and a code. A code of 1 makes the share icon red and bounces it, 2 makes the
 * video icon green and bounces it, and any other value greys both with no animation.
 */
package com.elrinex.ambrowser.home.main.VideoStatus.PlayVideo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.elrinex.ambrowser.BrowserApp;
import com.elrinex.ambrowser.home.main.animation.ElasticBounceInterpolator;
import com.galdanix.app.R;

public class ColorBounceAnimator {

    /**
     * function animateColors is used for setting an amination for clicking a particular image
     * @param video image
     * @param share image
     * @param clicked which image have been clicked
     */
    public static void animateColors(ImageView video, ImageView share, int clicked) {
        Context context = BrowserApp.getAppContext();
        int deactiveColor = context.getResources().getColor(R.color.grey_400);
        int activeColorVideo, activeColorShare;
        // A fresh animation is loaded on each call and started on at most one view, so two clicks
        // never share one running animation.
        Animation bounceAnimation = AnimationUtils.loadAnimation(context, R.anim.bounce);
        ElasticBounceInterpolator interpolator = new ElasticBounceInterpolator(0.2, 20);
        bounceAnimation.setInterpolator(interpolator);
        if (clicked == 1) {
            activeColorShare = Color.RED;
            activeColorVideo = deactiveColor;
            share.startAnimation(bounceAnimation);
        } else if (clicked == 2) {
            activeColorVideo = context.getResources().getColor(R.color.green_600);
            activeColorShare =deactiveColor;
            video.startAnimation(bounceAnimation);
        } else {
            activeColorVideo = deactiveColor;
            activeColorShare = deactiveColor;
        }
        // SRC_IN keeps each image's shape but paints it in a single color. Both filters are always
        // set, so the icon that was not clicked is reset to grey.
        video.setColorFilter(activeColorVideo, PorterDuff.Mode.SRC_IN);
        share.setColorFilter(activeColorShare, PorterDuff.Mode.SRC_IN);
    }
}
