/*
 * Builds the VIP recharge screen and starts loading its data. onCreateView inflates the layout,
 * shows the zfb and wx pay buttons according to config flags and preselects a pay type from
 * config.check. It hands this fragment to every click and checked-change listener, so those
 * listeners share its public fields as state. It then makes a new request key, sends a local
 * refresh broadcast and runs VipLoadTask on a background thread. The handler reacts to message 2
 * by offering a payment-result check; message 1 and any other code do nothing here.
 */
package by.com.by.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import by.com.by.po.VipPage;

import by.com.by.R;
import app.vod.main.adapter.VipAdapter;
import app.vod.main.action.ZfbButtonClickListener;
import app.vod.main.action.WxButtonClickListener;
import app.vod.main.action.ZfbCheckedChangeListener;
import app.vod.main.action.WxCheckedChangeListener;
import app.vod.main.action.PayClickListener;
import app.vod.main.action.VipLoadTask;
import app.vod.main.action.OrderQueryCallback;
import by.com.by.util.DialogCallback;
import by.com.by.util.AppGlobals;
import by.com.by.util.PayHelper;
import by.com.by.util.AppUtils;

public class GiftVipFragment extends Fragment {
    public View swipeRefresh;
    public TextView vipDesc;
    public RecyclerView vipList;
    public VipAdapter vipAdapter;
    public View wxButton, zfbButton;
    public CheckBox wxCheckBox, zfbCheckBox;
    public TextView payButton;
    /**
     * Holds 0 or 1 as set here: 0 when config.check is "wx", otherwise 1. The pay button
     * background follows the same value.
     */
    public int payType;
    public final static int DEFAULT_PAY_TYPE = 0;
    public VipPage vipPage;

    public int pendingIndex;
    /**
     * Created with no explicit Looper, so it posts to the looper of the thread that builds the
     * fragment; this lets background work such as VipLoadTask send messages back to it.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    break;
                case 2:
                    // Both dialog buttons show a loading indicator and call
                    // PayHelper.checkPayResult. Only the confirm path also posts an order query
                    // using the configured expire value and the current requestKey.
                    AppGlobals.showDialog(getActivity(),"充值提示","若充值未到賬,請重啟APP,重啟後還未到賬請聯系客服",new String[]{"取消","確定"},new DialogCallback(){
                        @Override
                        public void onSelect(String args) {
                            AppGlobals.showLoading(getActivity(),"订单查询中...");
                            PayHelper.checkPayResult(getActivity());
                            // OrderQueryCallback receives this fragment, so it can reach the same
                            // public fields and handler.
                            AppGlobals.getInstance().post(getActivity(),AppGlobals.appConfig.getExpire(),AppGlobals.requestKey,new OrderQueryCallback(GiftVipFragment.this));
                        }

                        @Override
                        public void onCancel() {
                            // Cancelling still runs the payment check, but no order query is
                            // posted.
                            AppGlobals.showLoading(getActivity(),"订单查询中...");
                            PayHelper.checkPayResult(getActivity());
                        }
                    });


                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Starts with pendingIndex 0 and payType at DEFAULT_PAY_TYPE (0). onCreateView may then change
     * payType from config.check.
     */
    public GiftVipFragment(){
        pendingIndex = 0;
        payType = DEFAULT_PAY_TYPE;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.vod_vip_layout_new,container,false);
        swipeRefresh = layout.findViewById(R.id.swipeRefreshLayout);
        vipDesc = layout.findViewById(R.id.select_charge_vip_desc);
        vipList = layout.findViewById(R.id.vipList);
        wxButton = layout.findViewById(R.id.btnWx);
        zfbButton = layout.findViewById(R.id.btnZfb);
        wxCheckBox = layout.findViewById(R.id.wxCheckBox);
        zfbCheckBox = layout.findViewById(R.id.zfbCheckBox);
        payButton = layout.findViewById(R.id.btnPay);
        // A horizontal list, so the VIP options scroll sideways in one row.
        vipList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Each pay button is GONE unless its config flag is true, so either button, or both, may
        // be hidden.
        if(AppGlobals.config.alipay){
            zfbButton.setVisibility(View.VISIBLE);
        }else{
            zfbButton.setVisibility(View.GONE);
        }
        if(AppGlobals.config.wechat){
            wxButton.setVisibility(View.VISIBLE);
        }else{
            wxButton.setVisibility(View.GONE);
        }
        // Listeners get this fragment rather than the views, so they can read and change payType
        // and the other public fields.
        zfbButton.setOnClickListener(new ZfbButtonClickListener(this));
        wxButton.setOnClickListener(new WxButtonClickListener(this));
        zfbCheckBox.setOnCheckedChangeListener(new ZfbCheckedChangeListener(this));
        wxCheckBox.setOnCheckedChangeListener(new WxCheckedChangeListener(this));
        // The checked-change listeners are attached before this point, so setChecked triggers them
        // here. payType is assigned afterwards, so the value set here wins over anything those
        // listeners wrote.
        if(AppGlobals.config.check.equals("wx")){
            wxCheckBox.setChecked(true);
            payType = 0;
        }else{
            zfbCheckBox.setChecked(true);
            payType = 1;
        }
        // Uses btn_pay_shape for payType 0 and btn_pay_zfb_shape for any other value.
        payButton.setBackgroundResource(payType==0?R.drawable.btn_pay_shape:R.drawable.btn_pay_zfb_shape);
        payButton.setOnClickListener(new PayClickListener(GiftVipFragment.this));
        // A new key is made each time the view is created. The order query in the handler sends
        // whatever key is current when the dialog is confirmed.
        AppGlobals.requestKey = AppUtils.createRequestKey();
        // Sent through LocalBroadcastManager, so only receivers inside this app that registered
        // for "centerFragmentRefresh" get it.
        Intent intent = new Intent("centerFragmentRefresh");
        intent.putExtra("refreshInfo","yes");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        // Data loads off the main thread; results return through the public fields or the handler.
        new Thread(new VipLoadTask(GiftVipFragment.this)).start();
        return layout;
    }
}
