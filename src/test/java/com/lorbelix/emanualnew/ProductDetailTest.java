/*
 * Covers the product detail screen reached from home: sending stars with feedback and seeing both
 * kept after reopening, the call, email and map buttons with their intents or blank-value toasts,
 * and the full-screen image screen with its Glide load. register posts a second product straight
 * to the test's web panel, so home can list two rows.
 */
package com.lorbelix.emanualnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorbelix.emanualnew.activities.MainActivity;
import com.lorbelix.emanualnew.activities.ShowImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends AppTestBase {

    @Test
    public void reviewIsStoredAndTheReopenedProductShowsItsStars() throws Exception {
        MainActivity activity = startApp();
        View view = openFromHome(activity, 0, 1);
        assertEquals("Lumio 43 Smart LED TV", ((TextView) view.findViewById(R.id.tvProductName)).getText().toString());
        ((RatingBar) view.findViewById(R.id.ratingBar)).setRating(3.5f);
        click(view, R.id.btnSubmit);
        assertEquals("Please Select Star rating!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog()); // no loading dialog: nothing was sent

        ((EditText) view.findViewById(R.id.etFeedback)).setText("Sharp picture");
        click(view, R.id.btnSubmit);
        TextView message = view.findViewById(R.id.tvReviewMessage);
        waitFor(() -> message.getText().toString().equals("Review Submitted Successfully!"));
        assertEquals(View.GONE, view.findViewById(R.id.viewRating).getVisibility());

        // Back returns to home, and reopening the same row loads the product again: the submitted
        // message and the exact 3.5 stars (delta 0) come back.
        activity.onBackPressed();
        view = openFromHome(activity, 0, 1);
        assertEquals("Review Submitted !", ((TextView) view.findViewById(R.id.tvReviewMessage)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.viewRating).getVisibility());
        assertEquals(3.5f, ((RatingBar) view.findViewById(R.id.ratingBar)).getRating(), 0f);

        // A review sent just before Back: the answer finds the screen gone, and the review is kept.
        register("103", "BCF103D4");
        activity.onBackPressed();
        view = openFromHome(activity, 1, 2);
        ((RatingBar) view.findViewById(R.id.ratingBar)).setRating(4f);
        ((EditText) view.findViewById(R.id.etFeedback)).setText("Quiet");
        // Reopening row 1 reads its submitted state back, so the 4-star feedback "Quiet" reached
        // the server even though its answer came after the screen was gone.
        leaveBeforeAnswer(activity, view, R.id.btnSubmit);
        assertEquals("Review Submitted !", text(openFromHome(activity, 1, 2), R.id.tvReviewMessage));
    }

    @Test
    public void contactButtonsStartTheirIntentsOrToastWhenBlank() throws Exception {
        register("103", "BCF103D4"); // the fan, whose phone, email and location are blank
        MainActivity activity = startApp();
        View view = openFromHome(activity, 0, 2);
        click(view, R.id.btnCall);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // getSchemeSpecificPart is decoded, so this holds whether the Uri keeps the spaces in the
        // number raw or percent-encoded.
        assertEquals("tel:+91 80 4000 1010", dial.getData().getScheme() + ":" + dial.getData().getSchemeSpecificPart());
        click(view, R.id.btnMessage);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:care@lumio.example?subject=eManual&body=Hi", mail.getDataString());
        click(view, R.id.btnLocation);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // Only the coordinates are checked; whatever follows the question mark may vary.
        assertTrue(map.getDataString().startsWith("geo:12.9716,77.5946?"));

        activity.onBackPressed();
        view = openFromHome(activity, 1, 2);
        int[] buttons = {R.id.btnCall, R.id.btnMessage, R.id.btnLocation};
        String[] toasts = {"Contact not available!", "Email not available!", "Location not available!"};
        for (int i = 0; i < buttons.length; i++) {
            click(view, buttons[i]);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // Each intent started earlier was already taken off the queue, so null shows that none of
        // the three blank buttons started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void productImageOpensFullScreenAndItsBackButtonClosesIt() {
        MainActivity activity = startApp();
        click(openFromHome(activity, 0, 1), R.id.imgProduct);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowImage.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://media.example/uploads/tv_101.jpg", intent.getStringExtra("image_url"));

        // ShowImage is built from the very intent the detail screen sent, so it reads the same
        // image_url extra.
        ShowImage full = Robolectric.buildActivity(ShowImage.class, intent).setup().get();
        // The request's text names its model; the trailing comma makes the match stop at the URL's
        // end.
        assertTrue(loading(full).contains("model=http://media.example/uploads/tv_101.jpg,"));
        full.findViewById(R.id.imgBack).performClick();
        assertTrue(full.isFinishing());

        // With a bare file name, ShowImage itself must build an http URL under an images path; the
        // regex accepts any host.
        intent.putExtra("image_url", "tv_101.jpg");
        ShowImage bare = Robolectric.buildActivity(ShowImage.class, intent).setup().get();
        assertTrue(loading(bare).matches(".*model=http://[^,]*/images/tv_101\\.jpg,.*"));
    }

    /** Glide's request on the full-screen view, whose text names the model it loads. */
    private static String loading(ShowImage activity) {
        // Glide keeps its request as a tag on the target view; String.valueOf gives "null" when
        // nothing was loaded, which then fails the callers' checks.
        return String.valueOf(activity.findViewById(R.id.imageView)
                .getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    /** Registers a product for user "1" with the web panel, as an earlier registration would have. */
    private void register(String productId, String uniqueCode) throws Exception {
        // Posts straight to the panel on localhost for user "1", bypassing the app; purchase_date
        // uses the same unpadded form the app sends.
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:" + panel.port()
                + "/webservices/register_product.php").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("user_id=1&product_id=" + productId + "&unique_code=" + uniqueCode + "&store_name=S"
                    + "&store_contact=1&address=A&city=C&state=S&country=IN&purchase_date=2024-3-5&warranty=12")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // The size check is exact, so register can run only once per test, before any other
        // registration in it.
        assertEquals(200, post.getResponseCode());
        assertEquals(1, panel.registrations.size());
    }
}
