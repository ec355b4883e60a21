/*
 * Shows the "Popular tags" layout with a header title and a back button. onCreate sets the layout
 * and queues message 1, which sets the title and wires the back button.
 */
package by.com.by.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import by.com.by.R;
import by.com.by.util.AppGlobals;

public class HotLabelActivity extends AppCompatActivity {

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
            if (msg.what == 1) {
                ((TextView) findViewById(R.id.headerTitle)).setText("Popular tags");
                // The back button is the only view given a listener here.
                findViewById(R.id.backBtn).setOnClickListener(backClickListener);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_label_layout);
        // Title and listener are set from the queued message after onCreate returns.
        handler.sendEmptyMessage(1);
    }
}
