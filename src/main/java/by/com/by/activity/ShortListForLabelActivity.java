/*
 * Shows short videos for one label in a three-column grid that loads page by page. The label comes
 * from the intent extra "label" and also becomes the header title. loadVideos sends the user id,
 * label, pageIndex and pageSize. Each non-empty reply is appended to videos and advances
 * pageIndex. The first page sends message 1, which builds the layout manager and adapter, and
 * later pages send message 2, which refreshes the adapter. The list's load-more listener calls
 * loadVideos again.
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
import app.vod.main.widget.LoadMoreScrollListener.OnLoadListener;
import app.video.core.adapter.ShortVideoAdapter;
import by.com.by.util.AppGlobals;
import by.com.by.util.DialogCallback;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class ShortListForLabelActivity extends AppCompatActivity {
    public LoadRecyclerView videoList;  //刷新控件
    public ShortVideoAdapter adapter;  //适配器

    public GridLayoutManager layoutManager; //布局管理器
    /*
        当前列表对应的标签
     */
    public String label;
    /*
        用于初始化用户可刷的列表
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1) {
                layoutManager = new GridLayoutManager(ShortListForLabelActivity.this,3);
                adapter = new ShortVideoAdapter(videos,layoutManager,ShortListForLabelActivity.this,1,label);
                videoList.setAdapter(adapter);
                videoList.setLayoutManager(layoutManager);
            } else if(msg.what == 2) {
                videoList.getAdapter().notifyDataSetChanged();
            }
        }
    };

    /*

        刷分页index
     */
    public int pageIndex = 1;

    /**
     * 21 items fill seven rows of the three-column grid.
     */
    public int pageSize = 21;
    /*
        视频数据
     */
    public List<Shortvideo> videos = new ArrayList<>();

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.backBtn) {
                //返回
                finish();
            }
        }
    };

    /**
     * Both callbacks clear the list's loading state, so a later load-more can call this again.
     */
    public final void loadVideos() {
        Shortvideo shortvideo = new Shortvideo();
        shortvideo.setUid(AppGlobals.user.getUid());
        shortvideo.setLabels(label);
        shortvideo.setPageindex(pageIndex);
        shortvideo.setPagesize(pageSize);
        AppGlobals.getInstance().post(this, AppGlobals.appConfig.getShortvideosforlabel(), shortvideo, new DialogCallback() {
            @Override
            public void onSelect(String data) {
                List<Shortvideo> result = JSON.parseArray(data,Shortvideo.class);
                // On an empty page nothing is appended, pageIndex is unchanged and no message is
                // sent.
                if(result.size()==0){
                    return;
                }
                // Example: page 1 returns 21 items, so pageIndex becomes 2 and message 1 builds
                // the adapter. Page 2 then sets pageIndex to 3 and sends message 2 to refresh.
                if(pageIndex == 1) {
                    pageIndex++;
                    videos.addAll(result);
                    videoList.setLoading(false);
                    handler.sendEmptyMessage(1);
                } else {
                    pageIndex++;
                    videos.addAll(result);
                    videoList.setLoading(false);
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onCancel() {
                // On cancel pageIndex stays the same, so the next load-more asks for the failed
                // page again.
                videoList.setLoading(false);
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect_short_list_layout);
        //绑定头部返回按钮
        findViewById(R.id.backBtn).setOnClickListener(clickListener);
        videoList = findViewById(R.id.shortvideoList);
        // Null if the extra is missing, and then both the title and the request carry null.
        this.label=getIntent().getStringExtra("label");
        TextView headerTitle = findViewById(R.id.headerTitle);
        headerTitle.setText(this.label);
        // The first page is requested before the load-more listener is attached.
        loadVideos();

        videoList.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoadMore() {
                loadVideos();
            }
        });
    }
}
