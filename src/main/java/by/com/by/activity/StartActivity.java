/*
 * Splash screen. It shows the configured start image unless AppGlobals says to skip it, then
 * counts down config.starttime seconds on a background thread and updates the text through the
 * handler. At zero it opens MainActivity and finishes. If startisautoclose is set, the thread does
 * this itself; otherwise message 4 first shows "Close". Back moves the task to the background
 * instead of leaving.
 */
package by.com.by.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import by.com.by.R;
import by.com.by.util.AppGlobals;

import com.bumptech.glide.Glide;

public class StartActivity extends AppCompatActivity {
    public ImageView startImage;

    public TextView countdownText;

    /**
     * The loop stops only when it sets this to false, once countdown reaches zero.
     */
    public boolean counting = true;
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1) {
                countdown = AppGlobals.config.getStarttime();
                new Thread(){
                    @Override
                    public void run() {
                        // Example: with starttime 3, the texts "2S", "1S" and "0S" appear about a
                        // second apart, and the switch happens about one second after the last
                        // one.
                        while (counting){
                            if(countdown == 0) {
                                counting = false;
                                if(AppGlobals.config.getStartisautoclose()) {
                                    // Called straight from the background thread, with no handler
                                    // message.
                                    startActivity(new Intent(StartActivity.this,MainActivity.class));
                                    //结束当前Activity
                                    finish();
                                } else {
                                    // Leaves the switch to message 4 on the UI thread.
                                    handler.sendEmptyMessage(4);
                                }
                            } else {
                                countdown--;
                                handler.sendEmptyMessage(2);
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }.start();
            } else if(msg.what == 2) {
                countdownText.setText(countdown+"S");
            } else if(msg.what == 4) {
                countdownText.setText("Close");
                startActivity(new Intent(StartActivity.this,MainActivity.class));
                //结束当前Activity
                finish();
            }
        }
    };

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Written by the counting thread and read by the handler when it shows message 2.
     */
    public int countdown = 0;

    @Override
    public void onBackPressed() {
        // Keeps the activity alive and sends the whole task to the background.
        moveTaskToBack(true);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_layout);
        startImage = findViewById(R.id.startImg);
        startImage.setOnClickListener(clickListener);
        // When the image is skipped, the view keeps whatever the layout gives it.
        if(!AppGlobals.shouldSkipStartImage(this)) {
            Glide.with(this).load(AppGlobals.config.getStartimg()).into(startImage);
        }
        countdownText = findViewById(R.id.countdown);
        // The countdown starts whether or not the image was loaded.
        handler.sendEmptyMessage(1);
    }
}
