package by.com.by.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import b.j.a.g_2;

import com.app.core.R;
import com.app.core.fragment.ClassifyFragment;
import com.app.core.util.AppGlobals;

/**
 * Shows ClassifyFragment inside R.id.content under a "Classification" header.
 */
public class HomeTypeActivity extends AppCompatActivity {

    public TextView titleText;

    public Fragment currentFragment;

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vid = v.getId();
            if (vid == R.id.backBtn) {
                finish();
            }
        }
    };

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every time this message arrives it creates a new ClassifyFragment.
            if (msg.what == 1) {
                titleText = findViewById(R.id.headerTitle);
                titleText.setText("Classification");

                findViewById(R.id.backBtn).setOnClickListener(backClickListener);
                g_2 fm = (g_2) HomeTypeActivity.this.E();
                b.j.a.a_2 ts = new b.j.a.a_2(fm);
                currentFragment = new ClassifyFragment();
                ts.d(R.id.content, currentFragment);
                ts.b();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.bindActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_type_layout);
        // Fragment setup is deferred until after onCreate returns.
        handler.sendEmptyMessage(1);
    }
}
