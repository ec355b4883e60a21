/*
 * Holds one dialog and one callback; the dialog is dismissed first, then onSelect receives the
 * fixed string "1" whatever view was clicked.
 */
package app.video.core.util;

import android.app.AlertDialog;
import android.view.View;

import by.com.by.util.DialogCallback;

/**
 * The confirming button of a custom dialog: closes it, then answers "1" as AppGlobals.showDialog's
 * confirming button does.
 */
public class DialogButtonClickListener implements View.OnClickListener {
    private final DialogCallback callback;
    private final AlertDialog dialog;

    public DialogButtonClickListener(DialogCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        callback.onSelect("1");
    }
}
