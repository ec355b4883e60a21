/*
 * Places plan orders and checks their payment through AppGlobals.post, using the server addresses
 * in appConfig. pay sends the order, records the returned order id in the local order table with
 * state 0, and opens PayActivity with the returned payment content. checkPayResult later takes the
 * newest stored row, asks the server for its state and writes the answer back.
 */
package by.com.by.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvarex.greendao.OrderBeanDao;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import by.com.by.activity.GoldVipActivity;
import by.com.by.activity.LiveVipActivity;
import by.com.by.activity.PayActivity;
import by.com.by.po.OrderBean;
import by.com.by.po.Pay;
import by.com.by.po.Vip;
import data.local.db.DaoSessionHolder;

/**
 * Buying a plan: the server opens an order and sends its payment page, which PayActivity shows,
 * and the order is kept in ORDER_BEAN. Only the server says whether an order has been paid.
 */
public class PayHelper {

    /**
     * Orders the plan with the payment method; gold is true for a gold-coin package. The recharge
     * screens then show their recharge notice (message 2).
     */
    public static void pay(final Activity activity, Pay pay, Vip vip, boolean gold) {
        Map<String, Object> order = new HashMap<>();
        // Requires a signed-in user and appConfig, since both are read without a null check.
        order.put("uid", AppGlobals.user.getUid());
        order.put("vid", vip.getVid());
        order.put("payname", pay.getPayname());
        order.put("gold", gold);
        // requestKey ties this order to the current purchase page, so it must be set before
        // paying.
        order.put("key", AppGlobals.requestKey);
        AppGlobals.getInstance().post(activity, AppGlobals.appConfig.getPay(), order, new DialogCallback() {
            @Override
            public void onSelect(String result) {
                JSONObject reply = JSON.parseObject(result);
                // A null id lets the database assign one, which checkPayResult relies on to find
                // the newest order. State 0 marks the order as unconfirmed, and the date is the
                // local time the order was placed.
                OrderBean bean = new OrderBean(null, reply.getString("orderId"), 0, AppUtils.dateFormat.format(new Date()));
                DaoSessionHolder.getInstance().getDaoSession().orderBeanDao.insert(bean);
                // The "pay" text from the server is passed to PayActivity unchanged.
                activity.startActivity(new Intent(activity, PayActivity.class).putExtra("pay", reply.getString("pay")));
                // Only the two recharge screens receive message 2; any other activity just opens
                // the payment page.
                if (activity instanceof GoldVipActivity) {
                    ((GoldVipActivity) activity).handler.sendEmptyMessage(2);
                } else if (activity instanceof LiveVipActivity) {
                    ((LiveVipActivity) activity).messageHandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(activity, "Order failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server about the newest order, records its state and tells the user; closes the
     * loading dialog.
     */
    public static void checkPayResult(final Activity activity) {
        final OrderBeanDao dao = DaoSessionHolder.getInstance().getDaoSession().orderBeanDao;
        // The highest id is the order inserted last, so only the most recent purchase is checked.
        final OrderBean bean = dao.queryBuilder().orderDesc(OrderBeanDao.Properties.Id).limit(1).unique();
        // With no stored order there is nothing to ask, but the loading dialog opened by the
        // caller is still closed.
        if (bean == null) {
            AppGlobals.hideLoading();
            return;
        }
        Map<String, Object> query = new HashMap<>();
        query.put("orderId", bean.getOrderId());
        AppGlobals.getInstance().post(activity, AppGlobals.appConfig.getOrderquery(), query, new DialogCallback() {
            @Override
            public void onSelect(String result) {
                AppGlobals.hideLoading();
                // getIntValue gives 0 when state is missing, so such a reply counts as unpaid.
                bean.setState(JSON.parseObject(result).getIntValue("state"));
                dao.update(bean);
                // Only state 1 counts as paid; any other value shows the not-yet message.
                Toast.makeText(activity, bean.getState() == 1 ? "Payment received" : "Payment not received yet", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                AppGlobals.hideLoading();
                Toast.makeText(activity, "Order query failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
