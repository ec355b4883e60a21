/*
 * Handles the reply to the login request on behalf of LoginActivity. Both paths close the loading
 * dialog. A failed request only shows a toast. A reply is parsed into the activity's codeResult,
 * and message 1 is sent so the screen can show it. Only code 200 stores the user and broadcasts a
 * refresh before the screen closes.
 */
package by.com.by.task;

import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

import by.com.by.activity.LoginActivity;
import by.com.by.po.Code;
import by.com.by.util.AppGlobals;
import by.com.by.util.AppUtils;

import okhttp3.Call;

/**
 * The login reply {code, msg, data}: code 200 stores the user in data and closes the screen; any
 * other shows msg.
 */
public class LoginResponseCallback extends StringCallback {
    private final LoginActivity activity;

    public LoginResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The dialog is closed on both paths, so a failed login never leaves it showing.
        AppGlobals.hideLoading();
        Toast.makeText(activity, "Login failed, please try again", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response, int id) {
        AppGlobals.hideLoading();
        JSONObject reply = JSON.parseObject(response);
        // codeResult is set before message 1 is queued, so whatever handles that message sees this
        // reply's code.
        activity.codeResult = reply.toJavaObject(Code.class);
        activity.messageHandler.sendEmptyMessage(1);
        if (activity.codeResult.getCode() == 200) {
            AppUtils.updateUser(reply.getString("data"));
            // The local broadcast "centerFragmentRefresh", carrying refreshInfo "yes", tells
            // receivers registered in this app that a user has signed in.
            Intent intent = new Intent("centerFragmentRefresh");
            intent.putExtra("refreshInfo", "yes");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            activity.finish();
        }
    }
}
