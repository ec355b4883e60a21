/*
 * Feeds a list or grid view with the Pay entries it was given. The selection is a final index
 * fixed at construction, so a changed choice is shown only through a new adapter;
 * PayItemClickListener just stores the index and signals the screen.
 */
package com.app.core.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import by.com.by.R;
import by.com.by.po.Pay;

/**
 * The payment methods of a recharge screen; only those shown for the plan take room, the selected
 * one checked.
 */
public class PayAdapter extends BaseAdapter {
    private final List<Pay> pays;
    private final Activity activity;
    /**
     * Index into pays of the checked row; a value outside the list's range checks no row.
     */
    private final int selected;

    public PayAdapter(List<Pay> pays, Activity activity, int selected) {
        this.pays = pays;
        this.activity = activity;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return pays.size();
    }

    @Override
    public Object getItem(int position) {
        return pays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every property is set in both directions on each call; otherwise a
        // reused row would keep an earlier row's state.
        View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.item_pay, parent, false);
        Pay pay = pays.get(position);
        // A hidden method is collapsed with GONE but still counted, so positions keep matching
        // list indexes.
        view.findViewById(R.id.payRow).setVisibility(pay.isShow() ? View.VISIBLE : View.GONE);
        TextView name = view.findViewById(R.id.payName);
        name.setText(pay.getPayname());
        // Cleared on every other row so a recycled row drops an old check.
        name.setActivated(position == selected);
        return view;
    }
}
