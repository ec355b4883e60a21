/*
 * Keeps the category tab strip in step with the ViewPager. When a page is selected it becomes
 * selectedIndex, its tab is highlighted while the others are reset, and the strip scrolls toward
 * it. A category still on page 1 then has its first videos loaded.
 */
package by.com.by.task;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import by.com.by.R;
import by.com.by.activity.TypeActivity;

/**
 * A page swiped (or set) into view selects its category: its tab is marked and scrolled to, and
 * its list is loaded the first time it shows.
 */
public class TypePageChangeListener implements ViewPager.OnPageChangeListener {
    private final TypeActivity activity;

    public TypePageChangeListener(TypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectedIndex = position;
        // Tab k is matched to page k, so the strip must hold one child per category, in the same
        // order as plates.get(2).
        for (int k = 0; k < activity.thirdTabLayout.getChildCount(); k++) {
            TextView child = activity.thirdTabLayout.getChildAt(k).findViewById(R.id.type1);
            if (k == position) {
                child.setBackground(activity.getResources().getDrawable(R.drawable.ic_btn_bg4));
                child.setTextColor(activity.getResources().getColor(R.color.textColor9));
            } else {
                child.setBackground(null);
                child.setTextColor(activity.getResources().getColor(R.color.pageBg));
            }
        }
        // The strip scrolls by a fixed 100 pixels per position; for example, page 3 scrolls to x =
        // 300.
        activity.tabScrollView.scrollTo(position * 100, 0);
        // A category whose pageindex is still 1 has had no load finish, since VideoLoadThread
        // raises it after each one. Coming back to an already loaded page therefore reads nothing.
        if (activity.plates.get(2).getVideotypes().get(position).getPageindex() == 1) {
            activity.loadVideos();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
