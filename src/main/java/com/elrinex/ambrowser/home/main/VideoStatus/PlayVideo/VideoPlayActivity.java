/*
 * Shows a vertical, page-snapping list of videos that starts with the one picked on the previous
 * screen and grows page by page as the user scrolls. onCreate reads the picked item from the
 * intent, sets up the list and runs a VideoListLoader for page 0, and the scroll listener runs
 * later loaders near the end of the list. The loaders and the listener share page, hasMore and
 * loading, and onPostExecute either builds the adapter, appends a page or steps page back after a
 * failed load. The adapter's static current holder gets a(false) on pause and back, and a(true) on
 * resume.
 */
package com.elrinex.ambrowser.home.main.VideoStatus.PlayVideo;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.elrinex.ambrowser.home.main.VideoStatus.VideoItem;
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

/**
 * This class will help to load all the videos and show it in list with help of RecyclerView and  VideoAdapter
 */
public class VideoPlayActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private LinearLayoutManager layoutManager;
    private ArrayList<VideoItem> currentVideos;
    /**
     * Built by the page 0 load with the picked video first, then the items of every page. The
     * adapter is created over this list, and later pages are appended to it before the adapter is
     * told to refresh.
     */
    ArrayList<VideoItem> videos;
    private VideoAdapter adapter;
    /**
     * Holds the items of the latest later page. It is reset to null at the start of each load, so
     * it stays null when that load fails to parse, which lets onPostExecute tell a failed page
     * apart.
     */
    ArrayList<VideoItem> nextVideos;
    private int position;
    /**
     * Zero-based page number sent to the server. The first load always uses 0, and each
     * scroll-triggered load raises it by one before it runs.
     */
    private int page = 0;
    private int offset = 0;
    private VideoItem selectedVideo;
    /**
     * Stays false until a load parses a page, so no scroll can start a load before page 0 arrives,
     * or at all if page 0 fails to parse.
     */
    private boolean hasMore;
    /**
     * True from onPreExecute until onPostExecute, so the scroll listener starts no second loader
     * while one is running.
     */
    private boolean loading;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("AllData");
        setContentView(R.layout.activity_video_play);


        // setStatusBarColor only exists from API 21, so on API 19 and 20 the translucent status
        // flag is used. From API 21 that flag is cleared below and the bar is painted transparent
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        //make fully Android Transparent Status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        Intent intent = getIntent();
        if (intent.hasExtra("position")) {
            Log.e("mainnew: ", "call1");
            // The position extra arrives as a string, and parseInt throws NumberFormatException if
            // it is not a whole number. The picked video travels as a Serializable under
            // dataModelNew and is placed first on page 0.
            position = Integer.parseInt(intent.getStringExtra("position"));
            selectedVideo = (VideoItem) intent.getExtras().getSerializable("dataModelNew");
            Log.e("mainnew: ", "call2");
        }

        initViews();
        initState();
        // initViews must run first: onPreExecute, which runs inside execute, shows progressBar,
        // and onPostExecute sets the adapter on recyclerView.
        new VideoListLoader().execute();
    }

    private void initState() {
    }


    /**
     * To initiate the RecyclerView
     */
    private void initViews() {
        layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) findViewById(R.id.rc_main);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        // implementing pagination: the next page is loaded when the end of the list is near
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (hasMore && !loading) {
                    Log.e("#inside", "if_scoll");
                    LinearLayoutManager layoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
                    Log.e("#inside", "itemout1" + layoutManager1.findLastCompletelyVisibleItemPosition());
                    Log.e("#inside", "itemout2" + layoutManager1.getItemCount());
                    // Fires once the second-to-last item or a later one is fully visible. For
                    // example, with 10 items, as soon as item 8 or 9 is completely on screen, page
                    // rises by one and the next loader starts.
                    if (layoutManager1.findLastCompletelyVisibleItemPosition() >= layoutManager1.getItemCount() - 2) {
                        Log.e("#inside", "itemin" + layoutManager1.getItemCount());
                        if (hasMore && !loading) {
                            page = page + 1;
                            hasMore = true;
                            Log.e("#inside", "callasync");
                            new VideoListLoader().execute();
                        }
                    }
                }
            }
        });

    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0: // we set this to 0
                // Id 0 builds a cancelable horizontal progress bar running from 0 to 100 and keeps
                // a reference to it in progressDialog.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Downloading file. Please wait...");
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(true);
                progressDialog.show();
                return progressDialog;
            default:
                return null;
        }
    }

    /**
     * showSwipeHint() shows a popup which show a hint ,i.e how to swipe up and down
     * Function of this is to make the user aware of his task...
     */
    private void showSwipeHint() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_swipe);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        ImageView iv_swipe = (ImageView) dialog.findViewById(R.id.iv_swipe_up);
        iv_swipe.setBackgroundResource(R.drawable.swip_animation);

        CardView btn = (CardView) dialog.findViewById(R.id.cv_ok);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The background set from swip_animation is cast to AnimationDrawable and started; the
        // cast only holds if that resource is an animation list.
        AnimationDrawable animationdrawable = (AnimationDrawable) iv_swipe.getBackground();
        animationdrawable.start();

        // This later call overrides the true set above, so taps outside no longer dismiss the
        // hint; the OK card or the back key still do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


    @Override
    public void onBackPressed() {
        // Passes false to a on the current holder's player, then clears the shared current
        // reference before the screen finishes.
        if (VideoAdapter.current != null) {
            Log.e("state ", "onPause: ");
            VideoAdapter.current.playerHolder.getPlayer().a(false);
            VideoAdapter.current = null;
        }
        finish();
        super.onBackPressed();
    }

    /**
     * Sets or clears the given bits in the window's layout flags, then writes the attributes back
     * so the window picks up the change. For example, with FLAG_TRANSLUCENT_STATUS and on true,
     * flags |= that bit; with on false, flags &= its complement, leaving every other bit as it
     * was.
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

    @Override
    protected void onPause() {
        // Pause and resume mirror each other: a(false) here and a(true) in onResume, on whichever
        // holder VideoAdapter.current names, if any.
        if (VideoAdapter.current != null) {
            Log.e("state ", "onPause: ");
            VideoAdapter.current.playerHolder.getPlayer().a(false);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (VideoAdapter.current != null) {
            Log.e("state ", "onPause: ");
            VideoAdapter.current.playerHolder.getPlayer().a(true);
        }
        super.onResume();
    }

    /**
     * Handed to the adapter when page 0 loads. onFinish calls finish and then onBackPressed, which
     * also hands false to the current player and clears current.
     */
    FinishListener finishListener = new FinishListener() {
        @Override
        public void onFinish() {
            finish();
            onBackPressed();
        }
    };// closes this screen when the adapter asks for it

    /**
     * Function of this class is to help to load the data from the server
     */
    private class VideoListLoader extends AsyncTask<Void, Void, Void> {

        private String responseBody = "";

        t httpClient = new t();


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loading = true;
            progressBar.setVisibility(View.VISIBLE);//making the Progress Bar visible before loading starts
            Log.d("VideoPlayActivity", "onPreExecute: Progress Visible");
        }


        @Override
        protected Void doInBackground(Void... voids) {//fetching all the videos from the server
            nextVideos = null;// a failed later page appends nothing
            try {
                Log.e("mainnew: ", "call3");
                q url = new q.a_2()
                        .a("https")
                        .b("videos.example")
                        .c("status")
                        .c("videoapi.php")
                        .a("page", String.valueOf(page))
                        .c();

                v request = new v.a_2()
                        .b("accept", "application/json")
                        .a(url)
                        .a();


                x response = httpClient.a(request).a();
                if (response.b() == 200) { // 200 = Ok!
                    Log.e("code: ", String.valueOf(response.b()));
                    responseBody = response.e().e();
                    Log.e("mainnew: ", "call4");
                }

                // A body that is not a JSON array throws JSONException here, before hasMore or
                // either list is touched, so a failed later page leaves nextVideos null.
                JSONArray jsonArray = new JSONArray(responseBody);
                // Loading page 14 still sets hasMore, so the listener asks for page 15 too. Only
                // after page 15 parses does hasMore turn false, and after that scrolling requests
                // no more pages.
                if (page < 15) {// pages from the 15th on are not loaded
                    hasMore = true;
                } else {
                    hasMore = false;
                }

                if (String.valueOf(page).equalsIgnoreCase("0")) {// the first page starts with the video that was selected
                    videos = new ArrayList<>();
                    videos.add(selectedVideo);
                } else {
                    nextVideos = new ArrayList<>();
                }
                /**
                 * loads all the data and store it  in videoItem modal class
                 */
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    VideoItem item = new VideoItem();
                    // getString throws JSONException when a key is missing, which ends the loop at
                    // that item; items already added stay in their list.
                    item.setTitle(jsonObject.getString("title"));
                    item.setId(jsonObject.getString("id"));
                    item.setUrl(jsonObject.getString("url"));
                    item.setDurl(jsonObject.getString("durl"));
                    item.setGroupTitle(jsonObject.getString("grouptitle"));
                    item.setGroupIcon(jsonObject.getString("groupicon"));

                    Log.d("VideoPlayActivity", "Title: " + item.getTitle());
                    Log.d("VideoPlayActivity", "id: " + item.getId());
                    Log.d("VideoPlayActivity", "Icon: " + item.getGroupIcon());
                    Log.d("VideoPlayActivity", "Download: " + item.getDurl());

                    if (String.valueOf(page).equalsIgnoreCase("0")) {
                        videos.add(item);
                    } else {
                        nextVideos.add(item);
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
            progressBar.setVisibility(View.GONE);
            Log.d("VideoPlayActivity", "onPreExecute: Progress Gone");
            /**
             *  sets the videos
             */
            if (page == 0) {
                currentVideos = videos;
                // it sets the current videos
                adapter = new VideoAdapter(VideoPlayActivity.this, currentVideos, finishListener);
                recyclerView.setAdapter(adapter);
                Log.e("mainnew: ", "call10");
            } else if (nextVideos != null) {
                // Appends the page to videos and redraws the list through the adapter already set.
                videos.addAll(nextVideos);
                currentVideos=videos;
                recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                page = page - 1;// the failed page is asked for again on the next scroll
            }
            loading = false;

            SharedPreferences prefs = getSharedPreferences(PrefKeys.PREFS_NAME, MODE_PRIVATE);
            // Checked after every load and written with commit as soon as the hint is first shown,
            // so later loads and later visits skip it.
            boolean viewHint = prefs.getBoolean(PrefKeys.KEY_SWIPE_HINT_SHOWN, false);//showing the how to swipe pop-up at first time that user opens the player
            if (!viewHint) {
                showSwipeHint();
                SharedPreferences.Editor viewEditor = getSharedPreferences(
                        PrefKeys.PREFS_NAME, MODE_PRIVATE).edit();
                viewEditor.putBoolean(PrefKeys.KEY_SWIPE_HINT_SHOWN, true);
                viewEditor.commit();
            }
        }
    }

}
