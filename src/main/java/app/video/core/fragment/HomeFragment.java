/*
 * Builds the home view from data already held: the first slider plate for the carousel, and three
 * arrays read by key from CacheManager. load clears and rebuilds the sections each time, so the
 * local "refreshInfo" broadcast can redraw them in place; the receiver lives from view creation
 * until onDestroyView. Each section is a two-column video grid with a More link to the category
 * browser. That link passes the plate id and, for categories, the category id too.
 */
package app.video.core.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import by.com.by.R;
import by.com.by.activity.HomeTypeActivity;
import by.com.by.activity.HotLabelActivity;
import by.com.by.activity.InfoActivity;
import by.com.by.activity.PlayerActivity;
import by.com.by.activity.TypeActivity;
import by.com.by.adapter.VideoListAdapter;
import by.com.by.po.Plate;
import by.com.by.po.Slider;
import by.com.by.po.Sliderplate;
import by.com.by.po.Video;
import by.com.by.po.Videotype;
import by.com.by.util.AppGlobals;
import video.app.core.util.CacheManager;

/**
 * The home page: the home carousel, the links to the categories, popular tags, actors and tags, then
 * the hot videos, each plate's videos and each recommended category's videos as launch cached them.
 * "More" opens the category browser. Rebuilt on the "refreshInfo" broadcast.
 */
public class HomeFragment extends Fragment {
    public View rootView;

    /**
     * Acts only when the refreshInfo extra is "yes"; the action and the extra share that name.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("yes".equals(intent.getStringExtra("refreshInfo"))) {
                load();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Index 0 of the slider plates feeds the home carousel; the center page uses index 1.
        showCarousel(rootView.findViewById(R.id.homeBanner), AppGlobals.sliderPlates.get(0));
        open(rootView.findViewById(R.id.homeTypeBtn), new Intent(getActivity(), HomeTypeActivity.class));
        open(rootView.findViewById(R.id.homeLabelBtn), new Intent(getActivity(), HotLabelActivity.class));
        // The same InfoActivity is opened with type "0" from this button and with type "1" from
        // the next.
        open(rootView.findViewById(R.id.homeActorBtn), new Intent(getActivity(), InfoActivity.class).putExtra("type", "0"));
        open(rootView.findViewById(R.id.homeTagBtn), new Intent(getActivity(), InfoActivity.class).putExtra("type", "1"));
        // Builds the sections directly before the receiver is registered, so the first display
        // does not wait for a broadcast.
        load();
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(refreshReceiver, new IntentFilter("refreshInfo"));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    /** Shows the pictures of the slider plate in the carousel. */
    public static void showCarousel(Banner banner, Sliderplate plate) {
        List<String> images = new ArrayList<>();
        for (Slider slider : plate.getSliders()) {
            images.add(slider.getImgsrc());
        }
        banner.setImages(images).setImageLoader(new PlayerActivity.GlideImageLoader()).start();
    }

    /** One section for the hot videos, one per plate and one per recommended category. */
    public void load() {
        LinearLayout sections = rootView.findViewById(R.id.homeSections);
        // Clearing first makes load repeatable, so a second call replaces the sections instead of
        // appending a second copy.
        sections.removeAllViews();
        CacheManager cache = CacheManager.get(getActivity());
        // A cache read returns null when nothing is stored under the key, and that part is then
        // skipped.
        Video[] hot = (Video[]) cache.getAsObject("home_cache_Video");
        if (hot != null) {
            // The hot section's More opens the browser with no plate or category id.
            addSection(sections, getString(R.string.recommended), Arrays.asList(hot), new Intent(getActivity(), TypeActivity.class));
        }
        Plate[] plates = (Plate[]) cache.getAsObject("home_cache_Plate");
        // The null test in the loop condition turns a missing array into zero sections.
        for (int i = 0; plates != null && i < plates.length; i++) {
            addSection(sections, plates[i].getPname(), plates[i].getVideos(),
                    new Intent(getActivity(), TypeActivity.class).putExtra("plateid", (long) plates[i].getPlateid()));
        }
        Videotype[] types = (Videotype[]) cache.getAsObject("home_cache_Videotype");
        for (int i = 0; types != null && i < types.length; i++) {
            addSection(sections, types[i].getVtname(), types[i].getVideos(), new Intent(getActivity(), TypeActivity.class)
                    .putExtra("plateid", (long) types[i].getPlateid()).putExtra("vtid", (long) types[i].getVtid()));
        }
    }

    private void addSection(LinearLayout sections, String title, List<Video> videos, Intent more) {
        // Inflated without attaching; addView at the end appends it, so sections appear in the
        // order load adds them.
        View section = getLayoutInflater().inflate(R.layout.home_section_layout, sections, false);
        ((TextView) section.findViewById(R.id.sectionTitle)).setText(title);
        open(section.findViewById(R.id.sectionMore), more);
        RecyclerView list = section.findViewById(R.id.sectionList);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        list.setLayoutManager(manager);
        list.setAdapter(new VideoListAdapter(videos, manager, getActivity()));
        sections.addView(section);
    }

    private void open(View view, final Intent intent) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }
}
