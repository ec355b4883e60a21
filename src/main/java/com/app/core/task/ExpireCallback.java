/*
 * Adds nothing to UserInfoCallback: the reply updates the stored user and the screen receives
 * message 3, exactly as for the plain user request.
 */
package com.app.core.task;

import by.com.by.activity.GoldVipActivity;

/**
 * The answer of the check after a recharge: the user record as the server now has it, gold and
 * membership; taken and shown as UserInfoCallback does.
 */
public class ExpireCallback extends UserInfoCallback {

    public ExpireCallback(GoldVipActivity activity) {
        super(activity);
    }
}
