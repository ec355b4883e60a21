/*
 * Lists the videos for one label, which arrives as JSON in the "label" extra. onCreate registers a
 * receiver for "listStyleRefresh" and queues message 3, which calls loadLabel to reset the header,
 * the list and the page-1 query and then start VideoLoader. Message 1 builds the adapter with one
 * or two columns taken from the "videolist" preference, and message 2 redraws it. The style button
 * flips that preference and broadcasts "listStyleRefresh", which this activity's own receiver
 * handles by running loadLabel again.
 */
package by.com.by.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import by.com.by.R;
import by.com.by.adapter.VideoListAdapter;
import by.com.by.item.LoadRecyclerView;
import by.com.by.po.LabelNum;
import by.com.by.po.Video;
import by.com.by.util.AppGlobals;
import by.com.by.util.SpUtils;

import com.app.core.task.LoadMoreListener;
import com.app.core.task.VideoLoader;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class LabelSelectActivity extends Activity {


    /**
     * Rebound by every loadLabel call.
     */
    public LoadRecyclerView videoList;

    /**
     * The same instance registers the receiver in onCreate and unregisters it in onDestroy.
     */
    public LocalBroadcastManager broadcastManager;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.backBtn) {
                finish();
            } else if (viewId == R.id.listStyleButton) {
                // The preference toggles between "1" and "2", with "1" as the default when it has
                // not been set.
                String videoListStyle = (String) SpUtils.get(LabelSelectActivity.this, "videolist", "1");
                if (TextUtils.equals(videoListStyle, "1")) {
                    SpUtils.put(LabelSelectActivity.this, "videolist", "2");
                } else {
                    SpUtils.put(LabelSelectActivity.this, "videolist", "1");
                }
                // This activity's own refreshReceiver also receives the broadcast, so the list
                // reloads in the new style.
                Intent intent = new Intent("listStyleRefresh");
                intent.putExtra("refreshInfo", "yes");
                LocalBroadcastManager.getInstance(LabelSelectActivity.this).sendBroadcast(intent);
            }
        }
    };

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The stored style string is the span count: "1" gives one column and "2" gives
                // two.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(LabelSelectActivity.this,
                        Integer.parseInt((String) SpUtils.get(LabelSelectActivity.this, "videolist", "1")));
                VideoListAdapter videoAdapter = new VideoListAdapter(videos, gridLayoutManager, LabelSelectActivity.this);
                videoList.setAdapter(videoAdapter);
                videoList.setLayoutManager(gridLayoutManager);
                videoList.setLayoutAnimation(SpUtils.getLayoutAnimation());
            } else if (msg.what == 2) {
                // Message 2 redraws the existing adapter without rebuilding it.
                videoList.getAdapter().notifyDataSetChanged();
            } else if (msg.what == 3) {
                // Message 3 runs the initial load.
                loadLabel(LabelSelectActivity.this);
            }
        }
    };

    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only refreshInfo "yes" triggers a reload.
            if ("yes".equals(intent.getStringExtra("refreshInfo"))) {
                /**
                 * post的内容执行在主线程
                 */
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        loadLabel(LabelSelectActivity.this);
                    }
                });
            }
        }
    };


    /**
     * Cleared by each loadLabel and handed to VideoListAdapter in message 1.
     */
    public List<Video> videos = new ArrayList<>();

    /**
     * Query sent by VideoLoader; loadLabel replaces it each time.
     */
    public Video queryVideo;

    public ImageView styleButton;

    /**
     * Static, and works entirely on the given activity's fields, so repeated calls restart from
     * page 1 with an empty list.
     */
    public static void loadLabel(LabelSelectActivity activity) {
        LabelNum label = JSON.parseObject(activity.getIntent().getStringExtra("label"), LabelNum.class);
        ((TextView) activity.findViewById(R.id.headerTitle)).setText(label.getLable());
        activity.findViewById(R.id.backBtn).setOnClickListener(activity.clickListener);
        activity.videoList = activity.findViewById(R.id.videoListForAuthor);
        // Views and data are both cleared, so a reload does not show rows from the earlier load.
        activity.videoList.removeAllViews();
        activity.videos.clear();

        activity.styleButton = activity.findViewById(R.id.listStyleButton);
        activity.styleButton.setVisibility(View.VISIBLE);
        activity.styleButton.setOnClickListener(activity.clickListener);

        // Set before loading starts, so scrolling to the end can request further pages.
        activity.videoList.setOnLoadListener(new LoadMoreListener(activity));
        activity.queryVideo = new Video();
        // The label text is carried in the vourl field of the query.
        activity.queryVideo.setVourl(label.getLable());
        activity.queryVideo.setPageindex(1);
        // Pages start at index 1 and hold 20 videos each.
        activity.queryVideo.setPagesize(20);
        new VideoLoader(activity).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_select_layout);
        // One instance is kept so that onDestroy can unregister the same receiver.
        broadcastManager = LocalBroadcastManager.getInstance(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("listStyleRefresh");

        broadcastManager.registerReceiver(refreshReceiver, intentFilter);

        // The first load is queued and runs after onCreate returns.
        handler.sendEmptyMessage(3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops broadcasts from reaching a destroyed activity.
        broadcastManager.unregisterReceiver(refreshReceiver);
    }
}
