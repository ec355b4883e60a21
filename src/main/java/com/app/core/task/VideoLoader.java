/*
 * Runs the page query on its own thread and applies the result on the UI thread. The query object
 * is shared with the activity and carries the label text (vourl), the page index and the page
 * size.
 */
package com.app.core.task;

import com.galvarex.greendao.VideoDao;

import java.util.List;

import by.com.by.activity.LabelSelectActivity;
import by.com.by.po.Video;
import data.local.db.DaoSessionHolder;

/**
 * Reads the next page of videos whose tags hold the label, newest first, and has the screen show
 * them: message 1 for the first page, 2 for each later one.
 */
public class VideoLoader extends Thread {
    private final LabelSelectActivity activity;

    public VideoLoader(LabelSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Video query = activity.queryVideo;
        int page = query.getPageindex();
        // LIKE with % on both sides matches the label anywhere in vourl. The offset is (page − 1)
        // × size, so with page 3 and size 20 it skips 40 rows and returns rows 41–60.
        List<Video> found = DaoSessionHolder.getInstance().getDaoSession().videoDao.queryBuilder()
                .where(VideoDao.Properties.Vourl.like("%" + query.getVourl() + "%"))
                .orderDesc(VideoDao.Properties.Udtime)
                .limit(query.getPagesize()).offset((page - 1) * query.getPagesize()).list();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.videos.addAll(found);
                // pageindex only advances when a result is applied, so it always names the next
                // page to read; an empty page still advances it.
                query.setPageindex(page + 1);
                // Clearing the flag lets the next scroll to the end start another load.
                activity.videoList.setLoading(false);
                activity.handler.sendEmptyMessage(page == 1 ? 1 : 2);
            }
        });
    }
}
