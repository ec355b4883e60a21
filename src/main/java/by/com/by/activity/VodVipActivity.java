/*
 * Recharge screen with two tabs, member recharge and gold coin purchase, in a ViewPager linked to
 * a TabLayout. onCreate only posts message 1. pagerHandler then sets the header, builds the pager
 * from tabTitles, picks the starting tab from the vodType extra and wires the back button.
 */
package by.com.by.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import by.com.by.R;
import by.com.by.adapter.VipPagerAdapter;
import by.com.by.util.AppGlobals;

import com.google.android.material.tabs.TabLayout;

public class VodVipActivity extends AppCompatActivity
{
    public Handler pagerHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 1)
            {
                VodVipActivity context = VodVipActivity.this;

                Intent intent = context.getIntent();

                ViewPager pager = context.findViewById(R.id.vipViewPager);
                TabLayout tabLayout = context.findViewById(R.id.vipTab);

                ((TextView) context.findViewById(R.id.headerTitle)).setText("會員充值/金幣購買");

                String vodType = intent.getStringExtra("vodType");

                // An absent or empty extra keeps initialTab at 0, and "1" opens the second tab;
                // any text that is not an integer makes parseInt throw.
                if (vodType != null && !vodType.equals("")) {

                    initialTab = Integer.parseInt(vodType);
                }

                pager.setAdapter(new VipPagerAdapter(context.getSupportFragmentManager(), tabTitles));

                // setupWithViewPager builds the tabs from the adapter, so it must follow
                // setAdapter; setCurrentItem then selects the starting tab in both.
                tabLayout.setupWithViewPager(pager);

                pager.setCurrentItem(initialTab);

                context.findViewById(R.id.backBtn).setOnClickListener(backClickListener);
            }
        }
    };
    public View.OnClickListener backClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int id = v.getId();

            if (id == R.id.backBtn) {

                finish();
            }
        }
    };
    public int initialTab = 0;
    /**
     * Two titles give two pages; vodType must stay 0 or 1 to match a page.
     */
    public String[] tabTitles = new String[]{"Member recharge", "Gold coin purchase"};

    @Override
    public void onCreate(Bundle bundle)
    {
        AppGlobals.initActivity(this);

        super.onCreate(bundle);

        setContentView(R.layout.activity_vod_vip_layout);

        pagerHandler.sendEmptyMessage(1);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
}
