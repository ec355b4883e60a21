/*
 * Checks that UpdateActivity downloads the package named by the config's apk value from the
 * running server and, on success, starts the installer. setUp starts the server and replaces
 * AppGlobals.config, so an apk set in one test does not reach the next. Success is seen as a
 * started VIEW intent, a full progress display and the downloaded tuji.apk in the user data dir.
 */
package by.com.by.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import by.com.by.MyApplication;
import by.com.by.TestSupport;
import by.com.by.po.Config;
import by.com.by.util.AppGlobals;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        AppGlobals.config = new Config();
    }

    @Test
    public void downloadsThePackageWithProgressThenOffersTheInstaller() throws Exception {
        AppGlobals.config.setApk("http://download.example/app.apk");
        final UpdateActivity activity = Robolectric.setupActivity(UpdateActivity.class);
        // Up to 20 seconds, since the whole package must arrive first; peeking leaves the intent
        // in place for the next line to take.
        assertTrue(TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 20000));

        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The package is handed over through a content URI with this authority rather than a file
        // path.
        assertEquals("by.com.by.provider", installer.getData().getAuthority());
        assertEquals(100, activity.progressBar.getProgress());
        // The progress text is matched exactly, including its full-width colon.
        assertEquals("downloading：100%", activity.progressText.getText().toString());
        File apk = new File(MyApplication.instance.getUserDataDir(), "tuji.apk");
        assertTrue(apk.length() > 100000);
    }

    @Test
    public void aFailedDownloadOffersNothing() throws Exception {
        AppGlobals.config.setApk("http://download.example/missing.apk");
        UpdateActivity activity = Robolectric.setupActivity(UpdateActivity.class);
        // Waits 1500 ms regardless; after a failed download no installer is started and no file is
        // left behind.
        TestSupport.idleUntil(() -> false, 1500);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new File(MyApplication.instance.getUserDataDir(), "tuji.apk").exists());
    }
}
