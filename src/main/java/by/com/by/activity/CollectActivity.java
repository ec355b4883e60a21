/*
 * Shows the user's collected videos in a single-column list. onCreate posts message 2, which sets
 * the header, stores the list view in recyclerView and posts the collects request through
 * AppGlobals with a CollectLoader as the callback. Message 1 binds the shared videos list to a
 * VideoListAdapter. recyclerView is assigned only in message 2, so message 1 must come after it.
 */
package by.com.by.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import by.com.by.R;
import by.com.by.adapter.VideoListAdapter;
import by.com.by.item.LoadRecyclerView;
import by.com.by.po.Video;
import by.com.by.util.AppGlobals;
import by.com.by.util.SpUtils;

import com.video.app.task.CollectLoader;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends AppCompatActivity {

    public View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backBtn:
                    finish();
                    break;
            }
        }
    };

    /**
     * Stays null until message 2 assigns it.
     */
    public LoadRecyclerView recyclerView;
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
                    TextView headerTitle = findViewById(R.id.headerTitle);
                    headerTitle.setText("Collect");
                    findViewById(R.id.backBtn).setOnClickListener(backListener);
                    recyclerView = findViewById(R.id.videoListView);
                    // The request is tied to AppGlobals.user; CollectLoader receives this
                    // activity.
                    AppGlobals.getInstance().post(CollectActivity.this, AppGlobals.appConfig.getCollects(), AppGlobals.user, new CollectLoader(CollectActivity.this));
                    break;
            }
        }
    };

    /**
     * The adapter built in message 1 receives this same list object.
     */
    public List<Video> videos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_list_layout);

        // Setup is posted rather than run inline, so it starts after onCreate returns.
        handler.sendEmptyMessage(2);
    }
}
