/*
 * Mirrors the WeChat listener: checking this box unchecks the WeChat box, whose listener then
 * receives false and ignores it.
 */
package app.vod.main.action;

import android.widget.CompoundButton;

import by.com.by.R;
import by.com.by.fragment.GiftVipFragment;

/**
 * Checking Alipay selects it (payType 1), unchecks WeChat and colours the pay button for it.
 */
public class ZfbCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final GiftVipFragment fragment;

    public ZfbCheckedChangeListener(GiftVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The false case is ignored, so payType stays 1 until the WeChat box is checked.
        if (isChecked) {
            fragment.payType = 1;
            fragment.wxCheckBox.setChecked(false);
            fragment.payButton.setBackgroundResource(R.drawable.btn_pay_zfb_shape);
        }
    }
}
