/*
 * Fetches the live membership page synchronously, so run must be called off the main thread. The
 * parsed VipPage is stored on the activity before message 1 is sent. Any failure is only printed,
 * and the screen gets no message.
 */
package by.com.by.task;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;

import by.com.by.activity.LiveVipActivity;
import by.com.by.po.VipPage;
import by.com.by.util.AppGlobals;

/**
 * Loads the live membership plans and their payment methods, then has the screen show them
 * (message 1).
 */
public class VipDataLoader implements Runnable {
    private final LiveVipActivity activity;

    public VipDataLoader(LiveVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String text = OkHttpUtils.get().url(AppGlobals.appConfig.getVippage() + "/live").build().execute().body().string();
            activity.vipPage = JSON.parseObject(text, VipPage.class);
            activity.messageHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
