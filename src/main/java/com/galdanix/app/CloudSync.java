/*
 * Reads and writes Firestore documents through static helpers in three nested classes. All of them
 * reach the database through BrowserApp.getInstance().firestore and learn results in listeners
 * that run when each task completes. SiteLoader reads shared documents under GaldanixDB and stores
 * what it parses locally. UserDataStore keeps one document per user at DataUser/<user id>: each
 * sync method reads it first and, depending on document.b(), calls the matching update or create
 * method. ChannelOrderLoader hands a QuerySnapshot task to its caller. The static followingIds
 * list holds followed group ids between calls.
 */
package com.galdanix.app;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.elrinex.ambrowser.BrowserApp;
import com.elrinex.ambrowser.data.BuzzPlaylist;
import com.elrinex.ambrowser.data.FollowEntry;
import com.elrinex.ambrowser.data.LanguagePrefs;
import com.elrinex.ambrowser.sugar_model.Recommend;
import com.elrinex.ambrowser.sugar_model.TopSite;
import com.elrinex.ambrowser.utils.JsonConverters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudSync {

    /**
     * Fetches shared site lists under GaldanixDB. Neither load method returns a value, so results
     * reach callers only through callbacks or the local stores they update.
     */
    public static class SiteLoader {
        /**
         * Argument-free completion signal passed to loadSpeedDial.
         */
        public interface SpeedDialCallback {
            void onDone();
        }

        /**
         * Reads the SpeedDial document under GaldanixDB. callback.onDone runs only after the buzz
         * field has parsed as a JSON array and been saved. On every other path, including a failed
         * read, it is never called, so callers must not block waiting for it.
         */
        public static void loadSpeedDial(final SpeedDialCallback callback) {
            BrowserApp.getInstance().firestore.a("GaldanixDB")

                    .a("SpeedDial").d()
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(Task<DocumentSnapshot> task) {
                            if (task.b()) {
                                DocumentSnapshot document = task.d();
                                if (document != null && document.b()) {
                                    // Both recommend fields must be present. If either is missing,
                                    // the recommended sites are left untouched.
                                    Object object1 = document.c().get("recommend_site");
                                    Object object2 = document.c().get("recommend_site_english");

                                    if (object1 != null && object2 != null) {
                                        String site = object1.toString();
                                        String siteEnglish = object2.toString();
                                        // Each array stays null if its string is not valid JSON. A
                                        // failed first parse skips the second parse and updateData
                                        // entirely.
                                        JSONArray siteArray = null;
                                        JSONArray siteArrayEnglish = null;
                                        try {
                                            siteArray = new JSONArray(site);
                                            siteArrayEnglish = new JSONArray(siteEnglish);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        if (siteArray != null) {
                                            // Both lists are replaced in one call: the first from
                                            // recommend_site and the second from
                                            // recommend_site_english.
                                            Recommend.updateData(JsonConverters.toRecommends(siteArray), JsonConverters.toRecommends(siteArrayEnglish));

                                            Log.d("FireBaseFireStore", "onComplete: ");

                                        }
                                    }

                                    // buzz is read independently of the recommend fields, so a
                                    // document holding only buzz still updates the playlist.
                                    Object object3 = document.c().get("buzz");
                                    if (object3 != null) {
                                        String site = object3.toString();
                                        JSONArray siteArray = null;
                                        try {
                                            siteArray = new JSONArray(site);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        if (siteArray != null) {
                                            ArrayList<String> arrayList = JsonConverters.toStringList(siteArray);
                                            BuzzPlaylist buzzPlaylist = BrowserApp.getBuzzPlaylist();
                                            buzzPlaylist.setItems(arrayList);
                                            buzzPlaylist.save();
                                            callback.onDone();
                                        }
                                    }
                                }
                            } else {
                                // Only this path logs anything. A null document, a false
                                // document.b(), or a missing buzz field ends silently.
                                Log.d("FireBaseFireStore", "get failed with ", task.e());
                            }
                        }
                    });
        }

        /**
         * Result of loadBanner: onSuccess gets the extracted site strings in array order, and
         * onFailure carries no reason.
         */
        public interface BannerCallback {
            void onSuccess(List<String> sites);

            void onFailure();
        }

        /**
         * Reads the BannerSite document under GaldanixDB. Each outcome calls exactly one of onSuccess
         * or onFailure. A document without list_site, or whose value is not a JSON array, still
         * gets onSuccess with an empty list.
         */
        public static void loadBanner(final BannerCallback callback) {
            BrowserApp.getInstance().firestore.a("GaldanixDB")
                    .a("BannerSite").d()
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(Task<DocumentSnapshot> task) {
                            if (task.b()) {
                                DocumentSnapshot document = task.d();
                                if (document != null && document.b()) {


                                    Map<String, Object> map = task.d().c();

                                    List<String> Sites = new ArrayList<>();

                                    // The value's toString() is parsed as JSON, so list_site must
                                    // hold JSON text such as [{"site":"a"}].
                                    Object object = map.get("list_site");
                                    if (object != null) {
                                        String site = object.toString();
                                        JSONArray siteArray = null;
                                        try {
                                            siteArray = new JSONArray(site);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        if (siteArray != null && siteArray.length() > 0) {
                                            for (int i = 0; i < siteArray.length(); i++) {
                                                try {
                                                    // Each element must be an object with a site key. An
                                                    // element that throws is logged and skipped while
                                                    // the rest are kept:
                                                    // [{"site":"a"},{"x":1},{"site":"b"}] gives [a, b].
                                                    String Site = siteArray.getJSONObject(i).getString("site");
                                                    Sites.add(Site);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                    }
                                    callback.onSuccess(Sites);
                                } else {
                                    Log.d("FireBaseFireStore", "No such document");
                                    // This branch and the one below both end in onFailure, so
                                    // callers cannot tell a false document.b() from a false
                                    // task.b().
                                    callback.onFailure();
                                }
                            } else {
                                callback.onFailure();
                                Log.d("FireBaseFireStore", "get failed with ", task.e());
                            }
                        }
                    });
        }

        /**
         * Joins the sites into one comma-separated string and passes it to
         * preferences.setBannerSites. Example: [a, b, c] builds a, then a,b, then a,b,c. An empty
         * list passes an empty string.
         */
        public static void saveSites(List<String> Sites) {
            String sites = "";
            for (String site : Sites) {
                // The comma is added only once the accumulated string is non-empty, so a leading
                // empty site gets no separator: ["", x] yields x.
                sites = TextUtils.isEmpty(sites) ? sites + site : sites + "," + site;
            }
            BrowserApp.getInstance().preferences.setBannerSites(sites);
        }
    }

    /**
     * Works on the document at DataUser/<id from BrowserApp user.getId()>. Every write builds a
     * new map holding only its own fields. The create, update and sync methods report outcomes
     * only to the log.
     */
    public static class UserDataStore {

        /**
         * Reads the user's document, then calls updateUserData when document.b() is true, and
         * createUserData when it is false or the snapshot is null. When task.b() is false, it only
         * logs.
         */
        public static void syncUserData() {
            String userId = BrowserApp.getInstance().user.getId();
            BrowserApp.getInstance().firestore.a("DataUser")
                    .a(userId)
                    .d()
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(Task<DocumentSnapshot> task) {
                            if (task.b()) {
                                DocumentSnapshot document = task.d();
                                if (document != null && document.b()) {
                                    Log.d("FireBaseFireStore", "DocumentSnapshot data 0:: " + task.d().c());
                                    updateUserData();
                                } else {
                                    Log.d("FireBaseFireStore", "No such document V1");
                                    createUserData();
                                }
                            } else {
                                Log.d("FireBaseFireStore", "get failed with ", task.e());
                            }
                        }
                    });
        }

        /**
         * language is "hindi" when LanguagePrefs.isHindi() is true and "english" otherwise, and
         * country is copied from preferences. The map goes to docRef.a.
         */
        public static void createUserData() {
            String userId = BrowserApp.getInstance().user.getId();
            final DocumentReference docRef = BrowserApp.getInstance().firestore.b("DataUser/" + userId);
            Map<String, Object> data = new HashMap<>();
            data.put("language", LanguagePrefs.isHindi() ? "hindi" : "english");
            data.put("country", BrowserApp.getInstance().preferences.getCountry());
            docRef.a(data)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void documentReference) {
                            Log.d("FireBaseFireStore", "DocumentSnapshot added with ID: " + docRef.c());
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.w("FireBaseFireStore", "Error adding document", e);
                        }
                    });
        }

        /**
         * Builds the same language and country map as createUserData. Only the call on docRef
         * differs: b instead of a.
         */
        public static void updateUserData() {
            String userId = BrowserApp.getInstance().user.getId();
            final DocumentReference docRef = BrowserApp.getInstance().firestore.b("DataUser/" + userId);
            Map<String, Object> data = new HashMap<>();
            data.put("language", LanguagePrefs.isHindi() ? "hindi" : "english");
            data.put("country", BrowserApp.getInstance().preferences.getCountry());
            docRef.b(data)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void documentReference) {
                            Log.d("FireBaseFireStore", "DocumentSnapshot added with ID: " + docRef.c());
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.w("FireBaseFireStore", "Error adding document", e);
                        }
                    });
        }

        /**
         * Same read-then-branch pattern as syncUserData, carrying interest to updateNewsInterest
         * or createNewsInterest. interest is final so the anonymous listener can capture it.
         */
        public static void syncNewsInterest(final String interest) {
            String userId = BrowserApp.getInstance().user.getId();
            BrowserApp.getInstance().firestore.a("DataUser")
                    .a(userId)
                    .d()
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(Task<DocumentSnapshot> task) {
                            if (task.b()) {
                                DocumentSnapshot document = task.d();
                                if (document != null && document.b()) {
                                    Log.d("FireBaseFireStore", "DocumentSnapshot data 0:: " + task.d().c());
                                    updateNewsInterest(interest);
                                } else {
                                    Log.d("FireBaseFireStore", "No such document V1");
                                    createNewsInterest(interest);
                                }
                            } else {
                                Log.d("FireBaseFireStore", "get failed with ", task.e());
                            }
                        }
                    });
        }

        /**
         * Sends a map holding only news_interest through docRef.a.
         */
        public static void createNewsInterest(String interest) {
            String userId = BrowserApp.getInstance().user.getId();
            final DocumentReference docRef = BrowserApp.getInstance().firestore.b("DataUser/" + userId);
            Map<String, Object> data = new HashMap<>();
            data.put("news_interest", interest);
            docRef.a(data)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void documentReference) {
                            Log.d("FireBaseFireStore", "DocumentSnapshot added with ID: " + docRef.c());
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.w("FireBaseFireStore", "Error adding document", e);
                        }
                    });
        }

        /**
         * Counterpart of createNewsInterest that sends the same single-field map through docRef.b.
         */
        public static void updateNewsInterest(String interest) {
            String userId = BrowserApp.getInstance().user.getId();
            final DocumentReference docRef = BrowserApp.getInstance().firestore.b("DataUser/" + userId);
            Map<String, Object> data = new HashMap<>();
            data.put("news_interest", interest);
            docRef.b(data)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void documentReference) {
                            Log.d("FireBaseFireStore", "DocumentSnapshot added with ID: " + docRef.c());
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.w("FireBaseFireStore", "Error adding document", e);
                        }
                    });
        }

        /**
         * top_site is put as a JSON array string built by topSitesToJson, not as a list, and the
         * map goes to docRef.a.
         */
        public static void createTopSites() {
            String userId = BrowserApp.getInstance().user.getId();
            final DocumentReference docRef = BrowserApp.getInstance().firestore.b("DataUser/" + userId);
            Map<String, Object> data = new HashMap<>();
            data.put("top_site", topSitesToJson());
            docRef.a(data)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void documentReference) {
                            Log.d("FireBaseFireStore", "DocumentSnapshot added with ID: " + docRef.c());
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.w("FireBaseFireStore", "Error adding document", e);
                        }
                    });
        }

        /**
         * Counterpart of createTopSites using docRef.b. The string is rebuilt from
         * TopSite.getAllNode() when this runs, so when called from syncTopSites it reflects the
         * sites at the moment the read completes.
         */
        public static void updateTopSites() {
            String userId = BrowserApp.getInstance().user.getId();
            final DocumentReference docRef = BrowserApp.getInstance().firestore.b("DataUser/" + userId);
            Map<String, Object> data = new HashMap<>();
            data.put("top_site", topSitesToJson());
            docRef.b(data)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void documentReference) {
                            Log.d("FireBaseFireStore", "DocumentSnapshot added with ID: " + docRef.c());
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.w("FireBaseFireStore", "Error adding document", e);
                        }
                    });
        }

        /**
         * Reads the user's document and calls updateTopSites when document.b() is true and
         * createTopSites otherwise. When task.b() is false, it only logs.
         */
        public static void syncTopSites() {
            String userId = BrowserApp.getInstance().user.getId();
            BrowserApp.getInstance().firestore.a("DataUser")
                    .a(userId)
                    .d()
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(Task<DocumentSnapshot> task) {
                            if (task.b()) {
                                DocumentSnapshot document = task.d();
                                if (document != null && document.b()) {
                                    Log.d("FireBaseFireStore", "DocumentSnapshot data 0:: " + task.d().c());
                                    updateTopSites();
                                } else {
                                    Log.d("FireBaseFireStore", "No such document V1");
                                    createTopSites();
                                }
                            } else {
                                Log.d("FireBaseFireStore", "get failed with ", task.e());
                            }
                        }
                    });
        }

        /**
         * Result of fetchNewsInterest: onSuccess receives the whole map from the snapshot's c(),
         * not just news_interest.
         */
        public interface NewsInterestCallback {
            void onSuccess(Map<String, Object> interest);

            void onFailure();
        }

        public static void fetchNewsInterest(final NewsInterestCallback callback) {
            String userId = BrowserApp.getInstance().user.getId();
            BrowserApp.getInstance().firestore.a("DataUser")
                    .a(userId)
                    .d()
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(Task<DocumentSnapshot> task) {
                            if (task.b()) {
                                DocumentSnapshot document = task.d();
                                if (document != null && document.b()) {
                                    Log.d("FireBaseFireStore", "DocumentSnapshot data 0:: " + task.d().c());
                                    // Callers must pick news_interest out of this map themselves.
                                    // Other fields of the document, such as language or top_site,
                                    // come along too.
                                    callback.onSuccess(task.d().c());
                                } else {
                                    Log.d("FireBaseFireStore", "No such document");
                                    callback.onFailure();
                                }
                            } else {
                                // A false task.b() leads to the same onFailure as a missing
                                // document, so callers cannot tell the two cases apart.
                                callback.onFailure();
                                Log.d("FireBaseFireStore", "get failed with ", task.e());
                            }
                        }
                    });
        }

        /**
         * Serialises the stored TopSites in list order, putting each one's getJSONObject() into a
         * JSONArray. Two sites give a two-element array string, and no sites give "[]".
         */
        private static String topSitesToJson() {
            List<TopSite> sites = TopSite.getAllNode();
            JSONArray siteArray = new JSONArray();
            String output = "";
            for (int i = 0; i < sites.size(); i++) {
                JSONObject site = sites.get(i).getJSONObject();
                siteArray.put(site);
            }
            output = siteArray.toString();
            Log.d("FireBaseFireStore", "topSiteConvertToJsonArray: " + output);
            return output;

        }

        /**
         * Adds the entry's id to the followed groups, or removes it if already there,
         * and writes the list to the user's document.
         */
        public static void toggleFollowingGroup(FollowEntry followEntry) {
            String userId = BrowserApp.getInstance().user.getId();
            DocumentReference docRef = BrowserApp.getInstance().firestore.b("DataUser/" + userId);
            // notify is the entry's int id, compared against the boxed Integers in followingIds.
            int notify = followEntry.id;

            Log.e("followingId", notify + "");
            Log.e("idList", followingIds + "");
            Log.e("followgroup", (LanguagePrefs.getInstance()).getFollowGroup() + "");

            // Toggles membership in the shared static list, so two calls with the same entry
            // cancel out: [12] with id 5 becomes [12, 5], and id 5 again gives [12].
            if (followingIds.contains(notify)) {
                // The (Object) cast selects List.remove(Object), which removes the value 5.
                // Without it, remove(int) would treat 5 as an index and remove the element at that
                // index or throw.
                followingIds.remove((Object) notify);
            } else {
                followingIds.add(notify);
            }
            // The whole current list is passed under group_following each time. The list starts
            // empty when CloudSync loads, not from the stored field. Results go to the shared
            // no-op and logging listeners.
            docRef.a("group_following", followingIds)
                    .addOnSuccessListener(IgnoreSuccessListener.getInstance())
                    .addOnFailureListener(ErrorLogFailureListener.getInstance());
        }

        /**
         * Fetches the ids of the news groups followed by the user as strings.
         */
        public static void fetchFollowingGroups(ListCallback callback) {
            String userId = BrowserApp.getInstance().user.getId();
            // ListCallbackAdapter turns a missing or malformed field into a list ending in an
            // empty string rather than calling onFailure.
            BrowserApp.getInstance().firestore.b("DataUser/" + userId).d().addOnCompleteListener(
                    ListCallbackAdapter.wrap(callback)
            );
        }

        /**
         * Like {@link #fetchFollowingGroups}, but reports the single value "notexist"
         * when the user's document has no followed groups field.
         */
        public static void fetchFollowingGroupsOrNotExist(ListCallback callback) {
            String userId = BrowserApp.getInstance().user.getId();
            // Reads the same path as fetchFollowingGroups; only the adapter differs.
            BrowserApp.getInstance().firestore.b("DataUser/" + userId).d().addOnCompleteListener(
                    NullableListCallbackAdapter.wrap(callback)
            );
        }

    }

    /**
     * Single-method callback for one string result.
     */
    public interface StringResultCallback {
        void onResult(String results);
    }

    /**
     * Loads channel order through a request whose result is a QuerySnapshot task, leaving it to
     * the caller to read the result.
     */
    public static class ChannelOrderLoader {
        public interface ChannelCallback {
            void onSuccess(Task<QuerySnapshot> task);

            void onFailure();
        }

        public static void loadChannelOrder(final ChannelCallback callback) {
            BrowserApp.getInstance().firestore.a("channels")
                    .b("order").a()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {
                            if (task.b()) {
                                // onSuccess receives the completed Task itself, not extracted
                                // data, so callers unpack the snapshot themselves.
                                callback.onSuccess(task);
                            } else {
                                callback.onFailure();
                            }
                        }
                    });
        }
    }

    /**
     * Followed group ids that toggleFollowingGroup flips and sends. final fixes only the
     * reference, so any class can still add or remove ids.
     */
    static final public List<Integer> followingIds = new ArrayList<>();

    /**
     * Result of the following-group fetches: onSuccess gets the ids as decimal strings, possibly
     * with a marker entry added by the adapter, and onFailure carries no reason.
     */
    public interface ListCallback {
        void onSuccess(ArrayList<String> result);

        void onFailure();
    }
}
