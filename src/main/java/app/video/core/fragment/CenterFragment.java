/*
 * Builds the personal center view. It shows the user already held in AppGlobals at once and fills
 * the carousel from the second slider plate. It then inflates one menu row per entry of items, and
 * each row opens the class at the same index of screens. While the view exists, a local receiver
 * for "centerFragmentRefresh" triggers a new server read of the user. Each reply goes through
 * AppUtils.updateUser before the labels are redrawn, so showUser always reads the globals.
 */
package app.video.core.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import by.com.by.R;
import by.com.by.activity.BuyActivity;
import by.com.by.activity.CollectActivity;
import by.com.by.activity.GoldDetailActivity;
import by.com.by.activity.GoldVipActivity;
import by.com.by.activity.HistoryActivity;
import by.com.by.activity.LiabilityActivity;
import by.com.by.activity.LoginActivity;
import by.com.by.activity.MyCollectShortListActivity;
import by.com.by.activity.NickActivity;
import by.com.by.activity.ServiceActivity;
import by.com.by.activity.ShareActivity;
import by.com.by.activity.UpdateActivity;
import by.com.by.activity.VipCenterActivity;
import by.com.by.po.CenterItem;
import by.com.by.util.AppGlobals;
import by.com.by.util.AppUtils;
import by.com.by.util.DialogCallback;

/**
 * The personal center: the user's name, id and gold, the personal center carousel and a menu of the
 * user's screens. The user is read from the server when the page opens and again on the
 * "centerFragmentRefresh" broadcast.
 */
public class CenterFragment extends Fragment {
    public View rootView;

    /**
     * Index i here pairs with screens[i], so both arrays must keep the same length and order; an
     * extra item without a screen would throw in onCreateView.
     */
    public CenterItem[] items = {
            new CenterItem(R.drawable.wd1, "VIP center"), new CenterItem(R.drawable.fl1, "Gold coins"),
            new CenterItem(R.drawable.fl1, "Gold details"), new CenterItem(R.drawable.db1, "History"),
            new CenterItem(R.drawable.db1, "Collection"), new CenterItem(R.drawable.db1, "Purchased"),
            new CenterItem(R.drawable.fx1, "Short video collection"), new CenterItem(R.drawable.yy1, "Share"),
            new CenterItem(R.drawable.wd1, "Nickname"), new CenterItem(R.drawable.wd1, "Log in"),
            new CenterItem(R.drawable.yy1, "Customer service"), new CenterItem(R.drawable.yy1, "Disclaimer"),
            new CenterItem(R.drawable.yy1, "Update")};
    /** The screen each menu entry opens, in the order of {@link #items}. */
    public Class<?>[] screens = {VipCenterActivity.class, GoldVipActivity.class, GoldDetailActivity.class,
            HistoryActivity.class, CollectActivity.class, BuyActivity.class, MyCollectShortListActivity.class,
            ShareActivity.class, NickActivity.class, LoginActivity.class, ServiceActivity.class,
            LiabilityActivity.class, UpdateActivity.class};

    /**
     * Reacts only when the refreshInfo extra equals "yes"; other broadcasts on the same action are
     * ignored.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("yes".equals(intent.getStringExtra("refreshInfo"))) {
                readUser();
            }
        }
    };

    /** Reads the user again from the server and shows it. */
    public void readUser() {
        // Posts the current global user to the user info address from the config, so appConfig
        // must already be loaded.
        AppGlobals.getInstance().post(getContext(), AppGlobals.appConfig.getUserinfo(), AppGlobals.user, new DialogCallback() {
            @Override
            public void onSelect(String result) {
                // Updates the globals first, so showUser on the next line displays the server's
                // values.
                AppUtils.updateUser(result);
                showUser();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_center, container, false);
        // Fills the labels from the cached user so they are not empty while the server read is
        // pending.
        showUser();
        // Index 1 of the slider plates feeds this carousel; the home page uses index 0.
        HomeFragment.showCarousel(rootView.findViewById(R.id.centerBanner), AppGlobals.sliderPlates.get(1));
        ViewGroup menu = rootView.findViewById(R.id.centerMenu);
        for (int i = 0; i < items.length; i++) {
            // attachToRoot is false and addView below adds the row, so each row is added exactly
            // once, in array order.
            View item = inflater.inflate(R.layout.item_center, menu, false);
            ((ImageView) item.findViewById(R.id.centerItemImg)).setImageResource(items[i].getImg());
            ((TextView) item.findViewById(R.id.centerItemTitle)).setText(items[i].getTitle());
            // Copied into a final local so each listener opens its own screen, because the loop
            // counter cannot be captured.
            final Class<?> screen = screens[i];
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), screen));
                }
            });
            menu.addView(item);
        }
        // Paired with the unregister in onDestroyView, so each created view registers once and is
        // removed once.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(refreshReceiver, new IntentFilter("centerFragmentRefresh"));
        // Skips the server read while the config is still null, because readUser needs its user
        // info address.
        if (AppGlobals.appConfig != null) {
            readUser();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops later broadcasts from calling readUser once the view is gone.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    /**
     * Requires rootView, so it may only run after onCreateView; a null id or gold is concatenated
     * as the text null.
     */
    public void showUser() {
        ((TextView) rootView.findViewById(R.id.centerName)).setText(AppGlobals.user.getUname());
        ((TextView) rootView.findViewById(R.id.centerUid)).setText("ID: " + AppGlobals.user.getUid());
        ((TextView) rootView.findViewById(R.id.centerGold)).setText("Gold: " + AppGlobals.user.getGold());
    }
}
