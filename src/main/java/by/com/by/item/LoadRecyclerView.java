/*
 * A RecyclerView that always attaches a LoadMoreScrollListener, since all three constructors chain
 * to the one that creates it. setLoading and setOnLoadListener pass their values through to that
 * listener. Vertical fling speed is scaled up.
 */
package by.com.by.item;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.vod.main.widget.LoadMoreScrollListener;

public class LoadRecyclerView extends RecyclerView {
    public LoadMoreScrollListener loadScrollListener;
    public LoadRecyclerView(Context context) {
        this(context,null);
    }

    public LoadRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LoadRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadScrollListener = new LoadMoreScrollListener();
        addOnScrollListener(loadScrollListener);

    }



    public void setLoading(boolean loading) {
        loadScrollListener.loading = loading;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        //第二个速度放大为1.5倍
        return super.fling(velocityX, velocityY*3/2);
    }

    public void setOnLoadListener(LoadMoreScrollListener.OnLoadListener onLoadListener) {
        if(loadScrollListener!=null){
            loadScrollListener.setOnLoadListener(onLoadListener);
        }
    }

}
