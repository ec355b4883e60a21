/*
 * Robolectric tests of PlayerActivity, covering trial viewing, buying with gold, the masks shown
 * to members and non-members, tags, the shuffle list, collecting, feedback and the share picture.
 * setUp signs in, empties the database and pins the global config, slider plates, activity stack,
 * media player state and network, because the player reads all of these from static state. open()
 * registers a playable stream for each video, starts the player with the video as JSON and records
 * its controller so tearDown can destroy it. The server's side shows up through
 * StubServer.requests, the stored rows read by stored(), and AppGlobals.user. As the test names
 * treat it, the user code "0000" marks a non-member.
 */
package by.com.by.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import by.com.by.MyApplication;
import by.com.by.R;
import by.com.by.TestSupport;
import by.com.by.item.LabelView;
import by.com.by.po.Sliderplate;
import by.com.by.po.User;
import by.com.by.po.Video;
import by.com.by.po.VideoParm;
import by.com.by.util.AppGlobals;
import by.com.by.util.SpUtils;
import data.local.db.DaoSessionHolder;
import stub.server.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn(1196314, "10000000");
        TestSupport.freshDatabase();
        // The trial-limit test's 40 s and 46 s checks are timed around this 30-second free
        // duration, so changing it means retiming that test.
        AppGlobals.config.setFreeduration(30);
        AppGlobals.config.setIsopenbase64(false);
        AppGlobals.config.setIsrandomplay(true);
        AppGlobals.config.setBuyoverdueday(0);
        AppGlobals.config.setAuthurl("http://share.example:5656/app");
        // Three plates, with only the third holding a slider; the plates are global, so they are
        // set before any player opens.
        AppGlobals.sliderPlates = JSON.parseArray("[{\"spid\":1,\"sliders\":[]},{\"spid\":2,\"sliders\":[]},"
                + "{\"spid\":3,\"sliders\":[{\"sid\":5}]}]", Sliderplate.class);
        // The stack is global and would otherwise still hold screens from earlier tests.
        AppGlobals.activityStack.clear();
        // Removes media info registered by earlier tests; open() registers it again for each video
        // it plays.
        ShadowMediaPlayer.resetStaticState();
        Context context = MyApplication.instance;
        // Reports a connected Wi-Fi network, so any connectivity check the player makes sees a
        // connection instead of Robolectric's default.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
    }

    /**
     * Holds every controller that open() builds, since a single test may open several players, for
     * example the collect test opens two.
     */
    private final List<ActivityController<PlayerActivity>> opened = new ArrayList<>();

    /** Ends the screens, whose receivers would otherwise outlive the test. */
    @After
    public void tearDown() {
        for (ActivityController<PlayerActivity> controller : opened) {
            // Goes through pause, stop and destroy in lifecycle order so each screen's receivers
            // are unregistered.
            controller.pause().stop().destroy();
        }
    }

    /** Opens the player the way the lists do; the device can play the video's stream for a minute. */
    private PlayerActivity open(long videoid) {
        Video video = new Video();
        video.setVideoid(videoid);
        // Only the id is set, and the stream URL comes from getVhurl for that id; MediaInfo(60000,
        // 0) gives a 60000 ms duration and no preparation delay, so ShadowMediaPlayer prepares the
        // source instead of failing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getVhurl()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The "video" extra carries the video as JSON, the same key the shuffle-list test parses
        // back.
        Intent intent = new Intent(MyApplication.instance, PlayerActivity.class).putExtra("video", JSON.toJSONString(video));
        opened.add(Robolectric.buildActivity(PlayerActivity.class, intent).setup());
        // The newly added controller is the last entry, and setup() has already taken its activity
        // through create, start and resume.
        return opened.get(opened.size() - 1).get();
    }

    @Test
    public void freeVideoShowsItsDetailsPlaysAndUsesATrialView() throws Exception {
        PlayerActivity player = open(1001);
        assertEquals("Sample clip 1", ((TextView) player.findViewById(R.id.videoName)).getText().toString());
        assertEquals("4.0萬", ((TextView) player.findViewById(R.id.videoHod)).getText().toString());
        LabelView tags = player.findViewById(R.id.labelList);
        // The LabelView has one child per tag; child 0 reads summer, and child 1 is the tag the
        // tag test clicks.
        assertEquals(4, tags.getChildCount());
        assertEquals("summer", ((TextView) tags.getChildAt(0).findViewById(R.id.label1)).getText().toString());
        assertEquals("Member watch", ((TextView) player.findViewById(R.id.identifying)).getText().toString());
        assertTrue(TestSupport.idleUntil(() -> player.videoView.getCurrentPlayState() == VideoView.STATE_PLAYING, 3000));
        // The count changes only after playback has started and the server has answered, so it is
        // waited for rather than read at once.
        assertTrue(TestSupport.idleUntil(() -> player.video.getVideonum() == 14, 3000));
        // The exact body sent to updatevm: both paging fields are 0 and uid is the signed-in user.
        assertTrue(StubServer.requests.contains("POST /api/updatevm {\"pageindex\":0,\"pagesize\":0,\"uid\":1196314}"));
    }
    /** Buys the gold video through its mask. */
    private PlayerActivity buy(long videoid) {
        PlayerActivity player = open(videoid);
        // Clicking the mask brings up the purchase view, whose maskBtn sends the purchase; idling
        // the looper lets the reply post its toast.
        player.maskLayout.performClick();
        player.findViewById(R.id.maskBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Successful purchase", ShadowToast.getTextOfLatestToast());
        return player;
    }

    @Test
    public void theServerKeepsTheBalanceAPurchaseLeaves() throws Exception {
        // This uid is used by no other test here, so the balance it leaves on the server is
        // separate from theirs.
        AppGlobals.user.setUid(2000001L);
        buy(1008);
        // Worked example: 10 gold minus the price of 3 for video 1008 gives the "gold":7 the
        // update request must carry.
        assertTrue(TestSupport.idleUntil(() -> StubServer.requests.stream().anyMatch(r -> r.startsWith("POST /api/updategold") && r.contains("\"gold\":7,")), 3000));
        // Keeps the current user object so the wait below can detect when the recharge screen
        // replaces it with the server's copy.
        User before = AppGlobals.user;
        GoldVipActivity recharge = Robolectric.setupActivity(GoldVipActivity.class);
        assertTrue(TestSupport.idleUntil(() -> AppGlobals.user != before, 3000));
        ShadowLooper.idleMainLooper();
        // The recharge screen must show the server's 7 rather than a value recomputed on the
        // device.
        assertEquals("7", ((TextView) recharge.findViewById(R.id.goldNum)).getText().toString());
        buy(1018);
        // The second purchase starts from the server's 7 and ends at 4, so 1018 also costs 3.
        assertEquals(4, (int) AppGlobals.user.getGold());
    }

    @Test
    public void buyingAGoldVideoWithExactlyItsPriceUnlocksIt() throws Exception {
        AppGlobals.user.setUid(2000002L);
        // Gold equal to the price, 3, checks that an equal balance is enough to buy.
        AppGlobals.user.setGold(3);
        PlayerActivity player = open(1008);
        assertEquals("Gold coin watch", ((TextView) player.findViewById(R.id.identifying)).getText().toString());
        // A gold video stays idle until it has been bought.
        assertEquals(VideoView.STATE_IDLE, player.videoView.getCurrentPlayState());
        player.maskLayout.performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.maskView).getVisibility());
        assertEquals("需要3金幣購買觀看\n購買壹次永久免費", ((TextView) player.findViewById(R.id.maskTitle)).getText().toString());
        player.findViewById(R.id.maskBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Successful purchase", ShadowToast.getTextOfLatestToast());
        // 3 minus 3 leaves 0.
        assertEquals(0, (int) AppGlobals.user.getGold());
        // Re-reading the row shows that the purchase was persisted, not only shown.
        assertTrue(stored(1008).getIsbuy());
        // the refreshed screen plays it
        assertEquals(View.GONE, player.findViewById(R.id.maskView2).getVisibility());
        assertTrue(TestSupport.idleUntil(() -> player.videoView.getCurrentPlayState() == VideoView.STATE_PLAYING, 3000));
    }

    @Test
    public void tooLittleGoldSendsAMemberToBuyGoldAndANonMemberStraightThere() throws Exception {
        // Video 1017 costs more than the 10 gold the user holds, so the purchase is refused.
        PlayerActivity player = open(1017);
        player.maskLayout.performClick();
        player.findViewById(R.id.maskBtn).performClick();
        ShadowLooper.idleMainLooper();
        Dialog notice = ShadowDialog.getLatestDialog();
        // The notice's message ends with the remaining balance, 10 here.
        assertTrue(((TextView) notice.findViewById(R.id.alertMsg)).getText().toString().endsWith("remaining10"));
        notice.findViewById(R.id.btn2).performClick();
        assertGoldTab(shadowOf(player).getNextStartedActivity());

        // With the non-member code the same button opens the gold tab directly, without the
        // notice.
        SpUtils.put(MyApplication.instance, "code", "0000");
        player.findViewById(R.id.maskBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertGoldTab(shadowOf(player).getNextStartedActivity());
        assertEquals(10, (int) AppGlobals.user.getGold());
        // Neither route spends gold or marks the video as bought.
        assertEquals(false, stored(1017).getIsbuy());
    }

    private static void assertGoldTab(Intent intent) {
        assertEquals(VodVipActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("vodType"));
    }

    private static Video stored(long videoid) {
        // detachAll clears greenDAO's identity scope, so the query returns the row as it is stored
        // now rather than a cached entity.
        DaoSessionHolder.getInstance().getDaoSession().videoDao.detachAll();
        return DaoSessionHolder.getInstance().getDaoSession().videoDao.queryBuilder()
                .where(com.galvarex.greendao.VideoDao.Properties.Videoid.eq(videoid)).unique();
    }

    @Test
    public void aNonMemberIsStoppedWhenTheFreeSecondsAfterTheStartAreUsed() throws Exception {
        SpUtils.put(MyApplication.instance, "code", "0000");
        PlayerActivity player = open(1002);
        assertTrue(TestSupport.idleUntil(() -> player.videoView.getCurrentPlayState() == VideoView.STATE_PLAYING, 3000));
        // After 40 s of looper time the mask is still hidden, and it shows by 46 s; the stop is
        // fixed inside that window, not at exactly 30 s.
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
        assertEquals(View.GONE, player.findViewById(R.id.maskView).getVisibility());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, player.findViewById(R.id.maskView).getVisibility());
        assertTrue(((TextView) player.findViewById(R.id.maskTitle)).getText().toString().startsWith("試看30秒已用完"));
        // The player pauses, and does not stop, when the trial ends.
        assertEquals(VideoView.STATE_PAUSED, player.videoView.getCurrentPlayState());
        assertEquals("Please purchase VIP to watch the full version",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());
        // With the mask shown, maskBtn leads to VodVipActivity.
        player.findViewById(R.id.maskBtn).performClick();
        assertEquals(VodVipActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNonMemberWithNoTrialViewsLeftGetsTheLimitMask() throws Exception {
        SpUtils.put(MyApplication.instance, "code", "0000");
        Video row = stored(1003);
        // Zero trial views left in the stored row before the player opens, so the player finds
        // none remaining.
        row.setVideonum(0);
        DaoSessionHolder.getInstance().getDaoSession().videoDao.update(row);
        PlayerActivity player = open(1003);
        assertTrue(TestSupport.idleUntil(() -> player.findViewById(R.id.maskView).getVisibility() == View.VISIBLE, 3000));
        assertTrue(((TextView) player.findViewById(R.id.maskTitle)).getText().toString().startsWith("今日試看次數已達上限"));
        assertEquals("充值購買", ((TextView) player.findViewById(R.id.maskBtn)).getText().toString());
        // Ten seconds of looper time pass and still nothing plays.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(player.videoView.isPlaying());
        // no trial view is asked for
        assertFalse(TestSupport.idleUntil(() -> stored(1003).getVideonum() != 0, 500));
    }

    @Test
    public void anIdMissingFromTheCatalogueSaysSo() {
        PlayerActivity player = open(999999);
        ShadowLooper.idleMainLooper();
        assertEquals("This video does not exist", ShadowToast.getTextOfLatestToast());
        // With the id missing, the player never creates its videoView.
        assertEquals(null, player.videoView);
    }

    @Test
    public void aTagOpensItsListAndTheShuffleListOpensThePlayer() throws Exception {
        PlayerActivity player = open(1001);
        LabelView tags = player.findViewById(R.id.labelList);
        tags.getChildAt(1).findViewById(R.id.label1).performClick();
        Intent tag = shadowOf(player).getNextStartedActivity();
        assertEquals(LabelSelectActivity.class.getName(), tag.getComponent().getClassName());
        // The extra is JSON with the key spelled "lable" as the code has it, holding the second
        // tag, winter.
        assertEquals("{\"lable\":\"winter\"}", tag.getStringExtra("label"));

        RecyclerView others = player.findViewById(R.id.randVideoListView);
        // The shuffle list fills asynchronously; the wait holds until the adapter exists and six
        // rows are laid out.
        assertTrue(TestSupport.idleUntil(() -> others.getAdapter() != null && others.getChildCount() == 6, 3000));
        others.getChildAt(0).performClick();
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        // Row 0 must open the video at index 0 of the player's videoList.
        assertEquals(player.videoList.get(0).getVideoid(), JSON.parseObject(next.getStringExtra("video"), Video.class).getVideoid());
    }

    @Test
    public void collectingTellsTheServerAndTheNextVisitShowsItCollected() throws Exception {
        // A uid of its own keeps this test's collected state apart from the other tests.
        AppGlobals.user.setUid(1196315L);
        PlayerActivity player = open(1005);
        // sc2 is the icon before collecting and sc3 after; the icon is loaded asynchronously, so
        // it is waited for.
        assertTrue(TestSupport.idleUntil(() -> icon(player) == R.drawable.sc2, 3000));
        player.collectBtn.performClick();
        assertTrue(TestSupport.idleUntil(() -> "Collection success".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals(R.drawable.sc3, icon(player));
        // A second player for the same video has to read the collected state back and show sc3.
        PlayerActivity again = open(1005);
        assertTrue(TestSupport.idleUntil(() -> icon(again) == R.drawable.sc3, 3000));
    }

    private static int icon(PlayerActivity player) {
        // Robolectric's drawable shadow gives the resource id the drawable was created from, which
        // is how the icon is identified.
        return shadowOf(player.collectBtn.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void feedbackIsForMembersOnly() {
        PlayerActivity player = open(1001);
        player.findViewById(R.id.wtfk).performClick();
        Intent feedback = shadowOf(player).getNextStartedActivity();
        assertEquals(CorrectionActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback screen receives the video id as a VideoParm in JSON.
        assertEquals(1001L, (long) JSON.parseObject(feedback.getStringExtra("correction"), VideoParm.class).getVideoid());

        SpUtils.put(MyApplication.instance, "code", "0000");
        player.findViewById(R.id.wtfk).performClick();
        // For a non-member no screen starts, and a dialog explains why instead.
        assertEquals(null, shadowOf(player).getNextStartedActivity());
        assertEquals("This feature is for members only",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertMsg)).getText().toString());
    }
    @Test
    public void theSharePictureIsReportedSavedOnlyWhenItWasWritten() throws Exception {
        PlayerActivity player = open(1001);
        player.findViewById(R.id.fxBtn).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog share = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Sample clip 1", ((TextView) share.findViewById(R.id.playerName)).getText().toString());
        // With external storage reported as removed, saving writes nothing and shows no toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        share.findViewById(R.id.saveImageBtn).performClick();
        // A null toast means no toast at all, since none was shown earlier in this test.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The share dialog is opened again, because the first save attempt used the previous one.
        player.findViewById(R.id.fxBtn).performClick();
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.saveImageBtn).performClick();
        assertEquals("Picture has been saved to album！", ShadowToast.getTextOfLatestToast());
        // Exactly one file was written into the user data directory.
        assertEquals(1, MyApplication.instance.getUserDataDir().list().length);
    }
}
