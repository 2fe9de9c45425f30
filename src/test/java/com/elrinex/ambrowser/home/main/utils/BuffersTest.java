/*
 * Robolectric tests for two buffers that sit between incoming BuzzItem lists and an adapter plus a
 * BuzzCache list named by the buffer, and for the icon tint and bounce helpers. PausableItemBuffer
 * applies updates at once while running, and while paused it holds both updates and merges until
 * resume. ItemBuffer applies merges straight to the adapter without caching them, and holds
 * updates between markBusy and flush. Every check compares titles joined into one string.
 */
package com.elrinex.ambrowser.home.main.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

import com.elrinex.ambrowser.data.BuzzItem;
import com.elrinex.ambrowser.home.main.VideoStatus.PlayVideo.ColorBounceAnimator;
import com.elrinex.ambrowser.home.main.adapter.HistoryAdapter;
import com.elrinex.ambrowser.home.main.adapter.SearchResultAdapter;
import com.galdanix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BuffersTest {

    /**
     * Application context from Robolectric, shared by the adapters, the views and the resource
     * lookups.
     */
    private final Context c = RuntimeEnvironment.getApplication();

    /**
     * Builds one BuzzItem per title, with a URL made by appending the title to a fixed prefix.
     */
    private static List<BuzzItem> items(String... titles) {
        List<BuzzItem> l = new ArrayList<>();
        for (String t : titles) l.add(new BuzzItem(t, "http://x/" + t));
        return l;
    }

    /**
     * Joins the titles in order, so items a and b give "ab"; every element must be a BuzzItem or
     * the cast throws.
     */
    private static String titles(List<?> l) {
        StringBuilder b = new StringBuilder();
        for (Object o : l) b.append(((BuzzItem) o).getTitle());
        return b.toString();
    }

    /** Results shown at once while running are saved and read back from the cache. */
    @Test
    public void updateShowsAndCaches() {
        // The adapter starts with "old", so "ab" afterwards shows that update replaced its
        // contents rather than appending to them.
        SearchResultAdapter ad = new SearchResultAdapter(c, items("old"));
        new PausableItemBuffer("search", ad).update(items("a", "b"));
        assertEquals("ab", titles(ad.getItems()));
        assertEquals("ab", titles(BuzzCache.loadList("search")));
    }

    /** Paused: a full update replaces on resume, a merge appends; ItemBuffer likewise while busy. */
    @Test
    public void pausedThenResume() {
        SearchResultAdapter ad = new SearchResultAdapter(c, items("x"));
        PausableItemBuffer buf = new PausableItemBuffer("p", ad);
        buf.pause();
        buf.update(items("a"));
        // Both held updates survive: after resume the adapter shows "ab", not just "b", and the
        // starting "x" is gone.
        buf.update(items("b"));
        assertEquals("x", titles(ad.getItems()));
        // Nothing reaches the cache while the buffer is paused.
        assertTrue(BuzzCache.loadList("p").isEmpty());
        buf.resume();
        assertEquals("ab", titles(ad.getItems()));
        assertEquals("ab", titles(BuzzCache.loadList("p")));
        buf.pause();
        // A merge held while paused appends on resume: "ab" plus "c" gives "abc", and the cache
        // follows.
        buf.mergeItems(items("c"));
        buf.resume();
        assertEquals("abc", titles(ad.getItems()));
        assertEquals("abc", titles(BuzzCache.loadList("p")));

        HistoryAdapter h = new HistoryAdapter(c, items("x"));
        ItemBuffer ib = new ItemBuffer("i", h);
        ib.update(items("a"));
        ib.mergeItems(items("b"));
        assertEquals("ab", titles(h.getItems()));
        // The merge reached the adapter but not the cache, which still holds only the updated "a".
        assertEquals("a", titles(BuzzCache.loadList("i")));
        ib.markBusy();
        ib.update(items("c"));
        // While busy the update is held back, so the adapter still shows "ab" until flush replaces
        // it with "c".
        assertEquals("ab", titles(h.getItems()));
        ib.flush();
        assertEquals("c", titles(h.getItems()));
        assertEquals("c", titles(BuzzCache.loadList("i")));
    }

    /**
     * Relies on PorterDuffColorFilter equality by colour and mode, so the expected filter can be
     * built fresh.
     */
    private void assertTint(ImageView v, int color) {
        assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN), v.getColorFilter());
    }

    /** The icon of each situation is coloured and bounced; others stay grey and still. */
    @Test
    public void tintAndBounce() {
        int grey = c.getResources().getColor(R.color.grey_400), green = c.getResources().getColor(R.color.green_600);
        // Runs situations 0 to 2; in situation 0 every icon must stay grey and have no animation.
        for (int s = 0; s < 3; s++) {
            ImageView n = new ImageView(c), b = new ImageView(c), v = new ImageView(c), sh = new ImageView(c);
            IconTinter.animateIcons(n, b, s);
            // animateIcons colours its first view green in situation 1 and its second view red in
            // situation 2, while ColorBounceAnimator maps them the other way: first view green in
            // 2, second view red in 1.
            ColorBounceAnimator.animateColors(v, sh, s);
            assertTint(n, s == 1 ? green : grey);
            assertTint(b, s == 2 ? Color.RED : grey);
            assertEquals(s == 1, n.getAnimation() != null);
            assertEquals(s == 2, b.getAnimation() != null);
            assertTint(v, s == 2 ? green : grey);
            assertTint(sh, s == 1 ? Color.RED : grey);
            assertEquals(s == 2, v.getAnimation() != null);
            assertEquals(s == 1, sh.getAnimation() != null);
            // The arguments are swapped here, with b first, so for s = 1 b turns green and n,
            // green after animateIcons, goes back to grey.
            IconTinter.tintIcons(b, n, s);
            assertTint(b, s == 1 ? green : grey);
            assertTint(n, s == 2 ? Color.RED : grey);
        }
    }
}
