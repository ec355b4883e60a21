/*
 * Shows an error screen whose only action opens ServiceActivity. The back button is ignored, so
 * back navigation cannot close this screen.
 */
package by.com.by.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import by.com.by.R;
import by.com.by.util.AppGlobals;

public class ErrorActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_layout);
        findViewById(R.id.callService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished here, so returning from ServiceActivity lands back
                // on the error screen.
                startActivity(new Intent(ErrorActivity.this, ServiceActivity.class));
            }
        });
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }
}
