/*
 * Covers the membership screens for a signed-in user. GoldVipActivity and LiveVipActivity lay out
 * their plan grid with one column per plan and show a total for the chosen plan. GiftVipFragment,
 * hosted in VodVipActivity's second tab or in GiftVipActivity, tracks the pay method and the
 * tapped plan. Every screen loads its plans from the server, so each test waits with
 * TestSupport.idleUntil for the adapter before reading views. Fields such as selectedVipIndex,
 * payType and pendingIndex are read directly to check the state behind what is shown.
 */
package by.com.by.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import by.com.by.R;
import by.com.by.TestSupport;
import by.com.by.fragment.GiftVipFragment;
import by.com.by.po.Pay;
import stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipPagesTest {

    @Before
    public void setUp() {
        TestSupport.signIn(1196314, "10000000");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Counts the pay methods the list marks as shown; the adapter can hold methods whose isShow is
     * false.
     */
    private static int shownPays(ListView list) {
        int shown = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown += ((Pay) list.getAdapter().getItem(i)).isShow() ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void goldPageListsTheServersPackagesAndTotalFollowsTheSelection() throws Exception {
        final GoldVipActivity activity = Robolectric.setupActivity(GoldVipActivity.class);
        assertTrue(TestSupport.idleUntil(() -> activity.vipGrid.getAdapter() != null, 5000));
        assertEquals("10", activity.goldText.getText().toString());
        // Three packages give three grid columns, the same count as the plans.
        assertEquals(3, activity.vipGrid.getAdapter().getCount());
        assertEquals(3, activity.vipGrid.getNumColumns());
        // the second package is selected first, and it offers both methods
        assertEquals("總計:10元", activity.moneyText.getText().toString());
        assertEquals(2, shownPays(activity.payList));

        // Position 2 selects the third package: the total becomes 30, selectedVipIndex follows,
        // and only that cell stays activated.
        activity.vipGrid.performItemClick(null, 2, 2);
        TestSupport.idleUntil(() -> activity.moneyText.getText().toString().equals("總計:30元"), 2000);
        assertEquals("總計:30元", activity.moneyText.getText().toString());
        assertEquals(2, activity.selectedVipIndex);
        assertTrue(activity.vipGrid.getChildAt(2).isActivated());
        assertFalse(activity.vipGrid.getChildAt(1).isActivated());
    }

    @Test
    public void payBeforeThePlansArriveDoesNothing() throws Exception {
        // With the plans endpoint down, no plans arrive; the property is cleared in finally so
        // later tests reach the endpoint again.
        System.setProperty(StubServer.DOWN, "/api/vippage");
        try {
            GoldVipActivity gold = Robolectric.setupActivity(GoldVipActivity.class);
            LiveVipActivity live = Robolectric.setupActivity(LiveVipActivity.class);
            // A 300 ms idle gives the failed requests time to finish before the taps.
            TestSupport.idleUntil(() -> false, 300);
            gold.findViewById(R.id.payBtn).performClick();
            live.findViewById(R.id.payBtn).performClick();
            // Neither pay button may start anything while no plan is loaded.
            assertNull(shadowOf(gold).getNextStartedActivity());
            assertNull(shadowOf(live).getNextStartedActivity());
        } finally {
            System.clearProperty(StubServer.DOWN);
        }
    }

    @Test
    public void liveGridKeepsOneColumnPerPlan() throws Exception {
        final LiveVipActivity activity = Robolectric.setupActivity(LiveVipActivity.class);
        assertTrue(TestSupport.idleUntil(() -> activity.vipGrid.getAdapter() != null, 5000));
        // The header shows the signed-in user's name as given to signIn.
        assertEquals("10000000", text(activity.getWindow().getDecorView(), R.id.uname));
        assertEquals(2, activity.vipGrid.getAdapter().getCount());
        // Two plans give two columns, so the grid width always follows the plan count.
        assertEquals(2, activity.vipGrid.getNumColumns());
        assertEquals("總計:50元", activity.moneyText.getText().toString());
    }

    @Test
    public void vipCentreOpensTheGoldTabOfTheTwoTabScreen() throws Exception {
        VipCenterActivity centre = Robolectric.setupActivity(VipCenterActivity.class);
        // The vip3 entry opens VodVipActivity, which is expected to show its second tab, index 1.
        centre.findViewById(R.id.vip3).performClick();
        Intent intent = shadowOf(centre).getNextStartedActivity();
        assertEquals(VodVipActivity.class.getName(), intent.getComponent().getClassName());

        final VodVipActivity activity = Robolectric.buildActivity(VodVipActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> false, 300);
        TabLayout tabs = activity.findViewById(R.id.vipTab);
        ViewPager pager = activity.findViewById(R.id.vipViewPager);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Gold coin purchase", tabs.getTabAt(1).getText().toString());
        assertEquals(1, pager.getCurrentItem());
        // FragmentPagerAdapter tags its pages as "android:switcher:" plus the pager id and
        // position, which finds the fragment on page 1.
        final GiftVipFragment page = (GiftVipFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vipViewPager + ":1");
        assertTrue(TestSupport.idleUntil(() -> page.vipAdapter != null, 5000));
        assertEquals("50 gold", page.vipPage.getVips().get(0).getName());
    }

    @Test
    public void giftPageFollowsThePaySwitchesAndTheChosenMethod() throws Exception {
        GiftVipActivity activity = Robolectric.setupActivity(GiftVipActivity.class);
        final GiftVipFragment page = (GiftVipFragment) activity.getSupportFragmentManager().findFragmentById(R.id.giftVipFragment);
        assertTrue(TestSupport.idleUntil(() -> page.vipAdapter != null, 5000));
        assertEquals("30 days of membership", page.vipDesc.getText().toString());
        // The gift page starts with payType 0 and wxCheckBox checked; zfbButton then sets payType
        // 1 and unchecks that box.
        assertEquals(0, page.payType);
        assertTrue(page.wxCheckBox.isChecked());

        page.zfbButton.performClick();
        assertEquals(1, page.payType);
        assertFalse(page.wxCheckBox.isChecked());

        // vipList is measured and laid out by hand at 1000 by 300 so the third holder exists;
        // without layout, findViewHolderForAdapterPosition returns null.
        page.vipList.measure(0, 0);
        page.vipList.layout(0, 0, 1000, 300);
        RecyclerView.ViewHolder third = page.vipList.findViewHolderForAdapterPosition(2);
        third.itemView.performClick();
        // Tapping the third plan records pendingIndex 2 and shows that plan's description at once.
        assertEquals(2, page.pendingIndex);
        assertEquals("365 days of membership", page.vipDesc.getText().toString());
    }
}
