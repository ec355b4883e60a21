/*
 * Stores the tapped position as selectedVipIndex and then asks the activity's handler to redraw.
 */
package com.app.core.task;

import android.view.View;
import android.widget.AdapterView;

import by.com.by.activity.GoldVipActivity;

/**
 * Selects the tapped package; message 1 redraws the lists and the total.
 */
public class VipItemClickListener implements AdapterView.OnItemClickListener {
    private final GoldVipActivity activity;

    public VipItemClickListener(GoldVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index is written before the message is sent, so the handler reads the new value.
        activity.selectedVipIndex = position;
        activity.handler.sendEmptyMessage(1);
    }
}
