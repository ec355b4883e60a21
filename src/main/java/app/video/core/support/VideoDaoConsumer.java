/*
 * Each accepted video is written with its own DAO update call, so a stream of mapped videos ends
 * in one update per element.
 */
package app.video.core.support;

import java.util.function.Consumer;

import by.com.by.po.Video;
import com.galvarex.greendao.VideoDao;

/**
 * Writes each mapped row back to the video table.
 */
public class VideoDaoConsumer implements Consumer<Video> {
    private final VideoDao videoDao;

    public VideoDaoConsumer(VideoDao videoDao) {
        this.videoDao = videoDao;
    }

    @Override
    public void accept(Video video) {
        videoDao.update(video);
    }
}
