/*
 * Sends the user straight to the customer service page through an ACTION_VIEW intent as soon as
 * setup runs. This screen stays behind with its title and a back button handled by
 * ServiceBackClickListener.
 */
package by.com.by.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import by.com.by.R;
import app.video.core.support.ServiceBackClickListener;
import by.com.by.util.AppGlobals;

public class ServiceActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_layout);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.headerTitle)).setText("customer service");

        View backButton = this.findViewById(R.id.backBtn);

        // 直接跳轉到客服鏈接
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/2"));
        // Runs on every creation of this activity. If no installed app handles the URL,
        // startActivity throws ActivityNotFoundException.
        this.startActivity(intent);

        backButton.setOnClickListener(new ServiceBackClickListener(this));
    }
}
