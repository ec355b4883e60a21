/*
 * Robolectric tests for the video-list screens: a performer's videos, collections, purchases,
 * watch history and the popular-tag and search page. Every test starts from setUp's signed-in
 * user, fresh database and fixed slider plates. It then builds a screen, waits until its
 * RecyclerView holds the expected rows, taps rows and reads the next started Intent. The helpers
 * list, title and played cover that wait, read and tap pattern. The helpers collect and stored
 * prepare data, through the app's post call or the local Video table, and must run before the
 * screen is built.
 */
package by.com.by.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galvarex.greendao.VideoDao;

import by.com.by.MyApplication;
import by.com.by.R;
import by.com.by.TestSupport;
import by.com.by.item.LabelView;
import by.com.by.po.Collect;
import by.com.by.po.Sliderplate;
import by.com.by.po.Video;
import by.com.by.util.AppGlobals;
import by.com.by.util.DialogCallback;
import by.com.by.util.SpUtils;
import data.local.db.DaoSessionHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Before each test, signs a user in, resets the database, turns the base64 setting off and
     * replaces the global slider plates. Only plate 4 holds a slider. Its name and url are exactly
     * what the performer test expects from its single ad row; the other plates are empty.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.signIn(1196314, "10000000");
        TestSupport.freshDatabase();
        AppGlobals.config.setIsopenbase64(false);
        AppGlobals.sliderPlates = JSON.parseArray("[{\"spid\":1,\"sliders\":[]},{\"spid\":2,\"sliders\":[]},{\"spid\":3,\"sliders\":[]},"
                + "{\"spid\":4,\"sliders\":[{\"sid\":7,\"sname\":\"Ad\",\"url\":\"http://ad.example/page\"}]}]", Sliderplate.class);
    }

    /**
     * Returns only once the adapter exists, has exactly count items and at least one row is laid
     * out, so callers can take view holders of visible rows; assertTrue fails the test if this
     * does not happen within 3000.
     */
    private static RecyclerView list(Activity activity, int id, int count) throws Exception {
        RecyclerView list = activity.findViewById(id);
        assertTrue(TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getChildCount() > 0, 3000));
        return list;
    }

    /**
     * The row must already be laid out, otherwise findViewHolderForAdapterPosition returns null
     * and this throws.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.videoTitle)).getText().toString();
    }

    /** Taps the row and returns the id of the video the player was asked to play. */
    private static long played(Activity activity, RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity hands back the oldest started intent not yet read, so this relies
        // on the click having started exactly one screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The player receives the whole video as a JSON string in the video extra; only its id is
        // compared.
        return JSON.parseObject(intent.getStringExtra("video"), Video.class).getVideoid();
    }

    private static <T extends Activity> T open(Class<T> screen, String performer) {
        // The performer travels as a JSON string in the author extra, the same form the performer
        // list sends in MainShellTest.
        Intent intent = new Intent(MyApplication.instance, screen).putExtra("author", performer);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aPerformersVideosListNewestFirstWithOneAdThatOpensItsLink() throws Exception {
        // The performer has seven stored ids, and the one ad makes eight rows.
        AuthorSelectActivity author = open(AuthorSelectActivity.class, "{\"name\":\"Mira Stone\",\"videos\":\"1001,1010,1019,1028,1037,1046,1055\"}");
        assertEquals("Mira Stone", ((TextView) author.findViewById(R.id.headerTitle)).getText().toString());
        RecyclerView list = list(author, R.id.videoListForAuthor, 8);
        List<String> udtimes = new ArrayList<>();
        int ad = -1;
        // Walks the screen's own videos field. The isdba entry is the ad and its position goes
        // into ad. Every other entry must be credited to the performer, and its udtime is kept in
        // list order.
        for (int i = 0; i < 8; i++) {
            Video video = author.videos.get(i);
            if (video.getIsdba()) {
                ad = i;
            } else {
                assertEquals("Mira Stone", video.getAuthor());
                udtimes.add(video.getUdtime());
            }
        }
        // Sorting a copy in descending string order and finding it equal to the original proves
        // the list was already newest first.
        List<String> newestFirst = new ArrayList<>(udtimes);
        newestFirst.sort((a, b) -> b.compareTo(a));
        assertEquals(newestFirst, udtimes);
        // Picks a real video row: 0 unless the ad took position 0, in which case 1.
        int real = ad == 0 ? 1 : 0;
        assertEquals((long) author.videos.get(real).getVideoid(), played(author, list, real));
        // The ad may sit below the visible rows, so the list scrolls to it and the test waits for
        // its holder before reading it.
        list.scrollToPosition(ad);
        final int adRow = ad;
        assertTrue(TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(adRow) != null, 3000));
        assertEquals("Ad", title(list, ad));
        // Tapping the ad must start a VIEW intent on the slider's url instead of the player.
        list.findViewHolderForAdapterPosition(ad).itemView.performClick();
        Intent link = shadowOf(author).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://ad.example/page", link.getDataString());
    }

    @Test
    public void aPerformerWithoutStoredIdsIsFoundByName() throws Exception {
        // An empty videos string gives no ids. The screen must then find the performer's videos by
        // name and still fill eight rows, each either the ad or a video credited to the performer.
        AuthorSelectActivity author = open(AuthorSelectActivity.class, "{\"name\":\"Mira Stone\",\"videos\":\"\"}");
        list(author, R.id.videoListForAuthor, 8);
        for (Video video : author.videos) {
            assertTrue(video.getIsdba() || "Mira Stone".equals(video.getAuthor()));
        }
    }

    /**
     * Adds a collection entry for the signed-in user through the app's own post call to the
     * addcollect address. It blocks until the callback fires, so the entry exists before a screen
     * asks for it. The one-slot array is a mutable flag the anonymous callback can set.
     */
    private static void collect(long videoid) throws Exception {
        Collect collect = new Collect();
        collect.setUid(AppGlobals.user.getUid());
        collect.setVideoid(videoid);
        boolean[] done = {false};
        AppGlobals.getInstance().post(MyApplication.instance, AppGlobals.appConfig.getAddcollect(), collect, new DialogCallback() {
            @Override
            public void onSelect(String result) {
                done[0] = true;
            }
        });
        assertTrue(TestSupport.idleUntil(() -> done[0], 3000));
    }

    @Test
    public void collectsListTheCollectedVideosNewestFirstAndPlayOnTap() throws Exception {
        // Collected as 1003 then 1012, so 1012 must come first.
        collect(1003);
        collect(1012);
        CollectActivity collects = Robolectric.buildActivity(CollectActivity.class).setup().get();
        assertEquals("Collect", ((TextView) collects.findViewById(R.id.headerTitle)).getText().toString());
        RecyclerView list = collects.findViewById(R.id.videoListView);
        // No fixed item count here: two laid-out rows are enough to read both titles.
        assertTrue(TestSupport.idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 1, 3000));
        assertEquals("Sample clip 12", title(list, 0));
        assertEquals("Sample clip 3", title(list, 1));
        assertEquals(1012L, played(collects, list, 0));
    }

    private static VideoDao videoDao() {
        return DaoSessionHolder.getInstance().getDaoSession().videoDao;
    }

    private static Video stored(long videoid) {
        // unique() gives the single matching row, or null when none matches; callers update the
        // result directly, so the id must exist.
        return videoDao().queryBuilder().where(VideoDao.Properties.Videoid.eq(videoid)).unique();
    }

    @Test
    public void purchasesListOnlyTheBoughtVideos() throws Exception {
        // The two rows get both flags before the screen is built, and the screen must list exactly
        // these two videos.
        for (long videoid : new long[] {1008, 1017}) {
            Video video = stored(videoid);
            video.setIsemp(true);
            video.setIsbuy(true);
            videoDao().update(video);
        }
        BuyActivity purchases = Robolectric.buildActivity(BuyActivity.class).setup().get();
        RecyclerView list = list(purchases, R.id.videoListView, 2);
        assertEquals("Sample clip 8", title(list, 0));
        // Tapping row 1 plays 1017, so the rows keep the order 1008, 1017.
        assertEquals(1017L, played(purchases, list, 1));
    }

    @Test
    public void historyListsWatchedVideosLatestFirstAndClearsOnlyOnConfirm() throws Exception {
        // Each vhkey is a time string: now plus 1002 and now plus 1005, so 1005 is the later and
        // must be first.
        long now = System.currentTimeMillis();
        for (long videoid : new long[] {1002, 1005}) {
            Video video = stored(videoid);
            video.setVhkey(String.valueOf(now + videoid));
            videoDao().update(video);
        }
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals("Watch history", ((TextView) history.findViewById(R.id.headerTitle)).getText().toString());
        RecyclerView list = list(history, R.id.videoListView, 2);
        assertEquals("Sample clip 5", title(list, 0));
        assertEquals(1005L, played(history, list, 0));

        // The list-style button opens a dialog. Pressing btn1 must leave both entries; pressing
        // btn2 must empty the list.
        history.findViewById(R.id.listStyleButton).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn1).performClick();
        assertEquals(2, history.historyList.size());
        history.findViewById(R.id.listStyleButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        assertTrue(TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 0, 3000));
        // The clear must also reach the database: no row may keep a non-empty vhkey.
        assertEquals(0, videoDao().queryBuilder().where(VideoDao.Properties.Vhkey.notEq("")).count());
    }

    @Test
    public void theTagPageListsPopularTagsSearchesAndKeepsThenClearsTheSearches() throws Exception {
        HotLabelActivity hot = Robolectric.buildActivity(HotLabelActivity.class).setup().get();
        assertEquals("Popular tags", ((TextView) hot.findViewById(R.id.headerTitle)).getText().toString());
        RecyclerView tags = hot.findViewById(R.id.labelOrderView);
        // Waits for the tag list's first laid-out row.
        assertTrue(TestSupport.idleUntil(() -> tags.getAdapter() != null && tags.getChildCount() > 0, 3000));
        TextView top = tags.getChildAt(0).findViewById(R.id.label1);
        assertEquals("classic (25)", top.getText().toString());
        top.performClick();
        // The tapped tag is sent as JSON with its lable and num values in the label extra.
        assertEquals("{\"lable\":\"classic\",\"num\":25}", shadowOf(hot).getNextStartedActivity().getStringExtra("label"));

        LabelView history = hot.findViewById(R.id.searchHistoryView);
        // Four searches: sea, night with spaces around it, sea again, and an empty string.
        for (String text : new String[] {"sea", " night ", "sea", ""}) {
            ((EditText) hot.findViewById(R.id.searchInput)).setText(text);
            hot.findViewById(R.id.searchButton).performClick();
        }
        // Only three searches start a screen: night arrives trimmed and the empty input starts
        // nothing, which the null check after the loop confirms.
        for (String label : new String[] {"sea", "night", "sea"}) {
            Intent search = shadowOf(hot).getNextStartedActivity();
            assertEquals(LabelSelectActivity.class.getName(), search.getComponent().getClassName());
            assertEquals("{\"lable\":\"" + label + "\"}", search.getStringExtra("label"));
        }
        assertEquals(null, shadowOf(hot).getNextStartedActivity());
        // The history holds two distinct terms, night before sea; the repeat and the empty input
        // add no chip.
        assertEquals(2, history.getChildCount());
        assertEquals("night", ((TextView) history.getChildAt(0).findViewById(R.id.label1)).getText().toString());
        assertEquals("sea", ((TextView) history.getChildAt(1).findViewById(R.id.label1)).getText().toString());

        hot.findViewById(R.id.clear).performClick();
        assertEquals(0, history.getChildCount());
        // The x default shows the key is now stored as an empty string rather than missing.
        assertEquals("", SpUtils.get(hot, "searchHistory", "x"));
    }
}
