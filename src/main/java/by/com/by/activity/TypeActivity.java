/*
 * Screen that lists videos by category, filtered by a sort row and a quality row. onCreate posts
 * message 4, whose handler runs initViews; initViews binds the views and starts TypeDataLoader on
 * a new thread. Message 1 then builds three rows of labels from plates 0, 1 and 2, plus one
 * ViewPager page per category in plate 2. Each page's adapter holds the same list as its
 * category's Videotype, so clearing or filling that list shows on the page, and message 3 redraws
 * a page when a load ends. The list-style button stores a column count and broadcasts a refresh
 * that clears the rows and runs initViews again.
 */
package by.com.by.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.vod.main.widget.LoadMoreScrollListener;

import by.com.by.R;
import by.com.by.adapter.TypePagerAdapter;
import by.com.by.adapter.VideoListAdapter;
import by.com.by.item.LoadRecyclerView;
import by.com.by.po.Plate;
import by.com.by.po.Video;
import by.com.by.po.Videotype;
import by.com.by.task.TouchListeners;
import by.com.by.task.TypeDataLoader;
import by.com.by.task.TypePageChangeListener;
import by.com.by.task.VideoLoadThread;
import by.com.by.util.AppGlobals;
import by.com.by.util.SpUtils;

import com.galvarex.greendao.VideoDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class TypeActivity extends AppCompatActivity
{
    /**
     * Bound to R.id.bk in initViews; message 1 sets it to the name of plate 2, and clicking it
     * jumps back to the first category.
     */
    public TextView currentTitle;
    public HorizontalScrollView tabScrollView;
    public LinearLayout firstTabLayout,secondTabLayout,thirdTabLayout;
    /**
     * Index 0 holds the sort options, 1 the quality options and 2 the categories; message 1 reads
     * all three, so the list needs at least three entries by then.
     */
    public List<Plate> plates;
    /**
     * One inflated page per category of plates[2], in the same order, so a category index is also
     * a page index.
     */
    public List<View> pageViews;
    public List<Video> videos;
    public ViewPager contentPager;
    public ImageView listStyleImage;
    public LocalBroadcastManager localBroadcastManager;
    /**
     * Shared by the back button, the list-style button and the title view (R.id.bk); the branch is
     * chosen by the clicked view's id.
     */
    public View.OnClickListener toolbarClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int id = v.getId();

            if (id == R.id.backBtn) {

                finish();

            } else if (id == R.id.listStyleButton) {

                // The style is "1" or "2" and is later parsed as the grid's column count; any
                // value other than "1" switches back to "1", so "1" becomes "2" and "2" becomes
                // "1".
                String listStyle = (String) SpUtils.get(TypeActivity.this, "videolist", "1");

                if (TextUtils.equals(listStyle,"1")) {

                    SpUtils.put(TypeActivity.this, "videolist", "2");

                } else {

                    SpUtils.put(TypeActivity.this, "videolist", "1");
                }

                //创建需要发送的广播
                Intent intent = new Intent("listStyleRefresh");

                // refreshReceiver acts only when refreshInfo is "yes".
                intent.putExtra("refreshInfo","yes");

                //使用本地广播管理者。发送广播
                //使广播只能在自己的应用内传播
                LocalBroadcastManager.getInstance(TypeActivity.this).sendBroadcast(intent);

            } else if (id == R.id.bk) {

                // The title click returns to the first category: it highlights tab 0, loads it if
                // needed, scrolls the strip to 0 * 180 = 0 and shows page 0.
                selectedIndex = 0;

                for (int l = 0; l < thirdTabLayout.getChildCount(); l++)
                {
                    TextView label = thirdTabLayout.getChildAt(l).findViewById(R.id.type1);

                    if (l == selectedIndex) {

                        label.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg4));
                        label.setTextColor(getResources().getColor(R.color.textColor9));
                    }
                    else
                    {
                        label.setBackground(null);
                        label.setTextColor(getResources().getColor(R.color.pageBg));
                    }
                }

                // Loading only while the page index is 1 avoids refetching a category that has
                // already moved past its first page; a sort or quality change resets every index
                // to 1.
                if (plates.get(2).getVideotypes().get(selectedIndex).getPageindex() == 1)
                {
                    loadVideos();
                }

                tabScrollView.scrollTo(selectedIndex * 180, 0);
                contentPager.setCurrentItem(selectedIndex);
            }
        }
    };
    /**
     * Created during field initialisation on the UI thread, so messages run there. 1 builds the
     * rows and pages, 2 shows the page at selectedIndex, 3 ends a page load and 4 runs initViews.
     */
    public Handler messageHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                currentTitle.setText(plates.get(2).getPname());

                for (int l = 0; l < plates.get(0).getVideotypes().size(); l++)
                {
                    // Sort row: one label per plates[0] entry, with the one at sortIndex drawn as
                    // selected.
                    View itemView = View.inflate(TypeActivity.this,R.layout.type_label_item_layout,null);
                    TextView label = itemView.findViewById(R.id.type1);

                    if (l == sortIndex) {

                        label.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg4));
                        label.setTextColor(getResources().getColor(R.color.textColor9));
                    }

                    label.setText(plates.get(0).getVideotypes().get(l).getVtname());

                    final int j = l;

                    label.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // sortIndex is read by applyQueryFilters on the next load, so it is
                            // set before the reset and the reload below.
                            sortIndex = j;

                            for (int k = 0; k < firstTabLayout.getChildCount(); k++)
                            {
                                TextView child = firstTabLayout.getChildAt(k).findViewById(R.id.type1);

                                if (k == j) {

                                    child.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg4));
                                    child.setTextColor(getResources().getColor(R.color.textColor9));
                                }
                                else
                                {
                                    child.setBackground(null);
                                    child.setTextColor(getResources().getColor(R.color.pageBg));
                                }
                            }

                            // A new sort or quality filter changes which rows match. Every
                            // category restarts at page 1 with an empty list so old rows are not
                            // mixed with the new ones; the others reload when they show.
                            for (int k = 0; k < pageViews.size(); k++) {
                                plates.get(2).getVideotypes().get(k).setPageindex(1);
                                plates.get(2).getVideotypes().get(k).getVideos().clear();
                                ((LoadRecyclerView) pageViews.get(k).findViewById(R.id.videoListForMoreType)).getAdapter().notifyDataSetChanged();
                            }

                            loadVideos();
                        }
                    });

                    firstTabLayout.addView(itemView);
                }

                for (int l = 0; l < plates.get(1).getVideotypes().size(); l++)
                {
                    // The quality row works like the sort row but writes qualityIndex, which
                    // applyQueryFilters turns into an Ishd filter.
                    View itemView = View.inflate(TypeActivity.this,R.layout.type_label_item_layout, null);
                    TextView label = itemView.findViewById(R.id.type1);

                    if (l == qualityIndex) {

                        label.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg4));
                        label.setTextColor(getResources().getColor(R.color.textColor9));
                    }

                    label.setText(plates.get(1).getVideotypes().get(l).getVtname());

                    final int j = l;

                    label.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v) {

                            qualityIndex = j;

                            for (int k = 0; k < secondTabLayout.getChildCount(); k++) {

                                TextView child = secondTabLayout.getChildAt(k).findViewById(R.id.type1);

                                if (j == k) {

                                    child.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg4));
                                    child.setTextColor(getResources().getColor(R.color.textColor9));
                                }
                                else
                                {
                                    child.setBackground(null);
                                    child.setTextColor(getResources().getColor(R.color.pageBg));
                                }
                            }

                            for (int k = 0; k < pageViews.size(); k++) {
                                plates.get(2).getVideotypes().get(k).setPageindex(1);
                                plates.get(2).getVideotypes().get(k).getVideos().clear();
                                ((LoadRecyclerView) pageViews.get(k).findViewById(R.id.videoListForMoreType)).getAdapter().notifyDataSetChanged();
                            }

                            loadVideos();
                        }
                    });

                    secondTabLayout.addView(itemView);
                }

                for (int l = 0; l < plates.get(2).getVideotypes().size(); l++)
                {
                    // Category row: each label also gets a page, so label l and page l refer to
                    // the same Videotype.
                    View itemView = View.inflate(TypeActivity.this,R.layout.type_label_item_layout, null);
                    final TextView label = itemView.findViewById(R.id.type1);

                    if (l == selectedIndex) {

                        label.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg4));
                        label.setTextColor(getResources().getColor(R.color.textColor9));
                    }

                    label.setText(plates.get(2).getVideotypes().get(l).getVtname());

                    final int j = l;

                    label.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            selectedIndex = j;

                            for (int k = 0; k < thirdTabLayout.getChildCount(); k++)
                            {
                                TextView child = thirdTabLayout.getChildAt(k).findViewById(R.id.type1);

                                if (k == j) {

                                    child.setBackground(getResources().getDrawable(R.drawable.ic_btn_bg4));
                                    child.setTextColor(getResources().getColor(R.color.textColor9));
                                    // The pager moves inside the loop, at the matching child,
                                    // before the load check below reads selectedIndex.
                                    contentPager.setCurrentItem(selectedIndex);
                                }
                                else
                                {
                                    child.setBackground(null);
                                    child.setTextColor(getResources().getColor(R.color.pageBg));
                                }
                            }

                            if (plates.get(2).getVideotypes().get(selectedIndex).getPageindex() == 1)
                            {
                                loadVideos();
                            }

                            // Scrolls the strip 100 px per tab; for example, tab 3 scrolls to x =
                            // 300.
                            tabScrollView.scrollTo(j * 100, 0);
                        }
                    });

                    thirdTabLayout.addView(itemView);

                    View pageView = LayoutInflater.from(TypeActivity.this).inflate(R.layout.more_type_view_layout, null);
                    // The column count comes from the stored list style: "1" gives one column and
                    // "2" gives two. A style change rebuilds these pages through refreshReceiver.
                    GridLayoutManager layoutManager = new GridLayoutManager(TypeActivity.this, Integer.parseInt((String) SpUtils.get(TypeActivity.this, "videolist", "1")));

                    // A fresh list per category, handed to the adapter below. The clear() calls in
                    // the sort and quality listeners empty this same list, so notifyDataSetChanged
                    // then shows an empty page.
                    plates.get(2).getVideotypes().get(l).setVideos(new ArrayList<Video>());

                    VideoListAdapter itemAdapter = new VideoListAdapter(plates.get(2).getVideotypes().get(l).getVideos(),layoutManager,TypeActivity.this);
                    LoadRecyclerView recyclerView = pageView.findViewById(R.id.videoListForMoreType);

                    // The load-more callback calls loadVideos, which works on selectedIndex, not
                    // on this page's l.
                    recyclerView.setOnLoadListener(new LoadMoreScrollListener.OnLoadListener()
                    {
                        @Override
                        public void onLoadMore() {

                            loadVideos();
                        }
                    });

                    recyclerView.setAdapter(itemAdapter);
                    recyclerView.setLayoutManager(layoutManager);

                    pageViews.add(pageView);
                }

                // The pages are attached only after every category has been built, and the first
                // load then fetches category selectedIndex.
                contentPager.setAdapter(new TypePagerAdapter(pageViews, plates.get(2).getVideotypes()));

                loadVideos();
            }
            else if (msg.what == 2)
            {
                // Message 2 only moves the pager; it does not highlight a label or start a load.
                contentPager.setCurrentItem(selectedIndex);
            }
            else if (msg.what == 3) {

                // Message 3 ends a load: it drops the load-more indicator and redraws only the
                // loaded page (arg1).
                LoadRecyclerView recyclerView = pageViews.get(msg.arg1).findViewById(R.id.videoListForMoreType);

                recyclerView.setLoading(false);

                recyclerView.getAdapter().notifyDataSetChanged();

            } else if (msg.what == 4) {

                // Message 4, posted by onCreate, runs the setup after onCreate has returned.
                TypeActivity.initViews(TypeActivity.this);
            }
        }
    };
    /**
     * Selected position in each label row. initViews resets them all to 0; applyQueryFilters reads
     * sortIndex and qualityIndex, and selectedIndex picks the page for loadVideos and the pager.
     */
    public int sortIndex = 0,qualityIndex = 0,selectedIndex = 0,spareIndex = 0;
    /**
     * Rebuilds the whole screen when the list style changes, so every page is recreated with the
     * new column count.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String broadcastData = intent.getStringExtra("refreshInfo");

            if ("yes".equals(broadcastData)) {

                new Handler().post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The old labels are removed because message 1 appends to these rows;
                        // without this, each refresh would duplicate every label.
                        firstTabLayout.removeAllViews();
                        secondTabLayout.removeAllViews();
                        thirdTabLayout.removeAllViews();

                        initViews(TypeActivity.this);
                    }
                });
            }
        }
    };
    public Videotype currentVideotype = new Videotype();

    /**
     * Safe to run again: it resets the lists and indices, rebinds views and listeners, then starts
     * TypeDataLoader on a new thread with the activity. It must run before message 1, whose code
     * uses the fields set here.
     */
    public static void initViews(TypeActivity activity)
    {
        // New lists drop the old pages, so page indexes rebuilt by message 1 line up with the
        // categories again.
        activity.plates = new ArrayList<>();
        activity.pageViews = new ArrayList<>();
        activity.videos = new ArrayList<>();

        activity.sortIndex = 0;
        activity.qualityIndex = 0;
        activity.selectedIndex = 0;
        activity.spareIndex = 0;

        ((TextView) activity.findViewById(R.id.headerTitle)).setText("More categories");

        activity.listStyleImage = activity.findViewById(R.id.listStyleButton);

        activity.listStyleImage.setVisibility(View.VISIBLE);
        activity.listStyleImage.setOnClickListener(activity.toolbarClickListener);

        activity.findViewById(R.id.backBtn).setOnClickListener(activity.toolbarClickListener);

        activity.currentTitle = activity.findViewById(R.id.bk);
        activity.currentTitle.setOnClickListener(activity.toolbarClickListener);

        activity.firstTabLayout = activity.findViewById(R.id.phScrollView);
        activity.secondTabLayout = activity.findViewById(R.id.qxdScrollView);
        activity.thirdTabLayout = activity.findViewById(R.id.bkScrollView);
        activity.tabScrollView = activity.findViewById(R.id.bkScroll);
        activity.contentPager = activity.findViewById(R.id.typeVideoPager);

        // Keeps up to 8 pages on each side of the current one alive, so swiping does not destroy
        // and re-inflate them.
        activity.contentPager.setOffscreenPageLimit(8);
        // initViews runs again on every style refresh; without clearing first, each refresh would
        // stack one more TypePageChangeListener.
        activity.contentPager.clearOnPageChangeListeners();
        activity.contentPager.addOnPageChangeListener(new TypePageChangeListener(activity));

        new Thread(new TypeDataLoader(activity)).start();
    }

    /**
     * Adds conditions to the given builder and returns that same builder. Index 0 in either row
     * adds nothing. For example, qualityIndex 2 with sortIndex 1 gives rows where Ishd equals
     * "Ultra-clear", ordered by Udtime descending.
     */
    public static QueryBuilder applyQueryFilters(TypeActivity activity, QueryBuilder builder)
    {
        if (activity.qualityIndex == 1) {

            builder.where(VideoDao.Properties.Ishd.eq("HD"));

        } else if (activity.qualityIndex == 2) {

            builder.where(VideoDao.Properties.Ishd.eq("Ultra-clear"));

        } else if (activity.qualityIndex == 3) {

            builder.where(VideoDao.Properties.Ishd.eq("Blu-ray"));
        }

        if (activity.sortIndex == 1) {

            builder.orderDesc(VideoDao.Properties.Udtime);

        } else if (activity.sortIndex == 2) {

            builder.orderDesc(VideoDao.Properties.Head);
        }

        return builder;
    }

    /**
     * Appends each video not already in targetVideos, using Video.equals through List.contains and
     * keeping the incoming order. A null target is skipped silently, while a null videos list with
     * a non-null target throws.
     */
    public static void addUniqueVideos(TypeActivity activity, List<Video> targetVideos, List<Video> videos)
    {
        if (targetVideos != null)
        {
            for (Video video : videos)
            {
                if (!targetVideos.contains(video))
                {
                    targetVideos.add(video);
                }
            }
        }
    }

    /**
     * Must run only after message 1 has built the pages, or pageViews.get(selectedIndex) throws;
     * the fetch itself runs on a new VideoLoadThread.
     */
    public final void loadVideos()
    {
        // The shared touch listener is set on the page being loaded each time, so whichever page
        // is current gets it.
        pageViews.get(selectedIndex).findViewById(R.id.videoListForMoreType).setOnTouchListener(TouchListeners.videoListTouchListener);

        new VideoLoadThread(this).start();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        AppGlobals.initActivity(this);

        super.onCreate(bundle);

        setContentView(R.layout.activity_type_layout);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();

        filter.addAction("listStyleRefresh");
        // Registered before message 4 is posted, so a style broadcast can rebuild the screen at
        // any point after setup starts.
        localBroadcastManager.registerReceiver(refreshReceiver, filter);

        // initViews is posted rather than called, so it runs on a later pass of the main loop.
        messageHandler.sendEmptyMessage(4);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it, LocalBroadcastManager would keep a
        // reference to the destroyed activity's receiver.
        localBroadcastManager.unregisterReceiver(refreshReceiver);
    }
}
