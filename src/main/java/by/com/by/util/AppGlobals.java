package by.com.by.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import by.com.by.R;
import by.com.by.po.Config;
import by.com.by.po.User;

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
        final Dialog dialog = new Dialog(activity, R.style.TransparentDialog);
        dialog.setContentView(R.layout.dialog_alert);
        ((TextView) dialog.findViewById(R.id.alertTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.alertMsg)).setText(message);
        TextView cancelButton = dialog.findViewById(R.id.btn1);
        TextView okButton = dialog.findViewById(R.id.btn2);
        if (buttons.length > 1) {
            cancelButton.setText(buttons[0]);
            okButton.setText(buttons[1]);
        } else {
            cancelButton.setVisibility(View.GONE);
            okButton.setText(buttons[0]);
        }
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
                dialog.dismiss();
                callback.onSelect("1");
            }
        });
        dialog.show();
    }
}
