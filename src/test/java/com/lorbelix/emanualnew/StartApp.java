package com.lorbelix.emanualnew;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbelix.emanualnew.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: opens MainActivity against the stub web panel as user "1" and
 * prints what the first screen shows. Not part of the test run (surefire excludes it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        MainActivity activity = startApp();
        RecyclerView list = activity.findViewById(R.id.rvProducts);
        TextView message = activity.findViewById(R.id.tvMsg);
        waitFor(() -> list.getAdapter().getItemCount() > 0 || message.getText().length() > 0);

        StringBuilder screen = new StringBuilder("\n=== " + activity.getTitle() + " (" + shown(activity).getClass().getSimpleName() + ") ===\n");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            screen.append("* ").append(text(row(list, i), R.id.tvProductName))
                    .append(" - ").append(text(row(list, i), R.id.tvSpecifications)).append('\n');
        }
        screen.append(message.getText());
        System.out.println(screen);
    }
}
