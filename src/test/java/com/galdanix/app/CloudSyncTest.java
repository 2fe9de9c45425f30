/*
 * Robolectric tests of CloudSync, SiteLoader and UserDataStore against the Firestore classes used
 * in tests. Each test seeds documents with write, starts a load or sync, and lets Settle.run
 * finish the work it started. It then checks the stored Recommend rows, the shared preferences,
 * documents read back with read, or the values collected in got. got keeps callback results in the
 * order they arrive, so one list assertion checks both the values and their order.
 * CloudSync.followingIds is static and is cleared after each test.
 */
package com.galdanix.app;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elrinex.ambrowser.BrowserApp;
import com.elrinex.ambrowser.Settle;
import com.elrinex.ambrowser.data.BuzzPlaylist;
import com.elrinex.ambrowser.data.FollowEntry;
import com.elrinex.ambrowser.sugar_model.Recommend;
import com.galdanix.app.CloudSync.SiteLoader;
import com.galdanix.app.CloudSync.UserDataStore;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {
    /**
     * Each callback appends its result, or "fail", so a whole sequence of outcomes can be compared
     * at once.
     */
    private final List<Object> got = new ArrayList<>();

    @After
    public void tearDown() {
        // followingIds is static and would otherwise carry over from one test to the next.
        CloudSync.followingIds.clear();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(BrowserApp.getInstance());
    }

    /**
     * Returns the map the asserts treat as the fields of the document at path.
     */
    private static Map<String, Object> read(String path) {
        return FirebaseFirestore.getInstance().b(path).d().d().c();
    }

    /**
     * A null key writes an empty map, giving a document with no fields, as the toggle test and the
     * second SpeedDial pass need.
     */
    private static void write(String path, String k, Object v) {
        Map<String, Object> m = new HashMap<>();
        if (k != null) m.put(k, v);
        FirebaseFirestore.getInstance().b(path).a(m);
    }

    /**
     * Document path of the current user, built anew on every call from the user's id.
     */
    private static String user() {
        return "DataUser/" + BrowserApp.getInstance().user.getId();
    }

    /**
     * Counts stored Recommend rows whose HINDI flag equals the given string, "1" or "0".
     */
    private static long count(String hindi) {
        return Recommend.count(Recommend.class, "HINDI = ?", new String[]{hindi});
    }

    /**
     * Shared list callback used by the following-group fetches.
     */
    private final CloudSync.ListCallback lists = new CloudSync.ListCallback() {
        public void onSuccess(ArrayList<String> r) { got.add(r); }
        public void onFailure() { got.add("fail"); }
    };

    @Test
    public void tokenServiceLogsToken() {
        // Creating the service and delivering one start command is enough for it to log the token.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        String token = FirebaseInstanceId.a().e();
        // The first entry under the fcmKey tag must be the token with its prefix.
        assertEquals("fcm token: " + token, ShadowLog.getLogsForTag("fcmKey").get(0).msg);
    }

    /** Seed SpeedDial: both recommend lists stored with their flag, buzz saved before onDone. */
    @Test
    public void loadSpeedDialStoresAll() throws Exception {
        // onDone reads the playlist back from storage, so the recorded list proves the buzz items
        // were saved before onDone ran.
        SiteLoader.loadSpeedDial(() -> got.add(new BuzzPlaylist(BrowserApp.getInstance()).getItems()));
        Settle.run(2);
        // The seeded SpeedDial document yields 8 rows flagged Hindi and 8 rows not flagged Hindi.
        assertEquals(8, count("1"));
        assertEquals(8, count("0"));
        assertEquals("Aaj Tak", Recommend.find(Recommend.class, "HINDI = ?", "1").get(0).getName());
        assertEquals(1, got.size());
        assertEquals(Arrays.asList("Cricket", "Monsoon", "Bollywood", "Election", "Budget", "Diwali", "Cyclone", "IPL"), got.get(0));
        // The app-wide playlist must match the stored one.
        assertEquals(got.get(0), BrowserApp.getBuzzPlaylist().getItems());
    }

    @Test
    public void loadSpeedDialNeedsBothRecommendFields() throws Exception {
        // Seeds a single existing row; the document below carries only one recommend field, so the
        // rows must stay untouched while buzz is still saved and onDone still runs.
        Recommend.updateData(Collections.singletonList(new Recommend("old", "u", "")), new ArrayList<>());
        Map<String, Object> m = new HashMap<>();
        m.put("recommend_site", "[{\"name\":\"n\"}]");
        m.put("buzz", "[\"x\"]");
        FirebaseFirestore.getInstance().b("GaldanixDB/SpeedDial").a(m);
        SiteLoader.loadSpeedDial(() -> got.add("done"));
        Settle.run(2);
        assertEquals("old", Recommend.first(Recommend.class).getName());
        assertEquals(1, Recommend.count(Recommend.class));
        assertEquals(Collections.singletonList("done"), got);
        assertEquals(Collections.singletonList("x"), new BuzzPlaylist(BrowserApp.getInstance()).getItems());
        // A document with no fields at all: onDone is not called this time, so got keeps its
        // single entry.
        write("GaldanixDB/SpeedDial", null, null);
        SiteLoader.loadSpeedDial(() -> got.add("again"));
        Settle.run(2);
        assertEquals(1, got.size());
    }

    @Test
    public void loadBannerSkipsBadElementsAndFailsWithoutDocument() throws Exception {
        SiteLoader.BannerCallback cb = new SiteLoader.BannerCallback() {
            public void onSuccess(List<String> sites) { got.add(sites); }
            public void onFailure() { got.add("fail"); }
        };
        // An element without "site" and a bare number are both skipped, so the result is a then b.
        write("GaldanixDB/BannerSite", "list_site", "[{\"site\":\"a\"},{\"x\":1},5,{\"site\":\"b\"}]");
        SiteLoader.loadBanner(cb);
        Settle.run(1);
        assertEquals(Collections.singletonList(Arrays.asList("a", "b")), got);
        // Reaches the private data map by reflection so the BannerSite document can be removed
        // outright; a missing document must give onFailure.
        Field f = FirebaseFirestore.class.getDeclaredField("data");
        f.setAccessible(true);
        ((Map<?, ?>) ((Map<?, ?>) f.get(FirebaseFirestore.getInstance())).get("GaldanixDB")).remove("BannerSite");
        SiteLoader.loadBanner(cb);
        Settle.run(1);
        assertEquals("fail", got.get(1));
        assertEquals(2, got.size());
    }

    @Test
    public void saveSitesJoins() {
        // A leading empty entry is dropped, giving "x", but the middle empty entry in the next
        // call stays, giving "x,,y".
        SiteLoader.saveSites(Arrays.asList("", "x"));
        assertEquals("x", prefs().getString("banner_sites", null));
        SiteLoader.saveSites(Arrays.asList("x", "", "y"));
        assertEquals("x,,y", prefs().getString("banner_sites", null));
    }

    /** Each sync creates a missing user document and merges into an existing one. */
    @Test
    public void syncCreatesOrUpdates() throws Exception {
        // Each sync is paired by index with the field it writes and the value expected there.
        Runnable[] syncs = {UserDataStore::syncUserData, () -> UserDataStore.syncNewsInterest("tech"), UserDataStore::syncTopSites};
        String[] fields = {"language", "news_interest", "top_site"};
        String[] values = {"english", "tech", "[]"};
        for (int i = 0; i < 3; i++) {
            // The "new" id has no document yet; the "old" id gets field k first and must still
            // have it after the sync, which shows the sync merges.
            for (String id : new String[]{"new" + i, "old" + i}) {
                // commit writes synchronously, so the id is already in place when the sync reads
                // it.
                prefs().edit().putString("user_id", id).commit();
                if (id.startsWith("old")) write(user(), "k", "v");
                syncs[i].run();
                Settle.run(1);
                Map<String, Object> d = read(user());
                assertNotNull(id, d);
                assertEquals(id, values[i], d.get(fields[i]));
                assertEquals(id, id.startsWith("old") ? "v" : null, d.get("k"));
            }
        }
    }

    @Test
    public void fetchNewsInterestHandsFieldsOrFails() throws Exception {
        UserDataStore.NewsInterestCallback cb = new UserDataStore.NewsInterestCallback() {
            public void onSuccess(Map<String, Object> m) { got.add(m); }
            public void onFailure() { got.add("fail"); }
        };
        // With no user document the fetch fails; after the write it hands over a map holding only
        // news_interest.
        UserDataStore.fetchNewsInterest(cb);
        Settle.run(1);
        write(user(), "news_interest", "tech");
        UserDataStore.fetchNewsInterest(cb);
        Settle.run(1);
        assertEquals(Arrays.asList("fail", Collections.singletonMap("news_interest", "tech")), got);
    }

    @Test
    public void toggleFollowingGroupAddsThenRemoves() throws Exception {
        // Creates an empty user document for the toggles to write into.
        write(user(), null, null);
        FollowEntry a = new FollowEntry(), b = new FollowEntry();
        a.id = 5;
        b.id = 7;
        // Two toggles before one settle are both applied in call order.
        UserDataStore.toggleFollowingGroup(a);
        UserDataStore.toggleFollowingGroup(b);
        Settle.run(1);
        // Numbers come back as Long, so the expected ids are 5L and 7L.
        assertEquals(Arrays.asList(5L, 7L), read(user()).get("group_following"));
        UserDataStore.toggleFollowingGroup(a);
        Settle.run(1);
        assertEquals(Collections.singletonList(7L), read(user()).get("group_following"));
    }

    /** Ids as strings; a missing field gives "" or "notexist", a missing document a failure. */
    @Test
    public void fetchFollowingGroups() throws Exception {
        // Three rounds: no document, then the field present, then a document without the field.
        UserDataStore.fetchFollowingGroups(lists);
        UserDataStore.fetchFollowingGroupsOrNotExist(lists);
        Settle.run(1);
        // Ids are written as integers but handed to the callbacks as strings.
        write(user(), "group_following", Arrays.asList(3, 12));
        UserDataStore.fetchFollowingGroups(lists);
        UserDataStore.fetchFollowingGroupsOrNotExist(lists);
        Settle.run(1);
        write(user(), "x", 1);
        UserDataStore.fetchFollowingGroups(lists);
        UserDataStore.fetchFollowingGroupsOrNotExist(lists);
        Settle.run(1);
        List<String> ids = Arrays.asList("3", "12");
        // A missing field gives "" from the plain fetch but "notexist" from the other fetch.
        assertEquals(Arrays.asList("fail", "fail", ids, ids, Collections.singletonList(""), Collections.singletonList("notexist")), got);
    }

    /** Ordered by "order"; a document without that field is left out. */
    @Test
    @SuppressWarnings("unchecked")
    public void loadChannelOrderHandsSuccessfulTask() throws Exception {
        // Document b has no order field and must be left out; a and c must come back sorted as 1
        // then 2.
        write("channels/a", "order", 2);
        write("channels/b", "name", "x");
        write("channels/c", "order", 1);
        CloudSync.ChannelOrderLoader.loadChannelOrder(new CloudSync.ChannelOrderLoader.ChannelCallback() {
            // Whatever is added here must be the QuerySnapshot, since documents is invoked on it
            // below.
            public void onSuccess(Task<QuerySnapshot> task) { got.add(task.d()); }
            public void onFailure() { got.add("fail"); }
        });
        Settle.run(1);
        // documents is private, so it is reached by reflection.
        Method documents = QuerySnapshot.class.getDeclaredMethod("documents");
        documents.setAccessible(true);
        List<Object> orders = new ArrayList<>();
        for (DocumentSnapshot d : (List<DocumentSnapshot>) documents.invoke(got.get(0))) orders.add(d.c().get("order"));
        assertEquals(Arrays.asList(1L, 2L), orders);
    }
}
