package app.common.base.activity;

import android.content.Intent;
import android.view.View;

import by.com.by.activity.PlayerActivity;
import by.com.by.activity.VodVipActivity;

/**
 * The button of the mask shown when the daily trial views are used up: opens the membership plans.
 */
public class RechargeBuyClickListener implements View.OnClickListener {
    private final PlayerActivity activity;

    public RechargeBuyClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, VodVipActivity.class));
    }
}
