/*
 * Robolectric test of the live-room player. It fetches the live platform list and one platform's
 * room list through the app's own post call and passes a room to LivePlayerActivity. It then
 * checks which address the shadow media player was given, that back in landscape first returns to
 * portrait, and that the player is idle once the screen is destroyed.
 */
package by.com.by.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import by.com.by.TestSupport;
import by.com.by.po.LiveApp;
import by.com.by.po.Lives;
import by.com.by.po.ZhuBo;
import by.com.by.util.AppGlobals;
import by.com.by.util.DialogCallback;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class LivePlayerActivityTest {

    /** The reply of a POST to the address, as a live-room list would ask. */
    private static String post(String url) throws Exception {
        // The one-slot array lets the anonymous callback hand back the reply; null means no reply
        // yet, so the wait ends at the first answer.
        final String[] reply = new String[1];
        // The post needs an activity context, so each call sets up a throwaway TestActivity.
        AppGlobals.getInstance().post(Robolectric.setupActivity(TestActivity.class), url, "", new DialogCallback() {
            @Override
            public void onSelect(String result) {
                reply[0] = result;
            }
        });
        assertTrue(TestSupport.idleUntil(() -> reply[0] != null, 5000));
        return reply[0];
    }

    @Test
    public void aLiveRoomPlaysItsAddressAndBackLeavesIt() throws Exception {
        TestSupport.signIn(1196314, "10000000");
        List<DataSource> played = new ArrayList<>();
        // Records every data source the shadow MediaPlayer opens and reports each as 10000 ms of
        // media with no preparation delay, so playback can begin.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(10000, 0);
        });
        LiveApp platforms = JSON.parseObject(post(AppGlobals.appConfig.getLiveapp()), LiveApp.class);
        assertEquals("Channel One", platforms.getPingtai().get(0).getTitle());
        assertEquals(2, platforms.getPingtai().get(0).getNumber().intValue());
        // Room index 1 of the first platform; its stream address is checked below.
        ZhuBo room = JSON.parseObject(post(platforms.getPingtai().get(0).getAddress()), Lives.class).getZhubo().get(1);

        Intent intent = new Intent().putExtra("live", JSON.toJSONString(room));
        ActivityController<LivePlayerActivity> controller = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup();
        LivePlayerActivity activity = controller.get();
        assertTrue(TestSupport.idleUntil(() -> activity.videoPlayer.videoView.isPlaying(), 5000));
        // The first source opened must be the room's address.
        assertEquals(DataSource.toDataSource("http://media.example/live/12/index.m3u8"), played.get(0));

        // in landscape, back first turns the screen back
        activity.videoPlayer.getFullscreenButton().performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.videoPlayer.getBackButton().performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        // The second back in portrait finishes the screen.
        activity.videoPlayer.getBackButton().performClick();
        assertTrue(activity.isFinishing());
        // Destroying the screen must return the player to idle.
        controller.pause().stop().destroy();
        assertEquals(VideoView.STATE_IDLE, activity.videoPlayer.videoView.getCurrentPlayState());
    }
}
