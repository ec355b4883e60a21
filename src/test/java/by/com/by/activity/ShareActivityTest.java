/*
 * A Robolectric test of ShareActivity: for the signed-in user it checks the reward list and the QR
 * image, then copies the share link and saves the QR into DCIM.
 */
package by.com.by.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import by.com.by.MyApplication;
import by.com.by.R;
import by.com.by.TestSupport;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the saved QR is decoded again for the album
public class ShareActivityTest {

    @Test
    public void showsQrAndRewardsCopiesTheLinkAndSavesTheQr() throws Exception {
        // The uid 1196314 set here is the one the copied link has to contain.
        TestSupport.signIn(1196314, "10000000");
        final ShareActivity activity = Robolectric.setupActivity(ShareActivity.class);
        assertTrue(TestSupport.idleUntil(() -> activity.shareListView.getAdapter() != null, 5000));
        ListView list = activity.shareListView;
        // Two reward rows; row 1 shows progress 1/5.
        assertEquals(2, list.getAdapter().getCount());
        // one user was brought by this one
        TextView progress = list.getAdapter().getView(1, null, list).findViewById(R.id.shareProgress);
        assertEquals("1/5", progress.getText().toString());
        // The QR image is set asynchronously, so it is waited for before the saving step that
        // depends on it.
        assertTrue(TestSupport.idleUntil(() -> activity.qrImage.getDrawable() != null, 5000));

        activity.findViewById(R.id.shareLink).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is the share address with the signed-in uid appended as a query parameter.
        assertEquals("http://share.example:5656/share?uid=1196314", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.saveQr).performClick();
        assertEquals("The QR code has been saved to the album", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(MyApplication.instance.getUserDataDir(), "DCIM").listFiles();
        assertEquals(1, saved.length);
        // One non-empty file ending in .JPEG shows that the image was actually written, not only
        // reported as saved.
        assertTrue(saved[0].getName().endsWith(".JPEG") && saved[0].length() > 0);
    }
}
