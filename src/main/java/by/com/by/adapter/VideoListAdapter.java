/*
 * Each bind fills a card from one Video of the shared list, loads the cover through showCover and
 * attaches a click that passes the whole video to PlayerActivity as JSON under "video"; showCover
 * is static and needs no adapter instance.
 */
package by.com.by.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import app.common.base.util.Base64ImageLoader;
import by.com.by.R;
import by.com.by.activity.PlayerActivity;
import by.com.by.po.Video;
import by.com.by.util.AppGlobals;
import common.app.base.util.ImageLoader;

/**
 * Videos as cards (cover, name, views) in the grid's columns; a tap plays the video.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.Holder> {
    private final List<Video> videos;
    private final Activity activity;

    public VideoListAdapter(List<Video> videos, GridLayoutManager gridLayoutManager, Activity activity) {
        this.videos = videos;
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(activity.getLayoutInflater().inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Video video = videos.get(position);
        holder.name.setText(video.getVideoname());
        // The view count goes through AppGlobals.formatHead before it is displayed, rather than
        // being shown raw.
        holder.head.setText(AppGlobals.formatHead(video.getHead()));
        showCover(activity, holder.cover, video.getCoverurl());
        // The listener captures the video bound at this position and is replaced at every bind, so
        // a recycled card always opens the video it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PlayerActivity.class);
                intent.putExtra("video", JSON.toJSONString(video));
                activity.startActivity(intent);
            }
        });
    }

    /** Shows the placeholder, then loads the cover (through the Base64 loader when the configuration says so). */
    public static void showCover(Activity activity, ImageView cover, String url) {
        // Setting the placeholder first clears any cover left from the card's previous video while
        // the new one loads.
        cover.setImageResource(R.drawable.error);
        // The global config flag is read on every call, so a changed config takes effect on the
        // next bind.
        if (AppGlobals.config.getIsopenbase64()) {
            new Base64ImageLoader(activity).loadImage(cover, url);
        } else {
            new ImageLoader().displayImage(activity, url, cover);
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Looks up the cover, title and view-count views once per card, so binding does not search the
     * layout again.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;
        public final TextView head;

        public Holder(View view) {
            super(view);
            cover = view.findViewById(R.id.videoCover);
            name = view.findViewById(R.id.videoTitle);
            head = view.findViewById(R.id.videoViews);
        }
    }
}
