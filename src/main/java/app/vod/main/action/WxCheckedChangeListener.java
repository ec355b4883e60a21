/*
 * Keeps the two boxes exclusive: checking this one unchecks the Alipay box, which fires that box's
 * own listener with false.
 */
package app.vod.main.action;

import android.widget.CompoundButton;

import by.com.by.R;
import by.com.by.fragment.GiftVipFragment;

/**
 * Checking WeChat selects it (payType 0), unchecks Alipay and colours the pay button for it.
 */
public class WxCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final GiftVipFragment fragment;

    public WxCheckedChangeListener(GiftVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing, so payType and the button keep the last checked method until
        // the other box is checked.
        if (isChecked) {
            fragment.payType = 0;
            fragment.zfbCheckBox.setChecked(false);
            fragment.payButton.setBackgroundResource(R.drawable.btn_pay_shape);
        }
    }
}
