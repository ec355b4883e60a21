/*
 * getCount follows the titles array, while getItem only tells position 0 apart from the rest, so
 * every position after 0 gets a LabelFragment.
 */
package com.app.core.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.video.core.fragment.AuthorFragment;
import by.com.by.fragment.LabelFragment;

/**
 * One page per title: page 0 the actors, page 1 the tags.
 */
public class InfoPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    public InfoPagerAdapter(FragmentManager fm, String[] titles) {
        // With this behaviour only the current page's fragment reaches RESUMED; the other pages
        // stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created on each call; FragmentPagerAdapter calls getItem only when it
        // has no fragment for that position yet.
        return position == 0 ? new AuthorFragment() : new LabelFragment();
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
