/*
 * One test that sets the feed address as a system property, then starts HomeActivity and settles.
 * For the player screen, it first opens VideoActivity and clicks a tile to get the intent it would
 * start. It then starts the chosen screen, settles again, walks its view tree for text and draws
 * the decor view into a PNG. A finally block stops the server whatever fails.
 */
package com.elrinex.ambrowser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrinex.ambrowser.home.HomeActivity;
import com.elrinex.ambrowser.home.main.VideoStatus.PlayVideo.VideoPlayActivity;
import com.elrinex.ambrowser.home.main.VideoStatus.VideoActivity;
import com.galdanix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import feedserver.FeedServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, in Robolectric: the feed server's replacement on a loopback
 * port, then HomeActivity or the activity named by -Dscreen=<class>. Prints the texts on screen
 * and writes target/screen-<name>.png. Run: mvn -q test -Dtest=AppDriver [-Dscreen=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDriver {

    @Test
    public void start() throws Exception {
        FeedServer server = FeedServer.start(0);
        // Set before any activity starts, so the app reads the address with the server's actual
        // port.
        System.setProperty("feed.server", "http://127.0.0.1:" + server.port());
        try {
            // A name that is not an Activity class throws here, and the finally block still stops
            // the server.
            Class<? extends Activity> screen = Class.forName(System.getProperty("screen", HomeActivity.class.getName())).asSubclass(Activity.class);
            // The launcher comes first, as for a user: it loads the cloud data the others show.
            Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            Settle.run(10);
            Intent intent = new Intent(home, screen);
            if (screen == VideoPlayActivity.class) {
                // The player is opened from the grid, with the tapped video in its intent.
                Activity grid = Robolectric.buildActivity(VideoActivity.class).setup().get();
                Settle.run(10);
                // Clicks the first clickLayout found; the started activity is captured rather than
                // launched, and its intent carries the tapped video.
                grid.findViewById(R.id.clickLayout).performClick();
                intent = shadowOf(grid).getNextStartedActivity();
            }
            // The home screen is reused for HomeActivity instead of being started twice.
            Activity activity = screen == HomeActivity.class ? home : Robolectric.buildActivity(screen, intent).setup().get();
            Settle.run(30);
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + screen.getSimpleName() + " ==");
            printTexts(root);
            // The decor view must have been laid out, since a bitmap of zero width or height
            // cannot be created.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screen-" + screen.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // Skips INVISIBLE and GONE views together with their children; texts print in depth-first
        // order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
