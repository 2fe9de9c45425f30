// Stand-in for the native ad service: the ad's media area, an empty View that layouts can hold.
// Part of stubs/, see README.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    private MediaViewListener listener;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stored, but never called in this stub.
     */
    public void setListener(MediaViewListener listener) {
        this.listener = listener;
    }
}
