/*
 * Opens a screen with a back button whose body is a TypeFragment under a "Classification" header.
 * onCreate queues message 1, and the handler sets the title, wires the back button and places the
 * fragment in R.id.content.
 */
package by.com.by.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.video.core.fragment.TypeFragment;
import by.com.by.R;
import by.com.by.util.AppGlobals;

/**
 * Shows TypeFragment inside R.id.content under a "Classification" header.
 */
public class HomeTypeActivity extends AppCompatActivity {

    public TextView titleText;

    /**
     * Holds the fragment placed by the last message 1.
     */
    public Fragment currentFragment;

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.backBtn) {
                finish();
            }
        }
    };

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every time this message arrives it creates a new TypeFragment.
            if (msg.what == 1) {
                titleText = findViewById(R.id.headerTitle);
                titleText.setText("Classification");

                findViewById(R.id.backBtn).setOnClickListener(backClickListener);
                FragmentTransaction ts = getSupportFragmentManager().beginTransaction();
                currentFragment = new TypeFragment();
                // replace swaps out any fragment already in R.id.content rather than stacking a
                // new one on top.
                ts.replace(R.id.content, currentFragment);
                ts.commit();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_type_layout);
        // The fragment transaction runs from the queued message, after onCreate returns.
        handler.sendEmptyMessage(1);
    }
}
