/*
 * Sets the same activity_test_layout as Test2Activity. It skips AppGlobals.initActivity and does
 * no other setup.
 */
package by.com.by.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import by.com.by.R;

public class TestActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_layout);
    }
}
