/*
 * Member centre menu: one click listener routes the back button and three entries, sending vip1
 * and vip3 to VodVipActivity and vip2 to LiveVipActivity.
 */
package by.com.by.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import by.com.by.R;
import by.com.by.util.AppGlobals;

public class VipCenterActivity extends AppCompatActivity {
    public View.OnClickListener menuClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // One intent is built per click, and only its target and extras differ between the
            // entries.
            Intent intent = new Intent();
            int id = v.getId();

            if (id == R.id.backBtn) {

                finish();

            } else if (id == R.id.vip1) {

                intent.setClass(VipCenterActivity.this, VodVipActivity.class);

                startActivity(intent);

            } else if (id == R.id.vip2) {

                intent.setClass(VipCenterActivity.this, LiveVipActivity.class);

                startActivity(intent);

            } else if (id == R.id.vip3) {

                // vodType "1" makes VodVipActivity open on tab 1, the gold coin page, while vip1
                // sends no extra and opens on tab 0.
                intent.setClass(VipCenterActivity.this, VodVipActivity.class);
                intent.putExtra("vodType","1");

                startActivity(intent);
            }
        }
    };

    @Override
    public void onCreate(Bundle bundle)
    {
        AppGlobals.initActivity(this);

        super.onCreate(bundle);

        setContentView(R.layout.activity_vip_center_layout);

        ((TextView) findViewById(R.id.headerTitle)).setText("Member Centre");

        findViewById(R.id.backBtn).setOnClickListener(menuClickListener);
        findViewById(R.id.vip1).setOnClickListener(menuClickListener);
        findViewById(R.id.vip2).setOnClickListener(menuClickListener);
        findViewById(R.id.vip3).setOnClickListener(menuClickListener);
    }
}
