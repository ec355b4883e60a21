/*
 * Form for resetting the login password. Tapping the code button with a non-empty username starts
 * a CountdownThread once, guarded by codeRequested. countdownHandler redraws that button from
 * countdown on message 1, showing the seconds left or the request label at zero. Submitting checks
 * that username, both passwords and the code are filled and that the passwords match, showing a
 * toast for the first check that fails.
 */
package by.com.by.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import by.com.by.R;
import app.video.core.support.CountdownThread;
import by.com.by.util.AppGlobals;

/**
 * 找回密码
 */
public class RestActivity extends Activity {

    public EditText usernameField, passwordField;
    public EditText confirmPasswordField;
    public EditText authCodeField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rest_layout);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.headerTitle)).setText("重置登錄密碼");
        usernameField = findViewById(R.id.username);
        passwordField = findViewById(R.id.password);
        confirmPasswordField = findViewById(R.id.password2);
        authCodeField = findViewById(R.id.authCode);

        codeButton = findViewById(R.id.codeBtn);
        codeButton.setOnClickListener(clickListener);
        findViewById(R.id.backBtn).setOnClickListener(clickListener);
        findViewById(R.id.submit).setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.backBtn) {
                finish();
            }
            // 获取验证码
            else if (viewId == R.id.codeBtn) {
                if (TextUtils.isEmpty(usernameField.getText())) {
                    Toast.makeText(RestActivity.this, "手機/郵箱不能為空", Toast.LENGTH_SHORT).show();
                } else {
                    Log.i("計時", codeRequested + "");
                    // codeRequested is set before the thread starts and is not cleared in this
                    // class, so later taps only log the flag.
                    if (!codeRequested) {
                        codeRequested = true;
                        new CountdownThread(RestActivity.this).start();
                    }
                }

                return;
            }
            // 提交重置
            else if (viewId == R.id.submit) {
                //信息验证
                if (TextUtils.isEmpty(usernameField.getText())) {
                    Toast.makeText(RestActivity.this, "手機/郵箱不能為空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(passwordField.getText())) {
                    Toast.makeText(RestActivity.this, "新密碼不能為空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(confirmPasswordField.getText())) {
                    Toast.makeText(RestActivity.this, "再次確認密碼不能為空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Reached only with both passwords non-empty, so this rejects differing values
                // alone.
                if (!TextUtils.equals(passwordField.getText(), confirmPasswordField.getText())) {
                    Toast.makeText(RestActivity.this, "兩次密碼不壹致", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(authCodeField.getText())) {
                    Toast.makeText(RestActivity.this, "驗證碼不能為空", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    public TextView codeButton;

    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // 未到0,则刷新,否则修改标题
                if (countdown != 0) {
                    codeButton.setText(countdown + "s");
                } else {
                    codeButton.setText("獲取驗證碼");
                }
            }
        }
    };

    /**
     * Guards the code button so the countdown thread is started at most once.
     */
    public boolean codeRequested = false;

    /**
     * Seconds shown on the code button, starting at 60.
     */
    public int countdown = 60;
}
