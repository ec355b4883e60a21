/*
 * Robolectric tests for the app's item views and its player controller, each built on a fresh
 * TestActivity as context. They cover MyImageView fetching from the test server, LabelView's row
 * wrapping and per-tag truncation, MyVideoPlayer's inline state and VideoController's lock. The
 * views are never attached to a window, so the layout tests call measure and layout themselves,
 * and the download test waits through TestSupport.idleUntil.
 */
package by.com.by.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import by.com.by.MyApplication;
import by.com.by.R;
import by.com.by.TestSupport;
import by.com.by.activity.TestActivity;
import by.com.by.player.VideoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class ItemViewsTest {

    @Test
    public void imageViewShowsTheDownloadedImageOrSaysTheServerFailed() throws Exception {
        TestSupport.startServer();
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        final MyImageView image = new MyImageView(activity);
        String banner = MyApplication.instance.getResourceUrl(MyApplication.ResourceKind.BANNER, 1);
        // The address is the host and port given here plus the banner path for id 1. The load
        // finishes asynchronously, so the check waits up to 10000 ms for the drawable to become a
        // BitmapDrawable.
        image.setImageURL("http://img.example:8888" + banner);
        assertTrue(TestSupport.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable, 10000));
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());

        // Id 999 has no banner, and the failed download must surface as a toast reading Server
        // error.
        String unknown = MyApplication.instance.getResourceUrl(MyApplication.ResourceKind.BANNER, 999);
        image.setImageURL("http://img.example:8888" + unknown);
        assertTrue(TestSupport.idleUntil(() -> "Server error".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void labelViewWrapsTagsIntoRows() {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        LabelView labels = new LabelView(activity);
        for (int i = 0; i < 3; i++) {
            View tag = new View(activity);
            tag.setMinimumWidth(200);
            tag.setMinimumHeight(40);
            labels.addView(tag);
        }
        // A height spec of 0 is UNSPECIFIED mode with size 0, so the view chooses its own height.
        // Worked: in 480 px the first two 200 px tags sit at left 0 and 200. The third would end
        // at 600, so it wraps to left 0 and top 40, and two 40 px rows give 80.
        labels.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        labels.layout(0, 0, 480, labels.getMeasuredHeight());
        assertEquals(80, labels.getMeasuredHeight());
        assertEquals(200, labels.getChildAt(1).getLeft());
        assertEquals(0, labels.getChildAt(2).getLeft());
        assertEquals(40, labels.getChildAt(2).getTop());
    }

    @Test
    public void labelViewCutsEachOversizedTagByItsOwnWidth() {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        LabelView labels = new LabelView(activity);
        TextView small = new TextView(activity);
        small.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1);
        // new String(new char[n]).replace('\0', c) builds n copies of c. The tiny first tag fits
        // in 100 px. The second, 95 characters at 40 px, cannot fit and must come back shorter,
        // ending in an ellipsis, which shows each tag is cut against its own measured width.
        small.setText(new String(new char[1000]).replace('\0', 'a'));
        TextView large = new TextView(activity);
        large.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        large.setText(new String(new char[95]).replace('\0', 'b'));
        labels.addView(small);
        labels.addView(large);
        labels.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), 0);
        labels.layout(0, 0, 100, labels.getMeasuredHeight());
        String cut = large.getText().toString();
        assertTrue(cut, cut.endsWith("...") && cut.length() < 95);
    }

    @Test
    public void inlinePlayerHidesItsControls() {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        // An empty attribute set gives the inline player. Its fullscreen button, progress bar and
        // top bar are hidden, and the video surface has no click listener, so taps on the picture
        // are not handled there.
        MyVideoPlayer player = new MyVideoPlayer(activity, Robolectric.buildAttributeSet().build());
        assertEquals(View.INVISIBLE, player.fullscreenButton.getVisibility());
        assertEquals(View.INVISIBLE, player.progressBar.getVisibility());
        assertEquals(View.INVISIBLE, player.topContainer.getVisibility());
        assertFalse(player.textureViewContainer.hasOnClickListeners());
    }

    @Test
    public void controllerLockButtonLocksAndBackIsHeldWhileLocked() {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        VideoView videoView = new VideoView(activity);
        VideoController controller = new VideoController(activity);
        // The controller is attached to a VideoView before its lock button is used.
        videoView.setVideoController(controller);

        // The first click locks: the button is selected and the locked toast shows. While locked,
        // onBackPressed returns true, consuming back and showing the lock tip. The second click
        // unlocks, after which back is no longer consumed.
        controller.lockButton.performClick();
        assertTrue(controller.isLocked());
        assertTrue(controller.lockButton.isSelected());
        assertEquals(activity.getString(R.string.dkplayer_locked), ShadowToast.getTextOfLatestToast());
        assertTrue(controller.onBackPressed());
        assertEquals(activity.getString(R.string.dkplayer_lock_tip), ShadowToast.getTextOfLatestToast());

        controller.lockButton.performClick();
        assertFalse(controller.isLocked());
        assertFalse(controller.onBackPressed());
    }
}
