/*
 * Robolectric tests for the main shell, checking how each area opens and which screens it starts.
 * The areas are the bottom tabs and their fragments, the once-a-day reward dialog, the coin area,
 * and the home page built from cached lists. They also include performers, plates and categories,
 * the actor and tag pages, the user center, and the find page's short-video feed and live rooms.
 * setUp signs a user in, resets the database, makes the shadow media player playable and fills the
 * home_cache_Video, home_cache_Plate and home_cache_Videotype caches that the home and category
 * pages read. open() writes today under flag first, so no reward dialog appears; only the reward
 * tests leave it unset.
 */
package by.com.by.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.galvarex.greendao.VideoDao;

import app.video.core.fragment.AuthorFragment;
import app.video.core.fragment.CenterFragment;
import app.video.core.fragment.FindFragment;
import app.video.core.fragment.HomeFragment;
import app.video.core.fragment.TypeFragment;
import by.com.by.MyApplication;
import by.com.by.R;
import by.com.by.TestSupport;
import by.com.by.fragment.LabelFragment;
import by.com.by.po.Performer;
import by.com.by.po.Plate;
import by.com.by.po.Sliderplate;
import by.com.by.po.User;
import by.com.by.po.Video;
import by.com.by.po.Videotype;
import by.com.by.po.ZhuBo;
import by.com.by.util.AppGlobals;
import by.com.by.util.AppUtils;
import by.com.by.util.SpUtils;
import data.local.db.DaoSessionHolder;
import stub.server.StubServer;
import video.app.core.util.CacheManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * Today in the same yyyy-MM-dd form the reward test expects under flag.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn(1196314, "10000000");
        TestSupport.freshDatabase();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        AppGlobals.config.setIsopenbase64(false);
        // 15 is the view count the reward test expects a spent video to get back.
        AppGlobals.config.setVideonum(15);
        AppGlobals.sliderPlates = JSON.parseArray("[{\"spid\":1,\"sliders\":[{\"sid\":1,\"imgsrc\":\"http://img.example:8888/zw100/4.jpg\"}]},"
                + "{\"spid\":2,\"sliders\":[{\"sid\":6,\"imgsrc\":\"http://img.example:8888/zw100/4.jpg\"}]}]", Sliderplate.class);
        VideoDao videos = DaoSessionHolder.getInstance().getDaoSession().videoDao;
        // Takes four free videos of plate 3 from the fresh database; the subList calls below need
        // all four or they throw.
        List<Video> free = videos.queryBuilder().where(VideoDao.Properties.Gold.eq(0), VideoDao.Properties.Plateid.eq(3)).limit(4).list();
        Plate plate = new Plate();
        plate.setPlateid(3L);
        plate.setPname("Japan");
        // Japan gets the first two videos, its one category the last two, and the second plate
        // only the first video.
        plate.setVideos(new ArrayList<>(free.subList(0, 2)));
        Videotype type = new Videotype();
        type.setPlateid(3L);
        type.setVtid(2L);
        type.setVtname("Blu-ray uncoded");
        type.setVideos(new ArrayList<>(free.subList(2, 4)));
        Plate other = new Plate();
        other.setPlateid(1L);
        other.setPname("Europe and America");
        other.setVideos(new ArrayList<>(free.subList(0, 1)));
        CacheManager cache = CacheManager.get(MyApplication.instance);
        // The first three videos become the Recommended section, which the home test expects as
        // three rows.
        cache.put(free.subList(0, 3).toArray(new Video[0]), "home_cache_Video");
        cache.put(new Plate[]{plate, other}, "home_cache_Plate");
        cache.put(new Videotype[]{type}, "home_cache_Videotype");
    }

    /** The main screen on a day whose reward was already given. */
    private static MainActivity open() {
        // Writing today's date under flag before setup makes the screen treat the reward as
        // already given.
        SpUtils.put(MyApplication.instance, "flag", TODAY);
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static int icon(Activity activity, int id) {
        // getCreatedFromResId gives the drawable resource the image was set from, so tab
        // highlighting is compared by resource id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static Intent started(Activity activity, View view) {
        // Returns the next unread started intent, so each click is expected to start exactly one
        // screen or later reads fall out of step.
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static RecyclerView list(View view, int id, int count) throws Exception {
        RecyclerView list = view.findViewById(id);
        // Unlike the ListsTest helper, this assumes the adapter is already set, and it waits up to
        // 5000.
        assertTrue(TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0, 5000));
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.videoTitle)).getText().toString();
    }

    @Test
    public void eachTabShowsItsPageHighlightsItsIconAndKeepsItsPage() {
        MainActivity main = open();
        assertTrue(main.currentFragment instanceof HomeFragment);
        assertEquals(R.drawable.db1, icon(main, R.id.homeNavImg));
        int[] tabs = {R.id.authorNav, R.id.findNav, R.id.typeNav, R.id.centerNav};
        int[] images = {R.id.authorNavImg, R.id.findNavImg, R.id.typeNavImg, R.id.centerNavImg};
        int[] texts = {R.id.authorNavText, R.id.findNavText, R.id.typeNavText, R.id.centerNavText};
        int[] lit = {R.drawable.yy1, R.drawable.fx1, R.drawable.fl1, R.drawable.wd1};
        Class<?>[] pages = {AuthorFragment.class, FindFragment.class, TypeFragment.class, CenterFragment.class};
        int selected = main.getColor(R.color.pageBg);
        // For each tab: click, drain the main looper so the fragment transaction runs, then check
        // the current fragment and its visibility. It also checks the lit icon and selected text
        // colour, and that home went back to its unlit icon and nav colour.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(main.getMainLooper()).idle();
            assertTrue(pages[i].isInstance(main.currentFragment));
            assertTrue(main.currentFragment.isVisible());
            assertEquals(lit[i], icon(main, images[i]));
            assertEquals(selected, ((TextView) main.findViewById(texts[i])).getCurrentTextColor());
            assertEquals(R.drawable.db0, icon(main, R.id.homeNavImg));
            assertEquals(main.getColor(R.color.colorNav), ((TextView) main.findViewById(R.id.homeNavText)).getCurrentTextColor());
        }
        // Pages are hidden rather than removed: home is only hidden, returning to it hides center,
        // and all five fragments stay in the manager.
        assertTrue(main.homeFragment.isHidden());
        main.findViewById(R.id.homeNav).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertSame(main.homeFragment, main.currentFragment);
        assertTrue(main.homeFragment.isVisible());
        assertTrue(main.centerFragment.isHidden());
        assertEquals(5, main.getSupportFragmentManager().getFragments().size());

        // back keeps the app running in the background
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    @Test
    public void theDailyRewardAppearsOnceADayAndOnlyOkAddsTwoGold() throws Exception {
        // A different uid and no flag written, so setup shows the reward dialog and records today
        // under flag itself.
        AppGlobals.user.setUid(2000003L);
        VideoDao videos = DaoSessionHolder.getInstance().getDaoSession().videoDao;
        // The first stored video is set to 0 views so the reset to 15 can be seen.
        Video spent = videos.loadAll().get(0);
        spent.setVideonum(0);
        videos.update(spent);

        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Rewards", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(TODAY, SpUtils.get(MyApplication.instance, "flag", ""));
        // Back must not close the dialog, and gold stays 10 until OK, btn2, adds 2 to make 12.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertEquals(10, AppGlobals.user.getGold().intValue());
        dialog.findViewById(R.id.btn2).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(12, AppGlobals.user.getGold().intValue());
        // the stored user has the new balance
        AppGlobals.user = null;
        assertEquals(12, AppUtils.getLocalUser().getGold().intValue());
        // the day's task gave the videos the day's trial views again
        assertTrue(TestSupport.idleUntil(() -> {
            // detachAll drops greenDAO's cached entities so load reads the row again instead of
            // returning the stale object.
            videos.detachAll();
            return videos.load(spent.getId()).getVideonum() == 15;
        }, 5000));
        first.pause().stop().destroy();

        // A second launch the same day opens no new dialog: the latest dialog is still the first
        // one, and gold stays 12.
        Robolectric.setupActivity(MainActivity.class);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(12, AppGlobals.user.getGold().intValue());
    }

    @Test
    public void theDailyRewardStaysWhenTheServersRecordIsReadAgain() throws Exception {
        // Another uid shows the reward. Opening the center tab replaces AppGlobals.user with a
        // server read before OK is pressed. The test then checks that the updategold request for
        // this uid was sent and that a later center refresh still shows 12 gold.
        AppGlobals.user.setUid(2000004L);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        User launched = AppGlobals.user;
        main.findViewById(R.id.centerNav).performClick();
        assertTrue(TestSupport.idleUntil(() -> AppGlobals.user != launched, 5000));
        dialog.findViewById(R.id.btn2).performClick();
        // StubServer.requests logs each request; the match needs the POST path and the uid.
        assertTrue(TestSupport.idleUntil(() -> StubServer.requests.stream().anyMatch(r -> r.startsWith("POST /api/updategold") && r.contains("2000004")), 3000));

        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("centerFragmentRefresh").putExtra("refreshInfo", "yes"));
        TextView gold = main.centerFragment.getView().findViewById(R.id.centerGold);
        assertTrue(TestSupport.idleUntil(() -> "Gold: 12".equals(gold.getText().toString()), 5000));
    }

    @Test
    public void theCoinAreaIsSetFromThirtyGoldAndLeavesWithTheScreen() {
        // 29 is one below 30: the showCoinArea flag stays false and the area is GONE. The flag is
        // written before setup, so no reward is given in this launch.
        AppGlobals.user.setGold(29);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        SpUtils.put(MyApplication.instance, "flag", TODAY);
        controller.setup();
        assertFalse((boolean) SpUtils.get(MyApplication.instance, "showCoinArea", false));
        assertEquals(View.GONE, controller.get().coinArea.getVisibility());
        // The area is attached while the screen lives and must be detached once it is destroyed.
        assertTrue(controller.get().coinArea.isAttachedToWindow());
        controller.pause().stop().destroy();
        assertFalse(controller.get().coinArea.isAttachedToWindow());

        // At exactly 30 the flag turns true.
        AppGlobals.user.setGold(30);
        open();
        assertTrue((boolean) SpUtils.get(MyApplication.instance, "showCoinArea", false));
    }

    @Test
    public void theHomePageListsTheCachedVideosAndOpensTheirScreens() throws Exception {
        MainActivity main = open();
        View home = main.homeFragment.getView();
        ViewGroup sections = home.findViewById(R.id.homeSections);
        // Four sections in this order: Recommended from the cached videos, the two plates, then
        // the one category.
        assertEquals(4, sections.getChildCount());
        String[] titles = {"Recommended", "Japan", "Europe and America", "Blu-ray uncoded"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) sections.getChildAt(i).findViewById(R.id.sectionTitle)).getText().toString());
        }
        Video[] hot = (Video[]) CacheManager.get(main).getAsObject("home_cache_Video");
        RecyclerView hotList = list(sections.getChildAt(0), R.id.sectionList, 3);
        assertEquals(hot[1].getVideoname(), title(hotList, 1));
        Intent play = started(main, row(hotList, 1));
        assertOpens(PlayerActivity.class, play);
        assertEquals(hot[1].getVideoid(), JSON.parseObject(play.getStringExtra("video"), Video.class).getVideoid());
        // The second plate was given one video in setUp.
        assertEquals(1, ((RecyclerView) sections.getChildAt(2).findViewById(R.id.sectionList)).getAdapter().getItemCount());

        assertOpens(TypeActivity.class, started(main, sections.getChildAt(3).findViewById(R.id.sectionMore)));
        assertOpens(HomeTypeActivity.class, started(main, home.findViewById(R.id.homeTypeBtn)));
        assertOpens(HotLabelActivity.class, started(main, home.findViewById(R.id.homeLabelBtn)));
        Intent actors = started(main, home.findViewById(R.id.homeActorBtn));
        assertOpens(InfoActivity.class, actors);
        // The actor and tag buttons open the same InfoActivity, told apart by type 0 and 1.
        assertEquals("0", actors.getStringExtra("type"));
        assertEquals("1", started(main, home.findViewById(R.id.homeTagBtn)).getStringExtra("type"));

        // a purchase elsewhere rebuilds the page from the caches
        CacheManager.get(main).put(new Plate[0], "home_cache_Plate");
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("refreshInfo").putExtra("refreshInfo", "yes"));
        shadowOf(main.getMainLooper()).idle();
        // With the plate cache emptied, only Recommended and the category remain: 4 minus 2 plates
        // gives 2.
        assertEquals(2, sections.getChildCount());
    }

    @Test
    public void aPerformerOpensTheirVideos() throws Exception {
        MainActivity main = open();
        main.findViewById(R.id.authorNav).performClick();
        shadowOf(main.getMainLooper()).idle();
        List<Performer> performers = DaoSessionHolder.getInstance().getDaoSession().performerDao.loadAll();
        RecyclerView list = list(main.authorFragment.getView(), R.id.authorList, performers.size());
        // The expected first row is the performer with the smallest indexPx; the strict comparison
        // keeps the earliest loaded on a tie.
        Performer first = performers.get(0);
        for (Performer performer : performers) {
            if (performer.getIndexPx() < first.getIndexPx()) {
                first = performer;
            }
        }
        assertEquals(first.getName(), title(list, 0));
        Intent intent = started(main, row(list, 0));
        assertOpens(AuthorSelectActivity.class, intent);
        Performer author = JSON.parseObject(intent.getStringExtra("author"), Performer.class);
        assertEquals(first.getName(), author.getName());
        // The row sends the performer as JSON in author, and its videos string must survive the
        // round trip.
        assertEquals(first.getVideos(), author.getVideos());
    }

    @Test
    public void thePlatesAndTheirCategoriesOpenTheCategoryBrowser() {
        HomeTypeActivity screen = Robolectric.setupActivity(HomeTypeActivity.class);
        assertEquals("Classification", ((TextView) screen.findViewById(R.id.headerTitle)).getText().toString());
        assertTrue(screen.currentFragment instanceof TypeFragment);
        ViewGroup content = screen.findViewById(R.id.typeContent);
        // plate, its categories, plate, its (no) categories
        assertEquals(4, content.getChildCount());
        assertEquals("Japan", ((TextView) content.getChildAt(0)).getText().toString());
        ViewGroup japan = (ViewGroup) content.getChildAt(1);
        assertEquals(1, japan.getChildCount());
        assertEquals("Blu-ray uncoded", ((TextView) japan.getChildAt(0).findViewById(R.id.label1)).getText().toString());
        assertEquals(0, ((ViewGroup) content.getChildAt(3)).getChildCount());
        // Both a category label and a plate title open TypeActivity.
        assertOpens(TypeActivity.class, started(screen, japan.getChildAt(0)));
        assertOpens(TypeActivity.class, started(screen, content.getChildAt(2)));
        screen.findViewById(R.id.backBtn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theActorAndTagPagesOpenOnTheAskedTab() throws Exception {
        // type 1 must open the pager on page 1 with the label fragment resumed. The same intent
        // with type 0 then opens page 0, whose first fragment is the actor list.
        Intent intent = new Intent(MyApplication.instance, InfoActivity.class).putExtra("type", "1");
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        ViewPager pager = info.findViewById(R.id.infoViewPager);
        shadowOf(info.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Actor", String.valueOf(pager.getAdapter().getPageTitle(0)));
        assertTrue(info.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LabelFragment && f.isResumed()));

        intent.putExtra("type", "0");
        info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        shadowOf(info.getMainLooper()).idle();
        // Takes the first fragment the manager holds as the actor page.
        AuthorFragment actors = (AuthorFragment) info.getSupportFragmentManager().getFragments().get(0);
        list(actors.getView(), R.id.authorList, actors.performers.size());
        assertEquals(0, ((ViewPager) info.findViewById(R.id.infoViewPager)).getCurrentItem());
    }

    @Test
    public void eachCenterEntryOpensItsScreenAndARefreshReadsTheUserAgain() throws Exception {
        MainActivity main = open();
        main.findViewById(R.id.centerNav).performClick();
        shadowOf(main.getMainLooper()).idle();
        View page = main.centerFragment.getView();
        // The center page shows the name and uid given to signIn in setUp.
        assertEquals("10000000", ((TextView) page.findViewById(R.id.centerName)).getText().toString());
        assertEquals("ID: 1196314", ((TextView) page.findViewById(R.id.centerUid)).getText().toString());
        ViewGroup menu = page.findViewById(R.id.centerMenu);
        Class<?>[] screens = {VipCenterActivity.class, GoldVipActivity.class, GoldDetailActivity.class,
                HistoryActivity.class, CollectActivity.class, BuyActivity.class, MyCollectShortListActivity.class,
                ShareActivity.class, NickActivity.class, LoginActivity.class, ServiceActivity.class,
                LiabilityActivity.class, UpdateActivity.class};
        // The menu must have exactly one child per screen, in this order.
        assertEquals(screens.length, menu.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            assertOpens(screens[i], started(main, menu.getChildAt(i)));
        }

        // Gold and name are made stale locally. The refresh broadcast must read the user again,
        // which restores the name, moves gold away from 999 and shows the new value.
        AppGlobals.user.setGold(999);
        AppGlobals.user.setUname("stale");
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("centerFragmentRefresh").putExtra("refreshInfo", "yes"));
        assertTrue(TestSupport.idleUntil(() -> "10000000".equals(AppGlobals.user.getUname()), 5000));
        assertTrue(AppGlobals.user.getGold() != 999);
        assertEquals("Gold: " + AppGlobals.user.getGold(), ((TextView) page.findViewById(R.id.centerGold)).getText().toString());
    }

    @Test
    public void aLiveRoomOpensTheLivePlayer() throws Exception {
        MainActivity main = open();
        main.findViewById(R.id.findNav).performClick();
        shadowOf(main.getMainLooper()).idle();
        FindFragment find = (FindFragment) main.findFragment;
        // The find page opens on the short-video feed, which must start playing.
        assertTrue(find.shortVideos.isVisible());
        assertTrue(TestSupport.idleUntil(() -> find.shortVideos.videoView.isPlaying(), 5000));
        // Switching to the live tab hides the feed and stops its playback.
        main.findViewById(R.id.findLiveTab).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertTrue(find.shortVideos.isHidden());
        assertFalse(find.shortVideos.videoView.isPlaying());
        // Two platforms are listed. Tapping the first sets find.platform and fills the list with
        // its rooms, again two rows.
        RecyclerView platforms = list(find.getView(), R.id.liveList, 2);
        assertEquals("Channel One", title(platforms, 0));
        row(platforms, 0).performClick();
        assertTrue(TestSupport.idleUntil(() -> find.platform != null && platforms.getChildCount() == 2, 5000));
        assertEquals("Channel One 2", title(platforms, 1));
        // The room goes to LivePlayerActivity as JSON in the live extra, carrying its stream
        // address.
        Intent intent = started(main, row(platforms, 1));
        assertOpens(LivePlayerActivity.class, intent);
        assertEquals("http://media.example/live/12/index.m3u8", JSON.parseObject(intent.getStringExtra("live"), ZhuBo.class).getAddress());

        // Back on the short tab, the live list is GONE and the feed plays again.
        main.findViewById(R.id.findShortTab).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertTrue(find.shortVideos.isVisible());
        assertEquals(View.GONE, find.liveList.getVisibility());
        assertTrue(find.shortVideos.videoView.isPlaying());
    }

    @Test
    public void theHiddenFeedStaysPausedWhenTheMainScreenComesBack() throws Exception {
        // A pause and resume of the main screen must not restart a feed hidden behind the live
        // tab, nor one whose find page is hidden behind home. Only returning to find resumes it.
        // The false checks give playback 500 to wrongly start.
        SpUtils.put(MyApplication.instance, "flag", TODAY);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.findNav).performClick();
        shadowOf(main.getMainLooper()).idle();
        FindFragment find = (FindFragment) main.findFragment;
        assertTrue(TestSupport.idleUntil(() -> find.shortVideos.videoView.isPlaying(), 5000));
        main.findViewById(R.id.findLiveTab).performClick();
        controller.pause().resume();
        assertFalse(TestSupport.idleUntil(() -> find.shortVideos.videoView.isPlaying(), 500));

        main.findViewById(R.id.findShortTab).performClick();
        main.findViewById(R.id.homeNav).performClick();
        controller.pause().resume();
        assertFalse(TestSupport.idleUntil(() -> find.shortVideos.videoView.isPlaying(), 500));
        main.findViewById(R.id.findNav).performClick();
        assertTrue(TestSupport.idleUntil(() -> find.shortVideos.videoView.isPlaying(), 3000));
    }
}
