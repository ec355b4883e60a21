/*
 * Overwrites the stored "searchHistory" value with an empty string, then asks the fragment to
 * reload its history so the cleared list shows at once.
 */
package app.vod.main.action;

import android.view.View;

import by.com.by.fragment.LabelFragment;
import by.com.by.util.SpUtils;

/**
 * Forgets the searched tags.
 */
public class ClearHistoryClickListener implements View.OnClickListener {
    private final LabelFragment fragment;

    public ClearHistoryClickListener(LabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SpUtils.put(fragment.getContext(), "searchHistory", "");
        fragment.loadSearchHistory();
    }
}
