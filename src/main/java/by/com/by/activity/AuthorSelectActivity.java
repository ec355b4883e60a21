/*
 * Lists the videos of one performer passed as JSON in the "author" intent extra. onCreate posts
 * message 3, whose handler looks up the performer's stored video ids in the local greenDAO
 * database and falls back to a name search. It flags every result as non-ad, splices in one random
 * ad built from slider plate 3, then sends message 1 to attach the adapter or message 2 to refresh
 * it. The recyclerView, video and videos fields are shared across these messages, so message 3
 * must run first.
 */
package by.com.by.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import by.com.by.R;
import by.com.by.item.LoadRecyclerView;
import by.com.by.po.Performer;
import by.com.by.po.Slider;
import by.com.by.po.Video;
import by.com.by.util.AppGlobals;
import by.com.by.util.SpUtils;

import com.video.app.adapter.AuthorVideoAdapter;

import com.alibaba.fastjson.JSON;
import com.galvarex.greendao.VideoDao;

import vendor.sdk.core.api.Sdk;
import data.local.db.DaoSessionHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.greendao.query.QueryBuilder;

public class AuthorSelectActivity extends Activity {

    public View.OnClickListener clickListener = new View.OnClickListener() {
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
     * Message 3 loads data, message 1 builds the grid and adapter, and message 2 only notifies the
     * existing adapter; all three run on the main thread.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    Performer performer = JSON.parseObject(getIntent().getStringExtra("author"), Performer.class);
                    TextView headerTitle = findViewById(R.id.headerTitle);
                    headerTitle.setText(performer.getName());
                    findViewById(R.id.backBtn).setOnClickListener(clickListener);
                    recyclerView = findViewById(R.id.videoListForAuthor);
                    // A fresh Video acts as the query holder, carrying the author name and page 1
                    // of size 20.
                    video = new Video();
                    video.setAuthor(performer.getName());
                    video.setPageindex(1);
                    video.setPagesize(20);

                    // Empty entries are skipped, so a performer without stored ids reaches the
                    // name search below; every other entry must be a valid long.
                    String[] vids = performer.getVideos().split(",");
                    // The array is empty only when the string holds nothing but commas: ",," gives
                    // length 0, while "" gives one empty entry.
                    if (vids == null || vids.length == 0)
                        break;
                    List<Video> results = new ArrayList<>();

                    // Matching ids are fetched newest-updated first through the descending Udtime
                    // order.
                    QueryBuilder<Video> qb = DaoSessionHolder.getInstance().getDaoSession().videoDao.queryBuilder();
                    qb.where(VideoDao.Properties.Videoid.in(Arrays.stream(vids).filter(id -> !id.isEmpty()).mapToLong(Long::parseLong).boxed().collect(Collectors.toList())));
                    List<Video> matched = qb.orderDesc(VideoDao.Properties.Udtime).list();
                    // Fall back to a name search when none of the listed ids is stored
                    if(matched == null || matched.isEmpty())
                        matched = DaoSessionHolder.getInstance().getDaoSession().videoDao.queryBuilder().whereOr(VideoDao.Properties.Author.like("%" + performer.getName() + "%"),
                            VideoDao.Properties.Videoname.like("%" + performer.getName() + "%"),
                            VideoDao.Properties.Vourl.like("%" + performer.getName() + "%"))
                            .list();

                    // results holds the loaded entities themselves, so the isdba flags set below
                    // change them in memory.
                    results.addAll(matched);

                    if (results.isEmpty())
                        break;
                    for (int j = 0; j < results.size(); j++) {
                        // Marks every real video as non-ad so the adapter can tell it apart from
                        // the inserted entry.
                        results.get(j).setIsdba(false);
                    }
                    // Insert one random slider as an ad entry at a random position
                    List<Slider> ads = AppGlobals.sliderPlates.get(3).getSliders();
                    if (ads.size() != 0 && results.size() != 0) {
                        // insertAt ranges over 0..size-1, so the ad is inserted before an existing
                        // entry and never appended last; with 5 results it lands at index 0 to 4.
                        int adIndex = (int) (Math.random()*ads.size());
                        int insertAt = (int) (Math.random()*results.size());
                        Video ad = new Video();
                        ad.setCoverurl(ads.get(adIndex).getImgsrc());
                        ad.setVhurl(ads.get(adIndex).getUrl());
                        ad.setVideoname(ads.get(adIndex).getSname());
                        ad.setIsdba(true);
                        results.add(insertAt, ad);
                    }
                    // Message 3 always creates a new Video at page 1, so the index is 2 here and
                    // the check below sends message 1 to build the adapter.
                    video.setPageindex(video.getPageindex() + 1);
                    videos.addAll(results);

                    recyclerView.setLoading(false);
                    if (video.getPageindex() > 2)
                        handler.sendEmptyMessage(2);
                    else
                        handler.sendEmptyMessage(1);
                    break;
                case 1:
                    // The column count is stored as a string under "videolist" with default "1",
                    // and Integer.parseInt turns it into the span count.
                    GridLayoutManager manager = new GridLayoutManager(AuthorSelectActivity.this, Integer.parseInt((String) SpUtils.get(AuthorSelectActivity.this, "videolist", "1")));
                    AuthorVideoAdapter authorVideoAdapter = new AuthorVideoAdapter(videos, manager, AuthorSelectActivity.this);
                    recyclerView.setAdapter(authorVideoAdapter);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setLayoutAnimation(SpUtils.getLayoutAnimation());
                    break;
                case 2:
                    // Relies on message 1 having already set an adapter.
                    recyclerView.getAdapter().notifyDataSetChanged();
                    break;

            }
        }
    };

    public LoadRecyclerView recyclerView;
    public Video video;
    public List<Video> videos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        Sdk.init(getApplication(), null);
        setContentView(R.layout.activity_author_select_layout);

        // Loading is posted rather than run inline, so it starts after onCreate returns.
        handler.sendEmptyMessage(3);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
