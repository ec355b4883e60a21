/*
 * Queries the local video table for rows with isbuy true on its own thread, then on the UI thread
 * appends them to activity.videos instead of replacing its contents and sends message 1.
 */
package com.video.app.task;

import com.galvarex.greendao.VideoDao;

import java.util.List;

import by.com.by.activity.BuyActivity;
import by.com.by.po.Video;
import data.local.db.DaoSessionHolder;

/**
 * Reads the videos bought with gold (the player marks them isbuy) and has the screen list them.
 */
public class PurchaseLoader extends Thread {
    private final BuyActivity activity;

    public PurchaseLoader(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final List<Video> bought = DaoSessionHolder.getInstance().getDaoSession().videoDao.queryBuilder()
                .where(VideoDao.Properties.Isbuy.eq(true)).list();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.videos.addAll(bought);
                activity.handler.sendEmptyMessage(1);
            }
        });
    }
}
