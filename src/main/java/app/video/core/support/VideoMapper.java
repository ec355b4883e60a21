/*
 * A single-instance enum function that changes the given video in place, setting videonum from the
 * global config, and returns that same object rather than a new one.
 */
package app.video.core.support;

import java.util.function.Function;

import by.com.by.po.Video;
import by.com.by.util.AppGlobals;

/**
 * A new day's row: the trial views left are the configured daily number again, as the server
 * counts them per day.
 */
public enum VideoMapper implements Function<Video, Video> {
    INSTANCE;

    @Override
    public Video apply(Video video) {
        video.setVideonum(AppGlobals.config.getVideonum());
        return video;
    }
}
