/*
 * Each end-of-list callback starts a new VideoLoader thread, which reads the page at the query's
 * current pageindex, advances it and clears the list's loading flag.
 */
package com.app.core.task;

import app.vod.main.widget.LoadMoreScrollListener;
import by.com.by.activity.LabelSelectActivity;

/**
 * At the end of the label's list, loads its next page.
 */
public class LoadMoreListener implements LoadMoreScrollListener.OnLoadListener {
    private final LabelSelectActivity activity;

    public LoadMoreListener(LabelSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        new VideoLoader(activity).start();
    }
}
