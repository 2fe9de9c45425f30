/*
 * Binds each VideoItem to a row with a title, a group icon and download, share and back buttons,
 * and gives each holder its own SimpleExoPlayer. Attach and detach callbacks keep the static
 * current pointing at the row on screen: its player gets a(true), and the player it replaces gets
 * a(false). Download runs a DownloadTask that rebuilds the item's durl into a request and writes
 * the reply into the app's files. Share sends the item's url through a chooser, and back asks the
 * FinishListener to close.
 */
package com.elrinex.ambrowser.home.main.VideoStatus.PlayVideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrinex.ambrowser.home.main.VideoStatus.VideoItem;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdanix.app.R;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.squareup.b.q;
import com.squareup.b.t;
import com.squareup.b.v;
import com.squareup.b.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Full-screen rows of the player, one video each. The row on screen is current, and only its
 * player plays.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {

    /**
     * Static, so it is shared by every adapter instance; it is set on attach and cleared only when
     * that same holder detaches.
     */
    public static VideoHolder current;

    private final Context context;
    private final ArrayList<VideoItem> items;
    private final FinishListener finishListener;

    public VideoAdapter(Context context, ArrayList<VideoItem> items, FinishListener finishListener) {
        this.context = context;
        this.items = items;
        this.finishListener = finishListener;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.videoplay_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {
        final VideoItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.icon.setImageURI(item.getGroupIcon());
        // Called with 0 on every bind and with 2 or 1 in the click handlers, so a reused holder
        // does not carry the argument of an earlier row's click.
        ColorBounceAnimator.animateColors(holder.download, holder.share, 0);
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorBounceAnimator.animateColors(holder.download, holder.share, 2);
                // The context must be an Activity or this cast throws on click. Each click starts
                // a new task, and it fetches the durl, not the shared url.
                new DownloadTask((Activity) context).execute(item.getDurl());
            }
        });
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorBounceAnimator.animateColors(holder.download, holder.share, 1);
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, item.getUrl());
                context.startActivity(Intent.createChooser(send, "Share via"));
            }
        });
        holder.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishListener.onFinish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onViewAttachedToWindow(VideoHolder holder) {
        super.onViewAttachedToWindow(holder);
        // During a swipe the next row attaches while the old one is still attached, so the old
        // player gets a(false) here first; at most one holder is left with a(true) as its last
        // call.
        if (current != null && current != holder) {
            current.playerHolder.getPlayer().a(false);
        }
        current = holder;
        holder.playerHolder.getPlayer().a(true);
    }

    @Override
    public void onViewDetachedFromWindow(VideoHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.playerHolder.getPlayer().a(false);
        // The check keeps current on the new row when the old one detaches after the new one has
        // attached.
        if (current == holder) {
            current = null;
        }
    }

    /**
     * Holds a row's player.
     */
    public static class PlayerHolder {

        /**
         * Created with its holder, so each inflated row owns one player for its whole life.
         */
        private final SimpleExoPlayer player = new SimpleExoPlayer();

        public SimpleExoPlayer getPlayer() {
            return player;
        }
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {

        public final PlayerHolder playerHolder = new PlayerHolder();
        final TextView title;
        final SimpleDraweeView icon;
        final ImageView download, share, back;

        VideoHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            download = (ImageView) itemView.findViewById(R.id.download);
            share = (ImageView) itemView.findViewById(R.id.share);
            back = (ImageView) itemView.findViewById(R.id.back);
        }
    }

    /**
     * Saves a video's durl into the app's files while the activity's dialog 0 shows.
     */
    private static class DownloadTask extends AsyncTask<String, Void, Void> {

        private final Activity activity;

        DownloadTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        @SuppressWarnings("deprecation")
        protected void onPreExecute() {
            // Shown on the UI thread before the download starts, and paired with dismissDialog(0)
            // in onPostExecute, which runs even after an IOException because the error is caught
            // in the background.
            activity.showDialog(0);
        }

        @Override
        protected Void doInBackground(String... urls) {
            Uri uri = Uri.parse(urls[0]);
            // The builder is fed the parsed scheme, the host, each path segment and each query
            // name and value pair, with one call per repeated value.
            q.a_2 builder = new q.a_2().a(uri.getScheme()).b(uri.getHost());
            for (String segment : uri.getPathSegments()) {
                builder.c(segment);
            }
            for (String name : uri.getQueryParameterNames()) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.a(name, value);
                }
            }
            try {
                x response = new t().a(new v.a_2().a(builder.c()).a()).a();
                // The body is written only when b() returns 200. The file takes the url's last
                // path segment as its name, so a second download with the same name replaces the
                // first; try-with-resources closes the stream.
                if (response.b() == 200) {
                    try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), uri.getLastPathSegment()))) {
                        out.write(response.e().bytes());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        @SuppressWarnings("deprecation")
        protected void onPostExecute(Void result) {
            activity.dismissDialog(0);
        }
    }
}
