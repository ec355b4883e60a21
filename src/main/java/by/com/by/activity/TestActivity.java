package by.com.by.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import common.app.base.LayoutIds;

/**
 * Shows the test layout only and skips the AppGlobals setup.
 */
public class TestActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_test_layout);
    }
}
