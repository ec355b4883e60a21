/*
 * Binds the current account to a new username and password. onSubmit checks the three fields and
 * builds a User carrying the current uid, the new name and password, and the old name. It then
 * shows a loading indicator and posts the User to the reset-by-nick endpoint, with a
 * BindAccountCallback handling the reply. messageHandler toasts response's message on message 1,
 * so response must be set before that message is sent.
 */
package by.com.by.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import by.com.by.po.Code;
import by.com.by.po.User;

import by.com.by.R;
import app.video.core.support.BindAccountCallback;
import by.com.by.util.AppGlobals;

public class NickActivity extends Activity {

    public EditText usernameField, passwordField, confirmPasswordField;
    public Code response;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_layout);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.headerTitle)).setText("Account binding");
        usernameField = findViewById(R.id.username);
        passwordField = findViewById(R.id.password);
        confirmPasswordField = findViewById(R.id.twoPassword);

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
            else if (viewId == R.id.submit) {
                onSubmit();
            }
        }
    };

    private void onSubmit() {
        //信息验证
        if (TextUtils.isEmpty(usernameField.getText())) {
            Toast.makeText(NickActivity.this, "Mobile phone/email cannot be empty", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(passwordField.getText())) {
            Toast.makeText(NickActivity.this, "password can not be blank", Toast.LENGTH_SHORT).show();
            return;
        }

        // TextUtils.equals compares contents, so "abc" and "abc" pass while "abc" and "abd" stop
        // here.
        if (!TextUtils.equals(passwordField.getText(), confirmPasswordField.getText())) {
            Toast.makeText(NickActivity.this, "The two passwords are not the same", Toast.LENGTH_SHORT).show();
            return;
        }

        User user = new User();
        user.setUid(AppGlobals.user.getUid());
        user.setUname(usernameField.getText().toString());
        user.setPassword(passwordField.getText().toString());
        // The current username from the global user is sent alongside the new one.
        user.setLastuname(AppGlobals.user.getUname());

        AppGlobals.showLoading(NickActivity.this, "Bind account");
        // The reply goes to BindAccountCallback, which receives this activity.
        AppGlobals.getInstance().post(NickActivity.this, AppGlobals.appConfig.getResetByNick(), user, new BindAccountCallback(NickActivity.this));
    }

    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Toast.makeText(NickActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };
}
