/*
 * Reads every other stored video from the local database, shuffles them and keeps up to six as the
 * player's recommendation list, then tells the handler to show it. Next it asks the server for the
 * user's collects and signals whether the current video is among them. Both steps report only
 * through handler messages, so the player reacts to 5 first and to 2 or 3 when the reply arrives.
 */
package app.common.base.activity;

import com.alibaba.fastjson.JSON;
import com.galvarex.greendao.VideoDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import by.com.by.activity.PlayerActivity;
import by.com.by.po.Collect;
import by.com.by.po.Video;
import by.com.by.util.AppGlobals;
import by.com.by.util.DialogCallback;
import data.local.db.DaoSessionHolder;

/**
 * Picks a new random set of other videos for the recommended list (message 5), then asks the server
 * whether the user has collected the current video (message 2 yes, 3 no).
 */
public class PlayerDataLoader implements Runnable {
    /**
     * Upper bound on recommendations; fewer are shown when the database holds fewer other videos.
     */
    private static final int COUNT = 6;
    private final PlayerActivity activity;

    public PlayerDataLoader(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Captured once, so the callback compares against the video that was current when loading
        // began, even if activity.video is replaced later.
        final Long videoid = activity.video.getVideoid();
        List<Video> others = new ArrayList<>(DaoSessionHolder.getInstance().getDaoSession().videoDao
                .queryBuilder().where(VideoDao.Properties.Videoid.notEq(videoid)).list());
        Collections.shuffle(others);
        // Math.min keeps subList in range: with 4 other videos it takes subList(0, 4), and with
        // none it takes an empty list.
        activity.videoList = new ArrayList<>(others.subList(0, Math.min(COUNT, others.size())));
        activity.handler.sendEmptyMessage(5);
        AppGlobals.getInstance().post(activity, AppGlobals.appConfig.getCollects(), AppGlobals.user, new DialogCallback() {
            @Override
            public void onSelect(String result) {
                // Expects a JSON object whose "data" field is an array of collects; equals on the
                // Long compares values, not references.
                for (Collect collect : JSON.parseObject(result).getJSONArray("data").toJavaList(Collect.class)) {
                    if (videoid.equals(collect.getVideoid())) {
                        activity.handler.sendEmptyMessage(2);
                        return;
                    }
                }
                // Reached only when no collect matched, including when the array is empty.
                activity.handler.sendEmptyMessage(3);
            }
        });
    }
}
