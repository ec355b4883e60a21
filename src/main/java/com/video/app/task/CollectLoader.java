/*
 * Parses the reply's data array into Collect records, looks up at most one local Video for each
 * videoid, and appends them to activity.videos in the server's order before sending message 1.
 */
package com.video.app.task;

import com.alibaba.fastjson.JSON;
import com.galvarex.greendao.VideoDao;

import by.com.by.activity.CollectActivity;
import by.com.by.po.Collect;
import by.com.by.util.DialogCallback;
import data.local.db.DaoSessionHolder;

/**
 * Shows the user's collects as the server lists them (newest first), each as its video in the
 * bundled catalogue; collects of videos the catalogue lacks are left out.
 */
public class CollectLoader extends DialogCallback {
    private final CollectActivity activity;

    public CollectLoader(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String result) {
        VideoDao videoDao = DaoSessionHolder.getInstance().getDaoSession().videoDao;
        for (Collect collect : JSON.parseObject(result).getJSONArray("data").toJavaList(Collect.class)) {
            // When the catalogue has no match, the lookup returns an empty list and addAll adds
            // nothing, which is how those collects are skipped.
            activity.videos.addAll(videoDao.queryBuilder().where(VideoDao.Properties.Videoid.eq(collect.getVideoid())).limit(1).list());
        }
        activity.handler.sendEmptyMessage(1);
    }
}
