/*
 * Checks the product information, language and disposal screens reached from a product's detail
 * screen. Info entries open a pager at the tapped page, with a label, dots and a video player that
 * the cached setup video points at a local file. The chosen language is stored, shown as code and
 * name, and makes the screen fetch its list or disposal HTML again. Helpers find the picker
 * dialog, look up language rows by name, send real taps and read the indicator's drawn circles.
 */
package com.lorbelix.emanualnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZVideoPlayerStandard;

import com.lorbelix.emanualnew.Utils.Util;
import com.lorbelix.emanualnew.activities.MainActivity;
import com.lorbelix.emanualnew.adapters.AdapterSelectLanguage;
import com.lorbelix.emanualnew.application.BaseApplication;
import com.lorbelix.emanualnew.fragments.FragDisposalInfo;
import com.lorbelix.emanualnew.fragments.FragProductDetail;
import com.lorbelix.emanualnew.fragments.FragProductInfo;
import com.lorbelix.emanualnew.fragments.FragProductInfoDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class ProductInfoLanguageTest extends AppTestBase {

    /**
     * Set by openSection, which each test calls first; later steps read it for Back presses and
     * stored settings.
     */
    private MainActivity activity;

    @Test
    public void infoEntriesOpenThePagerAtTheTappedEntry() throws Exception {
        // The setup video is in the video cache, so the proxy URL differs from the upload URL.
        String video = "http://media.example/uploads/tv_setup.mp4";
        // The cache entry is named by the MD5 of the video URL as 32 lowercase hex digits, with
        // leading zeros kept by %032x; an empty file in cacheDir/video-cache is enough for the
        // proxy to return a file: URL.
        File cached = new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "video-cache"), String.format("%032x",
                new BigInteger(1, MessageDigest.getInstance("MD5").digest(video.getBytes("UTF-8")))));
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());

        RecyclerView list = openSection(R.id.btnProduct, FragProductInfo.class).findViewById(R.id.rvProductInfo);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Overview", text(row(list, 0), R.id.tvTitle));
        // tap sends real touch events, because the list opens entries through a touch listener
        // rather than through row click listeners.
        tap(list, 1);

        View detail = shown(activity).getView();
        assertTrue(shown(activity) instanceof FragProductInfoDetail);
        ViewPager pager = detail.findViewById(R.id.vPProductInfo);
        // The pager opens at the tapped entry, and tvDesc names the current page: 0 "safety
        // guides", 1 "Troubleshooting guides", 2 "Warranty Summary".
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Troubleshooting guides", text(detail, R.id.tvDesc));
        assertDots(detail.findViewById(R.id.indicator), 3, 1);

        // ViewPager's children are not kept in page order, so the video page is found by its
        // title, with child 0 as the fallback.
        View page = pager.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.tvTitle).equals("Setup video")) page = pager.getChildAt(i);
        }
        JZVideoPlayerStandard player = page.findViewById(R.id.videoplayer);
        assertEquals(View.VISIBLE, player.getVisibility());
        // Given the cache file made above, the proxy URL the player receives is a local file: URL,
        // not the upload URL.
        assertEquals(BaseApplication.getProxy(activity).getProxyUrl(video), player.getCurrentUrl());
        assertTrue(player.getCurrentUrl().toString().startsWith("file:"));
        assertEquals("<p>Watch how to set up the TV.</p>", loaded(page.findViewById(R.id.wvDesc)));

        // Forward moves one page, and the label and dots follow; Back twice from page 2 lands on
        // page 0.
        click(detail, R.id.btnForward);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Warranty Summary", text(detail, R.id.tvDesc));
        assertDots(detail.findViewById(R.id.indicator), 3, 2);
        click(detail, R.id.btnBack);
        click(detail, R.id.btnBack);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("safety guides", text(detail, R.id.tvDesc));
    }

    @Test
    public void chosenLanguageIsKeptShownAndRefetched() {
        View screen = openSection(R.id.btnProduct, FragProductInfo.class);
        RecyclerView list = screen.findViewById(R.id.rvProductInfo);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("En", text(screen, R.id.langCode));

        // No cached list: the button fetches the languages first, then opens the picker.
        RecyclerView languages = openPicker(screen);
        row(languages, "Hindi").performClick();
        click(picker(), R.id.btn_ok);
        assertEquals("2", Util.getSelectedLanguage(activity, ""));
        assertEquals("Hi", text(screen, R.id.langCode));
        assertEquals("Hindi", text(screen, R.id.langName));
        // The list is fetched again in the new language, so each title comes back with a "[Hindi]
        // " prefix.
        waitFor(() -> text(row(list, 0), R.id.tvTitle).equals("[Hindi] Overview"));

        // Reopened with Hindi lit, OK without a tap keeps Hindi: the adapter has no name for it.
        openPicker(screen);
        click(picker(), R.id.btn_ok);
        assertEquals("2", Util.getSelectedLanguage(activity, ""));
        assertEquals("Hindi", Util.getSelectedLangName(activity, ""));
        assertEquals("Hi", text(screen, R.id.langCode));
        assertEquals("Hindi", text(screen, R.id.langName));
        // picker() must still find the dialog showing here, so OK without a tap left it open;
        // Cancel closes it.
        click(picker(), R.id.btn_cancel);

        // Ids "2" and "12": choosing "12" lights only its row, and tapping "2" then chooses "2".
        languages = openPicker(screen);
        row(languages, "Deutsch").performClick();
        // The chosen row's title turns white and the others stay black; Hindi staying black shows
        // that choosing id "12" does not also light id "2".
        assertEquals(Color.WHITE, colour(languages, "Deutsch"));
        assertEquals(Color.BLACK, colour(languages, "Hindi"));
        assertEquals(Color.BLACK, colour(languages, "English"));
        row(languages, "Hindi").performClick();
        // The adapter's pending choice is read before OK, showing that the tap replaced "12" with
        // "2".
        assertEquals("2", ((AdapterSelectLanguage) languages.getAdapter()).getSelectedLang());
    }

    @Test
    public void disposalHtmlFollowsTheSelectedLanguage() {
        View screen = openSection(R.id.btnDisposal, FragDisposalInfo.class);
        WebView web = screen.findViewById(R.id.wvDisposal);
        // The disposal HTML arrives later, and loaded stays null until loadData is called, so the
        // test waits first.
        waitFor(() -> loaded(web) != null);
        assertEquals("<h3>Disposal</h3><p>Take the TV to an e-waste collection point.</p>", loaded(web));

        row(openPicker(screen), "Hindi").performClick();
        click(picker(), R.id.btn_ok);
        waitFor(() -> loaded(web).startsWith("<h3>[Hindi] Disposal</h3>"));

        // Back before the answer: it finds the screen's views gone.
        activity.onBackPressed();
        // After Back the detail screen is shown again, so its disposal button is the one
        // leaveBeforeAnswer presses before leaving.
        leaveBeforeAnswer(activity, shown(activity).getView(), R.id.btnDisposal);
        assertTrue(shown(activity) instanceof FragProductDetail);
    }

    /** Home -> product 101 -> its detail screen -> the given section button. */
    private View openSection(int button, Class<?> expected) {
        activity = startApp();
        click(openFromHome(activity, 0, 1), button);
        assertTrue(expected.isInstance(shown(activity)));
        return shown(activity).getView();
    }

    private RecyclerView openPicker(View screen) {
        click(screen, R.id.btnLanguage);
        waitFor(() -> picker() != null);
        RecyclerView languages = picker().findViewById(R.id.rvLanguages);
        row(languages, 0);
        return languages;
    }

    /** The language picker's window, once it shows. */
    private static View picker() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing dialog that holds the language list counts, so a loading dialog shown
        // first yields null and waitFor keeps waiting.
        View root = d == null || !d.isShowing() ? null : d.getWindow().getDecorView();
        return root != null && root.findViewById(R.id.rvLanguages) != null ? root : null;
    }

    /** The language row with this name. */
    private static View row(RecyclerView languages, String name) {
        for (int i = 0; i < languages.getChildCount(); i++) {
            // Only rows laid out as children are searched; a name that is not found fails the test
            // with that name.
            if (text(row(languages, i), R.id.tvTitle).equals(name)) return languages.getChildAt(i);
        }
        throw new AssertionError(name);
    }

    private static int colour(RecyclerView languages, String name) {
        return ((TextView) row(languages, name).findViewById(R.id.tvTitle)).getCurrentTextColor();
    }

    /** A finger tap on a row: down and up on the list, as RecyclerTouchListener sees it. */
    private static void tap(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        // getX and getY are relative to the list, so x,y is the child's centre in the list's own
        // coordinates, where the touch events are delivered.
        float x = child.getX() + child.getWidth() / 2f, y = child.getY() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, far short of a long press, so it
        // counts as a single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The indicator draws one dot a page, the current one in the accent colour. */
    private static void assertDots(View indicator, int pages, int current) {
        // The 200x20 bitmap only gives draw a target; ShadowCanvas records each circle with its
        // paint, so the count and colours can be checked without reading pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 20, Bitmap.Config.ARGB_8888));
        indicator.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        assertEquals(pages, drawn.getCirclePaintHistoryCount());
        for (int i = 0; i < pages; i++) {
            // For each dot, having the accent colour must match being the current page, so exactly
            // one dot is lit.
            assertEquals(i == current, drawn.getDrawnCircle(i).paint.getColor() == Color.parseColor("#EA8300"));
        }
    }

    private static String loaded(View web) {
        ShadowWebView.LoadData data = shadowOf((WebView) web).getLastLoadData();
        // data is the HTML string passed to the last loadData call.
        return data == null ? null : data.data;
    }
}
