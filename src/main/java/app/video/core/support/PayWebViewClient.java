/*
 * Decides for each navigation whether the web view loads the address itself or hands it to another
 * app through an ACTION_VIEW intent.
 */
package app.video.core.support;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import by.com.by.activity.PayActivity;

/**
 * Web pages of the payment stay in the view; a wallet's own link (weixin://, alipays://, ...)
 * opens that app.
 */
public class PayWebViewClient extends WebViewClient {
    private final PayActivity activity;

    public PayWebViewClient(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the web view load http and https pages as usual.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Please install the payment app first", Toast.LENGTH_SHORT).show();
        }
        // True is returned for every other scheme, even when no app took it, so the view never
        // tries to load such an address itself.
        return true;
    }
}
