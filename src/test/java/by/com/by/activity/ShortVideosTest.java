/*
 * Drives the short-video screens under Robolectric against the stub server's feed. It covers
 * ShortVideoFragment as a main-screen feed, its collect button feeding MyCollectShortListActivity,
 * and the label list in ShortListForLabelActivity opening ShortVideoDetailActivity. The @Before
 * hook sends every MediaPlayer data source through a provider that records it in played, so tests
 * check which stream started by comparing the last entry with media(path). Pages are bound and
 * feeds loaded asynchronously, so views are read only after TestSupport.idleUntil sees the
 * expected state. feed() is the shared entry that waits for page 0 to be bound and playing.
 */
package by.com.by.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import by.com.by.R;
import by.com.by.TestSupport;
import by.com.by.item.LabelView;

import common.app.base.fragment.ShortVideoFragment;
import stub.server.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ShortVideosTest {

    /**
     * Every data source the shadowed player is asked about, in order; JUnit makes a new instance
     * per test, so each test starts with an empty list.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void media() {
        // Registered before each test so any player the fragment prepares gets media info; each
        // lookup is appended, so the last element is always the most recently prepared stream.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // Gives every stream a duration of 10000 ms and no preparation delay, so playback can
            // begin once the main looper idles.
            return new ShadowMediaPlayer.MediaInfo(10000, 0);
        });
    }

    /**
     * Builds the exact data source the fragment should hand the player for a path, so equality
     * with entries of played checks the full address.
     */
    private static DataSource media(String path) {
        return DataSource.toDataSource("http://media.example" + path);
    }

    /** The page at the position, once laid out. */
    private static View page(ShortVideoFragment fragment, int position) {
        // The pager's first child is the RecyclerView holding the pages; a position not bound yet
        // has no holder, so the method returns null rather than throwing.
        RecyclerView.ViewHolder holder = ((RecyclerView) fragment.pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The feed as a main-screen tab shows it: no back button, the server's feed. */
    private static ShortVideoFragment feed(TestActivity activity) throws Exception {
        ShortVideoFragment fragment = new ShortVideoFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("showType", 1);
        fragment.setArguments(arguments);
        // commitNow attaches the fragment synchronously, so its view and pager exist before the
        // wait below starts polling.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Both conditions must hold within 5000 ms: page 0 bound and the video view playing; if
        // the feed never arrives the assertion fails here.
        assertTrue(TestSupport.idleUntil(() -> page(fragment, 0) != null && fragment.videoView.isPlaying(), 5000));
        return fragment;
    }

    @Test
    public void feedShowsTheServersShortVideosPlaysTheCurrentOneOpensALabelAndLoadsMore() throws Exception {
        TestSupport.signIn(1196314, "10000000");
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        ShortVideoFragment fragment = feed(activity);
        // The first request gives 10 videos; the load-more step at the end expects 20, so one page
        // of this feed is 10 long.
        assertEquals(10, fragment.videos.size());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.backBtn).getVisibility());
        View first = page(fragment, 0);
        assertEquals("Harbour walk 1", ((TextView) first.findViewById(R.id.shortTitle)).getText().toString());
        // The newest played entry is video 1's stream, showing that the page on screen, not a
        // neighbour, is the one playing.
        assertEquals(media("/short/1/index.m3u8"), played.get(played.size() - 1));

        // Jumping without smooth scrolling binds page 1 directly, so its stream is the next one
        // prepared.
        fragment.pager.setCurrentItem(1, false);
        assertTrue(TestSupport.idleUntil(() -> played.contains(media("/short/2/index.m3u8")) && fragment.videoView.isPlaying(), 5000));
        LabelView labels = page(fragment, 1).findViewById(R.id.shortLabels);
        assertEquals(2, labels.getChildCount());
        // Page 1 carries two labels; the second, "Food", is tapped and must open the label list
        // with that label as the "label" extra.
        labels.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShortListForLabelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Food", next.getStringExtra("label"));

        // the last page of the feed asks for the next
        fragment.pager.setCurrentItem(9, false);
        assertTrue(TestSupport.idleUntil(() -> fragment.videos.size() == 20, 5000));
        assertEquals("Harbour walk 19", fragment.videos.get(18).getTitle());
    }

    @Test
    public void collectingOneMakesItAppearInMyCollects() throws Exception {
        // the launched user, whom the server has not been sent yet
        TestSupport.startServer();
        LaunchTest.launch();
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        // Opens the feed for the launched user and takes the collect button of the first page.
        TextView collect = page(feed(activity), 0).findViewById(R.id.shortCollect);
        assertEquals("Collect", collect.getText().toString());
        collect.performClick();
        // The text changes to "Collected" only after the server answers, which is why this waits
        // instead of asserting right after the click.
        assertTrue(TestSupport.idleUntil(() -> "Collected".equals(collect.getText().toString()), 5000));

        // A fresh collection screen reads the list back from the server, so the single collected
        // video proves the collect call was stored.
        MyCollectShortListActivity collects = Robolectric.setupActivity(MyCollectShortListActivity.class);
        assertTrue(TestSupport.idleUntil(() -> collects.adapter != null, 5000));
        assertEquals("Collect", ((TextView) collects.findViewById(R.id.headerTitle)).getText().toString());
        assertEquals(1, collects.adapter.getItemCount());
        assertEquals("Harbour walk 1", collects.videos.get(0).getTitle());
    }

    @Test
    public void aLabelListsItsShortVideosLoadsMoreAndOpensTheTappedOne() throws Exception {
        TestSupport.signIn(1196314, "10000000");
        Intent intent = new Intent().putExtra("label", "Daily");
        ShortListForLabelActivity activity = Robolectric.buildActivity(ShortListForLabelActivity.class, intent).setup().get();
        assertTrue(TestSupport.idleUntil(() -> activity.adapter != null, 5000));
        assertEquals("Daily", ((TextView) activity.findViewById(R.id.headerTitle)).getText().toString());
        // The "Daily" label starts with 21 items; after the retried page below it holds 25.
        assertEquals(21, activity.adapter.getItemCount());
        // a page that fails is asked for again when the list next comes to rest at its end
        System.setProperty(StubServer.DOWN, "/api/shortvideosforlabel");
        activity.videoList.scrollBy(0, 100000);
        // A fixed one-second idle; the condition is never true and the result is ignored, it only
        // lets the failed request finish.
        TestSupport.idleUntil(() -> false, 1000);
        System.clearProperty(StubServer.DOWN);
        // The list already rests at its end and will not scroll again, so the listener is called
        // directly with SCROLL_STATE_IDLE to trigger the retry that brings the count to 25.
        activity.videoList.loadScrollListener.onScrollStateChanged(activity.videoList, RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(TestSupport.idleUntil(() -> activity.adapter.getItemCount() == 25, 5000));

        activity.videoList.scrollToPosition(22);
        // scrollToPosition only takes effect on the next layout, so this waits until position 22,
        // the twenty-third item, has a holder.
        TestSupport.idleUntil(() -> activity.videoList.findViewHolderForAdapterPosition(22) != null, 2000);
        View cell = activity.videoList.findViewHolderForAdapterPosition(22).itemView;
        assertEquals("Noodle stall 23", ((TextView) cell.findViewById(R.id.shortGridTitle)).getText().toString());
        cell.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The detail screen is built from the intent the tapped cell started, so it gets exactly
        // what the list passed: all 25 videos with 23 as the one to play.
        ShortVideoDetailActivity detail = Robolectric.buildActivity(ShortVideoDetailActivity.class, next).setup().get();
        ShortVideoFragment fragment = (ShortVideoFragment) detail.getSupportFragmentManager().findFragmentById(R.id.shuaFragment);
        assertTrue(TestSupport.idleUntil(() -> fragment.videoView.isPlaying(), 5000));
        assertEquals(25, fragment.videos.size());
        assertEquals(media("/short/23/index.m3u8"), played.get(played.size() - 1));
        // The detail screen shows backBtn, unlike the feed tab, and pressing it finishes the
        // activity.
        fragment.getView().findViewById(R.id.backBtn).performClick();
        assertTrue(detail.isFinishing());
    }
}
