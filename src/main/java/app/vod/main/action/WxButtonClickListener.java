/*
 * Only checks the box; payType, the other box and the button colour then change through the box's
 * own change listener, such as WxCheckedChangeListener.
 */
package app.vod.main.action;

import android.view.View;

import by.com.by.fragment.GiftVipFragment;

/**
 * A tap on the WeChat row checks its box.
 */
public class WxButtonClickListener implements View.OnClickListener {
    private final GiftVipFragment fragment;

    public WxButtonClickListener(GiftVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.wxCheckBox.setChecked(true);
    }
}
