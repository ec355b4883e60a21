/*
 * The request runs synchronously with execute, so run must be called on a worker thread. The
 * parsed VipPage is stored on the activity before message 1 is sent, so the handler finds it
 * there. Any failure, whether network or parsing, is only printed and no message is sent, so the
 * screen keeps what it showed.
 */
package com.app.core.task;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;

import by.com.by.activity.GoldVipActivity;
import by.com.by.po.VipPage;
import by.com.by.util.AppGlobals;

/**
 * Loads the gold-coin packages and their payment methods, then has the screen show them
 * (message 1).
 */
public class VipPageLoader implements Runnable {
    private final GoldVipActivity activity;

    public VipPageLoader(GoldVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // body().string() reads the whole reply into memory at once.
            String text = OkHttpUtils.get().url(AppGlobals.appConfig.getVippage() + "/gold").build().execute().body().string();
            activity.vipPage = JSON.parseObject(text, VipPage.class);
            activity.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
