/*
 * Shows the user's collected short videos in a three-column grid, loading pages of 21 from the
 * server and appending each page to one shared list. The first non-empty page triggers message 1,
 * which creates the layout manager and adapter. Later pages trigger message 2, which refreshes the
 * existing adapter. The list's load-more listener calls loadCollects again, and pageIndex advances
 * only after a non-empty response.
 */
package by.com.by.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import by.com.by.item.LoadRecyclerView;
import by.com.by.po.Shortvideo;

import by.com.by.R;
import app.video.core.adapter.ShortVideoAdapter;
import app.vod.main.widget.LoadMoreScrollListener;
import by.com.by.util.AppGlobals;
import by.com.by.util.DialogCallback;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class MyCollectShortListActivity extends AppCompatActivity {

    public LoadRecyclerView listView;

    public ShortVideoAdapter adapter;

    public GridLayoutManager layoutManager;

    /**
     * Backing list handed to the adapter. Pages are appended, never replaced, so new rows appear
     * after notifyDataSetChanged.
     */
    public List<Shortvideo> videos = new ArrayList<>();

    public static final int pageStart = 0x0;

    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Adapter and grid are created only here, on the first page; message 2 relies on them
            // already being set.
            if (msg.what == 1) {
                layoutManager = new GridLayoutManager(MyCollectShortListActivity.this, 3);
                adapter = new ShortVideoAdapter(videos, layoutManager, MyCollectShortListActivity.this, 2, null);
                listView.setAdapter(adapter);
                listView.setLayoutManager(layoutManager);
            }
            // 更新内容
            else if (msg.what == 2) {
                listView.getAdapter().notifyDataSetChanged();
            }
        }
    };
    /**
     * One-based page number sent with the next request. It moves to 2 after the first page, so the
     * first branch in loadCollects runs once.
     */
    public int pageIndex = 1;
    public int pageSize = 21;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect_short_list_layout);
        // 更新标题
        ((TextView) findViewById(R.id.headerTitle)).setText("Collect");
        findViewById(R.id.backBtn).setOnClickListener(backClickListener);
        listView = findViewById(R.id.shortvideoList);
        loadCollects();
        listView.setOnLoadListener(new LoadMoreScrollListener.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // 加载下一页
                loadCollects();
            }
        });
    }

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.backBtn) {
                finish();
            }
        }
    };

    /** 加载用户的收藏 */
    public final void loadCollects() {
        Shortvideo shortvideo = new Shortvideo();
        shortvideo.setUid(AppGlobals.user.getUid());
        shortvideo.setPageindex(pageIndex);
        shortvideo.setPagesize(pageSize);
        AppGlobals.getInstance().post(MyCollectShortListActivity.this, AppGlobals.appConfig.getMyshortcollects(), shortvideo, new DialogCallback() {
            @Override
            public void onSelect(String data) {
                List<Shortvideo> list = JSON.parseArray(data, Shortvideo.class);
                // An empty page ends here: pageIndex stays as it was and no view update is posted.
                if (list.size() == 0) {
                    return;
                }

                // Both branches append the page, advance the index and clear loading. They differ
                // only in posting setup (1) or refresh (2), and view work goes through
                // messageHandler.
                if (pageIndex == 1) {
                    pageIndex++;

                    videos.addAll(list);

                    listView.setLoading(false);

                    messageHandler.sendEmptyMessage(1);
                }
                else {
                    pageIndex++;
                    videos.addAll(list);
                    listView.setLoading(false);
                    messageHandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onCancel() {
                listView.setLoading(false);
            }
        });
    }
}
