/*
 * Meant to run off the main thread: it reads the local video table, converts each watched Video
 * into a Whistory with a formatted time, and then replaces the activity's historyList on the UI
 * thread before sending message 1. The shared list is only changed on the UI thread, so the
 * adapter bound to it never sees a half-filled list.
 */
package com.app.core.task;

import com.galvarex.greendao.VideoDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import by.com.by.activity.HistoryActivity;
import by.com.by.po.Video;
import by.com.by.po.Whistory;
import by.com.by.util.AppUtils;
import data.local.db.DaoSessionHolder;

/**
 * Reads the watched videos (the player stamps vhkey with the time of watching), latest first, and
 * has the screen show them in place of what it showed.
 */
public class HistoryLoader implements Runnable {
    private final HistoryActivity activity;

    public HistoryLoader(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // vhkey holds a millisecond timestamp as text, and empty means never watched. In SQL, NULL
        // <> '' is not true, so rows with a null vhkey are left out too.
        List<Video> watched = DaoSessionHolder.getInstance().getDaoSession().videoDao.queryBuilder()
                .where(VideoDao.Properties.Vhkey.notEq("")).orderDesc(VideoDao.Properties.Vhkey).list();
        final List<Whistory> found = new ArrayList<>();
        for (Video video : watched) {
            Whistory whistory = new Whistory();
            whistory.setVideoid(video.getVideoid());
            whistory.setVideoname(video.getVideoname());
            whistory.setCoverurl(video.getCoverurl());
            whistory.setVideo(video);
            // parseLong throws NumberFormatException on non-numeric text, which would end the run
            // before any list is shown.
            whistory.setWhtime(new Date(Long.parseLong(video.getVhkey())));
            whistory.setIndextime(AppUtils.dateFormat.format(whistory.getWhtime()));
            found.add(whistory);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clear and addAll run in the same UI task, so running the loader again replaces
                // the list instead of appending duplicates.
                activity.historyList.clear();
                activity.historyList.addAll(found);
                activity.handler.sendEmptyMessage(1);
            }
        });
    }
}
