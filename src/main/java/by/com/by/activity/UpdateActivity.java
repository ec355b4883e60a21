/*
 * Shows download progress for an app update, then hands the downloaded APK to the system
 * installer. onCreate binds the bar and label and starts UpdateThread with this activity.
 * updateHandler shows downloadProgress on message 1 and opens tuji.apk from the user data
 * directory on message 2.
 */
package by.com.by.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import by.com.by.MyApplication;
import by.com.by.R;
import by.com.by.task.UpdateThread;
import by.com.by.util.AppGlobals;

import java.io.File;

public class UpdateActivity extends AppCompatActivity
{
    public ProgressBar progressBar;
    public TextView progressText;
    /**
     * Created during field initialisation on the UI thread, so it can touch the progress views.
     */
    public Handler updateHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                // Message 1 carries no value; it reads downloadProgress, so that field must be set
                // before the message is sent.
                progressBar.setProgress(downloadProgress);
                progressText.setText("downloading：" + downloadProgress + "%");

            } else if (msg.what == 2) {

                File apkFile = new File(MyApplication.instance.getUserDataDir(), "tuji.apk");

                // If the file is missing, message 2 does nothing.
                if (apkFile.exists())
                {
                    // From API 23 up, the file is shared through a content URI from the
                    // FileProvider authority, with read and write grants so the installer can open
                    // it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.setDataAndType(FileProvider.getUriForFile(UpdateActivity.this, "by.com.by.provider", apkFile),
                                "application/vnd.android.package-archive");

                        startActivity(intent);

                    } else {

                        try {

                            Intent intent = new Intent(Intent.ACTION_VIEW);

                            intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
                                    "application/vnd.android.package-archive");

                            startActivity(intent);

                        } catch (Exception e) {

                            Log.e("UpdateActivity", e.getMessage());
                        }
                    }
                }
            }
        }
    };
    public int downloadProgress;

    @Override
    public void onCreate(Bundle bundle) {

        AppGlobals.initActivity(this);

        super.onCreate(bundle);

        setContentView(R.layout.activity_update_layout);

        progressBar = findViewById(R.id.progressBar);
        progressText = findViewById(R.id.proTex);

        new UpdateThread(this).start();
    }
}
