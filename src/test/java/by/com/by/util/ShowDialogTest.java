/*
 * Tests AppGlobals.showDialog on a TestActivity. It fills the title, message and up to two buttons
 * of its layout and reports the choice to a DialogCallback, whose answers this class records in
 * order. show opens a dialog and picks it up as Robolectric's latest dialog, and text reads one of
 * its TextViews.
 */
package by.com.by.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import by.com.by.R;
import by.com.by.activity.TestActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowDialogTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list and
     * compares the full sequence of callbacks.
     */
    private final List<String> answers = new ArrayList<>();
    private final DialogCallback callback = new DialogCallback() {
        @Override
        public void onSelect(String result) {
            answers.add("select " + result);
        }

        @Override
        public void onCancel() {
            answers.add("cancel");
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(TestActivity.class);
    }

    private Dialog show(String... buttons) {
        AppGlobals.showDialog(activity, "Title", "Message", buttons, callback);
        return ShadowDialog.getLatestDialog();
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void twoButtonsSecondSelectsFirstCancels() {
        Dialog dialog = show("取消", "確定");
        assertEquals("Title", text(dialog, R.id.alertTitle));
        assertEquals("Message", text(dialog, R.id.alertMsg));
        assertEquals("取消", text(dialog, R.id.btn1));
        assertEquals("確定", text(dialog, R.id.btn2));
        // With two buttons the second one selects, reported as result 1, and closes the dialog at
        // once; the first one cancels. After a cancel, the main looper is idled before checking,
        // so anything posted to it has run.
        dialog.findViewById(R.id.btn2).performClick();
        assertFalse(dialog.isShowing());

        dialog = show("取消", "確定");
        dialog.findViewById(R.id.btn1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("[select 1, cancel]", answers.toString());
    }

    @Test
    public void oneButtonShowsOnTheSecondAndBackCancels() {
        // A single label goes on btn2 and btn1 is gone, so the one button sits where the confirm
        // button does. A back press reports cancel.
        Dialog dialog = show("Recharge");
        assertEquals(View.GONE, dialog.findViewById(R.id.btn1).getVisibility());
        assertEquals("Recharge", text(dialog, R.id.btn2));
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("[cancel]", answers.toString());
    }
}
