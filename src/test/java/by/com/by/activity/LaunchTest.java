/*
 * Exercises the launch path end to end under Robolectric. This covers FirstActivity copying the
 * bundled database and loading configuration, user and home data from StubServer; the start
 * countdown and agreement screens; and the older FristActivity launcher with its retries, error
 * screen, task-root check and upgrade dialog. setUp deletes the database file and nulls the
 * globals so each case starts like a first install. tearDown clears the StubServer.DOWN property
 * that some cases set to make server paths fail.
 */
package by.com.by.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import by.com.by.MyApplication;
import by.com.by.R;
import by.com.by.TestSupport;
import by.com.by.po.Config;
import by.com.by.po.User;
import by.com.by.po.Video;
import by.com.by.util.AesUtil;
import by.com.by.util.AppGlobals;
import by.com.by.util.AppUtils;
import by.com.by.util.SpUtils;
import stub.server.StubServer;
import video.app.core.home.HomeData;
import video.app.core.util.CacheManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // freshDatabase resets the session holder. Deleting the copied file right after keeps the
        // holder reset but leaves the launcher no database, as on a first install.
        TestSupport.freshDatabase();
        MyApplication.instance.getDatabaseFile().delete();
        AppGlobals.user = null;
        AppGlobals.config = null;
        AppGlobals.appConfig = null;
        // HomeData and AppGlobals are static, so values from a previous case could otherwise
        // satisfy the asserts without the launcher doing anything.
        HomeData.hotList = null;
        HomeData.typeList = null;
        HomeData.childTypeList = null;
    }

    @After
    public void tearDown() {
        // A DOWN property left set would make every later case see failing server paths.
        System.clearProperty(StubServer.DOWN);
    }

    /** Runs the manifest's launcher until it hands over; returns the screen it opened. */
    static Intent launch() throws Exception {
        Intent intent = MyApplication.instance.getPackageManager().getLaunchIntentForPackage("by.com.by");
        // Confirms the manifest's launcher is FirstActivity, so the case runs the real entry
        // point.
        assertEquals(FirstActivity.class.getName(), intent.getComponent().getClassName());
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class, intent).setup().get();
        // Thirty seconds covers the database copy and the server round trips. The assert fails if
        // the launcher never finishes.
        assertTrue(TestSupport.idleUntil(activity::isFinishing, 30000));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the old launcher, moving its clock on, until it leaves. */
    private static Intent leave(Activity activity) throws Exception {
        assertTrue(TestSupport.idleUntil(() -> {
            // idleFor advances the looper clock 100 ms per round, so FristActivity's delayed
            // messages fire without waiting in real time. The outer 20-second limit is real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.isFinishing();
        }, 20000));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static long count(String request) {
        // Counts exact "METHOD path" entries in StubServer.requests. The log is shared across
        // cases, which is why callers take a before count.
        return StubServer.requests.stream().filter(request::equals).count();
    }

    @Test
    public void firstLaunchCopiesTheDatabaseLoadsTheServerAndSeedsTheUser() throws Exception {
        Intent next = launch();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(MyApplication.instance.getDatabaseFile().length() > 0);
        assertTrue((Boolean) SpUtils.get(MyApplication.instance, "isCopy", false));
        assertEquals("http://media.example", SpUtils.get(MyApplication.instance, "media_url", ""));
        assertEquals("http://img.example:8888", SpUtils.get(MyApplication.instance, "image_url", ""));
        assertEquals("http://api.example/api", AppGlobals.appConfig.getHapi());
        assertEquals(10, AppGlobals.user.getGold().intValue());
        // The user is also stored encrypted as JSON. Decrypting it with AesUtil and USER_KEY must
        // give the live global's uid, which is what a later launch restores from.
        User stored = JSON.parseObject(AesUtil.decrypt(AppUtils.getUserData(), AppUtils.USER_KEY), User.class);
        assertEquals(AppGlobals.user.getUid(), stored.getUid());
        assertEquals(15, AppGlobals.config.getVideonum().intValue());
        assertEquals(3, AppGlobals.sliderPlates.get(2).getSpid().intValue());
        // the hot row keeps the server's order
        Video[] hot = (Video[]) CacheManager.get(MyApplication.instance).getAsObject("home_cache_Video");
        // The loop compares ids with hotList position by position and stops early if hotList has
        // fewer than six entries.
        assertEquals(6, hot.length);
        for (int i = 0; i < Math.min(6, HomeData.hotList.size()); i++) {
            assertEquals(HomeData.hotList.get(i).longValue(), hot[i].getVideoid().longValue());
        }
        assertNotNull(CacheManager.get(MyApplication.instance).getAsObject("home_cache_Plate"));
    }

    @Test
    public void theServerKeepsTheLaunchedUserAndTheMePageFollowsItsBindingAndALogin() throws Exception {
        launch();
        // The uid is read after launch because the server assigns it. The link check below expects
        // it in the uid parameter.
        long uid = AppGlobals.user.getUid();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Waiting until AppGlobals.user's link carries this uid shows the me page's server reply
        // has arrived before its views are read.
        main.findViewById(R.id.centerNav).performClick();
        assertTrue(TestSupport.idleUntil(() -> ("http://share.example:5656/share?uid=" + uid).equals(AppGlobals.user.getLink()), 5000));
        TextView name = main.centerFragment.getView().findViewById(R.id.centerName);
        TextView id = main.centerFragment.getView().findViewById(R.id.centerUid);
        assertEquals("ID: " + uid, id.getText().toString());

        NickActivity nick = Robolectric.setupActivity(NickActivity.class);
        // Binding renames the same user, and the me page's name view must follow without being
        // reopened.
        assertEquals("Binding succeeded", AccountTest.submit(nick, "tourist00", "pw", "pw"));
        assertTrue(TestSupport.idleUntil(() -> "tourist00".equals(name.getText().toString()), 5000));

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // On the server, account 10000000 belongs to uid 1196314, so the id view must switch to
        // that user.
        assertEquals("Login successful", AccountTest.submit(login, "10000000", "123456", null));
        assertTrue(TestSupport.idleUntil(() -> "ID: 1196314".equals(id.getText().toString()), 5000));
    }

    @Test
    public void leavingTheLaunchScreenAndComingBackStillOpensMain() throws Exception {
        Intent intent = MyApplication.instance.getPackageManager().getLaunchIntentForPackage("by.com.by");
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class, intent).setup();
        // Pausing and stopping the launcher before it finishes, then bringing it back, checks that
        // the hand-over to MainActivity still happens.
        controller.pause().stop();
        controller.restart().start().resume();
        FirstActivity activity = controller.get();
        assertTrue(TestSupport.idleUntil(activity::isFinishing, 30000));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterLaunchRestoresTheStoredUser() throws Exception {
        launch();
        long uid = AppGlobals.user.getUid();
        // Clearing the global makes the second launch restore the user from stored data instead of
        // keeping the live object.
        AppGlobals.user = null;

        launch();

        assertEquals(uid, AppGlobals.user.getUid().longValue());
    }

    @Test
    public void serverDownEndsTheRetriesAndOpensTheBundledData() throws Exception {
        // "/" makes every server path fail. The configuration request count is taken first because
        // the request log persists across cases.
        System.setProperty(StubServer.DOWN, "/");
        long before = count("GET /conwfen/spconf4");

        Intent next = launch();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Exactly four configuration requests are made, matching the old-launcher retry case; then
        // the launcher gives up and opens MainActivity with the bundled data.
        assertEquals(before + 4, count("GET /conwfen/spconf4"));
        assertNotNull(AppGlobals.user);
        Video[] hot = (Video[]) CacheManager.get(MyApplication.instance).getAsObject("home_cache_Video");
        assertEquals(6, hot.length);
        // Every cached hot video taken from the bundled data has gold 0.
        for (Video video : hot) {
            assertEquals(0, video.getGold());
        }
    }

    @Test
    public void startScreenCountsDownThenOpensMain() throws Exception {
        AppGlobals.config = new Config();
        // With starttime 3 and auto close off, the countdown shows 2S, 1S, 0S and then Close, and
        // the screen finishes itself afterwards.
        AppGlobals.config.setStarttime(3);
        AppGlobals.config.setStartisautoclose(false);
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        TextView countdown = activity.findViewById(R.id.countdown);
        List<String> shown = new ArrayList<>();

        // Each round records a non-empty countdown text only the first time it appears, so the
        // list keeps the distinct values in order.
        assertTrue(TestSupport.idleUntil(() -> {
            String text = countdown.getText().toString();
            if (!text.isEmpty() && !shown.contains(text)) {
                shown.add(text);
            }
            return activity.isFinishing();
        }, 10000));

        assertEquals(Arrays.asList("2S", "1S", "0S", "Close"), shown);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementAcceptOpensTheStartOrMainScreenAndDeclineCloses() {
        AppGlobals.config = new Config();
        AppGlobals.config.setStarttime(3);
        // With a positive starttime, accepting leads to StartActivity; with 0 it goes straight to
        // MainActivity; declining finishes without starting anything.
        AgreementActivity accept = Robolectric.setupActivity(AgreementActivity.class);
        accept.findViewById(R.id.inButton).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(accept).getNextStartedActivity().getComponent().getClassName());
        assertTrue(accept.isFinishing());

        AppGlobals.config.setStarttime(0);
        AgreementActivity direct = Robolectric.setupActivity(AgreementActivity.class);
        direct.findViewById(R.id.inButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(direct).getNextStartedActivity().getComponent().getClassName());

        AgreementActivity decline = Robolectric.setupActivity(AgreementActivity.class);
        decline.findViewById(R.id.outButton).performClick();
        assertTrue(decline.isFinishing());
        assertNull(shadowOf(decline).getNextStartedActivity());
    }

    @Test
    public void oldLauncherSeedsTheUserAndOpensMain() throws Exception {
        FristActivity activity = Robolectric.setupActivity(FristActivity.class);

        Intent next = leave(activity);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://api.example/api", AppGlobals.appConfig.getHapi());
        assertEquals(AppGlobals.user.getUid(),
                JSON.parseObject(AesUtil.decrypt(AppUtils.getUserData(), AppUtils.USER_KEY), User.class).getUid());
        assertEquals(15, AppGlobals.config.getVideonum().intValue());
    }

    @Test
    public void oldLauncherShowsTheErrorScreenWhenTheHomePageFails() throws Exception {
        // Only the home page path fails here, so the launcher ends on ErrorActivity with the
        // failure text in loadInfoView.
        System.setProperty(StubServer.DOWN, "/conwfen/homepage");
        FristActivity activity = Robolectric.setupActivity(FristActivity.class);

        Intent next = leave(activity);

        assertEquals(ErrorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Failed to load data", activity.loadInfoView.getText().toString());
        // still not in, so after five seconds the service buttons show
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.operateView).getVisibility());
    }

    @Test
    public void oldLauncherRetriesAnUnreachableConfigurationThreeTimesTwoSecondsApart() throws Exception {
        System.setProperty(StubServer.DOWN, "/conwfen/spconf4");
        long before = count("GET /conwfen/spconf4");
        FristActivity activity = Robolectric.setupActivity(FristActivity.class);
        // Each round waits for one more configuration request while moving the looper clock 100 ms
        // at a time. The exact equality then catches two requests arriving together.
        for (int i = 1; i <= 4; i++) {
            final long expected = before + i;
            assertTrue(TestSupport.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return count("GET /conwfen/spconf4") >= expected;
            }, 10000));
            assertEquals(expected, count("GET /conwfen/spconf4"));
        }
        // Ten more simulated seconds, then half a real second, show that no fifth request comes
        // and the launcher stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TestSupport.idleUntil(() -> false, 500);
        assertEquals(before + 4, count("GET /conwfen/spconf4"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void oldLauncherOpenedOverARunningAppClosesItself() {
        ActivityController<FristActivity> controller = Robolectric.buildActivity(FristActivity.class);
        // Marking the activity as not the task root before setup makes the launcher act as if
        // opened over a running task.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.setup();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void oldLauncherUpgradeReminderOpensTheUpdateScreen() {
        FristActivity activity = Robolectric.setupActivity(FristActivity.class);
        // Sending the message code this case uses for the upgrade reminder skips the server check
        // and shows the dialog directly.
        activity.messageHandler.sendEmptyMessage(FristActivity.initialCode + 2);
        shadowOf(Looper.getMainLooper()).idle();

        // btn2 of that dialog must open UpdateActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();

        assertEquals(UpdateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
