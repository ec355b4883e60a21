/*
 * Holds two panes: the short-video feed as a child fragment and a two-column live list. The tabs
 * switch which pane is shown, and the feed is paused whenever the live list or the whole fragment
 * is hidden. items holds either the platforms or the rooms of one platform; load replaces it from
 * a server reply. The adapter decides what each cell shows and opens by the type of its item.
 */
package app.video.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import by.com.by.R;
import by.com.by.activity.LivePlayerActivity;
import by.com.by.adapter.VideoListAdapter;
import by.com.by.po.LiveApp;
import by.com.by.po.LiveType;
import by.com.by.po.Lives;
import by.com.by.util.AppGlobals;
import by.com.by.util.DialogCallback;
import common.app.base.fragment.ShortVideoFragment;

/**
 * The find page: the short-video feed, or the live platforms from the server; a platform lists its
 * rooms and a room opens the live player.
 */
public class FindFragment extends Fragment {
    /**
     * Created with the fragment, so the same feed instance is kept; its videoView is paused and
     * resumed from onHiddenChanged.
     */
    public ShortVideoFragment shortVideos = new ShortVideoFragment();
    public RecyclerView liveList;
    /** What the live list shows: the platforms (LiveType), or the rooms of {@link #platform}. */
    public List<Object> items = new ArrayList<>();
    /**
     * The platform whose rooms are in items; null while items holds platforms.
     */
    public LiveType platform;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        liveList = view.findViewById(R.id.liveList);
        liveList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        liveList.setAdapter(new LiveAdapter());
        // Puts the feed into findContent when the view is built; showLive later only hides or
        // shows it.
        getChildFragmentManager().beginTransaction().add(R.id.findContent, shortVideos).commit();
        view.findViewById(R.id.findShortTab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLive(false);
            }
        });
        view.findViewById(R.id.findLiveTab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLive(true);
                // Each tap on the live tab reloads the platform list from the config's live app
                // address, leaving any platform's rooms behind.
                load(AppGlobals.appConfig.getLiveapp(), null);
            }
        });
        return view;
    }

    /** The feed plays only while it shows. */
    public void showLive(boolean live) {
        liveList.setVisibility(live ? View.VISIBLE : View.GONE);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        (live ? transaction.hide(shortVideos) : transaction.show(shortVideos)).commit();
        // Called directly with the fragment's own hidden state, so the feed's playback follows the
        // pane switch.
        onHiddenChanged(isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Pauses when the whole fragment is hidden or the live list is showing, and resumes only
        // when both are false. Example: the live tab is tapped on a visible fragment, so hidden is
        // false, the list is visible, and the feed pauses.
        if (hidden || liveList.getVisibility() == View.VISIBLE) {
            shortVideos.videoView.pause();
        } else {
            shortVideos.videoView.resume();
        }
    }

    /** The platforms (no platform given) or the rooms of the given platform, from its address. */
    public void load(String url, final LiveType live) {
        AppGlobals.getInstance().post(getContext(), url, AppGlobals.user, new DialogCallback() {
            @Override
            public void onSelect(String data) {
                // Set together with items, so room cells are labelled with the platform that was
                // actually loaded.
                platform = live;
                items.clear();
                // Platforms come from the pingtai field of a LiveApp reply, and rooms from the
                // zhubo field of a Lives reply.
                items.addAll(live == null ? JSON.parseObject(data, LiveApp.class).getPingtai()
                        : JSON.parseObject(data, Lives.class).getZhubo());
                // Redraws every cell, because the whole list was replaced.
                liveList.getAdapter().notifyDataSetChanged();
            }
        });
    }

    public class LiveAdapter extends RecyclerView.Adapter<VideoListAdapter.Holder> {
        @Override
        public VideoListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoListAdapter.Holder(getLayoutInflater().inflate(R.layout.item_video, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoListAdapter.Holder holder, final int position) {
            final Object item = items.get(position);
            // A platform cell shows its title, number and cover; any other item is treated as a
            // room.
            if (item instanceof LiveType) {
                holder.name.setText(((LiveType) item).getTitle());
                holder.head.setText(String.valueOf(((LiveType) item).getNumber()));
                VideoListAdapter.showCover(getActivity(), holder.cover, ((LiveType) item).getXinimg());
            } else {
                // Rooms are labelled with the platform title and a 1-based position. For example,
                // the third room of a platform titled A shows "A 3", with the error drawable as
                // its image.
                holder.name.setText(platform.getTitle() + " " + (position + 1));
                holder.head.setText("");
                holder.cover.setImageResource(R.drawable.error);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item instanceof LiveType) {
                        // A platform tap loads its rooms into this same list instead of opening a
                        // screen.
                        load(((LiveType) item).getAddress(), (LiveType) item);
                    } else {
                        Intent intent = new Intent(getActivity(), LivePlayerActivity.class);
                        // The room goes to the live player as a JSON string in the "live" extra.
                        intent.putExtra("live", JSON.toJSONString(item));
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
