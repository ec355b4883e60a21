/*
 * Handles the server reply to binding a name. It hides the loading indicator, stores the parsed
 * reply on the screen and asks the screen's handler to show the message. On code 200 it saves the
 * name typed in the field as the user's name, broadcasts a refresh to the personal center and
 * closes the screen. On cancel it stores a fixed failure message instead.
 */
package app.video.core.support;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;

import by.com.by.activity.NickActivity;
import by.com.by.po.Code;
import by.com.by.util.AppGlobals;
import by.com.by.util.AppUtils;
import by.com.by.util.DialogCallback;

/**
 * The binding reply {code, msg}: shows msg; code 200 keeps the new name and closes the screen.
 */
public class BindAccountCallback extends DialogCallback {
    private final NickActivity activity;

    public BindAccountCallback(NickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String result) {
        AppGlobals.hideLoading();
        activity.response = JSON.parseObject(result, Code.class);
        activity.messageHandler.sendEmptyMessage(1);
        if (activity.response.getCode() == 200) {
            // The name comes from the field as it is now, not from the reply.
            AppGlobals.user.setUname(activity.usernameField.getText().toString());
            // Set and saved before the broadcast, so the center's refresh starts from the new
            // name.
            AppUtils.saveUser();
            Intent intent = new Intent("centerFragmentRefresh");
            // The center reacts only when refreshInfo is "yes".
            intent.putExtra("refreshInfo", "yes");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            activity.finish();
        }
    }

    @Override
    public void onCancel() {
        AppGlobals.hideLoading();
        // A fresh Code carrying only the message, so the handler shows it the same way as a server
        // reply.
        activity.response = new Code();
        activity.response.setMsg("Binding failed, please try again");
        activity.messageHandler.sendEmptyMessage(1);
    }
}
