/*
 * Lists the Share rewards it was given, reusing recycled rows. The user's count is fixed at
 * construction, so a new count needs a new adapter.
 */
package common.app.base.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import by.com.by.R;
import by.com.by.po.Share;

/**
 * One row per share reward: its text and how far the user's share count has come towards it.
 */
public class ShareListAdapter extends BaseAdapter {
    private final List<Share> shares;
    private final Activity activity;
    private final int count;

    public ShareListAdapter(List<Share> shares, Activity activity, int count) {
        this.shares = shares;
        this.activity = activity;
        this.count = count;
    }

    @Override
    public int getCount() {
        return shares.size();
    }

    @Override
    public Object getItem(int position) {
        return shares.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.item_share, parent, false);
        Share share = shares.get(position);
        ((TextView) view.findViewById(R.id.shareIntro)).setText(share.getIntro());
        ((TextView) view.findViewById(R.id.shareProgress)).setText(Math.min(count, share.getNum()) + "/" + share.getNum());
        return view;
    }
}
