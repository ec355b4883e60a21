/*
 * Binds Whistory entries into the item_video card, borrowing VideoListAdapter's Holder and cover
 * loader so history cards match the other video grids. The adapter keeps the caller's list itself
 * rather than a copy, so HistoryLoader's replacement of its contents shows once the owner notifies
 * the adapter.
 */
package com.app.core.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import by.com.by.R;
import by.com.by.activity.PlayerActivity;
import by.com.by.adapter.VideoListAdapter;
import by.com.by.po.Whistory;

/**
 * Watched videos as cards (cover, name, when it was watched); a tap plays the video again.
 */
public class HistoryAdapter extends RecyclerView.Adapter<VideoListAdapter.Holder> {
    private final List<Whistory> history;
    private final Activity activity;

    public HistoryAdapter(List<Whistory> history, GridLayoutManager gridLayoutManager, Activity activity) {
        this.history = history;
        this.activity = activity;
    }

    @Override
    public VideoListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoListAdapter.Holder(activity.getLayoutInflater().inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoListAdapter.Holder holder, int position) {
        final Whistory whistory = history.get(position);
        holder.name.setText(whistory.getVideoname());
        // The head line carries indextime, the formatted watch time, not a title.
        holder.head.setText(whistory.getIndextime());
        VideoListAdapter.showCover(activity, holder.cover, whistory.getCoverurl());
        // A new listener is set on every bind and replaces the one from the recycled row, so a tap
        // always plays the entry that row now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PlayerActivity.class);
                // The player gets the whole Video serialised as JSON in the "video" extra and must
                // parse it back into the same fields.
                intent.putExtra("video", JSON.toJSONString(whistory.getVideo()));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return history.size();
    }
}
