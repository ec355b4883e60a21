/*
 * Runs on a background thread: it reads every video with a non-null Vourl, counts each tag, sorts
 * the counts, then replaces the fragment's labelNums and sends handler message 1 so the page
 * redraws.
 */
package app.vod.main.action;

import com.galvarex.greendao.VideoDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import by.com.by.fragment.LabelFragment;
import by.com.by.po.LabelNum;
import by.com.by.po.Video;
import data.local.db.DaoSessionHolder;

/**
 * Counts the tags of the bundled videos (split as the player splits them) and has the page list
 * them, the most used first.
 */
public class LabelLoadThread extends Thread {
    private final LabelFragment fragment;

    public LabelLoadThread(LabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Map<String, Long> counts = new HashMap<>();
        for (Video video : DaoSessionHolder.getInstance().getDaoSession().videoDao.queryBuilder()
                .where(VideoDao.Properties.Vourl.isNotNull()).list()) {
            // Splits on runs of punctuation and whitespace, so "a, b  c" gives a, b and c; a
            // leading separator yields an empty first piece, which the check below skips.
            for (String label : video.getVourl().split("[\\p{Punct}\\s]+")) {
                if (!label.isEmpty()) {
                    Long count = counts.get(label);
                    counts.put(label, count == null ? 1 : count + 1);
                }
            }
        }
        List<LabelNum> found = new ArrayList<>();
        for (Map.Entry<String, Long> entry : counts.entrySet()) {
            LabelNum labelNum = new LabelNum();
            labelNum.setLable(entry.getKey());
            labelNum.setNum(entry.getValue());
            found.add(labelNum);
        }
        // Highest count comes first; equal counts fall back to alphabetical tag order, so the
        // result does not depend on the HashMap's iteration order.
        Collections.sort(found, new Comparator<LabelNum>() {
            @Override
            public int compare(LabelNum a, LabelNum b) {
                int byNum = b.getNum().compareTo(a.getNum());
                return byNum != 0 ? byNum : a.getLable().compareTo(b.getLable());
            }
        });
        // The shared list is cleared and refilled here on the worker thread, before the handler
        // message tells the UI to read it.
        fragment.labelNums.clear();
        fragment.labelNums.addAll(found);
        fragment.handler.sendEmptyMessage(1);
    }
}
