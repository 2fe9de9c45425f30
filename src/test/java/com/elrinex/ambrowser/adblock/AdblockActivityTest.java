/*
 * Tests the ad-block statistics screen: saved BlockedAd rows are summed into totals, per-type
 * shares, byte and time units, page counts and a ten-day graph. Each test saves its rows before
 * start() builds the activity, then reads views by id. The two switches are checked against the
 * default shared preferences they write to. The clear dialog is driven through its action buttons,
 * and the main looper is idled so the delayed refresh runs. BlockedAd's unit helpers are also
 * checked directly at each unit boundary.
 */
package com.elrinex.ambrowser.adblock;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Checkable;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrinex.ambrowser.sugar_model.BlockedAd;
import com.galdanix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdblockActivityTest {

    private Activity a;

    /**
     * Builds the activity through its full set-up, so rows saved before this call are already
     * counted when the views are first filled.
     */
    private void start() {
        a = Robolectric.buildActivity(AdblockActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int progress(int id) {
        return ((ProgressBar) a.findViewById(id)).getProgress();
    }

    private boolean shown(int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The default preferences of the test application, where the activity stores "adblock_enabled"
     * and "advanced_adblock_enabled".
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Saves today (offset 0) and four days ago (offset -4), each with 100 blocked across the six
     * types: 50+10+5+20+10+5 and 50+10+5+10+20+5. Pages are 3 of 8 and 2 of 2, data is 1 MB and 2
     * MB, time is 90000 and 30000 ms, threats are 2 and 1.
     */
    private static void twoDays() {
        new BlockedAd(0, 50, 10, 5, 20, 10, 5, 3, 8, 1 << 20, 90000, 2).save();
        new BlockedAd(-4, 50, 10, 5, 10, 20, 5, 2, 2, 2 << 20, 30000, 1).save();
    }

    /** Stored days are summed into totals, shares, units, pages and the ten-day graph. */
    @Test
    public void showsStats() throws Exception {
        twoDays();
        start();
        // 100 blocked on each day gives 200.
        assertEquals("200", text(R.id.textBlockedCount));
        // 5 filtered of 10 visited pages gives 50%.
        assertEquals("50%", text(R.id.textClearUserPercentage));
        // 1 MB + 2 MB = 3 MB; the number and the unit are separate views.
        assertEquals("3 MB", text(R.id.textSavedData) + " " + text(R.id.textSavedDataUnit));
        // 90000 + 30000 ms = 120000 ms, shown as 2 min.
        assertEquals("2 min", text(R.id.textReducedLoadTime) + " " + text(R.id.textReducedLoadTimeUnit));
        assertEquals("3", text(R.id.textAvertedThreat));
        assertEquals("5/10", text(R.id.textFilteredPages) + "/" + text(R.id.textVisitedPage));
        assertEquals("100", text(R.id.textImageAds));
        // Each bar is the type's share of 200, so 100 image ads give 50, 20 give 10, 10 give 5 and
        // each 30-sum gives 15.
        assertEquals(50, progress(R.id.progressImageAds));
        assertEquals(10, progress(R.id.progressSubdocmentAds));
        assertEquals(5, progress(R.id.progressFontAds));
        assertEquals(15, progress(R.id.progressScriptAds));
        assertEquals(15, progress(R.id.progressStylesheetAds));
        assertEquals(5, progress(R.id.progressOtherAds));
        assertEquals("30", text(R.id.textStylesheetAds));
        assertTrue(shown(R.id.layoutBlockedType) && shown(R.id.layoutDetails));
        assertTrue(a.findViewById(R.id.headerAction).isEnabled());
        // The graph keeps its values in a private field, so it is read by reflection. Index 9 is
        // today and index 5 is four days back, each holding that day's 100.
        Field f = AdGraphView.class.getDeclaredField("data");
        f.setAccessible(true);
        assertArrayEquals(new float[]{0, 0, 0, 0, 0, 100, 0, 0, 0, 100},
                (float[]) f.get(a.findViewById(R.id.graph)), 0f);
    }

    /** Basic off turns advanced off; advanced on turns basic on; both are stored. */
    @Test
    public void linkedSwitches() {
        // Stored before start so that the basic switch starts unchecked.
        prefs().edit().putBoolean("adblock_enabled", false).commit();
        start();
        View basic = a.findViewById(R.id.switchAdblock), adv = a.findViewById(R.id.switchAdvancedAdblock);
        assertFalse(((Checkable) basic).isChecked());
        assertFalse(shown(R.id.layoutDetails));
        // Turning advanced on also checks basic and stores both as true.
        adv.performClick();
        assertTrue(((Checkable) basic).isChecked());
        assertTrue(shown(R.id.layoutDetails));
        assertTrue(prefs().getBoolean("adblock_enabled", false));
        assertTrue(prefs().getBoolean("advanced_adblock_enabled", false));
        // Turning basic off also unchecks advanced and stores both as false.
        basic.performClick();
        assertFalse(((Checkable) adv).isChecked());
        assertFalse(shown(R.id.layoutDetails));
        assertFalse(prefs().getBoolean("adblock_enabled", true));
        assertFalse(prefs().getBoolean("advanced_adblock_enabled", true));
    }

    /** No logs: clear disabled, breakdown hidden, zeros. */
    @Test
    public void empty() {
        start();
        assertFalse(a.findViewById(R.id.headerAction).isEnabled());
        assertFalse(shown(R.id.layoutBlockedType));
        assertEquals("0", text(R.id.textBlockedCount));
        assertEquals("0%", text(R.id.textClearUserPercentage));
        assertEquals("0 B", text(R.id.textSavedData) + " " + text(R.id.textSavedDataUnit));
    }

    /** A type whose share rounds to 0 (1 of 300) is hidden, the others shown. */
    @Test
    public void zeroShareHidden() {
        // 299 image ads and 1 font ad make 300, so font's share of 1/300 rounds to 0 and its row
        // is hidden, while 299/300 rounds up to 100.
        new BlockedAd(0, 299, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0).save();
        start();
        assertFalse(shown(R.id.layoutFontAds));
        assertTrue(shown(R.id.layoutImageAds));
        assertEquals(100, progress(R.id.progressImageAds));
    }

    /** Cancel keeps the logs; Clear empties them and refreshes once the end animation ran. */
    @Test
    public void clearDialog() {
        twoDays();
        start();
        View clear = a.findViewById(R.id.headerAction);
        clear.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((MaterialDialog) d).getActionButton(DialogAction.NEGATIVE).performClick();
        // Idles past any delayed work, so the check below shows that a cancel changes nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, BlockedAd.getAll().size());
        assertTrue(clear.isEnabled());
        assertEquals("200", text(R.id.textBlockedCount));
        clear.performClick();
        d = ShadowDialog.getLatestDialog();
        ((MaterialDialog) d).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(BlockedAd.getAll().isEmpty());
        // The rows are gone at once, but the button and texts change only after the looper has run
        // the delayed refresh.
        assertTrue(clear.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(clear.isEnabled());
        assertEquals("0", text(R.id.textBlockedCount));
        assertFalse(shown(R.id.layoutBlockedType));
    }

    /** Units switch exactly at 1024 B steps and at 1 s, 1 min, 1 h. */
    @Test
    public void unitBoundaries() {
        // The four arrays line up by index, and the loop bound from ms serves them all. Values
        // just below a step stay in the smaller unit and are truncated, so 1048575 B is 1023 KB
        // and 59999 ms is 59 s. GB is the largest unit, so 2^40 B shows as 1024 GB.
        long[] bytes = {0, 1023, 1024, (1 << 20) - 1, 1 << 20, (1L << 30) - 1, 1L << 30, 1L << 40};
        String[] sizes = {"0 B", "1023 B", "1 KB", "1023 KB", "1 MB", "1023 MB", "1 GB", "1024 GB"};
        long[] ms = {0, 999, 1000, 59999, 60000, 3599999, 3600000, 7200000};
        String[] times = {"0 ms", "999 ms", "1 s", "59 s", "1 min", "59 min", "1 h", "2 h"};
        for (int i = 0; i < ms.length; i++) {
            // Emptied on every pass, so the totals always come from the single row saved next.
            BlockedAd.deleteAll(BlockedAd.class);
            new BlockedAd(0, 0, 0, 0, 0, 0, 0, 0, 0, bytes[i], ms[i], 0).save();
            assertEquals(sizes[i], BlockedAd.getSavedDataSize() + " " + BlockedAd.getSavedDataUnit());
            assertEquals(times[i], BlockedAd.getReducedTime() + " " + BlockedAd.getReducedTimeUnit());
        }
    }
}
