/*
 * Drives the feedback and help center screens against the stub web panel from AppTestBase. Each
 * test first submits an incomplete form and checks the toast and that no loading dialog appeared.
 * It then submits a complete one and compares what the panel recorded. Finally it sends again and
 * presses Back before the answer, to check that the request still reaches the panel after the
 * screen is gone.
 */
package com.lorbelix.emanualnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorbelix.emanualnew.activities.MainActivity;
import com.lorbelix.emanualnew.fragments.FragFeedback;
import com.lorbelix.emanualnew.fragments.FragHelpCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedbackHelpTest extends AppTestBase {

    @Test
    public void feedbackIsCheckedSentAndTheFormCleared() {
        MainActivity activity = startApp();
        // Opens the single product on Home, row 0 of 1, then taps its feedback button.
        click(openFromHome(activity, 0, 1), R.id.btnFeedback);
        View view = shown(activity).getView();
        assertEquals(FragFeedback.class, shown(activity).getClass());
        EditText subject = view.findViewById(R.id.etTitle);
        EditText message = view.findViewById(R.id.etFeedback);

        message.setText("The remote lags");
        click(view, R.id.btnSubmit);
        assertEquals("Please enter Subject/Title!", ShadowToast.getTextOfLatestToast());
        subject.setText("Remote");
        // A message of one space is refused just like an empty one.
        message.setText(" ");
        click(view, R.id.btnSubmit);
        assertEquals("Please enter Feedback/Suggestions!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog()); // no loading dialog: nothing was sent

        message.setText("The remote lags");
        click(view, R.id.btnSubmit);
        // waitFor keeps running the main looper until the success toast appears, since the panel's
        // answer arrives later and is posted back to that looper.
        waitFor(() -> "Thank you for your feedback!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Map.of("user_id", "1", "title", "Remote", "desc", "The remote lags"), panel.feedback.get(0));
        // Both fields were cleared after the successful send, so their concatenation is empty.
        assertEquals("", subject.getText().toString() + message.getText());

        // Sent just before Back: the answer finds the screen gone, and the feedback is kept.
        subject.setText("Stand");
        message.setText("It wobbles");
        leaveBeforeAnswer(activity, view, R.id.btnSubmit);
        // Index 1 is the second feedback sent; it is recorded even though the screen left before
        // the answer came.
        assertEquals("Stand", panel.feedback.get(1).get("title"));
    }

    @Test
    public void helpMessageIsCheckedSentAndTheTextFieldsCleared() {
        MainActivity activity = startApp();
        shadowOf(activity).clickMenuItem(R.id.nav_help_center);
        View view = shown(activity).getView();
        assertEquals(FragHelpCenter.class, shown(activity).getClass());
        // Fields and values are paired by index.
        int[] fields = {R.id.tvName, R.id.tvEmail, R.id.tvMobile, R.id.tvMessage};
        String[] values = {"Asha", "asha@example.com", "9800000000", "The TV will not pair"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) view.findViewById(fields[i])).setText(values[i]);
        }
        click(view, R.id.btnSubmit);
        assertEquals("Please enter Help For!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog()); // no loading dialog: nothing was sent

        Spinner helpFor = view.findViewById(R.id.tvHelpFor);
        // Entry 3 of the spinner shows "Technical Query"; the spinner is measured and laid out so
        // that its selected view exists.
        helpFor.setSelection(3);
        helpFor.measure(0, 0);
        helpFor.layout(0, 0, 1000, 100);
        assertEquals("Technical Query", ((TextView) helpFor.getSelectedView()).getText().toString());
        click(view, R.id.btnSubmit);
        waitFor(() -> "Your message has been sent to our help center.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Map.of("user_id", "1", "name", "Asha", "email", "asha@example.com", "mobile", "9800000000",
                "message", "The TV will not pair", "help_for", "Technical Query"), panel.helpMessages.get(0));
        for (int field : fields) {
            assertEquals("", ((TextView) view.findViewById(field)).getText().toString());
        }

        // Sent just before Back: the answer finds the screen gone, and the message is kept.
        for (int i = 0; i < fields.length; i++) {
            ((TextView) view.findViewById(fields[i])).setText(values[i]);
        }
        leaveBeforeAnswer(activity, view, R.id.btnSubmit);
        // Two recorded messages: the first send plus the one sent just before Back.
        assertEquals(2, panel.helpMessages.size());
    }
}
