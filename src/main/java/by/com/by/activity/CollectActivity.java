package by.com.by.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import common.util.SpUtils;

import by.com.by.item.LoadRecyclerView;
import by.com.by.po.Video;

import com.video.app.IdRes;
import com.video.app.LayoutIds;
import com.video.app.adapter.VideoListAdapter;
import com.video.app.task.CollectLoader;
import com.video.app.util.AppGlobals;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends AppCompatActivity {

    public View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case IdRes.backBtn:
                    finish();
                    break;
            }
        }
    };

    public LoadRecyclerView recyclerView;
    /**
     * Message 2 binds views and requests the current user's collects; message 1 installs a
     * single-column adapter over videos.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    GridLayoutManager manager = new GridLayoutManager(CollectActivity.this, 1);
                    recyclerView.setAdapter(new VideoListAdapter(videos, manager, CollectActivity.this));
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setLayoutAnimation(SpUtils.getLayoutAnimation());
                    break;
                case 2:
                    TextView headerTitle = findViewById(IdRes.headerTitle);
                    headerTitle.setText("Collect");
                    findViewById(IdRes.backBtn).setOnClickListener(backListener);
                    // Must be assigned before message 1 arrives, since case 1 uses recyclerView
                    // without a lookup.
                    recyclerView = findViewById(IdRes.videoListView);
                    // The request is tied to AppGlobals.currentUser; CollectLoader receives this
                    // activity.
                    AppGlobals.getRequest().load(CollectActivity.this, AppGlobals.api.getCollects(), AppGlobals.currentUser, new CollectLoader(CollectActivity.this));
                    break;
            }
        }
    };

    public List<Video> videos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.video_list_layout);

        // Setup runs through the handler after onCreate returns.
        handler.sendEmptyMessage(2);
    }
}
