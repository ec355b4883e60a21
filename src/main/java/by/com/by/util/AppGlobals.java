/*
 * Gathers process-wide state that screens and tasks read and write directly, together with shared
 * helpers. Server calls go through post, which runs on the HTTP client's threads and delivers
 * every answer to a DialogCallback on the main thread through MAIN. showLoading and hideLoading
 * share one dialog field, so at most one waiting dialog exists at a time. The static fields are
 * set by launch code and refreshConfig and are read without locking.
 */
package by.com.by.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import by.com.by.R;
import by.com.by.po.AppC;
import by.com.by.po.Config;
import by.com.by.po.Sliderplate;
import by.com.by.po.User;
import by.com.by.po.Video;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * State shared by every screen, and the dialog they all use.
 */
public class AppGlobals {

    /**
     * The app configuration; set at launch.
     */
    public static Config config;

    /**
     * The signed-in user; kept encrypted in the preferences by AppUtils.saveUser.
     */
    public static User user;

    /**
     * The server addresses of the remote configuration; set at launch and by refreshConfig.
     */
    public static AppC appConfig;

    /**
     * The key of the current purchase page, sent with its orders and order queries.
     */
    public static String requestKey;

    /**
     * The carousels by place (index 2: the play page); set at launch.
     */
    public static List<Sliderplate> sliderPlates;

    /**
     * Open player screens, oldest first; the player keeps at most two.
     */
    public static List<Activity> activityStack = new ArrayList<>();

    /**
     * The address from which refreshConfig fetches the remote configuration.
     */
    private static final String CONFIG_URL = "http://config.example/conwfen/spconf4";
    /**
     * The single instance through which post is reached; the class keeps no per-instance state.
     */
    private static final AppGlobals INSTANCE = new AppGlobals();
    /**
     * Posts work to the main thread, where callbacks and dialogs must run.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The waiting dialog now showing, or null; only showLoading and hideLoading change it.
     */
    private static Dialog loading;

    public static AppGlobals getInstance() {
        return INSTANCE;
    }

    /**
     * POSTs the body as JSON in the background; a 2xx reply goes to onSelect with its text, anything
     * else to onCancel, both on the main thread.
     */
    public void post(Context context, String url, Object body, final DialogCallback callback) {
        // The body is turned into JSON text with JSON.toJSONString, so any object with getters, or
        // a Map, can be sent.
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(body)))
                .build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure answers onCancel, the same as a non-2xx reply, so callers
                // cannot tell the two apart.
                MAIN.post(callback::onCancel);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the reply releases the connection even when reading the body fails.
                try (Response reply = response) {
                    // The body is read here, off the main thread; only the finished text is handed
                    // to MAIN.
                    final String text = reply.body().string();
                    final boolean ok = reply.isSuccessful();
                    MAIN.post(() -> {
                        if (ok) {
                            callback.onSelect(text);
                        } else {
                            callback.onCancel();
                        }
                    });
                } catch (IOException e) {
                    // A body read failure is treated as a network failure, so the callback still
                    // gets exactly one answer.
                    onFailure(call, e);
                }
            }
        });
    }

    /**
     * Reloads the remote configuration in the background: the server addresses and the payment
     * switches.
     */
    public static void refreshConfig() {
        // The blocking fetch runs on a new thread, so this method may be called from the main
        // thread.
        new Thread(() -> {
            try {
                JSONObject reply = JSON.parseObject(OkHttpUtils.get().url(CONFIG_URL).build().execute().body().string());
                // Any code other than 200 leaves both appConfig and config as they were.
                if (reply.getIntValue("code") == 200) {
                    JSONObject data = reply.getJSONObject("data");
                    appConfig = data.toJavaObject(AppC.class);
                    // The same data is read a second time as a Config, but only the three switches
                    // are copied, so config's other fields keep their launch values. config must
                    // already be set.
                    Config switches = data.toJavaObject(Config.class);
                    config.alipay = switches.alipay;
                    config.wechat = switches.wechat;
                    config.check = switches.check;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * A waiting dialog with the message; the answer that ends the wait closes it with hideLoading.
     */
    public static void showLoading(Activity activity, String message) {
        // Any earlier dialog is closed first, so the field never loses track of an open one.
        hideLoading();
        loading = ProgressDialog.show(activity, null, message);
    }

    public static void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // Cleared even when the dialog had already gone, so a second hideLoading does nothing.
        loading = null;
    }

    /**
     * True once the activity is finishing or destroyed, which lets callers skip UI work on a
     * screen that is going away.
     */
    public static boolean isDestroyed(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * A view count as shown beside a video: in ten-thousands (萬) from 10000 on.
     */
    public static String formatHead(int head) {
        // Below 10000 this gives the plain number; from 10000 on it gives ten-thousands to one
        // decimal, so 12345 becomes 1.2萬.
        return head < 10000 ? String.valueOf(head) : String.format("%.1f萬", head / 10000f);
    }

    /**
     * Puts the videos in the order of the ids the server listed.
     */
    public static void sortByIds(List<Video> videos, final List<Integer> ids) {
        // Sorts in place. Each comparison does two linear indexOf lookups. A video whose id is not
        // listed gets -1 and therefore moves ahead of every listed one.
        Collections.sort(videos, new Comparator<Video>() {
            @Override
            public int compare(Video a, Video b) {
                return ids.indexOf(a.getVideoid().intValue()) - ids.indexOf(b.getVideoid().intValue());
            }
        });
    }

    /**
     * The splash image is not loaded when the server sends images as base64 text, which it cannot
     * show directly.
     */
    public static boolean shouldSkipStartImage(Context context) {
        // Reads config, so it must not be called before launch sets it; the context argument is
        // not used.
        return Boolean.TRUE.equals(config.getIsopenbase64());
    }

    /**
     * Called by every screen before super.onCreate, so it sets only window state: the app's
     * screens are portrait.
     */
    public static void initActivity(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Shows a title, a message and one or two buttons. With two, btn1 shows buttons[0] and btn2
     * buttons[1]; with one, only btn2 shows it. btn2 answers onSelect("1"); btn1 and back answer
     * onCancel(). Either way the dialog closes.
     */
    public static void showDialog(Activity activity, String title, String message, String[] buttons,
                                    final DialogCallback callback) {
        // The dialog_alert layout must contain alertTitle, alertMsg, btn1 and btn2, because each
        // is looked up and used without a null check.
        final Dialog dialog = new Dialog(activity, R.style.TransparentDialog);
        dialog.setContentView(R.layout.dialog_alert);
        ((TextView) dialog.findViewById(R.id.alertTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.alertMsg)).setText(message);
        TextView cancelButton = dialog.findViewById(R.id.btn1);
        TextView okButton = dialog.findViewById(R.id.btn2);
        // buttons must hold at least one label; labels beyond the second are ignored.
        if (buttons.length > 1) {
            cancelButton.setText(buttons[0]);
            okButton.setText(buttons[1]);
        } else {
            cancelButton.setVisibility(View.GONE);
            okButton.setText(buttons[0]);
        }
        // Both the back key and btn1 go through cancel, so onCancel is reached from this one
        // listener.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                callback.onCancel();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss rather than cancel, so the cancel listener does not also fire onCancel.
                dialog.dismiss();
                callback.onSelect("1");
            }
        });
        dialog.show();
    }
}
