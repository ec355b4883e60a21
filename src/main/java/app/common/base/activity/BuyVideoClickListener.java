/*
 * Sends message 11 to the player's handler when the buy button is tapped; the handler does the
 * purchase, so this class holds no purchase logic.
 */
package app.common.base.activity;

import android.view.View;

import by.com.by.activity.PlayerActivity;

/**
 * The buy button of a gold video's mask: buys it with the user's gold (message 11).
 */
public class BuyVideoClickListener implements View.OnClickListener {
    private final PlayerActivity activity;

    public BuyVideoClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handler.sendEmptyMessage(11);
    }
}
