/*
 * The order is fixed: the reply is saved through AppUtils.updateUser before the local
 * "centerFragmentRefresh" broadcast goes out, so receivers read the updated user.
 */
package app.vod.main.action;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import by.com.by.fragment.GiftVipFragment;
import by.com.by.util.AppUtils;
import by.com.by.util.DialogCallback;

/**
 * The user record as the server has it after the order; the user centre reloads it.
 */
public class OrderQueryCallback extends DialogCallback {
    private final GiftVipFragment fragment;

    public OrderQueryCallback(GiftVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String result) {
        AppUtils.updateUser(result);
        Intent intent = new Intent("centerFragmentRefresh");
        intent.putExtra("refreshInfo", "yes");
        // requireContext throws if the fragment is no longer attached when the reply arrives.
        LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(intent);
    }
}
