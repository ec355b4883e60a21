/*
 * Runs off the main thread: the HTTP get blocks, the JSON is parsed into a VipPage, and every
 * fragment field and view is then set inside a runnable posted to vipList, so the changes happen
 * on the UI thread.
 */
package app.vod.main.action;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;

import app.vod.main.adapter.VipAdapter;
import by.com.by.fragment.GiftVipFragment;
import by.com.by.po.VipPage;
import by.com.by.util.AppGlobals;

/**
 * Loads the plans and payment methods of the fragment's page, then shows the plans and the
 * selected one's description.
 */
public class VipLoadTask implements Runnable {
    private final GiftVipFragment fragment;

    public VipLoadTask(GiftVipFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * "gold" for the gold-coin page (argument "vodType" "1"), else "vip", the membership plans.
     */
    static String pageType(GiftVipFragment fragment) {
        Bundle args = fragment.getArguments();
        // A missing argument bundle, or any vodType other than "1", gives "vip".
        return args != null && "1".equals(args.getString("vodType")) ? "gold" : "vip";
    }

    @Override
    public void run() {
        try {
            // The request path is the vippage endpoint followed by "/gold" or "/vip".
            String text = OkHttpUtils.get().url(AppGlobals.appConfig.getVippage() + "/" + pageType(fragment)).build().execute().body().string();
            final VipPage page = JSON.parseObject(text, VipPage.class);
            fragment.vipList.post(new Runnable() {
                @Override
                public void run() {
                    fragment.vipPage = page;
                    fragment.vipAdapter = new VipAdapter(page.getVips(), fragment);
                    fragment.vipList.setAdapter(fragment.vipAdapter);
                    // The description shown belongs to the plan at the fragment's current
                    // pendingIndex, which must lie within the page's plan list.
                    fragment.vipDesc.setText(page.getVips().get(fragment.pendingIndex).getIntro());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
