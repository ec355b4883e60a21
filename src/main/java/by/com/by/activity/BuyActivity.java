/*
 * Shows the user's purchased videos in a single-column list. onCreate posts message 2, which sets
 * the header and back button and starts a PurchaseLoader built with this activity. Message 1 binds
 * the shared videos list to a VideoListAdapter. Nothing in this class sends message 1 itself.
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

import com.video.app.task.PurchaseLoader;

import java.util.ArrayList;
import java.util.List;

public class BuyActivity extends AppCompatActivity {
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The list view is looked up on every message 1, which works because onCreate
                    // sets the layout before any message is handled.
                    LoadRecyclerView videoListView  =findViewById(R.id.videoListView);
                    GridLayoutManager manager = new GridLayoutManager(BuyActivity.this, 1);
                    // The adapter receives the same videos list object this activity holds.
                    videoListView.setAdapter(new VideoListAdapter(videos, manager, BuyActivity.this));
                    videoListView.setLayoutManager(manager);
                    videoListView.setLayoutAnimation(SpUtils.getLayoutAnimation());
                    break;
                case 2:
                    TextView headerTitle = findViewById(R.id.headerTitle);
                    headerTitle.setText("My purchase (no longer deduct gold coins)");
                    findViewById(R.id.backBtn).setOnClickListener(backListener);
                    // The loader is given this activity, whose public handler and videos fields
                    // are reachable from it.
                    new PurchaseLoader(BuyActivity.this).start();
                    break;
            }
        }
    };

    public List<Video> videos = new ArrayList<>();

    public View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.backBtn:
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_list_layout);

        // Setup is posted rather than run inline, so it starts after onCreate returns.
        handler.sendEmptyMessage(2);
    }
}
