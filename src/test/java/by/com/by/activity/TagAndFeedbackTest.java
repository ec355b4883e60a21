/*
 * Covers two screens fed by the stub server for a signed-in user: LabelSelectActivity, which lists
 * one tag's videos in pages of 20, and CorrectionActivity, which submits error reports for a
 * video. setUp signs in, resets the database and clears the isopenbase64 config flag before every
 * test. Both screens take their input as a JSON string extra. Results are read from views, toasts,
 * dialogs and StubServer.requests once TestSupport.idleUntil sees them.
 */
package by.com.by.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import by.com.by.MyApplication;
import by.com.by.R;
import by.com.by.TestSupport;
import by.com.by.util.AppGlobals;
import stub.server.StubServer;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TagAndFeedbackTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn(1196314, "10000000");
        TestSupport.freshDatabase();
        AppGlobals.config.setIsopenbase64(false);
    }

    @Test
    public void aTagListsItsVideosTwentyAtATimeInOneOrTwoColumns() throws Exception {
        // The extra is JSON under the key "lable", spelled as the activity reads it; the header
        // then shows its value.
        Intent intent = new Intent(MyApplication.instance, LabelSelectActivity.class).putExtra("label", "{\"lable\":\"classic\"}");
        LabelSelectActivity list = Robolectric.buildActivity(LabelSelectActivity.class, intent).setup().get();
        assertEquals("classic", ((TextView) list.findViewById(R.id.headerTitle)).getText().toString());
        assertTrue(TestSupport.idleUntil(() -> list.videoList.getAdapter() != null && list.videoList.getAdapter().getItemCount() == 20, 3000));
        for (int i = 0; i < 20; i++) {
            // Every video address contains the tag, showing that the first request asked for this
            // tag's videos.
            assertTrue(list.videos.get(i).getVourl().contains("classic"));
        }
        // Scrolling far past the end triggers the next page, which adds 5 videos for 25 in total.
        list.videoList.scrollBy(0, 100000);
        assertTrue(TestSupport.idleUntil(() -> list.videoList.getAdapter().getItemCount() == 25, 3000));

        // Switching to two columns reloads from the first page, so the count drops back from 25 to
        // 20 along with the span change.
        list.styleButton.performClick();
        assertTrue(TestSupport.idleUntil(() -> ((GridLayoutManager) list.videoList.getLayoutManager()).getSpanCount() == 2
                && list.videoList.getAdapter().getItemCount() == 20, 3000));
    }

    /**
     * Opens the feedback screen with the video id as JSON in the "correction" extra, and waits
     * until the three report kinds from the server are shown as checkboxes.
     */
    private static CorrectionActivity feedbackOn(long videoid) throws Exception {
        Intent intent = new Intent(MyApplication.instance, CorrectionActivity.class).putExtra("correction", "{\"videoid\":" + videoid + "}");
        CorrectionActivity feedback = Robolectric.buildActivity(CorrectionActivity.class, intent).setup().get();
        assertTrue(TestSupport.idleUntil(() -> feedback.checkboxLayout.getChildCount() == 3, 3000));
        return feedback;
    }

    @Test
    public void feedbackListsTheOpenKindsAndSendsTheChosenOnes() throws Exception {
        CorrectionActivity feedback = feedbackOn(1001);
        assertEquals("Wrong title or tags", ((CheckBox) feedback.checkboxLayout.getChildAt(1)).getText().toString());
        ((CheckBox) feedback.checkboxLayout.getChildAt(1)).setChecked(true);
        ((CheckBox) feedback.checkboxLayout.getChildAt(2)).setChecked(true);
        ((EditText) feedback.findViewById(R.id.add_content)).setText("Title says winter");
        feedback.findViewById(R.id.submit).performClick();
        // The dialog shows as soon as submit is pressed, before the server has answered.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Runs the main looper through five seconds of posted work so the request's callbacks are
        // delivered.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(TestSupport.idleUntil(() -> "Submitted successfully".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertTrue(feedback.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The body is matched as an exact string, so the key order, spacing, uid from the
        // signed-in user and videoid from the extra must all stay as shown.
        assertTrue(StubServer.requests.contains("POST /api/addcorrection "
                + "{\"comment\":\"Title says winter\",\"eid\":\"2,3\",\"uid\":1196314,\"videoid\":1001}"));
    }

    @Test
    public void aTooLongCommentOrARefusedReportKeepsTheScreenOpen() throws Exception {
        // Video 999999 is one the server refuses, which gives the failure path tested after the
        // length check.
        CorrectionActivity feedback = feedbackOn(999999);
        EditText comment = feedback.findViewById(R.id.add_content);
        // 201 'x' characters, one over the 200 limit; the screen rejects this with a toast.
        comment.setText(new String(new char[201]).replace('\0', 'x'));
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("The problem description cannot exceed 200 words", ShadowToast.getTextOfLatestToast());

        comment.setText("No picture");
        feedback.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(TestSupport.idleUntil(() -> "Submission Failed".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // After a refusal the screen stays open and the dialog is dismissed, so the user can send
        // again.
        assertFalse(feedback.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
