/*
 * Checks, under Robolectric, three things about the database the app ships: it reads through the
 * greenDAO session that DaoSessionHolder hands out, new orders land in the table that holder
 * creates, and the test server answers the cover and media URLs stored in a video row. setUp
 * resets the database through TestSupport before every test and only then takes the holder's
 * session. Each test therefore starts from the bundled rows and sees none that a previous test
 * inserted.
 */
package by.com.by.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import by.com.by.TestSupport;
import by.com.by.po.OrderBean;
import by.com.by.po.Performer;
import by.com.by.po.Video;

import com.galvarex.greendao.OrderBeanDao;
import com.galvarex.greendao.VideoDao;

import data.db.session.DaoSession;
import data.local.db.DaoSessionHolder;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bundled DB read through the app's DAOs, and the server serving what its rows point at. */
@RunWith(RobolectricTestRunner.class)
public class BundledDatabaseTest {
    private DaoSession session;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
        session = DaoSessionHolder.getInstance().getDaoSession();
    }

    @Test
    public void daosReadTheBundledRows() {
        // Free videos of plate 3 are the rows with Plateid 3 and Gold 0. The bundle must hold at
        // least seven, and the loop confirms that no returned row falls outside either filter.
        List<Video> free = session.videoDao.queryBuilder()
                .where(VideoDao.Properties.Plateid.eq(3), VideoDao.Properties.Gold.eq(0)).list();
        assertTrue(free.size() >= 7);
        for (Video video : free) {
            assertEquals(3L, (long) video.getPlateid());
            assertEquals(0, video.getGold());
        }
        Performer performer = session.performerDao.queryBuilder().limit(1).list().get(0);
        // A performer's videos column is a comma-separated list of video ids. The first entry is
        // parsed as a long, so an empty or non-numeric first entry would fail here with
        // NumberFormatException.
        String firstId = performer.getVideos().split(",")[0];
        Video video = session.videoDao.queryBuilder()
                .where(VideoDao.Properties.Videoid.eq(Long.valueOf(firstId))).unique();
        // The two tables agree by name: the video a performer lists first must carry that
        // performer's name as its author.
        assertEquals(performer.getName(), video.getAuthor());
    }

    @Test
    public void ordersAreStoredInTheTableTheHolderMakes() {
        session.orderBeanDao.insert(new OrderBean(null, "A1", 0, "2026-12-16"));
        session.orderBeanDao.insert(new OrderBean(null, "A2", 1, "2026-12-16"));
        // With a null id, greenDAO assigns the key on insert, so descending Id puts the later A2
        // first. The size of 2 holds only if the fresh database starts without orders.
        List<OrderBean> orders = session.orderBeanDao.queryBuilder().orderDesc(OrderBeanDao.Properties.Id).list();
        assertEquals("A2", orders.get(0).getOrderId());
        assertEquals(2, orders.size());
    }

    @Test
    public void coverAndMediaUrlsOfARowAreServed() throws Exception {
        TestSupport.startServer();
        Video video = session.videoDao.queryBuilder().limit(1).list().get(0);
        OkHttpClient client = new OkHttpClient();
        try (Response cover = client.newCall(new Request.Builder().url(video.getCoverurl()).build()).execute()) {
            assertEquals(200, cover.code());
            assertEquals("image/png", cover.header("Content-Type"));
        }
        try (Response media = client.newCall(new Request.Builder().url(video.getVhurl()).build()).execute()) {
            assertEquals(200, media.code());
            // #EXTM3U opens every HLS playlist, so the media address must return a playlist rather
            // than just any 200 body.
            assertTrue(media.body().string().startsWith("#EXTM3U"));
        }
    }
}
