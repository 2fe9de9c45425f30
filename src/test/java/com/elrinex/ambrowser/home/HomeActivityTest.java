/*
 * Tests the home screen end to end under Robolectric: the speed-dial grid of saved top sites
 * ending in "New", the buzz and history lists, the story strip, the native ad slot and the
 * language picker. Helpers walk the decor view tree to find views by class, and they drive the
 * grid through its click and long-click paths. Most actions are followed by Settle.run so that
 * queued work finishes before the assertions. Synced state is checked by reading the current
 * user's document from Firestore. tearDown clears the NativeAd test ad so that it does not leak
 * into later tests.
 */
package com.elrinex.ambrowser.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrinex.ambrowser.BrowserApp;
import com.elrinex.ambrowser.Settle;
import com.elrinex.ambrowser.core.KTopSiteGridView;
import com.elrinex.ambrowser.custom.adapter.BaseItemAdapter;
import com.elrinex.ambrowser.data.LanguagePrefs;
import com.elrinex.ambrowser.home.main.MainTabLayout;
import com.elrinex.ambrowser.home.main.VideoStatus.StoryFragment;
import com.elrinex.ambrowser.home.recommend.RecommendActivity;
import com.elrinex.ambrowser.sugar_model.History;
import com.elrinex.ambrowser.sugar_model.Recommend;
import com.elrinex.ambrowser.sugar_model.TopSite;
import com.facebook.ads.NativeAd;
import com.galdanix.app.R;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @After
    public void tearDown() {
        NativeAd.clearTestAd();
    }

    /**
     * Keeps the controller so that tests can pause, resume or destroy the same activity later.
     */
    private void start() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        Settle.run(10);
    }

    /**
     * Depth-first and pre-order, with the root included, so find() returns the outermost match
     * first.
     */
    private static <T> void collect(View v, Class<T> c, List<T> out) {
        if (c.isInstance(v)) out.add(c.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), c, out);
    }

    private <T> T find(Class<T> c) {
        List<T> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), c, out);
        // Throws IndexOutOfBoundsException when no view of the class exists.
        return out.get(0);
    }

    private KTopSiteGridView grid() {
        return find(KTopSiteGridView.class);
    }

    private List<String> names() {
        List<String> out = new ArrayList<>();
        // Every grid item, the trailing "New" included, is cast to TopSite.
        for (int i = 0; i < grid().getCount(); i++) out.add(((TopSite) grid().getItemAtPosition(i)).getName());
        return out;
    }

    private void tapSite(int i) throws Exception {
        // Position and id are both passed as i, going through the grid's normal item-click path.
        grid().performItemClick(grid().getChildAt(i), i, i);
        Settle.run(2);
    }

    private void longPress() throws Exception {
        // Calls the long-click listener directly on position 0. The edit mode it starts applies to
        // the whole grid.
        grid().getOnItemLongClickListener().onItemLongClick(grid(), grid().getChildAt(0), 0, 0);
        Settle.run(2);
    }

    private int closeMarks() {
        int n = 0;
        for (int i = 0; i < grid().getChildCount(); i++)
            if (grid().getChildAt(i).findViewById(R.id.imageClose).getVisibility() == View.VISIBLE) n++;
        return n;
    }

    /** The list under the buzz/history view titled so. */
    private BaseItemAdapter list(String title) {
        List<HomeSearchBuzzHistoryView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), HomeSearchBuzzHistoryView.class, views);
        // Each titled view holds the title TextView at child 0 and the RecyclerView at child 1.
        for (HomeSearchBuzzHistoryView v : views)
            if (((TextView) v.getChildAt(0)).getText().toString().equals(title))
                return (BaseItemAdapter) ((RecyclerView) v.getChildAt(1)).getAdapter();
        throw new AssertionError(title);
    }

    private static Map<String, Object> userDoc() {
        // The map stored at DataUser/<current user id>; yumVideoCleanupRunsOnce relies on it being
        // null before anything has been synced.
        return FirebaseFirestore.getInstance().b("DataUser/" + BrowserApp.getInstance().user.getId()).d().d().c();
    }

    private static TopSite site(String name, boolean yum) {
        TopSite s = new TopSite(new Recommend(name, "https://" + name.toLowerCase() + ".example/", ""));
        s.setYumVideo(yum);
        s.save();
        return s;
    }

    /** The tab as the launcher shows it: search box, grid with "New", seeded trending words, stories. */
    @Test
    public void showsSpeedDialTab() throws Exception {
        start();
        assertEquals(View.VISIBLE, find(HomeSearchView.class).getVisibility());
        // With no saved sites, the grid holds only the "New" entry.
        assertEquals(Arrays.asList("New"), names());
        BaseItemAdapter trending = list("Trending");
        assertEquals(8, trending.getItemCount());
        assertEquals("Cricket", trending.getItem(0));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.storycontainer) instanceof StoryFragment);
        assertTrue(((ViewGroup) activity.findViewById(R.id.storycontainer)).getChildCount() > 0);
    }

    /** "New" opens the recommendations; a pick is saved, shown before "New" and synced, only once. */
    @Test
    public void addsRecommendationOnce() throws Exception {
        start();
        tapSite(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecommendActivity.class.getName(), intent.getComponent().getClassName());
        // Opens the recommendations twice with the same intent and picks "Google" each time. The
        // second pick must not add a second row or a second grid entry.
        for (int pick = 0; pick < 2; pick++) {
            RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
            Settle.run(2);
            ListView rows = (ListView) ((ViewGroup) recommend.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("Google", rows.getItemAtPosition(0));
            rows.performItemClick(rows.getChildAt(0), 0, 0);
            Settle.run(3);
            assertTrue(recommend.isFinishing());
            assertEquals(Arrays.asList("Google", "New"), names());
            assertEquals(1, TopSite.getAll().size());
            // The synced top_site value is checked as text for the quoted name.
            assertTrue(userDoc().get("top_site").toString().contains("\"Google\""));
        }
    }

    /** A tap on a site opens it in the WebView and records it; Back returns to the tab. */
    @Test
    public void tapOnSiteLoadsItAndBackReturns() throws Exception {
        site("Wiki", false);
        start();
        tapSite(0);
        WebView web = find(WebView.class);
        String url = "https://wiki.example/";
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The first history row and the stored current URL both record the tapped site.
        assertEquals(url, History.listAll(History.class).get(0).getUrl());
        assertEquals(url, BrowserApp.getInstance().prefs.getCurrentUrl());
        // Back hides the WebView and shows the tab layout instead of finishing the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, find(MainTabLayout.class).getVisibility());
        assertFalse(activity.isFinishing());
    }

    /** Long press shows close marks, Back first leaves editing, a tap while editing removes the site. */
    @Test
    public void editsAndRemovesSites() throws Exception {
        site("Alpha", false);
        site("Beta", false);
        start();
        longPress();
        // Both saved sites get a close mark and "New" gets none.
        assertEquals(2, closeMarks());
        // The first Back only leaves edit mode.
        activity.onBackPressed();
        Settle.run(2);
        assertEquals(0, closeMarks());
        assertFalse(activity.isFinishing());
        longPress();
        // In edit mode, a tap removes the site instead of opening it, so no activity is started.
        tapSite(0);
        assertEquals(Arrays.asList("Beta", "New"), names());
        assertEquals(1, TopSite.getAll().size());
        assertEquals("Beta", TopSite.getAll().get(0).getName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        String synced = userDoc().get("top_site").toString();
        assertTrue(synced.contains("Beta") && !synced.contains("Alpha"));
    }

    /** The YumVideo clean-up runs once while pending and syncs only when it removed a site. */
    @Test
    public void yumVideoCleanupRunsOnce() throws Exception {
        site("Plain", false);
        start();
        // With the flag not set, the refresh removes nothing, and the document stays null because
        // nothing was synced.
        activity.buzzHistoryListener.refresh();
        Settle.run(2);
        assertFalse(BrowserApp.getInstance().prefs.isYumVideoCleanupPending());
        assertNull(userDoc());

        TopSite yum = site("Yum", true);
        // Added to both the database and the grid, so the clean-up must remove it from both.
        grid().addSite(yum);
        BrowserApp.getInstance().prefs.setYumVideoCleanupPending(true);
        activity.buzzHistoryListener.refresh();
        Settle.run(2);
        assertEquals(Arrays.asList("Plain", "New"), names());
        assertEquals(1, TopSite.getAll().size());
        String synced = userDoc().get("top_site").toString();
        assertTrue(synced.contains("Plain") && !synced.contains("Yum"));

        // The flag was cleared by the clean-up above, so this YumVideo site is kept and the count
        // is 2.
        site("Yum2", true);
        activity.buzzHistoryListener.refresh();
        Settle.run(2);
        assertEquals(2, TopSite.getAll().size());
    }

    /** A filled ad is bound into native_home; an error after the 2 s delay hides the slot. */
    @Test
    public void nativeAdSlot() throws Exception {
        NativeAd.setTestAd("Acme", "Best deals", "Install");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        activity.buzzHistoryListener.refresh();
        // Idles the main looper once so the ad load and its bind run before the slot is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View slot = activity.findViewById(R.id.viewAdd3);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals("Acme", ((TextView) slot.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Best deals", ((TextView) slot.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals("Install", ((TextView) slot.findViewById(R.id.native_ad_call_to_action)).getText().toString());
        // With the test ad removed, the slot is hidden after Settle.run.
        NativeAd.clearTestAd();
        Settle.run(1);
        assertEquals(View.GONE, slot.getVisibility());
    }

    /**
     * Choosing Hindi stores it, tells the user, hides the picker and creates the user document;
     * a later start keeps the picker hidden and the language Hindi.
     */
    @Test
    public void choosesHindi() throws Exception {
        start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.changeLanguage).getVisibility());
        activity.findViewById(R.id.hindiRadio).performClick();
        activity.findViewById(R.id.languageDone).performClick();
        Settle.run(2);
        assertTrue(LanguagePrefs.isHindi());
        assertEquals("Language changed to Hindi successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.changeLanguage).getVisibility());
        assertEquals("hindi", userDoc().get("language"));
        // The activity is destroyed and a new one started, so the choice must come from stored
        // state and not from the old instance.
        controller.pause().stop().destroy();
        start();
        assertEquals(View.GONE, activity.findViewById(R.id.changeLanguage).getVisibility());
        assertTrue(LanguagePrefs.isHindi());
    }

    /** Resuming refreshes the history only when the stored current URL changed, the first one included. */
    @Test
    public void resumeRefreshesHistoryOnUrlChange() throws Exception {
        start();
        assertEquals(0, list("History").getItemCount());
        // A new history row alone does not show up, because the refresh is tied to the stored
        // current URL.
        new History("a", "http://a.example/").save();
        BrowserApp.getInstance().prefs.setCurrentUrl("http://a.example/");
        controller.pause().resume();
        Settle.run(1);
        assertEquals(1, list("History").getItemCount());
        new History("b", "http://b.example/").save();
        // The URL did not change, so the second row stays hidden and the count remains 1.
        controller.pause().resume();
        Settle.run(1);
        assertEquals(1, list("History").getItemCount());
        BrowserApp.getInstance().prefs.setCurrentUrl("http://b.example/");
        controller.pause().resume();
        Settle.run(1);
        assertEquals(2, list("History").getItemCount());
    }
}
