/*
 * Both methods do nothing by default, so a caller overrides only the answer it needs.
 */
package by.com.by.util;

/**
 * The answer of a dialog or of a server request: onSelect with the chosen button ("1") or the
 * reply text, onCancel when the dialog is declined or the request fails.
 */
public abstract class DialogCallback {

    public void onSelect(String result) {
    }

    public void onCancel() {
    }
}
