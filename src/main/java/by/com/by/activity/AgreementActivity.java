/*
 * Shows the agreement screen with accept and decline buttons. Accepting continues to StartActivity
 * when the config holds a nonzero start time and to MainActivity otherwise. Either choice finishes
 * this activity, so it does not stay on the back stack.
 */
package by.com.by.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import by.com.by.R;
import by.com.by.util.AppGlobals;

public class AgreementActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // AppGlobals.initActivity runs before super.onCreate, the same order every activity here
        // uses.
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_layout);
        findViewById(R.id.outButton).setOnClickListener(clickListener);
        findViewById(R.id.inButton).setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
             if(v.getId() == R.id.inButton){
                 // AppGlobals.config is dereferenced here, so it must already be set when the user
                 // accepts.
                 if(AppGlobals.config.getStarttime() != 0) {
                     startActivity(new Intent(AgreementActivity.this, StartActivity.class));
                 } else {
                     startActivity(new Intent(AgreementActivity.this, MainActivity.class));
                 }
                 finish();
             } else if (v.getId() == R.id.outButton){
                 finish();
             }
        }
    };

}
