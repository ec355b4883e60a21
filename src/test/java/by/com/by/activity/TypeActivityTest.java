/*
 * Exercises TypeActivity, the category screen for one plate, whose tabs and pages come from the
 * home-page cache rather than a request. cache() writes three Videotype entries for plate 3 and
 * two Plate names under the keys the screen reads. open() then builds the screen and waits until
 * three pages exist and the first category holds videos. Results are read through the per-category
 * video lists of the plate at index 2 of plates, which both tab taps and page changes refill, and
 * through each page's LoadRecyclerView adapter. The first tab row sorts, the second filters by
 * quality and the third picks the category; every test starts from a fresh database and a
 * signed-in user.
 */
package by.com.by.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;

import by.com.by.MyApplication;
import by.com.by.R;
import by.com.by.TestSupport;
import by.com.by.item.LoadRecyclerView;
import by.com.by.po.Plate;
import by.com.by.po.Video;
import by.com.by.po.Videotype;
import by.com.by.util.AppGlobals;
import by.com.by.util.SpUtils;
import data.local.db.DaoSessionHolder;
import video.app.core.util.CacheManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TypeActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn(1196314, "10000000");
        TestSupport.freshDatabase();
        AppGlobals.config.setIsopenbase64(false);
    }

    /** Caches the home page's recommended categories (plate 3) and plate names as FirstActivity does. */
    private static TypeActivity open() throws Exception {
        cache();
        TypeActivity type = Robolectric.buildActivity(TypeActivity.class).setup().get();
        // Three pages match the three cached categories; waiting for videos in category 0 means
        // the first page's load has finished.
        assertTrue(TestSupport.idleUntil(() -> type.pageViews.size() == 3 && !videos(type, 0).isEmpty(), 3000));
        return type;
    }

    private static void cache() {
        CacheManager cache = CacheManager.get(MyApplication.instance);
        // Categories are cached in the order 2, 9, 1, and the tabs keep that order: tab 1 reads
        // "Type nine" and page 2 holds vtid 1.
        cache.put(JSON.parseArray("[{\"vtid\":2,\"vtname\":\"Type two\",\"plateid\":3},{\"vtid\":9,\"vtname\":\"Type nine\",\"plateid\":3},"
                + "{\"vtid\":1,\"vtname\":\"Type one\",\"plateid\":3}]", Videotype.class).toArray(new Videotype[0]), "home_cache_Videotype");
        cache.put(JSON.parseArray("[{\"plateid\":1,\"pname\":\"Europe and America\"},{\"plateid\":3,\"pname\":\"Japan\"}]", Plate.class)
                .toArray(new Plate[0]), "home_cache_Plate");
    }

    /**
     * The videos loaded so far for one category of the plate this screen opened, the one at index
     * 2 of plates.
     */
    private static List<Video> videos(TypeActivity type, int category) {
        return type.plates.get(2).getVideotypes().get(category).getVideos();
    }

    private static List<Long> ids(TypeActivity type, int category) {
        List<Long> ids = new ArrayList<>();
        for (Video video : videos(type, category)) {
            ids.add(video.getVideoid());
        }
        return ids;
    }

    private static LoadRecyclerView page(TypeActivity type, int category) {
        return type.pageViews.get(category).findViewById(R.id.videoListForMoreType);
    }

    private static TextView tab(LinearLayout row, int i) {
        return row.getChildAt(i).findViewById(R.id.type1);
    }

    private static boolean selected(TypeActivity type, TextView tab) {
        // A tab counts as selected when its text has the textColor9 color; the other tabs in its
        // row show a different color.
        return tab.getCurrentTextColor() == type.getResources().getColor(R.color.textColor9);
    }

    @Test
    public void aCategoryPageListsItsVideosTwentyAtATimeAndATapPlaysOne() throws Exception {
        // Without these rows, category 2 of plate 3 has 8 videos, as the other tests see; with 20
        // more it has 28, a full first page of 20 and a second page of 8.
        for (int i = 0; i < 20; i++) {
            Video video = new Video();
            video.setVideoid(5000L + i);
            video.setVideoname("Extra " + i);
            video.setVtid(2);
            video.setPlateid(3L);
            DaoSessionHolder.getInstance().getDaoSession().videoDao.insert(video);
        }
        TypeActivity type = open();
        assertEquals("Japan", ((TextView) type.findViewById(R.id.bk)).getText().toString());
        assertEquals("Type nine", tab(type.thirdTabLayout, 1).getText().toString());
        LoadRecyclerView page = page(type, 0);
        assertTrue(TestSupport.idleUntil(() -> page.getAdapter().getItemCount() == 20, 3000));
        page.scrollBy(0, 100000);
        // Scrolling far past the end loads the second page, taking the count from 20 to 28.
        assertTrue(TestSupport.idleUntil(() -> page.getAdapter().getItemCount() == 28, 3000));
        for (Video video : videos(type, 0)) {
            // Every loaded video, inserted or not, belongs to vtid 2 and plate 3, so the load
            // filters by both.
            assertEquals(2, video.getVtid());
            assertEquals(3L, (long) video.getPlateid());
        }

        assertTrue(TestSupport.idleUntil(() -> page.getChildCount() > 0, 3000));
        // Tapping the first visible cell starts PlayerActivity with that video as JSON in the
        // "video" extra; its id is compared with the list entry at the cell's adapter position.
        page.getChildAt(0).performClick();
        Intent play = shadowOf(type).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(videos(type, 0).get(page.getChildAdapterPosition(page.getChildAt(0))).getVideoid(),
                JSON.parseObject(play.getStringExtra("video"), Video.class).getVideoid());
    }

    @Test
    public void theSortTabsOrderByNewestOrMostPlayedAndAQualityTabFilters() throws Exception {
        TypeActivity type = open();
        tab(type.firstTabLayout, 1).performClick();
        // Sort tab 1 and sort tab 2 each give a fixed order of the same eight ids, and the
        // selected color moves to the tapped tab.
        assertTrue(TestSupport.idleUntil(() -> ids(type, 0).equals(Arrays.asList(1028L, 1033L, 1032L, 1034L, 1027L, 1030L, 1029L, 1031L)), 3000));
        assertTrue(selected(type, tab(type.firstTabLayout, 1)));
        assertFalse(selected(type, tab(type.firstTabLayout, 0)));

        tab(type.firstTabLayout, 2).performClick();
        assertTrue(TestSupport.idleUntil(() -> ids(type, 0).equals(Arrays.asList(1033L, 1028L, 1034L, 1032L, 1027L, 1030L, 1031L, 1029L)), 3000));

        assertEquals("HD", tab(type.secondTabLayout, 1).getText().toString());
        tab(type.secondTabLayout, 1).performClick();
        // Quality tab 1, "HD", narrows the eight videos to three.
        assertTrue(TestSupport.idleUntil(() -> ids(type, 0).equals(Arrays.asList(1028L, 1034L, 1031L)), 3000));
    }

    @Test
    public void aNewFilterReloadsAnotherLoadedCategoryWhenItShows() throws Exception {
        TypeActivity type = open();
        type.contentPager.setCurrentItem(1);
        // Category 1 is loaded once, with all 8 videos, before the filter changes.
        assertTrue(TestSupport.idleUntil(() -> videos(type, 1).size() == 8, 3000));
        type.contentPager.setCurrentItem(0);
        tab(type.secondTabLayout, 1).performClick();
        assertTrue(TestSupport.idleUntil(() -> ids(type, 0).size() == 3, 3000));

        type.contentPager.setCurrentItem(1);
        // Showing category 1 again after the filter change reloads it: getPageindex() of 2 means a
        // single page was fetched since the reset, and fewer than 8 videos remain.
        assertTrue(TestSupport.idleUntil(() -> type.plates.get(2).getVideotypes().get(1).getPageindex() == 2
                && videos(type, 1).size() < 8, 3000));
        assertEquals(Arrays.asList(1037L, 1040L), ids(type, 1));
    }

    @Test
    public void aCategoryTabOrASwipeShowsAndLoadsThatCategory() throws Exception {
        TypeActivity type = open();
        tab(type.thirdTabLayout, 2).performClick();
        // The category tab moves the pager right away; the load that follows is asynchronous.
        assertEquals(2, type.contentPager.getCurrentItem());
        // The tab and the page change both ask for the first page; it is listed once.
        assertTrue(TestSupport.idleUntil(() -> page(type, 2).getAdapter().getItemCount() == 8
                && type.plates.get(2).getVideotypes().get(2).getPageindex() == 2, 3000));
        // Page 2 lists vtid 1, the third cached category.
        assertEquals(1, videos(type, 2).get(0).getVtid());
        assertTrue(selected(type, tab(type.thirdTabLayout, 2)));

        // A page change made on the pager, with no tab tap, still moves the selected color from
        // tab 2 to tab 1.
        type.contentPager.setCurrentItem(1);
        assertTrue(TestSupport.idleUntil(() -> page(type, 1).getAdapter().getItemCount() == 8, 3000));
        assertEquals(9, videos(type, 1).get(0).getVtid());
        assertTrue(selected(type, tab(type.thirdTabLayout, 1)));
        assertFalse(selected(type, tab(type.thirdTabLayout, 2)));
    }

    @Test
    public void theListStyleButtonSwitchesToTwoColumnsAndAPageChangeStillLoadsOnce() throws Exception {
        TypeActivity type = open();
        type.findViewById(R.id.listStyleButton).performClick();
        // The style choice is stored under "videolist", whose default is "1", so it applies next
        // time the screen opens.
        assertEquals("2", SpUtils.get(type, "videolist", "1"));
        assertTrue(TestSupport.idleUntil(() -> type.pageViews.size() == 3
                && ((GridLayoutManager) page(type, 0).getLayoutManager()).getSpanCount() == 2 && videos(type, 0).size() == 8, 3000));
        // The rebuild keeps exactly three category tabs instead of adding a second set.
        assertEquals(3, type.thirdTabLayout.getChildCount());

        AtomicInteger loads = new AtomicInteger();
        Handler screen = type.messageHandler;
        // Wraps messageHandler to count messages whose what is 3 while passing every message on to
        // the original handler, so the screen behaves as before.
        type.messageHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 3) {
                    loads.incrementAndGet();
                }
                screen.handleMessage(msg);
            }
        };
        type.contentPager.setCurrentItem(1);
        assertTrue(TestSupport.idleUntil(() -> loads.get() > 0, 3000));
        // A second counted message must not arrive within 500 ms, so one page change posts exactly
        // one of them.
        assertFalse(TestSupport.idleUntil(() -> loads.get() > 1, 500));
    }

    /** The screen a tap on the categories page opens. */
    private static TypeActivity opened(HomeTypeActivity classification, View tapped) {
        // Clicks the view and builds TypeActivity from the intent it started, so the screen gets
        // exactly the extras the categories page sends.
        tapped.performClick();
        return Robolectric.buildActivity(TypeActivity.class, shadowOf(classification).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aTappedCategoryIsSelectedAndAPlateWithoutCachedCategoriesListsAllItsVideos() throws Exception {
        cache();
        HomeTypeActivity classification = Robolectric.setupActivity(HomeTypeActivity.class);
        // Idling the main looper lets the categories page build its rows from the cache before
        // children are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = classification.findViewById(R.id.typeContent);
        // Child 2 of typeContent's fourth child is a category of the plate "Japan"; the opened
        // screen lands on page 2 with that tab selected and lists vtid 1.
        TypeActivity type = opened(classification, ((ViewGroup) content.getChildAt(3)).getChildAt(2));
        assertTrue(TestSupport.idleUntil(() -> type.contentPager.getCurrentItem() == 2 && !videos(type, 2).isEmpty(), 3000));
        assertEquals("Japan", ((TextView) type.findViewById(R.id.bk)).getText().toString());
        assertTrue(selected(type, tab(type.thirdTabLayout, 2)));
        assertEquals(1, videos(type, 2).get(0).getVtid());

        // Child 0 is the plate "Europe and America", which has no cached categories: the screen
        // builds a single page and a single tab named after the plate, listing all 9 of its
        // videos, each with plateid 1.
        TypeActivity plate = opened(classification, content.getChildAt(0));
        assertTrue(TestSupport.idleUntil(() -> plate.pageViews.size() == 1 && videos(plate, 0).size() == 9, 3000));
        assertEquals("Europe and America", ((TextView) plate.findViewById(R.id.bk)).getText().toString());
        assertEquals("Europe and America", tab(plate.thirdTabLayout, 0).getText().toString());
        for (Video video : videos(plate, 0)) {
            assertEquals(1L, (long) video.getPlateid());
        }
    }

    @Test
    public void withoutCachedCategoriesNoTabsOrPagesAreBuilt() throws Exception {
        // cache() is not called, so after 500 ms no tab row has children and no pages have been
        // built.
        TypeActivity type = Robolectric.buildActivity(TypeActivity.class).setup().get();
        assertFalse(TestSupport.idleUntil(() -> type.firstTabLayout.getChildCount() > 0, 500));
        assertEquals(0, type.pageViews.size());
    }
}
