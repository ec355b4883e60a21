/*
 * One VideoView is shared by all pages: play moves it into the current page's player frame, and
 * both page selection and every bind post a play call, which play ignores unless the page is
 * current and doesn't already hold the player. In feed mode, videos grows through loadVideos
 * whenever the last page is selected; in handed mode the static list is copied once and nothing
 * more is loaded. onPause and onResume pause and resume the player, and onDestroyView releases it
 * and nulls pager so callbacks that arrive later stop.
 */
package common.app.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import by.com.by.R;
import by.com.by.activity.ShortListForLabelActivity;
import by.com.by.item.LabelView;
import by.com.by.po.Shortcollect;
import by.com.by.po.Shortvideo;
import by.com.by.util.AppGlobals;
import by.com.by.util.DialogCallback;

import com.alibaba.fastjson.JSON;

import common.app.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The swipeable short-video feed: one page per video, the current one playing. With showType 2 it
 * shows the list a ShortVideoAdapter handed over, from the tapped item on; otherwise it pages the
 * server's feed. "backBtnIsShow" shows a back button that closes the host.
 */
public class ShortVideoFragment extends Fragment {

    /** The list and the tapped position a ShortVideoAdapter hands over for showType 2. */
    public static List<Shortvideo> handedVideos = new ArrayList<>();
    /**
     * Static, so it outlives any one fragment; it must be set before a showType 2 fragment creates
     * its view.
     */
    public static int handedPosition;

