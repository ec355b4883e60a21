/*
 * Handles the server reply after a trial view. On code 200 it copies the remaining count into
 * every stored video row and into the player's current video; on any other code it changes
 * nothing.
 */
package app.common.base.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import by.com.by.activity.PlayerActivity;
import by.com.by.po.Video;
import by.com.by.util.DialogCallback;
import com.galvarex.greendao.VideoDao;
import data.local.db.DaoSessionHolder;

/**
 * The server's answer to a trial view: the user's trial views left today ("data"), which every video
 * row keeps as videonum for the player's paywall.
 */
public class UpdateVideoCallback extends DialogCallback {
    private final PlayerActivity activity;

    public UpdateVideoCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String result) {
        JSONObject reply = JSON.parseObject(result);
        // Any other code, including a missing one, which getIntValue reads as 0, leaves the rows
        // and the player untouched.
        if (reply.getIntValue("code") != 200) {
            return;
        }
        int left = reply.getIntValue("data");
        VideoDao videoDao = DaoSessionHolder.getInstance().getDaoSession().videoDao;
        List<Video> videos = videoDao.loadAll();
        for (Video video : videos) {
            video.setVideonum(left);
        }
        // Writes all rows in one transaction instead of one write per row.
        videoDao.updateInTx(videos);
        // Also sets the player's current video, so its paywall check sees the new count without
        // reloading.
        activity.video.setVideonum(left);
    }
}
