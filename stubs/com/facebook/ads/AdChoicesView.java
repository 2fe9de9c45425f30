// Stand-in for the native ad service: the small "AdChoices" label shown beside a native ad.
// Part of stubs/, see README.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    /**
     * The ad and the expandable flag are ignored in this stub.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
