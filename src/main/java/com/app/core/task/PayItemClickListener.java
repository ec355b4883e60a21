/*
 * Stores the tapped position as selectedPayIndex and then asks the activity's handler to redraw.
 * The position counts rows hidden with GONE as well, so it stays a valid index into the pay list.
 */
package com.app.core.task;

import android.view.View;
import android.widget.AdapterView;

import by.com.by.activity.GoldVipActivity;

/**
 * Selects the tapped payment method; message 1 redraws the lists.
 */
public class PayItemClickListener implements AdapterView.OnItemClickListener {
    private final GoldVipActivity activity;

    public PayItemClickListener(GoldVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index is written before the message is sent, so the handler reads the new value.
        activity.selectedPayIndex = position;
        activity.handler.sendEmptyMessage(1);
    }
}
