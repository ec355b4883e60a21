/*
 * Displays a payment page whose HTML arrives in the launching intent's "pay" extra. onCreate sets
 * up the WebView with JavaScript and DOM storage on, file and content access off and caching off.
 * It then attaches a PayWebViewClient built on this activity and loads the HTML. The back button
 * closes the screen.
 */
package by.com.by.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import by.com.by.R;
import app.video.core.support.PayWebViewClient;
import by.com.by.util.AppGlobals;

import java.nio.charset.StandardCharsets;

public class PayActivity extends AppCompatActivity {
    public static final int defaultFlag = 0x0;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_layout);
        // 获取支付数据
        Intent intent = getIntent();
        String str = intent.getStringExtra("pay");
        Log.i("支付數據", str);

        // 修改标题
        ((TextView) findViewById(R.id.headerTitle)).setText("Pay");
        findViewById(R.id.backBtn).setOnClickListener(backClickListener);
        webView = findViewById(R.id.payView);
        WebSettings setting = webView.getSettings();
        // 启用JavaScript
        setting.setJavaScriptEnabled(true);

        // 设置屏幕
        setting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        // 默认编码格式
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setAllowContentAccess(false); // 是否可访问Content Provider的资源，默认值 true
        setting.setBuiltInZoomControls(false);//设置是否显示缩放工具

        // 自适应屏幕
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);

        // 不使用缓存
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许js自动打开窗口
        setting.setJavaScriptCanOpenWindowsAutomatically(true);

        // 自动加载图片
        setting.setLoadsImagesAutomatically(true);

        // 不允许访问文件
        setting.setAllowFileAccess(false);

        // 启用DomStorage
        setting.setDomStorageEnabled(true);

        // 设置WebView
        webView.setWebViewClient(new PayWebViewClient(this));

        // 加载支付页面
        webView.loadData(Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html", "base64");
    }

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.backBtn) {
                finish();
            }
        }
    };
}
