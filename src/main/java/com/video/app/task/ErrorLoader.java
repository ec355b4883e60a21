/*
 * Fetches the list on its own thread and appends the open entries to activity.errors. It then
 * builds one checkbox per entry on the UI thread. The UI step runs even when the fetch fails, and
 * then it shows whatever errors already held.
 */
package com.video.app.task;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import by.com.by.activity.CorrectionActivity;
import by.com.by.po.Error;
import by.com.by.util.AppGlobals;

/**
 * Loads the kinds of problem the server takes and shows the open ones as checkboxes; the checked
 * ones, comma-joined, are the report's errorId.
 */
public class ErrorLoader extends Thread {
    private final CorrectionActivity activity;

    public ErrorLoader(CorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // execute blocks until the reply arrives, which is why this runs on its own thread.
            String text = OkHttpUtils.get().url(AppGlobals.appConfig.getErrors()).build().execute().body().string();
            for (Error error : JSON.parseObject(text).getJSONArray("data").toJavaList(Error.class)) {
                // A null isopen counts as closed.
                if (Boolean.TRUE.equals(error.getIsopen())) {
                    activity.errors.add(error);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // One list is shared by all the boxes' listeners and keeps the order in which
                // boxes were checked, so checking 7 and then 3 gives "7,3".
                final List<Long> checked = new ArrayList<>();
                for (final Error error : activity.errors) {
                    CheckBox box = new CheckBox(activity);
                    box.setText(error.getName());
                    box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                            if (isChecked) {
                                checked.add(error.getEid());
                            } else {
                                // With a Long argument this is remove(Object), so it removes the
                                // eid value rather than the element at an index.
                                checked.remove(error.getEid());
                            }
                            // errorId is rebuilt in full on every change; once every box is
                            // unchecked it is an empty string.
                            StringBuilder ids = new StringBuilder();
                            for (Long eid : checked) {
                                ids.append(ids.length() > 0 ? "," : "").append(eid);
                            }
                            activity.errorId = ids.toString();
                        }
                    });
                    activity.checkboxLayout.addView(box);
                }
            }
        });
    }
}
