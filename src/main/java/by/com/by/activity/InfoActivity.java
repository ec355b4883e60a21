/*
 * Shows a two-tab pager for actors and labels. onCreate reads the starting tab from the "type"
 * extra and queues message 1, which attaches InfoPagerAdapter, links the TabLayout to it and
 * selects that tab.
 */
package by.com.by.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import by.com.by.R;
import by.com.by.util.AppGlobals;
import com.app.core.adapter.InfoPagerAdapter;

import com.google.android.material.tabs.TabLayout;

public class InfoActivity extends AppCompatActivity {

    /**
     * Tab order here defines the index values that "type" selects.
     */
    public String tabTitles[] = new String[]{"Actor", "Label"};

    /**
     * For example, a "type" of "1" opens the Label tab.
     */
    public int tabIndex = 0;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ViewPager viewPager = InfoActivity.this.findViewById(R.id.infoViewPager);
                TabLayout tab = InfoActivity.this.findViewById(R.id.infoTab);
                viewPager.setAdapter(new InfoPagerAdapter(getSupportFragmentManager(), tabTitles));
                tab.setupWithViewPager(viewPager);
                // The tab is selected after the adapter is set, so that the page exists.
                viewPager.setCurrentItem(tabIndex);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // "type" must be a decimal string; Integer.parseInt throws NumberFormatException for null
        // or non-numeric text.
        tabIndex = Integer.parseInt(getIntent().getStringExtra("type"));
        handler.sendEmptyMessage(1);
    }
}
