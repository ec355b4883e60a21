/*
 * Feeds the plan grid from the Vip list it was given, inflating item_vip cells or reusing recycled
 * ones. The highlighted index is final, so a new selection needs a new adapter.
 */
package com.app.core.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import by.com.by.R;
import by.com.by.po.Vip;

/**
 * The plans of a recharge screen as grid cells (name and price), the selected one highlighted.
 */
public class VipAdapter extends BaseAdapter {
    private final List<Vip> vips;
    private final Activity activity;
    private final int selected;

    public VipAdapter(List<Vip> vips, Activity activity, int selected) {
        this.vips = vips;
        this.activity = activity;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return vips.size();
    }

    @Override
    public Object getItem(int position) {
        return vips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.item_vip, parent, false);
        Vip vip = vips.get(position);
        ((TextView) view.findViewById(R.id.vipName)).setText(vip.getName());
        ((TextView) view.findViewById(R.id.vipPrice)).setText(vip.getPrice() + "元");
        // The whole cell is activated, not just one text, and the flag is cleared on the other
        // cells so a reused cell loses an old highlight.
        view.setActivated(position == selected);
        return view;
    }
}
