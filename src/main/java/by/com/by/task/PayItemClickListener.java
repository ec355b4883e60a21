/*
 * Records which payment-method row was tapped in the activity's payIndex, then sends message 1 so
 * the screen redraws.
 */
package by.com.by.task;

import android.view.View;
import android.widget.AdapterView;

import by.com.by.activity.LiveVipActivity;

/**
 * Selects the tapped payment method; message 1 redraws the lists.
 */
public class PayItemClickListener implements AdapterView.OnItemClickListener {
    private final LiveVipActivity activity;

    public PayItemClickListener(LiveVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the row index in the adapter, so payIndex follows the order of the payment
        // list.
        activity.payIndex = position;
        activity.messageHandler.sendEmptyMessage(1);
    }
}
