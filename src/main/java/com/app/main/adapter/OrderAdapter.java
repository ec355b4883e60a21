/*
 * Feeds a list view with the OrderBean rows it was given, reusing recycled rows. Every text is set
 * on each call, so a reused row never shows a previous order.
 */
package com.app.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import by.com.by.R;
import by.com.by.po.OrderBean;

/**
 * One row per stored order: its number, its date and whether the server reported it paid.
 */
public class OrderAdapter extends BaseAdapter {
    private final List<OrderBean> orders;
    private final Activity activity;

    public OrderAdapter(List<OrderBean> orders, Activity activity) {
        this.orders = orders;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.item_order, parent, false);
        OrderBean order = orders.get(position);
        ((TextView) view.findViewById(R.id.orderId)).setText(order.getOrderId());
        ((TextView) view.findViewById(R.id.orderDate)).setText(order.getDate());
        ((TextView) view.findViewById(R.id.orderState)).setText(order.getState() == 1 ? "Paid" : "Unpaid");
        return view;
    }
}
