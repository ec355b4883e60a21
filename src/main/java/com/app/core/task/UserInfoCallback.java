/*
 * On a reply it updates the app's user record through AppUtils.updateUser and then sends message 3
 * to GoldVipActivity's handler. ExpireCallback reuses this behaviour unchanged.
 */
package com.app.core.task;

import by.com.by.activity.GoldVipActivity;
import by.com.by.util.AppUtils;
import by.com.by.util.DialogCallback;

/**
 * Takes the user record the server sent and shows its gold (message 3).
 */
public class UserInfoCallback extends DialogCallback {
    private final GoldVipActivity activity;

    public UserInfoCallback(GoldVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String result) {
        // The update must come before the message, otherwise the handler would show the old gold.
        AppUtils.updateUser(result);
        activity.handler.sendEmptyMessage(3);
    }
}
