/*
 * Loads one url into an ImageView, either by handing it to a SimpleDraweeView or through Fresco's
 * pipeline. The view's tag holds the url it last asked for. The callback checks that tag, so late
 * results for older urls are dropped.
 */
package com.elrinex.ambrowser.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequest;

public class ImageUtils {

    /**
     * A SimpleDraweeView is handed the URI; a plain ImageView shows the placeholder (0 for none)
     * and then the bitmap that Fresco's pipeline fetches, unless the view was given another url
     * meanwhile.
     */
    public static void loadImage(final ImageView view, final String url, int placeholderRes) {
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setImageURI(url);
            return;
        }
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
        // Set even for an empty url, so a fetch still pending for an earlier url finds a different
        // tag and is ignored.
        view.setTag(url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(Uri.parse(url)), null)
                .subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(Bitmap bitmap) {
                        // If the view is asked for A and then B, A's bitmap arriving late sees tag
                        // B and is discarded.
                        if (bitmap != null && url.equals(view.getTag())) {
                            // A copy is kept because the subscriber's bitmap is not held past this
                            // callback.
                            view.setImageBitmap(bitmap.copy(bitmap.getConfig(), false));
                        }
                    }

                    @Override
                    protected void onFailureImpl(com.facebook.datasource.DataSource dataSource) {
                        LogUtils.log("ImageUtils", "failed to load " + url);
                    }
                }, UiThreadImmediateExecutorService.getInstance());
    }
}
