/*
 * Binds VideoItem entries into videoactivity_recycle_item cards for the video grid, with one view
 * type for every row. Each card shows the title, the group icon through a SimpleDraweeView, and
 * the thumbnail through ImageUtils.loadImage with R.color.black. A tap on the card's
 * ConstraintLayout reports position + 1 and the item to the listener. The list is kept by
 * reference, so the activity can append pages to it and call notifyDataSetChanged.
 */
package com.elrinex.ambrowser.home.main.VideoStatus;

import android.content.Context;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdanix.app.R;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context context;
    /**
     * This is the same list object the activity appends to. null counts as empty.
     */
    ArrayList<VideoItem> items;

    VideoItemClickListener listener;

    private int viewTypeHeader = 0;
    private int viewTypeItem = 1;


    public VideoAdapter(Context context, ArrayList<VideoItem> items, VideoItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Attach and detach both set the recyclable flag back to true for video holders before the
        // default handling runs.
        if(holder instanceof VideoViewHolder){
            holder.setIsRecyclable(true);
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if(holder instanceof VideoViewHolder){
            holder.setIsRecyclable(true);
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * viewType is ignored. Every row uses the same layout and VideoViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.videoactivity_recycle_item, parent, false);
        return new VideoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof VideoViewHolder) {
            // position is the adapter position at bind time. Rows are only appended, so it stays
            // valid for this card until the next rebind.
            final VideoItem item = items.get(position);
            ((VideoViewHolder) holder).groupName.setText(item.getTitle());

            Uri uri = Uri.parse(item.getGroupIcon());
            ((VideoViewHolder) holder).icon.setImageURI(uri);


            // The thumbnail goes through ImageUtils.loadImage rather than Fresco, since this
            // holder's thumbnail is a plain ImageView.
            com.elrinex.ambrowser.utils.ImageUtils.loadImage(((VideoViewHolder) holder).thumbnail, item.getThumbnail(), R.color.black);

            Log.d("DataAdapterGrid", "onBindViewHolder: " + item.getGroupIcon());

            ((VideoViewHolder) holder).clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The + 1 is undone by VideoActivity's itemListener, so the card at position 0
                    // arrives in the player as "0".
                    listener.onItemClick((position + 1), item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    /**
     * Returns 0 for a null list, as when page 0 failed before any list was made, instead of
     * throwing.
     */
    public int getDataSize() {
        return (null == items ? 0 : items.size());
    }

    /**
     * Looks up each child view once. thumbnail is a plain ImageView, while icon is a
     * SimpleDraweeView.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        private final ImageView thumbnail;
        private final SimpleDraweeView icon;
        private final TextView groupName;

        private final ConstraintLayout clickLayout;



        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            groupName = (TextView) itemView.findViewById(R.id.groupname);
            clickLayout = (ConstraintLayout) itemView.findViewById(R.id.clickLayout);
        }

    }

}
