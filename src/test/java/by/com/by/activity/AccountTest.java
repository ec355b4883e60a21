/*
 * Drives the login and binding screens through their form fields under Robolectric, against
 * StubServer. submit fills the fields, clicks submit and returns the toast text. Both tests
 * compare that text with the expected local check or server reply, and LaunchTest reuses submit.
 * setUp signs in uid 1196314 before each test.
 */
package by.com.by.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import by.com.by.R;
import by.com.by.TestSupport;
import by.com.by.util.AppGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        TestSupport.signIn(1196314, "10000000");
    }

    /**
     * again fills the confirm-password field; passing null leaves twoPassword untouched, as the
     * login calls do.
     */
    static String submit(Activity activity, String name, String password, String again) throws Exception {
        ((EditText) activity.findViewById(R.id.username)).setText(name);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        if (again != null) {
            ((EditText) activity.findViewById(R.id.twoPassword)).setText(again);
        }
        // Clearing toasts first means a null result after the wait shows that this click produced
        // no toast, rather than returning the previous answer.
        ShadowToast.reset();
        activity.findViewById(R.id.submit).performClick();
        // Waits up to 5 seconds because a server reply arrives on another thread. On timeout
        // submit returns null and the caller's assertEquals fails.
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginRefusesEmptyFieldsShowsTheServersReplyAndKeepsTheUser() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("Mobile phone/email cannot be empty", submit(activity, "", "secret", null));
        assertEquals("password can not be blank", submit(activity, "viewer@example.com", "", null));
        // None of the three failures closes the screen, so the next submit reuses the same fields.
        assertEquals("Wrong account or password", submit(activity, "viewer@example.com", "wrong", null));
        assertFalse(activity.isFinishing());

        assertEquals("Login successful", submit(activity, "viewer@example.com", "secret", null));
        assertTrue(activity.isFinishing());
        // The login answers with uid 1196315, not the 1196314 set in setUp, which proves
        // AppGlobals.user was replaced by the server's user.
        assertEquals(1196315L, (long) AppGlobals.user.getUid());
    }

    @Test
    public void bindingChecksItsFieldsThenBindsAFreeName() throws Exception {
        NickActivity activity = Robolectric.setupActivity(NickActivity.class);
        assertEquals("Mobile phone/email cannot be empty", submit(activity, "", "a", "a"));
        assertEquals("password can not be blank", submit(activity, "me@example.com", "", ""));
        assertEquals("The two passwords are not the same", submit(activity, "me@example.com", "a", "b"));
        // The name the login test uses already counts as bound, so binding it fails before the
        // free name is tried.
        assertEquals("This account is already bound", submit(activity, "viewer@example.com", "a", "a"));
        assertFalse(activity.isFinishing());

        assertEquals("Binding succeeded", submit(activity, "me@example.com", "pw1", "pw1"));
        assertTrue(activity.isFinishing());
        assertEquals("me@example.com", AppGlobals.user.getUname());
        // the server now knows the bound name and password
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("Login successful", submit(login, "me@example.com", "pw1", null));
    }
}
