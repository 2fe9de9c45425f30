/*
 * Tests the video screens: the grid activity, the story strip on the home tab, the player and the
 * upload page. Requests go to a local FeedServer whose address is set in the "feed.server" system
 * property. serve() swaps in a plain HttpServer that answers every page with a fixed number of
 * items and a fixed status code, and it records each page number asked for. The paging tests
 * scroll a list to its end, let loads finish, and compare the requested pages with the adapter's
 * item count. tearDown stops both servers, clears the property, and resets VideoAdapter.current, a
 * static that would otherwise carry over between tests.
 */
package com.elrinex.ambrowser.home.main.VideoStatus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elrinex.ambrowser.Settle;
import com.elrinex.ambrowser.home.HomeActivity;
import com.elrinex.ambrowser.home.main.VideoStatus.PlayVideo.PrefKeys;
import com.elrinex.ambrowser.home.main.VideoStatus.PlayVideo.UploadActivity;
import com.elrinex.ambrowser.home.main.VideoStatus.PlayVideo.VideoAdapter;
import com.elrinex.ambrowser.home.main.VideoStatus.PlayVideo.VideoPlayActivity;
import com.galdanix.app.R;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import feedserver.FeedServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    private FeedServer feed;
    private HttpServer paged;
    /**
     * Synchronized because the server's handler threads add to it while the test thread reads it.
     */
    private final List<Integer> pages = Collections.synchronizedList(new ArrayList<Integer>());

    @Before
    public void setUp() throws Exception {
        feed = FeedServer.start(0);
        // Port 0 lets the system pick a free port, and the screens read the chosen address from
        // this property.
        System.setProperty("feed.server", "http://127.0.0.1:" + feed.port());
    }

    @After
    public void tearDown() {
        feed.stop();
        if (paged != null) paged.stop(0);
        System.clearProperty("feed.server");
        VideoAdapter.current = null;
    }

    /** Switches to a server answering every page with size items and code, noting the pages asked. */
    private void serve(final int size, final int code) throws Exception {
        if (paged != null) paged.stop(0);
        paged = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        paged.createContext("/", ex -> {
            String q = ex.getRequestURI().getQuery();
            // Takes everything after "page=" to the end of the query, so the page must be the last
            // parameter.
            pages.add(Integer.valueOf(q.substring(q.indexOf("page=") + 5)));
            StringBuilder b = new StringBuilder("[");
            for (int i = 0; i < size; i++)
                b.append(i == 0 ? "" : ",").append("{\"title\":\"t\",\"thumbnail\":\"\",\"groupicon\":\"\",\"url\":\"u\",\"durl\":\"u\",\"id\":\"i\",\"grouptitle\":\"g\"}");
            byte[] body = b.append("]").toString().getBytes();
            ex.sendResponseHeaders(code, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        paged.start();
        // Set after the new server starts, so the next request goes to it and the old one gets
        // none.
        System.setProperty("feed.server", "http://127.0.0.1:" + paged.getAddress().getPort());
    }

    private static <T extends Activity> T open(Class<T> c, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(c, intent).setup().get();
        Settle.run(10);
        return activity;
    }

    private static RecyclerView list(Activity a, int containerId) {
        return a.findViewById(containerId).findViewById(R.id.rc_main);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the grid's cell at position and returns the intent it started. */
    private static Intent gridTap(int position) throws Exception {
        VideoActivity grid = open(VideoActivity.class, null);
        row(list(grid, R.id.rc_main), position).findViewById(R.id.clickLayout).performClick();
        return shadowOf(grid).getNextStartedActivity();
    }

    /** Scrolls to the end and lets the load finish, until no more pages are asked for. */
    private void pageThrough(RecyclerView list, boolean horizontal) throws Exception {
        // Stops only after three rounds in a row that ask for no new page, so one slow load does
        // not end the loop early.
        for (int idle = 0; idle < 3; ) {
            int before = pages.size();
            list.scrollBy(horizontal ? 100000 : 0, horizontal ? 0 : 100000);
            Settle.run(3);
            idle = pages.size() == before ? idle + 1 : 0;
        }
    }

    /** The home tab's strip shows the first top page; a story opens the player, "view all" the grid. */
    @Test
    public void storyStripShowsTopStories() throws Exception {
        HomeActivity home = open(HomeActivity.class, null);
        RecyclerView strip = list(home, R.id.storycontainer);
        // The strip holds the eight items of the feed's first page.
        assertEquals(8, strip.getAdapter().getItemCount());
        View first = row(strip, 0);
        assertEquals("Quiet Market 01", ((TextView) first.findViewById(R.id.groupname)).getText().toString());
        first.findViewById(R.id.clickLayout).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The position travels as a string extra.
        assertEquals("0", play.getStringExtra("position"));
        home.findViewById(R.id.viewAll).performClick();
        assertEquals(VideoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The grid shows the first video page; a tap opens the player with that video. */
    @Test
    public void gridOpensPlayerWithTappedVideo() throws Exception {
        Intent play = gridTap(1);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra("position"));
        assertEquals("Lazy Song 02", ((VideoItem) play.getSerializableExtra("dataModelNew")).getTitle());
    }

    /** The player lists the chosen video before page 0 and shows the swipe hint on the first open only. */
    @Test
    public void playerStartsWithChosenVideoAndHintsOnce() throws Exception {
        Intent play = gridTap(1);
        VideoPlayActivity player = open(VideoPlayActivity.class, play);
        RecyclerView rows = list(player, R.id.rc_main);
        // 17 rows are the chosen video placed before the 16 items of page 0.
        assertEquals(17, rows.getAdapter().getItemCount());
        assertEquals("Lazy Song 02", ((TextView) row(rows, 0).findViewById(R.id.title)).getText().toString());
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertTrue(player.getSharedPreferences(PrefKeys.PREFS_NAME, 0).getBoolean(PrefKeys.KEY_SWIPE_HINT_SHOWN, false));
        open(VideoPlayActivity.class, play);
        // Opening again shows no new dialog, because the stored flag suppresses the hint.
        assertSame(hint, ShadowDialog.getLatestDialog());
    }

    /** Pausing the player stops the current row's player; resuming starts it again. */
    @Test
    public void pauseAndResumeReachCurrentPlayer() throws Exception {
        ActivityController<VideoPlayActivity> c = Robolectric.buildActivity(VideoPlayActivity.class, gridTap(0)).setup();
        Settle.run(10);
        // VideoAdapter.current is the row playing now, and its player is what pause and resume
        // must reach.
        SimpleExoPlayer player = VideoAdapter.current.playerHolder.getPlayer();
        assertTrue(player.getPlayWhenReady());
        c.pause();
        assertFalse(player.getPlayWhenReady());
        c.resume();
        assertTrue(player.getPlayWhenReady());
    }

    /**
     * Download asks for the row's durl, query included, and saves the answer into the app's files
     * under its last path segment; share sends its url in a chooser.
     */
    @Test
    public void downloadAndShare() throws Exception {
        Intent tap = gridTap(1);
        VideoItem item = (VideoItem) tap.getSerializableExtra("dataModelNew");
        // The added query must survive into the download request.
        item.setDurl(item.getDurl() + "?token=t1");
        VideoPlayActivity player = open(VideoPlayActivity.class, tap.putExtra("dataModelNew", item));
        final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
        paged = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        paged.createContext("/", ex -> {
            asked.add(ex.getRequestURI().toString());
            ex.sendResponseHeaders(200, 4);
            ex.getResponseBody().write("clip".getBytes());
            ex.close();
        });
        paged.start();
        // Switched after the player opened, so only the download goes to this server.
        System.setProperty("feed.server", "http://127.0.0.1:" + paged.getAddress().getPort());
        View row = row(list(player, R.id.rc_main), 0);
        row.findViewById(R.id.download).performClick();
        Settle.run(5);
        // The host comes from feed.server, while the path and query come from the row's durl.
        assertEquals(Collections.singletonList("/media/v02.mp4?token=t1"), asked);
        // The file is named after the last path segment, without the query.
        File file = new File(player.getFilesDir(), "v02.mp4");
        assertEquals("clip", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        row.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared url keeps the host the feed gave it and does not follow the feed.server
        // switch.
        assertEquals("http://127.0.0.1:8089/media/v02.mp4", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Grid, strip and player ask one page at a time, append each, and stop after their last page. */
    @Test
    public void pagingStopsAtLastPage() throws Exception {
        serve(16, 200);
        RecyclerView grid = list(open(VideoActivity.class, null), R.id.rc_main);
        // Reaching the end loads page 1 after page 0, which gives 2 requests and 32 rows. The
        // one-pixel step back is the same nudge more() uses.
        grid.scrollBy(0, 100000);
        grid.scrollBy(0, -1);
        Settle.run(5);
        assertEquals(2, pages.size());
        assertEquals(32, grid.getAdapter().getItemCount());
        pageThrough(grid, false);
        // The grid stops at page 15 even though the server keeps answering 16 items, so it asks
        // for 16 pages in total and shows 256 rows.
        assertEquals(16, pages.size());
        assertEquals(Integer.valueOf(15), pages.get(15));
        assertEquals(256, grid.getAdapter().getItemCount());

        pages.clear();
        serve(8, 200);
        RecyclerView strip = list(open(HomeActivity.class, null), R.id.storycontainer);
        pageThrough(strip, true);
        // With 8 items per page, the strip stops after 4 pages and 32 rows.
        assertEquals(4, pages.size());
        assertEquals(32, strip.getAdapter().getItemCount());

        RecyclerView rows = list(open(VideoPlayActivity.class, gridTap(0)), R.id.rc_main);
        // Cleared after the player opens, so page 0 is not counted. Fifteen more pages of 8 plus
        // the chosen video give 129 rows.
        pages.clear();
        pageThrough(rows, false);
        assertEquals(15, pages.size());
        assertEquals(1 + 16 * 8, rows.getAdapter().getItemCount());
    }

    /** Nudges the list back and to its end, and lets the load that starts finish. */
    private static void more(RecyclerView list, boolean horizontal) throws Exception {
        // Stepping back before jumping to the end makes the list reach its end again even when it
        // is already there.
        list.scrollBy(horizontal ? -1 : 0, horizontal ? 0 : -1);
        list.scrollBy(horizontal ? 100000 : 0, horizontal ? 0 : 100000);
        Settle.run(5);
    }

    /** In grid, strip and player a failed later page appends nothing and is asked for again. */
    @Test
    public void failedPageIsAskedAgain() throws Exception {
        serve(16, 200);
        Intent play = gridTap(0);
        RecyclerView[] lists = {list(open(VideoActivity.class, null), R.id.rc_main),
                list(open(HomeActivity.class, null), R.id.storycontainer),
                list(open(VideoPlayActivity.class, play), R.id.rc_main)};
        for (int i = 0; i < lists.length; i++) {
            // Index 1 is the strip, the only horizontal list, and this first call loads page 1 for
            // each list.
            more(lists[i], i == 1);
            int shown = lists[i].getAdapter().getItemCount();
            pages.clear();
            serve(16, 500);
            more(lists[i], i == 1);
            assertEquals(shown, lists[i].getAdapter().getItemCount());
            serve(16, 200);
            more(lists[i], i == 1);
            // Page 2 is asked for twice, once failing with 500 and once answered, and only the
            // second answer adds 16 rows.
            assertEquals(Arrays.asList(2, 2), pages);
            assertEquals(shown + 16, lists[i].getAdapter().getItemCount());
        }
    }

    /** A strip whose view is made again after paging starts over at page 0, then pages on. */
    @Test
    public void recreatedStripStartsAtFirstPage() throws Exception {
        serve(8, 200);
        HomeActivity home = open(HomeActivity.class, null);
        more(list(home, R.id.storycontainer), true);
        FragmentManager fm = home.getSupportFragmentManager();
        Fragment strip = fm.findFragmentById(R.id.storycontainer);
        // Detaching and attaching rebuilds the strip's view while the fragment is kept.
        fm.beginTransaction().detach(strip).commitNow();
        fm.beginTransaction().attach(strip).commitNow();
        Settle.run(5);
        // Page 0 and page 1 are asked for again after the rebuild, leaving 16 rows of 8 per page.
        assertEquals(Arrays.asList(0, 1, 0, 1), pages);
        assertEquals(16, list(home, R.id.storycontainer).getAdapter().getItemCount());
    }

    /** A non-200 answer leaves grid, strip and player empty, without a crash. */
    @Test
    public void notOkAnswerLeavesEmptyLists() throws Exception {
        // The intent is taken before the 404 server is installed, so it still carries a real
        // video.
        Intent play = gridTap(0);
        serve(16, 404);
        VideoActivity grid = open(VideoActivity.class, null);
        assertEquals(0, list(grid, R.id.rc_main).getAdapter().getItemCount());
        // The progress view is hidden even though the load failed.
        assertEquals(View.GONE, grid.findViewById(R.id.progress).getVisibility());
        assertEquals(0, list(open(HomeActivity.class, null), R.id.storycontainer).getAdapter().getItemCount());
        VideoPlayActivity player = open(VideoPlayActivity.class, play);
        assertEquals(View.GONE, player.findViewById(R.id.progress).getVisibility());
        assertEquals(0, list(player, R.id.rc_main).getAdapter().getItemCount());
    }

    /** The upload page shows its title, loads the upload form and Up closes it. */
    @Test
    public void uploadPageLoadsForm() throws Exception {
        UploadActivity upload = open(UploadActivity.class, null);
        assertEquals("Upload your video/image", upload.getSupportActionBar().getTitle());
        WebView web = upload.findViewById(R.id.webView);
        assertEquals("https://videos.example/userContent/index.php", shadowOf(web).getLastLoadedUrl());
        shadowOf(upload).clickMenuItem(android.R.id.home);
        assertTrue(upload.isFinishing());
    }
}
