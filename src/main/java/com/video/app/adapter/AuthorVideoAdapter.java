/*
 * Binds every row as VideoListAdapter does, then changes ad entries afterwards. It keeps its own
 * reference to the same list it passes to the base class.
 */
package com.video.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

import by.com.by.adapter.VideoListAdapter;
import by.com.by.po.Video;

/**
 * A performer's videos as VideoListAdapter shows them; an ad entry (isdba) shows the slider's
 * picture and name, and a tap opens the slider's link instead of the player.
 */
public class AuthorVideoAdapter extends VideoListAdapter {
    private final List<Video> videos;
    private final Activity activity;

    public AuthorVideoAdapter(List<Video> videos, GridLayoutManager gridLayoutManager, Activity activity) {
        super(videos, gridLayoutManager, activity);
        this.videos = videos;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The base bind runs first so that, for ad rows, the code below replaces the base's head
        // text and click listener; other rows keep what the base set.
        super.onBindViewHolder(holder, position);
        final Video ad = videos.get(position);
        // A null isdba counts as not an ad.
        if (Boolean.TRUE.equals(ad.getIsdba())) {
            holder.head.setText("");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // vhurl is parsed as a URI and opened with ACTION_VIEW; if no app can handle
                    // it, startActivity throws ActivityNotFoundException.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getVhurl())));
                }
            });
        }
    }
}
