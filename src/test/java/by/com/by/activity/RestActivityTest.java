/*
 * Robolectric tests of RestActivity, the password-reset form: the submit checks reject each
 * missing or mismatched field with its own toast, and the code button requires an account, then
 * counts down and resets its label. submitWith fills the four fields, clicks submit and returns
 * the toast produced by that click alone.
 */
package by.com.by.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import by.com.by.R;
import by.com.by.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RestActivityTest {

    private String submitWith(RestActivity activity, String user, String password, String password2, String code) {
        ((EditText) activity.findViewById(R.id.username)).setText(user);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        ((EditText) activity.findViewById(R.id.password2)).setText(password2);
        ((EditText) activity.findViewById(R.id.authCode)).setText(code);
        // Resetting first means the returned text comes from this click, not from an earlier call,
        // and null means no toast was shown.
        ShadowToast.reset();
        activity.findViewById(R.id.submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void submitRefusesEachMissingFieldWithItsMessage() {
        RestActivity activity = Robolectric.setupActivity(RestActivity.class);
        assertEquals("重置登錄密碼", ((TextView) activity.findViewById(R.id.headerTitle)).getText().toString());
        // Each call leaves exactly one field bad, and the last one leaves only the code empty
        // after the two passwords match; all five messages therefore depend on the checks running
        // in this order.
        assertEquals("手機/郵箱不能為空", submitWith(activity, "", "a", "a", "1"));
        assertEquals("新密碼不能為空", submitWith(activity, "u", "", "a", "1"));
        assertEquals("再次確認密碼不能為空", submitWith(activity, "u", "a", "", "1"));
        assertEquals("兩次密碼不壹致", submitWith(activity, "u", "a", "b", "1"));
        assertEquals("驗證碼不能為空", submitWith(activity, "u", "a", "a", ""));
    }

    @Test
    public void codeButtonNeedsAnAccountThenCountsDown() throws Exception {
        final RestActivity activity = Robolectric.setupActivity(RestActivity.class);
        // With the account empty the code request is refused with the same toast that submit
        // shows.
        activity.findViewById(R.id.codeBtn).performClick();
        assertEquals("手機/郵箱不能為空", ShadowToast.getTextOfLatestToast());

        final List<String> shown = new ArrayList<>();
        activity.codeButton.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        ((EditText) activity.findViewById(R.id.username)).setText("user@example.com");
        // A countdown of 2 makes the run end in about a second instead of 60; the watcher above
        // records every label the button shows.
        activity.countdown = 2;
        activity.findViewById(R.id.codeBtn).performClick();
        // codeRequested is set as soon as the click is accepted and cleared when the countdown
        // ends.
        assertTrue(activity.codeRequested);
        assertTrue(TestSupport.idleUntil(() -> !activity.codeRequested, 10000));
        // Worked example: starting from 2, the button shows 1s and then its default label, which
        // is exactly two text changes.
        assertEquals("[1s, 獲取驗證碼]", shown.toString());
        // The countdown is restored to 60 once it ends, so the 2 set above does not carry over to
        // the next request.
        assertEquals(60, activity.countdown);
    }
}
