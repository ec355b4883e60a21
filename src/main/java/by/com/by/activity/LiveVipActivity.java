/*
 * Live-membership recharge screen driven by messageHandler. onCreate posts message 3, which binds
 * the views and click listeners, picks the default payment index from config and starts
 * VipDataLoader on a new thread. Message 1 sizes the VIP grid and fills both adapters from
 * vipPage. Message 2 shows a recharge notice and then falls through into the message 3 setup. The
 * pay button passes the payment and VIP entries at the current payIndex and vipIndex to
 * PayHelper.pay. vipPage, the two indexes and the adapters are public, so the item click listeners
 * built with this activity can read and change them.
 */
package by.com.by.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import by.com.by.po.VipPage;

import by.com.by.R;
import by.com.by.task.VipItemClickListener;
import by.com.by.task.PayItemClickListener;
import by.com.by.task.VipDataLoader;
import by.com.by.task.ExpireRefreshCallback;
import by.com.by.util.AppGlobals;
import by.com.by.util.DialogCallback;
import by.com.by.util.PayHelper;

import com.app.core.adapter.PayAdapter;
import com.app.core.adapter.VipAdapter;

public class LiveVipActivity extends AppCompatActivity {
  public VipPage vipPage;
  public ListView payListView;
  public GridView vipGrid;
  /**
   * Overwritten during the message 3 setup, so this initial 0 only matters before that message is
   * handled.
   */
  public int payIndex = 0;
  /**
   * Starts at 1, so vipPage must hold at least two VIP entries. Otherwise get(vipIndex) throws
   * IndexOutOfBoundsException in message 1 and on pay.
   */
  public int vipIndex = 1;
  public PayAdapter payAdapter;
  public VipAdapter vipAdapter;
  public TextView moneyText;
  public static final int placeholderIndex = 0;

  public View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      Intent intent = new Intent();
      int id = view.getId();
      if (id == R.id.backBtn) {
        finish();
      } else if (id == R.id.callService) {
        intent.setClass(LiveVipActivity.this, ServiceActivity.class);
        startActivity(intent);
      } else if (id == R.id.payBtn && vipPage != null) {
        // Pays with whatever indexes are selected at tap time, once vipPage has been loaded.
        PayHelper.pay(LiveVipActivity.this, vipPage.getPays().get(payIndex), vipPage.getVips().get(vipIndex), false);
      }
    }
  };

  /**
   * Created with no Looper argument during field initialization, so it binds to the main thread's
   * looper. Messages sent from the loader thread are therefore handled on the UI thread, where
   * touching views is allowed.
   */
  public Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(Message message) {
      switch (message.what) {
        case 1:
          DisplayMetrics metrics = new DisplayMetrics();
          getWindowManager().getDefaultDisplay().getMetrics(metrics);
          float density = metrics.density;
          // The grid is given a pixel width of 104 dp per VIP. For example, 3 VIPs at density 2.0
          // give 3*104*2 = 624 px, with columns of 100*2 = 200 px. The extra 4 dp per item leaves
          // room for the 5 px raw spacing.
          vipGrid.setLayoutParams(new LinearLayout.LayoutParams((int) (vipPage.getVips().size() * 104 * density), LinearLayout.LayoutParams.MATCH_PARENT));
          vipGrid.setColumnWidth((int) (100 * density));
          vipGrid.setHorizontalSpacing(5);
          vipGrid.setStretchMode(GridView.NO_STRETCH);
          // One column per VIP puts every entry in a single row inside the fixed-width grid.
          vipGrid.setNumColumns(vipPage.getVips().size());
          vipAdapter = new VipAdapter(vipPage.getVips(), LiveVipActivity.this, vipIndex);
          vipGrid.setAdapter(vipAdapter);
          payAdapter = new PayAdapter(vipPage.getPays(), LiveVipActivity.this, payIndex);
          payListView.setAdapter(payAdapter);
          // The total shows the price of the VIP at vipIndex, wrapped in the literal prefix and
          // suffix.
          moneyText.setText(new StringBuilder("總計:").append(vipPage.getVips().get(vipIndex).getPrice()).append("元").toString());
          return;
        case 2:
          // onSelect runs the expire request whatever label was chosen, posting the user to the
          // configured expire URL with ExpireRefreshCallback. onCancel does nothing.
          AppGlobals.showDialog(LiveVipActivity.this, "充值提示", "若充值未到賬,請重啟APP,重啟後還未到賬請聯系客服", new String[]{"取消", "確定"}, new DialogCallback() {
            @Override
            public void onSelect(String label) {
              AppGlobals.getInstance().post(LiveVipActivity.this, AppGlobals.appConfig.getExpire(), AppGlobals.user, new ExpireRefreshCallback(LiveVipActivity.this));
            }

            @Override
            public void onCancel() {

            }
          });
          // after the dialog, the page is set up the same way as for message 3
        case 3:
          ((TextView) findViewById(R.id.headerTitle)).setText("直播會員充值");
          ((TextView) findViewById(R.id.uname)).setText(AppGlobals.user.getUname());
          ((TextView) findViewById(R.id.tz1)).setText(AppGlobals.config.getLivenoticeup());
          ((TextView) findViewById(R.id.tz2)).setText(AppGlobals.config.getLivenoticedown());
          // isCheck() equal to "wx" selects payment index 0, and any other value selects 1. A null
          // isCheck() would throw NullPointerException here.
          payIndex = AppGlobals.config.isCheck().equals("wx") ? 0 : 1;
          // View fields are assigned only in this branch. A message 1 handled before any message 2
          // or 3 would find vipGrid and the others still null.
          vipGrid = findViewById(R.id.vipListView);
          payListView = findViewById(R.id.payListView);
          moneyText = findViewById(R.id.indexMoney);
          findViewById(R.id.backBtn).setOnClickListener(clickListener);
          findViewById(R.id.callService).setOnClickListener(clickListener);
          findViewById(R.id.payBtn).setOnClickListener(clickListener);
          vipGrid.setOnItemClickListener(new VipItemClickListener(LiveVipActivity.this));
          payListView.setOnItemClickListener(new PayItemClickListener(LiveVipActivity.this));
          // Every handling of message 2 or 3 starts a new loader thread, so reaching this branch
          // repeatedly loads the page data again.
          new Thread(new VipDataLoader(LiveVipActivity.this)).start();
          return;
        default:
      }
    }
  };

  @Override
  public void onCreate(Bundle bundle) {
    AppGlobals.initActivity(this);
    super.onCreate(bundle);
    setContentView(R.layout.activity_live_vip_layout);
    // Setup is posted rather than run inline, so it runs on a later pass of the main looper, after
    // onCreate and the calls that follow it have finished.
    messageHandler.sendEmptyMessage(3);
  }
}
