/*
 * Shows the gift VIP recharge screen: onCreate sets the layout and sends code 1 to messageHandler,
 * which then sets the header title and makes the back button finish the activity.
 */
package by.com.by.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import by.com.by.R;
import by.com.by.util.AppGlobals;

public class GiftVipActivity extends AppCompatActivity {
    public static final int initialCode = 0;

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.backBtn) {
                finish();
            }
        }
    };

    /**
     * Handled on the main thread after onCreate returns, so setContentView has already created the
     * header views looked up here.
     */
    public Handler messageHandler = new Handler((msg) -> {
        if (msg.what == initialCode + 1) {
            ((TextView) findViewById(R.id.headerTitle)).setText("中獎會員充值");
            findViewById(R.id.backBtn).setOnClickListener(backClickListener);
        }
        return true;
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_vip_layout);
        messageHandler.sendEmptyMessage(initialCode + 1);

    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
