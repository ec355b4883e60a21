/*
 * Checking the box is all this does; payType, the WeChat box and the button colour change through
 * the box's own change listener.
 */
package app.vod.main.action;

import android.view.View;

import by.com.by.fragment.GiftVipFragment;

/**
 * A tap on the Alipay row checks its box.
 */
public class ZfbButtonClickListener implements View.OnClickListener {
    private final GiftVipFragment fragment;

    public ZfbButtonClickListener(GiftVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.zfbCheckBox.setChecked(true);
    }
}
