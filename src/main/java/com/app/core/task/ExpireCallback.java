package com.app.core.task;

import by.com.by.activity.GoldVipActivity;
import by.com.by.util.AppUtils;
import by.com.by.util.DialogCallback;

/**
 * The answer of the check after a recharge: the user record as the server now has it, gold and
 * membership; shows its gold (message 3).
 */
public class ExpireCallback extends DialogCallback {
    private final GoldVipActivity activity;

    public ExpireCallback(GoldVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String result) {
        AppUtils.updateUser(result);
        activity.handler.sendEmptyMessage(3);
    }
}
