/*
 * Login form. The submit button checks that both fields are non-empty, shows a loading indicator
 * and posts the username, the password and ismanuallogin=true as form parameters to the configured
 * fxurl plus "/login". LoginResponseCallback receives the reply along with this activity. The back
 * and reset buttons share one click listener. Message 1 on messageHandler shows codeResult's
 * message as a toast.
 */
package by.com.by.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import by.com.by.po.Code;

import by.com.by.R;
import by.com.by.task.LoginResponseCallback;
import by.com.by.util.AppGlobals;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

public class LoginActivity extends Activity {
  public EditText usernameInput;
  public EditText passwordInput;
  /**
   * Must be assigned before message 1 reaches messageHandler, or getMsg() throws
   * NullPointerException.
   */
  public Code codeResult;

  @Override
  public void onCreate(Bundle bundle) {
    AppGlobals.initActivity(this);
    super.onCreate(bundle);
    setContentView(R.layout.activity_login_layout);
    ((TextView) findViewById(R.id.headerTitle)).setText("Log in");
    usernameInput = findViewById(R.id.username);
    passwordInput = findViewById(R.id.password);
    findViewById(R.id.backBtn).setOnClickListener(clickListener);
    findViewById(R.id.rest).setOnClickListener(clickListener);
    findViewById(R.id.submit).setOnClickListener(clickListener);
  }

  /**
   * One listener serves all three buttons and tells them apart by view id. It is assigned at
   * construction, so it is ready when onCreate attaches it.
   */
  public View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      int viewId = view.getId();
      if (viewId == R.id.backBtn) {
        finish();
      } else if (viewId == R.id.rest) {
        startActivity(new Intent(LoginActivity.this, RestActivity.class));
      } else if (viewId == R.id.submit) {
        // Username is checked before password, so when both are empty only the username toast
        // appears and nothing is sent.
        if (TextUtils.isEmpty(usernameInput.getText())) {
          Toast.makeText(LoginActivity.this, "Mobile phone/email cannot be empty", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(passwordInput.getText())) {
          Toast.makeText(LoginActivity.this, "password can not be blank", Toast.LENGTH_SHORT).show();
        } else {
          AppGlobals.showLoading(LoginActivity.this, "logging in");
          HashMap<String, String> hashMap = new HashMap<>();
          hashMap.put("username", usernameInput.getText().toString());
          hashMap.put("password", passwordInput.getText().toString());
          hashMap.put("ismanuallogin", "true");
          // The endpoint is plain string concatenation, so fxurl is expected without a trailing
          // slash. The request runs asynchronously, and the loading indicator is left for the
          // callback to handle.
          OkHttpUtils.post().url(AppGlobals.config.getFxurl() + "/login").params(hashMap).build().execute(new LoginResponseCallback(LoginActivity.this));
        }
      }
    }
  };
  /**
   * Bound to the main looper because it is created during field initialization, so a toast posted
   * from any thread is shown on the UI thread.
   */
  public Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(Message message) {
      if (message.what == 1) {
        Toast.makeText(LoginActivity.this, codeResult.getMsg(), Toast.LENGTH_SHORT).show();
      }
    }
  };
}
