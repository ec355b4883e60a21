/*
 * Opens the membership plan screen from the player when the button on a paywall mask is tapped,
 * without finishing the player.
 */
package app.common.base.activity;

import android.content.Intent;
import android.view.View;

import by.com.by.activity.PlayerActivity;
import by.com.by.activity.VodVipActivity;

/**
 * The button of the masks shown when the free seconds or the day's trial views are used up: opens
 * the membership plans.
 */
public class RechargeClickListener implements View.OnClickListener {
    private final PlayerActivity activity;

    public RechargeClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The player itself is the launching context, so the plans screen goes onto the player's
        // task.
        activity.startActivity(new Intent(activity, VodVipActivity.class));
    }
}
