/*
 * Creates a new GiftVipFragment for each position and passes the position itself as the "vodType"
 * argument, so VipLoadTask.pageType turns position 1 into "gold" and every other position into
 * "vip".
 */
package by.com.by.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import by.com.by.fragment.GiftVipFragment;

/**
 * One purchase page per title: page 0 the membership plans, page 1 the gold-coin packages (the
 * fragment's "vodType" argument, as VodVipActivity's extra).
 */
public class VipPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    public VipPagerAdapter(FragmentManager fm, String[] titles) {
        // With this behaviour only the page on screen reaches the resumed state; the neighbouring
        // pages the pager keeps stay only started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        GiftVipFragment fragment = new GiftVipFragment();
        Bundle args = new Bundle();
        args.putString("vodType", String.valueOf(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
