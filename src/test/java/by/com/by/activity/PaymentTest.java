/*
 * Robolectric tests of the payment screens, run against the signed-in user and an emptied
 * database. Pressing pay stores one order in state 0 and starts PayActivity with the server's HTML
 * in the "pay" extra. That activity shows the recharge notice, and its second button asks the
 * server about the order. The answer then shows as a toast, as the stored user code and gold, and
 * as the order's state. The last two tests check the order list's ordering and how PayActivity
 * loads its page and routes links.
 */
package by.com.by.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.ListView;
import android.widget.TextView;

import by.com.by.MyApplication;
import by.com.by.R;
import by.com.by.TestSupport;
import by.com.by.fragment.GiftVipFragment;
import by.com.by.po.OrderBean;
import by.com.by.util.AppGlobals;
import by.com.by.util.SpUtils;
import data.local.db.DaoSessionHolder;

import app.video.core.support.PayWebViewClient;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric runs the activities, dialogs, toasts and WebView inside the JVM, so shadowOf can
 * read started intents and loaded data without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Before
    public void setUp() throws Exception {
        // Every test reads AppGlobals.user or the user's code afterwards, so the sign-in has to
        // come before any screen is opened.
        TestSupport.signIn(1196314, "10000000");
        // Order counts start from zero in each test; without this the first test's exact count of
        // 1 would pick up rows left by earlier tests.
        TestSupport.freshDatabase();
    }

    private static List<OrderBean> orders() {
        // Reads the rows straight from the DAO, so the asserts check what the screens persisted
        // rather than what they happen to display.
        return DaoSessionHolder.getInstance().getDaoSession().orderBeanDao.loadAll();
    }

    /** The recharge notice that follows a payment; its second button asks the server. */
    private static Dialog rechargeNotice() throws Exception {
        // Polls for up to 3000 ms until the latest dialog has an alertTitle view, since the notice
        // is shown asynchronously after a payment; the title assert below fails the test if some
        // other titled dialog turned up instead.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle) != null, 3000);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("充值提示", ((TextView) notice.findViewById(R.id.alertTitle)).getText().toString());
        return notice;
    }

    @Test
    public void payingOpensTheServersPageRecordsTheOrderAndTheCheckFindsItUnpaid() throws Exception {
        // setupActivity runs create, start and resume, so the fragment is attached before it is
        // looked up by id.
        GiftVipActivity activity = Robolectric.setupActivity(GiftVipActivity.class);
        final GiftVipFragment page = (GiftVipFragment) activity.getSupportFragmentManager().findFragmentById(R.id.giftVipFragment);
        // vipPage is filled asynchronously; clicking pay before it exists would act on a page with
        // nothing loaded.
        assertTrue(TestSupport.idleUntil(() -> page.vipPage != null, 5000));
        page.payButton.performClick();

        // peekNextStartedActivity leaves the intent queued, so the next line can still take it
        // with getNextStartedActivity.
        assertTrue(TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
        Intent payIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        List<OrderBean> stored = orders();
        // Exactly one order must be stored, and state 0 means unpaid; the list test below shows
        // that state 1 renders as Paid.
        assertEquals(1, stored.size());
        assertEquals(0, stored.get(0).getState());
        String html = payIntent.getStringExtra("pay");
        // The page must name the stored order's id, which ties the HTML to the recorded row;
        // passing html as the message prints the page if the check fails.
        assertTrue(html, html.contains("Order " + stored.get(0).getOrderId()) && html.contains("30元 by 微信支付"));
        // Opening PayActivity with that same intent is what brings up the recharge notice looked
        // up next.
        Robolectric.buildActivity(PayActivity.class, payIntent).setup();

        // btn2 sends the order query; the expected answer is unpaid, so a toast appears and the
        // stored state stays 0.
        rechargeNotice().findViewById(R.id.btn2).performClick();
        assertTrue(TestSupport.idleUntil(() -> "Payment not received yet".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, orders().get(0).getState());
        // the order query's answer: the user as the server has it, gold and membership unchanged
        TestSupport.idleUntil(() -> "0000".equals(SpUtils.get(MyApplication.instance, "code", "0012")), 3000);
        // The wait above ignores its own result so that this assert reports the actual code;
        // "0012" is only the default returned when no code is stored.
        assertEquals("0000", SpUtils.get(MyApplication.instance, "code", "0012"));
        assertEquals(10, (int) AppGlobals.user.getGold());
    }

    @Test
    public void goldRechargeCheckKeepsTheServersBalance() throws Exception {
        final GoldVipActivity activity = Robolectric.setupActivity(GoldVipActivity.class);
        // The page data and the pay adapter load separately, so the wait holds until both exist
        // before payBtn is pressed.
        assertTrue(TestSupport.idleUntil(() -> activity.vipPage != null && activity.payAdapter != null, 5000));
        activity.findViewById(R.id.payBtn).performClick();
        // The click is handled asynchronously; one stored order shows that it has been processed
        // before the notice is looked up.
        assertTrue(TestSupport.idleUntil(() -> orders().size() == 1, 5000));

        // A local balance of 999, different from the server's, forces the check to overwrite it;
        // keeping it or adding to it would fail the wait below.
        AppGlobals.user.setGold(999);
        rechargeNotice().findViewById(R.id.btn2).performClick();
        assertTrue(TestSupport.idleUntil(() -> AppGlobals.user.getGold() == 10, 5000));
        // The label can update after the field does, so it is waited for on its own; the result is
        // ignored because the next line asserts it.
        TestSupport.idleUntil(() -> activity.goldText.getText().toString().equals("10"), 1000);
        assertEquals("10", activity.goldText.getText().toString());
        assertEquals("0000", SpUtils.get(MyApplication.instance, "code", "0012"));
    }

    @Test
    public void orderRecordListsStoredOrdersNewestFirst() {
        // The null id lets the DAO assign the key; NO1 is stored with state 0 and NO2 with state 1
        // and the later time.
        DaoSessionHolder.getInstance().getDaoSession().orderBeanDao.insert(new OrderBean(null, "NO1", 0, "2026-12-01 10:00:00"));
        DaoSessionHolder.getInstance().getDaoSession().orderBeanDao.insert(new OrderBean(null, "NO2", 1, "2026-12-02 10:00:00"));
        GoldDetailActivity activity = Robolectric.setupActivity(GoldDetailActivity.class);
        // Idles the main looper so any list loading posted during setup has finished before the
        // adapter is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // NO2, the later order, must be first even though it was inserted second.
        assertEquals("NO2", ((OrderBean) list.getAdapter().getItem(0)).getOrderId());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Paid", ((TextView) row.findViewById(R.id.orderState)).getText().toString());
    }

    @Test
    public void payPageOpensWalletLinksOutsideAndKeepsWebPages() {
        // The page contains % and # on purpose, because both are characters that a plain-text
        // loadData would not carry through intact.
        String page = "<html><style>p{width:100%}</style><body><a href=\"#top\">pay</a></body></html>";
        Intent intent = new Intent().putExtra("pay", page);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // the page reaches the WebView whole, percent and hash signs included
        ShadowWebView.LoadData loaded = shadowOf(activity.webView).getLastLoadData();
        // Base64 encoding is what keeps those characters; decoding the loaded data as UTF-8 has to
        // give back the exact page.
        assertEquals("base64", loaded.encoding);
        assertEquals(page, new String(Base64.decode(loaded.data, Base64.DEFAULT), StandardCharsets.UTF_8));
        // A separate client on the same activity is called directly, so link routing is tested
        // without the WebView navigating.
        PayWebViewClient client = new PayWebViewClient(activity);
        // An https address returns false, which leaves the WebView to load it itself.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://gateway.example/pay"));
        // A non-web scheme returns true and is passed to the system as an ACTION_VIEW intent,
        // which the next lines take and check.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "weixin://wxpay/bizpayurl?pr=1"));
        Intent wallet = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wallet.getAction());
        assertEquals(Uri.parse("weixin://wxpay/bizpayurl?pr=1"), wallet.getData());
    }
}
