/*
 * The page views are built elsewhere and kept for the adapter's whole life; the pager only
 * attaches and detaches them, so each view keeps its contents between visits.
 */
package by.com.by.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import by.com.by.po.Videotype;

/**
 * One page per category, in the order of the category tabs: each page is its already built list
 * view, added to the pager while shown and removed when the pager lets it go.
 */
public class TypePagerAdapter extends PagerAdapter {
    private final List<View> pageViews;

    /** The categories come in the same order as the pages; the pager needs only the pages. */
    public TypePagerAdapter(List<View> pageViews, List<Videotype> videotypes) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pageViews.get(position);
        // The same view object is added each time, so it must not still be attached to another
        // parent when the pager asks for it.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object handed out is the page view itself, so an identity comparison is enough.
        return view == object;
    }
}
