/*
 * Loads one page of videos for the category that was selected when the thread was built. The
 * constructor captures the index, the category and the page number on the calling thread. run
 * queries the local database off the main thread, then posts the merge and the page advance back
 * to the main thread.
 */
package by.com.by.task;

import com.galvarex.greendao.VideoDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import by.com.by.activity.TypeActivity;
import by.com.by.po.Video;
import by.com.by.po.Videotype;
import data.local.db.DaoSessionHolder;

/**
 * Reads the selected category's page (for a plate shown as its own tab, the plate's videos) that
 * was next when the load was asked for, under the chosen sort and quality, then on the main thread
 * adds the videos its list lacks, moves the category to the following page and has the screen
 * redraw it (message 3, with the category's index in arg1). Two loads asked for at once read the
 * same page, so the list gets it once.
 */
public class VideoLoadThread extends Thread {
    private final TypeActivity activity;
    private final Videotype videotype;
    private final int page;
    private final int index;

    public VideoLoadThread(TypeActivity activity) {
        this.activity = activity;
        // Captured here rather than in run, so a tab change made before run starts does not
        // redirect this load.
        this.index = activity.selectedIndex;
        this.videotype = activity.plates.get(2).getVideotypes().get(index);
        this.page = videotype.getPageindex();
    }

    @Override
    public void run() {
        QueryBuilder<Video> builder = DaoSessionHolder.getInstance().getDaoSession().videoDao.queryBuilder()
                .where(VideoDao.Properties.Plateid.eq(videotype.getPlateid()));
        // A category with no vtid, such as the single plate tab, matches every video of its plate.
        if (videotype.getVtid() != null) {
            builder.where(VideoDao.Properties.Vtid.eq(videotype.getVtid()));
        }
        TypeActivity.applyQueryFilters(activity, builder);
        // Pages start at 1: with a pagesize of 20, page 3 reads from offset 40, which is rows 41
        // to 60.
        final List<Video> found = builder.limit(videotype.getPagesize())
                .offset((page - 1) * videotype.getPagesize()).list();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TypeActivity.addUniqueVideos(activity, videotype.getVideos(), found);
                // Set from the captured page rather than incremented, so two loads of the same
                // page both leave it at page + 1.
                videotype.setPageindex(page + 1);
                // arg1 carries the captured index, because selectedIndex may have changed by the
                // time this runs.
                activity.messageHandler.obtainMessage(3, index, 0).sendToTarget();
            }
        });
    }
}
