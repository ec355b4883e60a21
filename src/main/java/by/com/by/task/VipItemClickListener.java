/*
 * Stores the tapped plan row in the activity's vipIndex and sends message 1 so the screen redraws
 * from it.
 */
package by.com.by.task;

import android.view.View;
import android.widget.AdapterView;

import by.com.by.activity.LiveVipActivity;

/**
 * Selects the tapped plan; message 1 redraws the lists and the total.
 */
public class VipItemClickListener implements AdapterView.OnItemClickListener {
    private final LiveVipActivity activity;

    public VipItemClickListener(LiveVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's rows, so vipIndex follows the order of the plan list.
        activity.vipIndex = position;
        activity.messageHandler.sendEmptyMessage(1);
    }
}
