/*
 * Shows a single horizontal row of story cards, filled page by page from a JSON list. onCreateView
 * sets up the row and starts LoadStoriesTask for page 0. The task parses each reply into VideoItem
 * entries off the main thread, and showStories then either creates a StoryAdapter over the list or
 * appends the new page to it. A scroll listener asks for the next page when the last card comes
 * into view, guarded by the shared isLoading, hasMore and page fields. Tapping a card opens
 * VideoPlayActivity with the item, and View all opens VideoActivity.
 */
package com.elrinex.ambrowser.home.main.VideoStatus;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrinex.ambrowser.home.main.VideoStatus.PlayVideo.VideoPlayActivity;
import com.galdanix.app.R;
import com.squareup.b.q;
import com.squareup.b.t;
import com.squareup.b.v;
import com.squareup.b.x;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoryFragment extends Fragment {

    private String firstParam;
    private String secondParam;

    private ProgressBar progressBar;

    private ConstraintLayout contentLayout;

    private  RecyclerView recyclerView;

    /**
     * stories is the full list the adapter shows. moreStories holds only the latest extra page
     * until showStories appends it.
     */
    ArrayList<VideoItem> stories,moreStories;

    private ArrayList<VideoItem> currentList;

    private StoryAdapter adapter;

    private StaggeredGridLayoutManager layoutManager;

    /**
     * isLoading blocks overlapping loads from onPreExecute until showStories ends. hasMore starts
     * false, so no extra page is requested until page 0 has parsed.
     */
    private boolean isLoading, hasMore;

    /**
     * page is the number used by the current or next load. The scroll listener raises it before
     * starting a task, and showStories lowers it again when that page failed.
     */
    private int page = 0, lastPage = 0;

    /**
     * Stores both strings in the arguments bundle, which the framework keeps across fragment
     * re-creation; onCreate reads them back.
     */
    public static StoryFragment newInstance(String param1, String param2) {
        StoryFragment fragment = new StoryFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

    Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_story, container, false);

        // One span laid out horizontally gives a single scrolling row, so
        // findFirstVisibleItemPositions below returns a one-element array.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView = (RecyclerView) view.findViewById(R.id.rc_main);
        contentLayout = (ConstraintLayout) view.findViewById(R.id.storyFragment);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);


        TextView viewAll = (TextView) view.findViewById(R.id.viewAll);

        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens VideoActivity for the full grid, using the host activity that getContext()
                // returns while the fragment is attached.
                getContext().startActivity(new Intent(getContext(), VideoActivity.class));
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // With one span this array has one entry. It holds RecyclerView.NO_POSITION (-1)
                // when no card is visible, which the >= 0 test rejects.
                int[] pastVisibleItem = layoutManager.findFirstVisibleItemPositions(null);
                if (hasMore) {
                    if (!isLoading) {
                        // Fires when the last card is on screen and at least 7 are loaded.
                        // Example: with 10 cards, the first visible at 6 and 4 on screen, 6 + 4 >=
                        // 10, so the next page is requested. With only 5 cards nothing happens.
                        if (visibleItemCount + pastVisibleItem[0] >= totalItemCount && pastVisibleItem[0] >= 0 && totalItemCount >= 7) {
                            Log.e("#inside", "callasync");
                            // page is raised before the task starts because doInBackground reads
                            // it both to pick the page and to choose between the first and later
                            // lists.
                            page = page + 1;
                            hasMore = true;
                            new LoadStoriesTask().execute();
                        }
                    }
                }
            }
        });

        setupListeners();
        setupViews();

        // A re-created view starts over at page 0, so showStories builds a fresh adapter instead
        // of appending to the old list.
        page = 0;
        new LoadStoriesTask().execute();

        return view;
    }

    private void setupViews() {

    }

    private void setupListeners() {

    }

    /**
     * Undoes the adapter's + 1. The player receives the tapped card's adapter position as a string
     * under "position" and the item as a Serializable under "dataModelNew".
     */
    public VideoItemClickListener listener = new VideoItemClickListener() {
        @Override
        public void onItemClick(int position, VideoItem item) {
            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
            intent.putExtra("position", "" + (position - 1));
            Bundle args = new Bundle();
            args.putSerializable("dataModelNew", item);
            intent.putExtras(args);
            startActivity(intent);
        }
    };




    /**
     * Loads the page held in page. Each run gets its own json string and its own httpClient.
     */
    private class LoadStoriesTask extends AsyncTask<Void, Void, Void> {
        String json = "";
        t httpClient = new t();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread inside execute(), so isLoading is already true before the
            // scroll listener can fire again.
            isLoading = true;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A failed later page leaves moreStories null, so nothing is appended twice.
            moreStories = null;
            try {


                q url = new q.a_2()
                        .a("https")
                        .b("statusfeed.example")
                        .c("status")
                        .c("topStatus.php")
                        .a("page", String.valueOf(page))
                        .c();


                v request = new v.a_2()
                        .b("accept", "application/json")
                        .a(url)
                        .a();


                x response = httpClient.a(request).a();

                // json is replaced only when b() returns 200. A JSONException or IOException from
                // anywhere in the block is caught below and skips the remaining steps, leaving
                // hasMore unchanged.
                if (response.b() == 200) {

                    Log.e("code: ", String.valueOf(response.b()));



                    json = response.e().e();


                }

                JSONArray jsonArray = new JSONArray(json);

                // Pages 0 to 2 leave hasMore true, so scrolling can fetch up to page 3. Parsing
                // page 3 sets hasMore false and stops further loads.
                if (page < 3) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }



                // Same test as page == 0. The first page starts a new stories list, and later
                // pages fill a new moreStories.
                if (String.valueOf(page).equalsIgnoreCase("0")) {
                    stories = new ArrayList<>();
                } else {
                    moreStories = new ArrayList<>();
                }

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemObj = jsonArray.getJSONObject(i);

                    VideoItem videoItem = new VideoItem();
                    // getString throws JSONException when a key is missing, which ends the loop.
                    // Entries added before that point stay in the list.
                    videoItem.setTitle(itemObj.getString("title"));
                    videoItem.setThumbnail(itemObj.getString("thumbnail"));
                    videoItem.setGroupIcon(itemObj.getString("groupicon"));
                    videoItem.setUrl(itemObj.getString("url"));
                    videoItem.setDurl(itemObj.getString("durl"));

                    if (String.valueOf(page).equalsIgnoreCase("0")) {
                        stories.add(videoItem);
                    } else {
                        moreStories.add(videoItem);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            showStories(aVoid);
        }


        protected void showStories(Void aVoid) {


            // The content is made visible after every run, failed ones included.
            contentLayout.setVisibility(View.VISIBLE);

            if (page == 0) {
                // If page 0 failed, stories may still be null, and the adapter then shows no rows.
                // Otherwise the adapter keeps this very list object.
                currentList = stories;
                adapter = new StoryAdapter(getContext(), currentList, listener);
                recyclerView.setAdapter(adapter);
            } else {
                // Catches a null list, as after a failed load; the row keeps what it already shows
                // and the failed page is asked for again on the next scroll.
                try {
                    // Appending to stories grows the adapter's own list in place, so
                    // notifyDataSetChanged redraws the row with the new cards and no new adapter
                    // is needed.
                    stories.addAll(moreStories);
                    currentList = stories;
                    recyclerView.getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    page = page - 1;
                    Log.e("Error in storyload more", "" + e.toString());
                }
            }
            // Cleared last so that the scroll listener can start the next page, or retry a failed
            // one.
            isLoading = false;

        }
    }
}
