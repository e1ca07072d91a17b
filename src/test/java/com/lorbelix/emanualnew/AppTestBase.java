package com.lorbelix.emanualnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbelix.emanualnew.activities.MainActivity;
import com.lorbelix.emanualnew.fragments.FragProductDetail;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import webpanel.StubWebPanel;

/**
 * Starts the stub web panel for each test, points the app at it and signs in user "1", whose
 * registration of product 101 is in the seed data.
 */
public abstract class AppTestBase {

    protected StubWebPanel panel;

    @Before
    public void startPanel() throws IOException {
        panel = StubWebPanel.start(0);
        System.setProperty("emanual.base_url", "http://127.0.0.1:" + panel.port() + "/");
        RuntimeEnvironment.getApplication().getSharedPreferences("eManual", 0).edit()
                .putString("user_id", "1").commit();
    }

    @After
    public void stopPanel() {
        panel.stop();
    }

    protected MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static Fragment shown(MainActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the web panel's answers have been handled. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Taps {@code id} and presses Back while the request that the tap sent is out, then lets the
     * answer in: the loading dialog closes when the left screen's callback has run.
     */
    protected static void leaveBeforeAnswer(MainActivity activity, View root, int id) {
        root.findViewById(id).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.onBackPressed();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Row {@code index} of a list, laid out as on a screen. */
    protected static View row(RecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(index);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for Home's list of {@code count} products and taps row {@code row}: the product's detail. */
    protected static View openFromHome(MainActivity activity, int row, int count) {
        waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        RecyclerView list = activity.findViewById(R.id.rvProducts);
        assertEquals(count, list.getAdapter().getItemCount());
        row(list, row).performClick();
        assertTrue(shown(activity) instanceof FragProductDetail);
        return shown(activity).getView();
    }
}
