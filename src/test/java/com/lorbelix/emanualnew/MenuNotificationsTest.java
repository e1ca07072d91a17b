/*
 * Drives the navigation menu and the notification list, checking after each step which fragment
 * the activity shows. Notifications are written straight into DatabaseHandler before their screen
 * is opened, so the list shows what the test stored. The unseen count is checked before and after
 * that screen opens.
 */
package com.lorbelix.emanualnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import androidx.recyclerview.widget.RecyclerView;

import com.lorbelix.emanualnew.activities.MainActivity;
import com.lorbelix.emanualnew.database.DatabaseHandler;
import com.lorbelix.emanualnew.fragments.FragHelpCenter;
import com.lorbelix.emanualnew.fragments.FragMyProducts;
import com.lorbelix.emanualnew.fragments.FragNotifications;
import com.lorbelix.emanualnew.fragments.FragProductDetail;
import com.lorbelix.emanualnew.fragments.FragSearchProduct;
import com.lorbelix.emanualnew.fragments.FragmenHome;
import com.lorbelix.emanualnew.models.ItemNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuNotificationsTest extends AppTestBase {

    @Test
    public void menuOpensEachScreen() {
        MainActivity activity = startApp();

        shadowOf(activity).clickMenuItem(R.id.nav_add_products);
        assertTrue(shown(activity) instanceof FragSearchProduct);
        assertEquals("Add Products", activity.getTitle().toString());

        // Items can be chosen in any order: each click replaces whatever fragment was shown,
        // ending on Home before My Products is opened.
        shadowOf(activity).clickMenuItem(R.id.nav_notifications);
        assertTrue(shown(activity) instanceof FragNotifications);
        shadowOf(activity).clickMenuItem(R.id.nav_help_center);
        assertTrue(shown(activity) instanceof FragHelpCenter);
        shadowOf(activity).clickMenuItem(R.id.nav_home);
        assertTrue(shown(activity) instanceof FragmenHome);

        // My Products lists the registrations, and a tap opens the product's detail.
        shadowOf(activity).clickMenuItem(R.id.nav_my_products);
        assertTrue(shown(activity) instanceof FragMyProducts);
        RecyclerView list = activity.findViewById(R.id.rvProducts);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // performClick reaches the row's own click listener, and the detail fragment is checked
        // straight away, with no wait.
        row(list, 0).performClick();
        assertTrue(shown(activity) instanceof FragProductDetail);
    }

    @Test
    public void notificationsAreListedNewestFirstAndMarkedSeen() {
        MainActivity activity = startApp();
        DatabaseHandler db = new DatabaseHandler(activity);
        // Both start unseen; "New guide" is added second and is expected at the top of the list.
        db.addNotification(new ItemNotification("1", "info", "", "Warranty", "Your warranty ends soon", "", ""));
        db.addNotification(new ItemNotification("2", "info", "", "New guide", "A new user guide is out", "", ""));
        assertEquals(2, db.getUnseenCount());

        shadowOf(activity).clickMenuItem(R.id.nav_notifications);
        assertTrue(shown(activity) instanceof FragNotifications);
        // The rows are read straight after the menu click, so the test expects the stored
        // notifications to be loaded during that click.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals("New guide", text(row(list, 0), R.id.tvTitle));
        assertEquals("A new user guide is out", text(row(list, 0), R.id.tvMessage));
        assertEquals("Warranty", text(row(list, 1), R.id.tvTitle));
        // Opening the list marks every stored notification seen, so the count falls from 2 to 0.
        assertEquals(0, db.getUnseenCount());
    }
}
