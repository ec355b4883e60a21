/*
 * Matches the checked payment method against the page's pays by name, then hands the first match
 * and the plan at pendingIndex to PayHelper, saying whether this is a gold purchase.
 */
package app.vod.main.action;

import android.view.View;

import by.com.by.fragment.GiftVipFragment;
import by.com.by.po.Pay;
import by.com.by.util.PayHelper;

/**
 * Pays for the selected plan with the checked method (payType 0 WeChat, 1 Alipay), then shows the
 * recharge notice (message 2).
 */
public class PayClickListener implements View.OnClickListener {
    private final GiftVipFragment fragment;

    public PayClickListener(GiftVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until VipLoadTask has stored a page.
        if (fragment.vipPage == null) {
            return;
        }
        String method = fragment.payType == 0 ? "微信" : "支付宝";
        for (Pay pay : fragment.vipPage.getPays()) {
            // Only the first pay whose name contains the method text is used; if none matches, no
            // payment starts and message 2 is not sent.
            if (pay.getPayname().contains(method)) {
                PayHelper.pay(fragment.getActivity(), pay, fragment.vipPage.getVips().get(fragment.pendingIndex),
                        "gold".equals(VipLoadTask.pageType(fragment)));
                fragment.handler.sendEmptyMessage(2);
                return;
            }
        }
    }
}
