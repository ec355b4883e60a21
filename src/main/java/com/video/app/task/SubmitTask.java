/*
 * Posts the Correction through AppGlobals with the activity as context. Either outcome closes the
 * loading dialog first and then sends 2 for success or 3 for failure, so a cancel and a reply
 * whose code is not 200 look the same to the screen.
 */
package com.video.app.task;

import com.alibaba.fastjson.JSON;

import by.com.by.activity.CorrectionActivity;
import by.com.by.po.Correction;
import by.com.by.util.AppGlobals;
import by.com.by.util.DialogCallback;

/**
 * Sends the problem report; closes the waiting dialog and has the screen say how it went (message
 * 2 sent, 3 failed).
 */
public class SubmitTask implements Runnable {
    private final CorrectionActivity activity;
    private final Correction correction;

    public SubmitTask(CorrectionActivity activity, Correction correction) {
        this.activity = activity;
        this.correction = correction;
    }

    @Override
    public void run() {
        AppGlobals.getInstance().post(activity, AppGlobals.appConfig.getAddcorrection(), correction, new DialogCallback() {
            @Override
            public void onSelect(String result) {
                AppGlobals.hideLoading();
                // getIntValue gives 0 when code is missing, so such a reply counts as a failure.
                activity.handler.sendEmptyMessage(JSON.parseObject(result).getIntValue("code") == 200 ? 2 : 3);
            }

            @Override
            public void onCancel() {
                AppGlobals.hideLoading();
                activity.handler.sendEmptyMessage(3);
            }
        });
    }
}
