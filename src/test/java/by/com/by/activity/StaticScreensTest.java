/*
 * Opens each text-only screen with Robolectric.setupActivity and checks its title, the text it
 * shows and where its buttons lead, reading started intents from the activity's shadow. The tests
 * start no server and sign no one in, so each screen is checked on its own.
 */
package by.com.by.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import by.com.by.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens that only show text and lead on: error, service, disclaimer. */
@RunWith(RobolectricTestRunner.class)
public class StaticScreensTest {

    @Test
    public void errorScreenOpensServiceAndIgnoresBack() {
        ErrorActivity activity = Robolectric.setupActivity(ErrorActivity.class);
        activity.findViewById(R.id.callService).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), next.getComponent().getClassName());
        // onBackPressed is called directly; the error screen stays open, while the service and
        // disclaimer screens below finish through their back buttons.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void serviceScreenOpensTheServicePageAndBackLeaves() {
        ServiceActivity activity = Robolectric.setupActivity(ServiceActivity.class);
        // The service screen starts a VIEW intent as soon as it is set up, with no tap needed;
        // only the scheme of its data is checked.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https", browser.getData().getScheme());
        assertEquals("customer service", ((TextView) activity.findViewById(R.id.headerTitle)).getText().toString());
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disclaimerShowsParagraphsAndApostrophes() {
        LiabilityActivity activity = Robolectric.setupActivity(LiabilityActivity.class);
        assertEquals("Disclaimer", ((TextView) activity.findViewById(R.id.headerTitle)).getText().toString());
        String text = ((TextView) activity.findViewById(R.id.disclaimer)).getText().toString();
        // The match includes the blank line between paragraphs and the spaces around it, so
        // trimming or joining paragraphs fails this check.
        assertTrue(text.contains("States of America. \n\n Part of the public information"));
        assertTrue(text.contains("Lumavue's paid services"));
        // No backslash may remain in the shown text, so the apostrophe checked above must appear
        // without an escape character.
        assertFalse(text.contains("\\"));
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
