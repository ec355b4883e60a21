/*
 * Binds a list of short videos to grid cells that show a cover and a title. A tap puts the whole
 * list and the tapped position into static fields of the feed fragment, then starts the detail
 * activity. The list reference is shared rather than copied, so the detail side works on the same
 * list object.
 */
package app.video.core.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import by.com.by.R;
import by.com.by.activity.ShortVideoDetailActivity;
import by.com.by.po.Shortvideo;

import common.app.base.fragment.ShortVideoFragment;
import common.app.base.util.ImageLoader;

import java.util.List;

/**
 * A grid of short videos, cover and title; a tap opens the swipeable feed of this list on the
 * tapped video. type: 1 the videos of label, 2 the user's collects.
 */
public class ShortVideoAdapter extends RecyclerView.Adapter<ShortVideoAdapter.Holder> {
    public List<Shortvideo> videos;
    public GridLayoutManager layoutManager;
    public Activity activity;
    public int type;
    public String label;

    public ShortVideoAdapter(List<Shortvideo> videos, GridLayoutManager layoutManager, Activity activity, int type, String label) {
        this.videos = videos;
        this.layoutManager = layoutManager;
        this.activity = activity;
        this.type = type;
        this.label = label;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself; the parent only
        // supplies layout params.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_short_video_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        Shortvideo video = videos.get(position);
        // A new ImageLoader is created for every bind, so no loader state carries over between
        // cells.
        new ImageLoader().displayImage(activity, video.getCover(), holder.cover);
        holder.title.setText(video.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Static hand-off: both fields are set just before the activity starts, and each
                // later tap overwrites them.
                ShortVideoFragment.handedVideos = videos;
                // The position captured when this cell was bound.
                ShortVideoFragment.handedPosition = position;
                activity.startActivity(new Intent(activity, ShortVideoDetailActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so it must not be null.
        return videos.size();
    }

    /**
     * Keeps the cover and title views so binding does not search the layout each time.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;

        Holder(View view) {
            super(view);
            cover = view.findViewById(R.id.shortGridCover);
            title = view.findViewById(R.id.shortGridTitle);
        }
    }
}
