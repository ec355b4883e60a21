/*
 * Builds the actors grid when the view is created. It loads every performer from the local
 * database in ascending IndexPx order and shows them three per row in cells that reuse the video
 * list layout. A tap starts the author screen with the performer serialized as JSON in the
 * "author" extra. The query runs synchronously inside onCreateView.
 */
package app.video.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galvarex.greendao.PerformerDao;

import java.util.List;

import by.com.by.R;
import by.com.by.activity.AuthorSelectActivity;
import by.com.by.adapter.VideoListAdapter;
import by.com.by.po.Performer;
import data.local.db.DaoSessionHolder;

/**
 * The actors page: the performers of the bundled database in their index order, each with picture
 * and name; a tap lists the performer's videos.
 */
public class AuthorFragment extends Fragment {
    public List<Performer> performers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, so the inflated view is cast and returned
        // directly.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_author, container, false);
        // The query runs again each time the view is created, so returning to the page picks up
        // database changes.
        performers = DaoSessionHolder.getInstance().getDaoSession().performerDao.queryBuilder()
                .orderAsc(PerformerDao.Properties.IndexPx).list();
        list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // An anonymous adapter that reuses VideoListAdapter.Holder, so item_video must keep
        // fitting that holder.
        list.setAdapter(new RecyclerView.Adapter<VideoListAdapter.Holder>() {
            @Override
            public VideoListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new VideoListAdapter.Holder(getLayoutInflater().inflate(R.layout.item_video, parent, false));
            }

            @Override
            public void onBindViewHolder(VideoListAdapter.Holder holder, int position) {
                // final so the click listener captures the performer of this binding rather than
                // looking it up by position later.
                final Performer performer = performers.get(position);
                holder.name.setText(performer.getName());
                VideoListAdapter.showCover(getActivity(), holder.cover, performer.getUrl());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), AuthorSelectActivity.class);
                        // The author screen receives a JSON copy, so changes made there do not
                        // reach this list.
                        intent.putExtra("author", JSON.toJSONString(performer));
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return performers.size();
            }
        });
        return list;
    }
}
