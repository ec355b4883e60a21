/*
 * Parses the reply, stores the count and the rewards on the activity, and then sends message 1 so
 * the handler builds the list from them.
 */
package common.app.base.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import by.com.by.activity.ShareActivity;
import by.com.by.po.Share;
import by.com.by.util.DialogCallback;

/**
 * The share reply {count, shares}: how many users the user has brought, and the share rewards;
 * the screen lists them (message 1).
 */
public class ShareInfoCallback extends DialogCallback {
    private final ShareActivity activity;

    public ShareInfoCallback(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String result) {
        JSONObject reply = JSON.parseObject(result);
        // A missing count gives 0.
        activity.shareCount = reply.getIntValue("count");
        // If shares is missing, getJSONArray returns null and this line throws
        // NullPointerException before the message is sent.
        activity.shares = reply.getJSONArray("shares").toJavaList(Share.class);
        activity.handler.sendEmptyMessage(1);
    }
}
