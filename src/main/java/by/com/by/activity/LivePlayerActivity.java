/*
 * Plays one live stream. onCreate reads a JSON extra named "live", parses it into a ZhuBo, and
 * passes its address as the URL to a GSY video player configured through GSYVideoOptionBuilder,
 * then starts playback. Back, lock, fullscreen and player-event handling are delegated to listener
 * classes that each receive this activity. onBackPressed first leaves landscape by clicking the
 * fullscreen button, onPause pauses the video, and onDestroy releases all GSY players and the
 * orientation listener.
 */
package by.com.by.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import by.com.by.po.ZhuBo;

import by.com.by.R;
import by.com.by.util.AppGlobals;

import by.com.by.task.PlayerBackListener;
import by.com.by.task.PlayerLockListener;
import by.com.by.task.PlayerVideoCallback;
import by.com.by.task.PlayerFullscreenListener;

import com.alibaba.fastjson.JSON;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class LivePlayerActivity extends AppCompatActivity {
    public StandardGSYVideoPlayer videoPlayer;
    public OrientationUtils orientationUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player);

        String live = getIntent().getStringExtra("live");
        // fastjson returns null for a null text, so a missing "live" extra leaves zhuBo null, and
        // zhuBo.getAddress() in the builder chain then throws NullPointerException.
        ZhuBo zhuBo = JSON.parseObject(live, ZhuBo.class);
        videoPlayer = findViewById(R.id.gsyPlayer);
        videoPlayer.getBackButton().setOnClickListener(new PlayerBackListener(this));
        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Disables sensor-driven rotation, so orientation changes only through the fullscreen
        // button and its listener.
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder builder = new GSYVideoOptionBuilder();
        // The player factory is process-wide, so the Exo2 manager stays selected for every player built later
        // in the process, not just this one. It must be set before build() and startPlayLogic.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        // The stream is played without caching to disk, with an empty title, and with the lock
        // button shown in fullscreen, which PlayerLockListener handles. Rotation and auto
        // fullscreen are turned off.
        builder.setIsTouchWiget(true).setRotateViewAuto(false).setLockLand(false).setAutoFullWithSize(true).setShowFullAnimation(false).setNeedLockFull(true).setUrl(zhuBo.getAddress()).setCacheWithPlay(false).setVideoTitle("").setVideoAllCallBack(new PlayerVideoCallback(this)).setLockClickListener(new PlayerLockListener(this)).build(videoPlayer);
        videoPlayer.startPlayLogic();
        videoPlayer.getFullscreenButton().setOnClickListener(new PlayerFullscreenListener(this));
    }

    @Override
    public void onBackPressed() {
        Log.i("當前狀態", "被返回");
        // While the player is in landscape, a back press is used up to return to portrait by
        // simulating a tap on the fullscreen button, and the activity stays open.
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        // Clearing the callback before finishing stops PlayerVideoCallback from getting further
        // player events for an activity that is closing.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        Log.i("當前狀態", "被暫停");
        super.onPause();
        // Pauses playback after the framework pause. onResume does not resume it, so the video
        // stays paused when the activity returns to the foreground.
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        Log.i("當前狀態", "被重置");
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video held by GSYVideoManager, not only this player, before the
        // orientation listener is dropped.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onStop() {
        Log.i("當前狀態", "被停止");
        super.onStop();
    }
}