    /**
     * Shared by the page adapter, play and the loaders; it is only ever appended to.
     */
    public List<Shortvideo> videos = new ArrayList<>();
    public ViewPager2 pager;
    public VideoView videoView;
    public int showType;
    /**
     * The next feed page to request; it advances only when a non-empty page arrives.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    /**
     * Set while a request is out so a second last-page selection does not start another; both
     * callbacks clear it.
     */
    public boolean loading;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_short_video, container, false);
        // Without arguments, showType is 0, so the fragment pages the feed and the back button is
        // hidden.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        showType = arguments.getInt("showType");
        View backBtn = view.findViewById(R.id.backBtn);
        backBtn.setVisibility(arguments.getBoolean("backBtnIsShow") ? View.VISIBLE : View.GONE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });
        videoView = new VideoView(requireContext());
        // Looping keeps replaying the current video until the user swipes away.
        videoView.setLooping(true);
        pager = view.findViewById(R.id.shortPager);
        pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        pager.setAdapter(new PageAdapter());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int position) {
                // Posted so the selected page's holder is laid out and the pager's current item
                // has changed by the time play looks them up.
                pager.post(new Runnable() {
                    @Override
                    public void run() {
                        play(position);
                    }
                });
                // Reaching the last loaded page asks for more: with 10 per page, selecting
                // position 9 requests page 2.
                if (showType != 2 && position == videos.size() - 1) {
                    loadVideos();
                }
            }
        });
        if (showType == 2) {
            videos.addAll(handedVideos);
            // Notifying before the jump lets the adapter report the full count; ViewPager2 clamps
            // setCurrentItem to the item count, so a jump on an empty adapter would not land on
            // handedPosition.
            pager.getAdapter().notifyDataSetChanged();
            pager.setCurrentItem(handedPosition, false);
        } else {
            loadVideos();
        }
        return view;
    }

    /** Moves the one player onto the page at the position and plays its video there. */
    public void play(int position) {
        // ViewPager2 keeps its pages in a RecyclerView held as its first child.
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        PageHolder holder = (PageHolder) list.findViewHolderForAdapterPosition(position);
        // Nothing happens when the page is not bound yet, is no longer current, or already holds
        // the player; the last check stops the repeated posts from restarting a playing video.
        if (holder == null || position != pager.getCurrentItem() || videoView.getParent() == holder.player) {
            return;
        }
        // Stops the previous video before the view is moved.
        videoView.release();
        // A view can have only one parent, and addView throws IllegalStateException for a child
        // that still has one, so the player is detached from the old page first.
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        holder.player.addView(videoView);
        videoView.setUrl(videos.get(position).getUrl());
        videoView.start();
    }

    /** The next page of the feed; an empty or failed page adds nothing. */
    public void loadVideos() {
        if (loading) {
            return;
        }
        loading = true;
        Shortvideo shortvideo = new Shortvideo();
        // AppGlobals.user must be set before loading; if it is null this line throws.
        shortvideo.setUid(AppGlobals.user.getUid());
        shortvideo.setPageindex(pageIndex);
        shortvideo.setPagesize(pageSize);
        AppGlobals.getInstance().post(getContext(), AppGlobals.appConfig.getShortvideos(), shortvideo, new DialogCallback() {
            @Override
            public void onSelect(String data) {
                loading = false;
                List<Shortvideo> result = JSON.parseArray(data, Shortvideo.class);
                // An empty page leaves pageIndex as it is, so the next attempt asks for the same
                // page. pager is null once the view has been destroyed while the request was out.
                if (result.size() == 0 || pager == null) {
                    return;
                }
                pageIndex++;
                int start = videos.size();
                videos.addAll(result);
                // Inserting only the new range keeps the existing pages and the playing one in
                // place; with 10 old and 10 new videos, positions 10–19 are inserted.
                pager.getAdapter().notifyItemRangeInserted(start, result.size());
            }

            @Override
            public void onCancel() {
                // A cancel only clears the flag; the next last-page selection retries the same
                // page.
                loading = false;
            }
        });
    }

    /** Collects the video for the user; the server answers with the collect. */
    public void collect(final Shortvideo video, final TextView collectBtn) {
        // Each tap sends a request, and the button text changes only when the reply arrives. The
        // returned collect is stored on the Shortvideo so later binds show it as collected.
        Shortcollect shortcollect = new Shortcollect();
        shortcollect.setUid(AppGlobals.user.getUid());
        shortcollect.setMvid(video.getMvid());
        AppGlobals.getInstance().post(getContext(), AppGlobals.appConfig.getShortcollect(), shortcollect, new DialogCallback() {
            @Override
            public void onSelect(String data) {
                video.setShortcollect(JSON.parseObject(data, Shortcollect.class));
                collectBtn.setText(R.string.collected);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the position, so onResume continues from the same point.
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Plays again only as the page being shown: neither it nor a page that holds it is hidden.
        for (Fragment page = this; page != null; page = page.getParentFragment()) {
            if (page.isHidden()) {
                return;
            }
        }
        videoView.resume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing in onDestroyView frees the player along with the view; onCreateView builds a
        // new one.
        videoView.release();
        // Callbacks still queued, such as a loadVideos reply or a post from a bind, check pager
        // for null to learn that the view is gone.
        pager = null;
    }

    /**
     * Holds one page's views; player is the frame that play moves the shared VideoView into.
     */
    class PageHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final FrameLayout player;
        final TextView title;
        final LabelView labels;
        final TextView collectBtn;

        PageHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.shortCover);
            player = view.findViewById(R.id.shortPlayer);
            title = view.findViewById(R.id.shortTitle);
            labels = view.findViewById(R.id.shortLabels);
            collectBtn = view.findViewById(R.id.shortCollect);
        }
    }

    class PageAdapter extends RecyclerView.Adapter<PageHolder> {
        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_short_video, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final PageHolder holder, final int position) {
            final Shortvideo video = videos.get(position);
            new ImageLoader().displayImage(getContext(), video.getCover(), holder.cover);
            holder.title.setText(video.getTitle());
            // Holders are reused, so old labels are removed first; otherwise the previous video's
            // labels would stay.
            holder.labels.removeAllViews();
            if (video.getLabel() != null) {
                for (final String label : video.getLabel()) {
                    TextView labelView = new TextView(getContext());
                    labelView.setText(label);
                    labelView.setTextColor(getResources().getColor(R.color.textLight));
                    labelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), ShortListForLabelActivity.class);
                            intent.putExtra("label", label);
                            startActivity(intent);
                        }
                    });
                    holder.labels.addView(labelView);
                }
            }
            // A video counts as collected when it carries a Shortcollect, either from the feed or
            // from an earlier collect reply.
            holder.collectBtn.setText(video.getShortcollect() != null ? R.string.collected : R.string.collect);
            holder.collectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collect(video, holder.collectBtn);
                }
            });
            // Posted so a page can start playing even without a page-selected event, such as the
            // first page after loading. The position is read when the task runs, and play drops it
            // unless it is the current item; NO_POSITION finds no holder and is ignored as well.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (pager != null) {
                        play(holder.getBindingAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }
}
