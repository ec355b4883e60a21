/*
 * Handles the server's reply after a recharge check. The reply text replaces and stores the
 * signed-in user, and then the screen's name field shows the refreshed name.
 */
package by.com.by.task;

import android.widget.TextView;

import by.com.by.R;
import by.com.by.activity.LiveVipActivity;
import by.com.by.util.AppGlobals;
import by.com.by.util.AppUtils;
import by.com.by.util.DialogCallback;

/**
 * The answer of the check after a recharge: the user record as the server now has it, gold and
 * membership; shows its name.
 */
public class ExpireRefreshCallback extends DialogCallback {
    private final LiveVipActivity activity;

    public ExpireRefreshCallback(LiveVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String result) {
        // updateUser must run first: it replaces AppGlobals.user, so the name read on the next
        // line is the new one.
        AppUtils.updateUser(result);
        ((TextView) activity.findViewById(R.id.uname)).setText(AppGlobals.user.getUname());
    }
}
