/*
 * Shows a full-screen, two-column grid of video cards, filled page by page from a JSON list.
 * onCreate makes the status bar transparent with content drawn beneath it, sets up the grid and
 * starts LoadVideosTask for page 0. The task parses each reply into VideoItem entries off the main
 * thread, and showVideos either creates a VideoAdapter over the list or appends the page to it. A
 * scroll listener fetches the next page near the end, guarded by the shared isLoading, hasMore and
 * page fields. Tapping a card opens VideoPlayActivity with the item.
 */
package com.elrinex.ambrowser.home.main.VideoStatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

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

public class VideoActivity extends AppCompatActivity {

    private ProgressBar progressBar;

    private ConstraintLayout contentLayout;

    Context context;

    private  RecyclerView recyclerView;

    /**
     * videos is the full list the adapter shows. moreVideos holds only the latest extra page until
     * showVideos appends it.
     */
    ArrayList<VideoItem> videos,moreVideos;

    private ArrayList<VideoItem> currentList;

    private VideoAdapter adapter;

    private StaggeredGridLayoutManager layoutManager;

    /**
     * isLoading blocks overlapping loads from onPreExecute until showVideos ends. hasMore starts
     * false, so extra pages wait until page 0 has parsed.
     */
    private boolean isLoading, hasMore;

    /**
     * page is the number used by the current or next load. The scroll listener raises it, and
     * showVideos lowers it when that page failed.
     */
    private int page = 0, lastPage = 0;

    /**
     * Subtracts the 1 that VideoAdapter adds. Tapping the fifth card (position 4) sends "4" under
     * "position", with the item under "dataModelNew".
     */
    public VideoItemClickListener itemListener = new VideoItemClickListener() {
        @Override
        public void onItemClick(int position, VideoItem item) {
            Intent intent = new Intent(getApplicationContext(), VideoPlayActivity.class);
            intent.putExtra("position", "" + (position - 1));
            Bundle args = new Bundle();
            args.putSerializable("dataModelNew", item);
            intent.putExtras(args);
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        // Only API 19 and 20 get the translucent flag. From Lollipop on, it is cleared again below
        // in favour of a transparent colour.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            //透明状态栏
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,true);
        }

        // From KitKat on, the layout extends under the status bar, with stable insets so content
        // does not jump when the bars change.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            //布局延伸到状态栏下面
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, so the flag is
        // cleared before the colour is applied.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            //取消设置透明状态栏
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,false);
            //设置状态栏颜色为透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Two vertical columns. findFirstVisibleItemPositions returns one entry per column, and
        // only the first entry is used below.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) findViewById(R.id.rc_main);
        contentLayout = (ConstraintLayout) findViewById(R.id.storyFragment);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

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
                // Holds the first visible position in each column. Index 0 alone drives the check,
                // and -1 (no visible item) fails the >= 0 test.
                int[] pastVisibleItem = layoutManager.findFirstVisibleItemPositions(null);
                if (hasMore) {
                    if (!isLoading) {
                        // Needs at least 15 loaded cards. Example: with 20 cards, column 0's first
                        // visible at 14 and 6 children on screen, 14 + 6 >= 20, so the next page
                        // is fetched.
                        if (visibleItemCount + pastVisibleItem[0] >= totalItemCount && pastVisibleItem[0] >= 0 && totalItemCount >= 15) {
                            Log.e("#inside", "callasync");
                            // Raised before the task starts, since doInBackground reads page both
                            // for the request and for choosing the list.
                            page = page + 1;
                            hasMore = true;
                            new LoadVideosTask().execute();
                        }
                    }
                }
            }
        });

        setupListeners();
        setupViews();

        // page is still 0 on a new activity, so this first run builds the adapter in showVideos.
        new LoadVideosTask().execute();

    }

    private void setupViews() {

    }

    private void setupListeners() {

    }

    /**
     * Reads the window's current attributes, sets or clears the bits, and writes them back; the
     * setAttributes call is what applies the change. Example: flags 0b0110 with bits 0b0010 and on
     * false gives 0b0100.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Loads the page held in page. Each run has its own json string and its own httpClient.
     */
    private class LoadVideosTask extends AsyncTask<Void, Void, Void> {
        String json = "";
        t httpClient = new t();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread inside execute(), so the scroll listener sees isLoading true
            // before it could start a second task.
            isLoading = true;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A failed later page leaves moreVideos null, so nothing is appended twice.
            moreVideos = null;
            try {


                q url = new q.a_2()
                        .a("https")
                        .b("statusfeed.example").c("status")
                        .c("videoapi.php")
                        .a("page", String.valueOf(page))
                        .c();


                v request = new v.a_2()
                        .b("accept", "application/json")
                        .a(url)
                        .a();


                x response = httpClient.a(request).a();

                // json is replaced only when b() returns 200. A JSONException or IOException
                // anywhere in the block is caught below and skips the remaining steps, leaving
                // hasMore as it was.
                if (response.b() == 200) {

                    Log.e("code: ", String.valueOf(response.b()));



                    json = response.e().e();


                }

                JSONArray jsonArray = new JSONArray(json);

                // Pages 0 to 14 keep hasMore true, so scrolling can reach page 15. Parsing page 15
                // turns hasMore off.
                if (page < 15) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }



                // Equivalent to page == 0. The first page starts a new videos list, and later
                // pages fill a new moreVideos.
                if (String.valueOf(page).equalsIgnoreCase("0")) {
                    videos = new ArrayList<>();
                } else {
                    moreVideos = new ArrayList<>();
                }

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemObj = jsonArray.getJSONObject(i);

                    VideoItem videoItem = new VideoItem();
                    // A missing key makes getString throw and ends the loop. Entries already added
                    // stay in the list.
                    videoItem.setTitle(itemObj.getString("title"));
                    videoItem.setThumbnail(itemObj.getString("thumbnail"));
                    videoItem.setGroupIcon(itemObj.getString("groupicon"));
                    videoItem.setUrl(itemObj.getString("url"));
                    videoItem.setDurl(itemObj.getString("durl"));


                    if (String.valueOf(page).equalsIgnoreCase("0")) {
                        videos.add(videoItem);
                    } else {
                        moreVideos.add(videoItem);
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
            showVideos(aVoid);
        }


        protected void showVideos(Void aVoid) {

            contentLayout.setVisibility(View.VISIBLE);
            // Hides the spinner after every run, failed ones included.
            progressBar.setVisibility(View.GONE);

            if (page == 0) {
                currentList = videos;
                // The adapter keeps the videos list object itself, so pages appended later appear
                // after notifyDataSetChanged without a new adapter.
                adapter = new VideoAdapter(context, currentList, itemListener);
                recyclerView.setAdapter(adapter);
            } else {
                // a failed load-more leaves moreVideos unset; that page is asked for again on the
                // next scroll
                if (moreVideos != null) {
                    videos.addAll(moreVideos);
                } else {
                    page = page - 1;
                }
                currentList = videos;
                // Runs even when nothing was appended, in which case the grid just rebinds its
                // current rows.
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            // Cleared last so that a later scroll can start the next page, or retry the failed
            // one.
            isLoading = false;

        }
    }
}
