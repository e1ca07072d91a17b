package com.lorbelix.emanualnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbelix.emanualnew.activities.MainActivity;
import com.lorbelix.emanualnew.fragments.FragSearchProduct;
import com.lorbelix.emanualnew.fragments.FragmenHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestBase {

    @Test
    public void keywordFromHomeListsTheMatches() {
        MainActivity activity = startApp();
        ((EditText) activity.findViewById(R.id.etSearch)).setText("lumio");
        click(activity.findViewById(R.id.frame_container), R.id.btnSearch);
        assertTrue(shown(activity) instanceof FragSearchProduct);

        RecyclerView list = activity.findViewById(R.id.rvProducts);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("", ((TextView) activity.findViewById(R.id.tvMsg)).getText().toString());
    }

    @Test
    public void blankKeywordSendsNothingAndNoMatchSaysSo() {
        MainActivity activity = startApp();
        // On Home a blank keyword stays there.
        ((EditText) activity.findViewById(R.id.etSearch)).setText("   ");
        click(activity.findViewById(R.id.frame_container), R.id.btnSearch);
        assertTrue(shown(activity) instanceof FragmenHome);

        ((EditText) activity.findViewById(R.id.etSearch)).setText("dishwasher");
        click(activity.findViewById(R.id.frame_container), R.id.btnSearch);
        TextView message = activity.findViewById(R.id.tvMsg);
        waitFor(() -> message.getText().toString().equals("No result maching with your keyword."));

        // On the Search screen a blank keyword starts no request: the spinner is read before any
        // answer could hide it again.
        ((EditText) activity.findViewById(R.id.etSearch)).setText(" ");
        activity.findViewById(R.id.btnSearch).performClick();
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
    }
}
