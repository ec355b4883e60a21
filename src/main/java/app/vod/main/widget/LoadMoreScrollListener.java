/*
 * Checks for the end of the list on each downward scroll and whenever scrolling settles; only
 * lists with a LinearLayoutManager, grids included, are handled.
 */
package app.vod.main.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the last item shows: loading is set until the caller has added the
 * page and clears it.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public boolean loading;
    private OnLoadListener onLoadListener;

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Upward or purely sideways moves never trigger a load.
        if (dy > 0) {
            checkEnd(recyclerView);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The check when scrolling stops covers a final item that the last downward step did not
        // yet reveal.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            checkEnd(recyclerView);
        }
    }

    private void checkEnd(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (loading || onLoadListener == null || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        // last is -1 when nothing is visible, so an empty list never loads; with 20 items, the
        // load starts once position 19 shows.
        if (last >= 0 && last >= manager.getItemCount() - 1) {
            loading = true;
            onLoadListener.onLoadMore();
        }
    }

    public interface OnLoadListener {
        void onLoadMore();
    }
}
