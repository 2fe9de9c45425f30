/*
 * Binds a list of VideoItem entries into row_story cards, with one view type for every row.
 * onCreateViewHolder inflates a card, and StoryViewHolder looks up its four views once.
 * onBindViewHolder fills the title, thumbnail and icon from the item at that position and wires
 * the card's tap to the listener. The list is kept by reference, so the owner can append to it and
 * call notifyDataSetChanged to show the new entries.
 */
package com.elrinex.ambrowser.home.main.VideoStatus;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdanix.app.R;

import java.util.ArrayList;

public class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context context;
    /**
     * This is the caller's own list, not a copy. It may be null, which getDataSize treats as
     * empty.
     */
    ArrayList<VideoItem> items;

    VideoItemClickListener listener;

    private int viewTypeHeader = 0;
    private int viewTypeItem = 1;

    public StoryAdapter(Context context, ArrayList<VideoItem> items, VideoItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Both attach and detach set the recyclable flag back to true for story holders, so a
        // holder leaves either transition recyclable.
        if(holder instanceof StoryViewHolder){
            holder.setIsRecyclable(true);
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if(holder instanceof StoryViewHolder){
            holder.setIsRecyclable(true);
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * viewType is ignored. Every row uses row_story and StoryViewHolder, which is the only holder
     * type onBindViewHolder handles.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_story, parent, false);
        return new StoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof StoryViewHolder) {
            // position is the adapter position at bind time. The owner only appends rows, so the
            // position stays valid for this card until the next rebind.
            final VideoItem item = items.get(position);
            ((StoryViewHolder) holder).groupName.setText(item.getTitle());

            // Both images are loaded from string URIs by SimpleDraweeView, the Fresco view, which
            // fetches and shows the image itself.
            Uri thumbnailUri = Uri.parse(item.getThumbnail());
            ((StoryViewHolder) holder).thumbnail.setImageURI(thumbnailUri);

            Uri iconUri = Uri.parse(item.getGroupIcon());
            ((StoryViewHolder) holder).icon.setImageURI(iconUri);

            Log.d("DataAdapterGrid", "onBindViewHolder: " + item.getGroupIcon());

            ((StoryViewHolder) holder).clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends position + 1, and the fragment's listener subtracts 1 again. Tapping
                    // the third card (position 2) sends 3, and the player receives "2".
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
     * Returns 0 for a null list, as when the first page failed before any list was built, instead
     * of throwing a NullPointerException.
     */
    public int getDataSize() {
        return (null == items ? 0 : items.size());
    }

    /**
     * Caches the card's child views so that binding does no lookups. clickLayout is the CardView
     * that takes taps.
     */
    class StoryViewHolder extends RecyclerView.ViewHolder {

        private final SimpleDraweeView thumbnail;
        private final SimpleDraweeView icon;
        private final TextView groupName;

        private final CardView clickLayout;



        public StoryViewHolder(View itemView) {
            super(itemView);
            thumbnail = (SimpleDraweeView) itemView.findViewById(R.id.thumbnail);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            groupName = (TextView) itemView.findViewById(R.id.groupname);
            clickLayout = (CardView) itemView.findViewById(R.id.clickLayout);
        }
    }
}
