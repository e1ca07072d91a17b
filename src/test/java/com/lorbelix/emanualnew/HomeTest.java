/*
 * Starts the app and checks that home is the first screen, titled with the app name, and that it
 * lists the one product registered for the starting user. With user id "2" stored beforehand, home
 * shows the hint for an empty list instead.
 */
package com.lorbelix.emanualnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbelix.emanualnew.activities.MainActivity;
import com.lorbelix.emanualnew.fragments.FragmenHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    @Test
    public void startShowsHomeWithTheRegisteredProducts() {
        MainActivity activity = startApp();
        assertTrue(shown(activity) instanceof FragmenHome);
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());

        RecyclerView list = activity.findViewById(R.id.rvProducts);
        // The list fills only after the products arrive, so the row count is awaited before row 0
        // is read.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Lumio 43 Smart LED TV", text(row(list, 0), R.id.tvProductName));
    }

    @Test
    public void homeWithoutProductsShowsTheHint() {
        // commit writes synchronously, so user "2" is stored before startApp builds the activity;
        // mode 0 is MODE_PRIVATE.
        RuntimeEnvironment.getApplication().getSharedPreferences("eManual", 0).edit()
                .putString("user_id", "2").commit();
        MainActivity activity = startApp();
        TextView message = activity.findViewById(R.id.tvMsg);
        waitFor(() -> message.getText().length() > 0);
        assertTrue(message.getText().toString().startsWith("You haven't added any product yet."));
    }
}
