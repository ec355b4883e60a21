/*
 * The gold recharge screen shows the user's gold balance, a grid of VIP options and a list of
 * payment methods, and starts a payment for the selected pair. onCreate queues message 4 on the
 * main-thread handler, which binds the views and listeners, requests user info, refreshes config
 * and starts VipPageLoader on a background thread. Message 1 then builds the grid, the payment
 * list and the total from vipPage; messages 2 and 3 show the recharge dialog and redraw the
 * balance. The handler, the click listener and the item listeners all share vipPage,
 * selectedPayIndex and selectedVipIndex.
 */
package by.com.by.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import by.com.by.po.Vip;
import by.com.by.po.VipPage;

import by.com.by.R;
import com.app.core.adapter.PayAdapter;
import com.app.core.adapter.VipAdapter;
import com.app.core.task.ExpireCallback;
import com.app.core.task.PayItemClickListener;
import com.app.core.task.UserInfoCallback;
import com.app.core.task.VipItemClickListener;
import com.app.core.task.VipPageLoader;
import by.com.by.util.AppGlobals;
import by.com.by.util.DialogCallback;
import by.com.by.util.PayHelper;

import com.alibaba.fastjson.JSON;

public class GoldVipActivity extends AppCompatActivity {

    /**
     * Bound in message 4 and rewritten from AppGlobals.user whenever message 3 arrives.
     */
    public TextView goldText;
    public GridView vipGrid;
    public ListView payList;

    /**
     * Stays null until it is set outside this class; the pay button checks for null, but message 1
     * reads it directly, so it must be set before message 1 is sent.
     */
    public VipPage vipPage;

    public VipAdapter vipAdapter;
    public PayAdapter payAdapter;

    /**
     * Index into vipPage.getPays(); message 4 overwrites this default from config, and PayAdapter
     * receives it as the first selection.
     */
    public int selectedPayIndex = 0;

    /**
     * Index into vipPage.getVips(); the default picks the second VIP entry, both for the grid
     * highlight and for the total shown by message 1.
     */
    public int selectedVipIndex = 1;

    /**
     * Shows the price of the VIP at selectedVipIndex, set in message 1.
     */
    public TextView moneyText;

    /**
     * The pay button does nothing until the VIP page has been loaded.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            int viewId = v.getId();
            if (viewId == R.id.backBtn) {
                finish();
            } else if (viewId == R.id.callService) {
                intent.setClass(GoldVipActivity.this, ServiceActivity.class);
                GoldVipActivity.this.startActivity(intent);
            } else if (viewId == R.id.payBtn && vipPage != null) {
                // Pays with the payment entry and VIP entry currently selected by index.
                PayHelper.pay(GoldVipActivity.this, vipPage.getPays().get(selectedPayIndex)
                        , vipPage.getVips().get(selectedVipIndex), true);
            }
        }
    };

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 builds the screen from the loaded vipPage.
            if (msg.what == 1) {

                Vip selectVip = vipPage.getVips().get(selectedVipIndex);
                // A payment entry is marked shown when its name contains the WeChat or Alipay text
                // and the selected VIP enables that channel; flags are only set to true here,
                // never cleared.
                for (int i = 0; i < vipPage.getPays().size(); i++) {
                    if (selectVip.getIsWxOpen()) {
                        if (vipPage.getPays().get(i).getPayname().indexOf("微信") != -1) {
                            vipPage.getPays().get(i).setShow(true);
                        }
                    }
                    if (selectVip.getIsZfbOpen()) {
                        if (vipPage.getPays().get(i).getPayname().indexOf("支付宝") != -1) {
                            vipPage.getPays().get(i).setShow(true);
                        }
                    }
                }

                int columnNum = vipPage.getVips().size();
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                float density = metrics.density;
                // Width is the column count times 104dp (a 100dp column plus 4dp), converted to
                // pixels; for example, 3 VIPs at density 2.0 give 3 * 104 * 2 = 624 px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (columnNum * (100 + 4) * density), LinearLayout.LayoutParams.MATCH_PARENT);
                vipGrid.setLayoutParams(params);
                vipGrid.setColumnWidth((int) (100 * density));
                // This spacing is a raw pixel value, not scaled by density.
                vipGrid.setHorizontalSpacing(5);
                // NO_STRETCH keeps each column at exactly 100dp, so the columns match the width
                // computed above.
                vipGrid.setStretchMode(GridView.NO_STRETCH);
                vipGrid.setNumColumns(columnNum);
                vipAdapter = new VipAdapter(vipPage.getVips(), GoldVipActivity.this, selectedVipIndex);
                vipGrid.setAdapter(vipAdapter);

                Log.i("当前", JSON.toJSONString(vipPage.getPays()));
                payAdapter = new PayAdapter(vipPage.getPays(), GoldVipActivity.this, selectedPayIndex);
                payList.setAdapter(payAdapter);

                // For example, a price of 30 produces "總計:30元".
                moneyText.setText(new StringBuilder("總計:").append(vipPage.getVips().get(selectedVipIndex).getPrice()).append("元").toString());
            } else if (msg.what == 2) {
                // Message 2 asks the user to restart or contact support if the recharge has not
                // arrived.
                AppGlobals.showDialog(GoldVipActivity.this, "充值提示", "若充值未到賬,請重啟APP,重啟後還未到賬請聯系客服", new String[]{"取消", "確定"}, new DialogCallback() {
                    @Override
                    public void onSelect(String r) {
                       // The result string is not checked here, so any onSelect call sends the
                       // expiry request.
                       AppGlobals.getInstance().post(GoldVipActivity.this, AppGlobals.appConfig.getExpire(), AppGlobals.user, new ExpireCallback(GoldVipActivity.this));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else if (msg.what == 3) {
                // Message 3 redraws the balance from the shared user object.
                goldText.setText("" + AppGlobals.user.getGold());
            } else if (msg.what == 4) {
                ((TextView) findViewById(R.id.headerTitle)).setText("金幣充值");

                goldText = findViewById(R.id.goldNum);

                goldText.setText(AppGlobals.user.getGold() + "");

                // "wx" selects the first payment entry, anything else the second
                selectedPayIndex =  (AppGlobals.config.isCheck().equals("wx") ? 0 : 1);

                vipGrid = findViewById(R.id.vipListView);
                payList = findViewById(R.id.payListView);
                moneyText = findViewById(R.id.indexMoney);

                findViewById(R.id.backBtn).setOnClickListener(clickListener);

                findViewById(R.id.callService).setOnClickListener(clickListener);

                findViewById(R.id.payBtn).setOnClickListener(clickListener);

                vipGrid.setOnItemClickListener(new VipItemClickListener(GoldVipActivity.this));

                payList.setOnItemClickListener(new PayItemClickListener(GoldVipActivity.this));

                // Requests fresh user info; UserInfoCallback receives the response.
                AppGlobals.getInstance().post(GoldVipActivity.this, AppGlobals.appConfig.getUserinfo(), AppGlobals.user, new UserInfoCallback(GoldVipActivity.this));

                AppGlobals.refreshConfig();

                // The VIP page loads off the main thread.
                new Thread(new VipPageLoader(GoldVipActivity.this)).start();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // AppGlobals.initActivity runs before super.onCreate.
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_vip_layout);
        // Setup is queued, so it runs on the main thread after onCreate returns and the layout is
        // set.
        handler.sendEmptyMessage(4);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
