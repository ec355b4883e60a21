/*
 * Overrides only onSelect, so Cancel gets DialogCallback's default behaviour.
 */
package com.app.main.launch;

import android.content.Intent;

import by.com.by.activity.FristActivity;
import by.com.by.activity.UpdateActivity;
import by.com.by.util.DialogCallback;

/**
 * The upgrade reminder: "Upgrade" opens the update screen, which downloads and installs the new
 * version; "Cancel" only closes the dialog.
 */
public class UpgradeDialogListener extends DialogCallback {
    private final FristActivity activity;

    public UpgradeDialogListener(FristActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String result) {
        // FristActivity is not finished here, so it stays below the update screen.
        activity.startActivity(new Intent(activity, UpdateActivity.class));
    }
}
