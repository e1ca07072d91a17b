package com.lorbelix.emanualnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorbelix.emanualnew.activities.MainActivity;
import com.lorbelix.emanualnew.fragments.FragProductDetail;
import com.lorbelix.emanualnew.fragments.FragPurchaseDetail;
import com.lorbelix.emanualnew.fragments.FragUserGuideDetail;
import com.lorbelix.emanualnew.fragments.FragUserGuideIndex;
import com.lorbelix.emanualnew.fragments.FragWarrantyDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserGuidePurchaseTest extends AppTestBase {

    /** Home -> tap product 101 -> the product detail's section button. */
    private MainActivity openSection(int button) {
        MainActivity activity = startApp();
        click(openFromHome(activity, 0, 1), button);
        return activity;
    }

    private static ShadowDownloadManager downloads(MainActivity activity) {
        return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private static void downloadComplete(MainActivity activity, long id) {
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
    }

    @Test
    public void userGuideOpensSubcategoryStepsThroughSiblingsAndDownloadsThePdf() {
        MainActivity activity = openSection(R.id.btnUserGuide);
        assertTrue(shown(activity) instanceof FragUserGuideIndex);
        RecyclerView index = activity.findViewById(R.id.rvIndex);
        waitFor(() -> index.getAdapter().getItemCount() == 2);
        assertEquals("Getting Started", text(row(index, 0), R.id.tvTitle));

        row(index, 0).performClick();
        idle();
        RecyclerView subs = row(index, 0).findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, subs.getVisibility());
        assertEquals(View.GONE, row(index, 1).findViewById(R.id.recycler_view).getVisibility());

        downloadComplete(activity, 0); // another app's download, before this screen's own
        assertNull(ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.frame_container), R.id.btnDownload);
        ShadowDownloadManager dm = downloads(activity);
        assertEquals("https://panel.guides.example/uploads/user_guide_pdf/guide_101.pdf",
                shadowOf(dm.getRequest(0)).getUri().toString());
        assertEquals("Downloading Instruction Manual!", ShadowToast.getTextOfLatestToast());

        // the sub-category tap goes out as the "eManual" local broadcast
        row(subs, 0).performClick();
        assertTrue(shown(activity) instanceof FragUserGuideDetail);
        View detail = activity.findViewById(R.id.frame_container);
        ViewPager pager = detail.findViewById(R.id.vPProductInfo);
        waitFor(() -> pager.getAdapter().getCount() == 1);
        assertEquals("Getting Started", text(detail, R.id.tvDesc));

        click(detail, R.id.btnForward);                 // Unboxing -> Wall Mounting (2 items)
        waitFor(() -> pager.getAdapter().getCount() == 2);
        assertEquals("Wall Mounting", text(pager.getChildAt(0), R.id.tvTitle));
        click(detail, R.id.btnBack);                    // back to Unboxing (1 item)
        waitFor(() -> pager.getAdapter().getCount() == 1);
        assertEquals("Unboxing", text(pager.getChildAt(0), R.id.tvTitle));

        // Back before the next step's answer: it finds the screen's views gone.
        leaveBeforeAnswer(activity, detail, R.id.btnForward);
        assertTrue(shown(activity) instanceof FragUserGuideIndex);
    }

    @Test
    public void purchaseDetailShowsTheRegistrationAndToastsItsInvoiceDownload() {
        MainActivity activity = openSection(R.id.btnPurchaseDetails);
        assertTrue(shown(activity) instanceof FragPurchaseDetail);
        View screen = activity.findViewById(R.id.frame_container);
        waitFor(() -> text(screen, R.id.tvStoreName).equals("City Electronics"));
        assertEquals("12 MG Road", text(screen, R.id.tvAddress));
        assertEquals("9800011122", text(screen, R.id.tvMobile));
        assertEquals("2024-3-5", text(screen, R.id.tvPurchaseDate));
        assertEquals("LTV101A7", text(screen, R.id.tvUniqueCode));

        downloadComplete(activity, 0); // another app's download, before this screen's own
        assertNull(ShadowToast.getTextOfLatestToast());
        click(screen, R.id.btnDownloadInvoice);
        assertEquals("https://webpanel.invoices.example/uploads/invoice/invoice_101.jpg",
                shadowOf(downloads(activity).getRequest(0)).getUri().toString());
        downloadComplete(activity, 7);
        assertEquals("Downloading Invoice!", ShadowToast.getTextOfLatestToast());
        downloadComplete(activity, 0);
        assertEquals("Download Completed!", ShadowToast.getTextOfLatestToast());

        // Back before the answer: it finds the screen's views gone.
        activity.onBackPressed();
        leaveBeforeAnswer(activity, shown(activity).getView(), R.id.btnPurchaseDetails);
        assertTrue(shown(activity) instanceof FragProductDetail);
    }

    @Test
    public void warrantyDetailsShowMonthsAndDownloadTheCard() {
        MainActivity activity = openSection(R.id.btnWarrantyDetails);
        assertTrue(shown(activity) instanceof FragWarrantyDetails);
        View screen = activity.findViewById(R.id.frame_container);
        waitFor(() -> text(screen, R.id.tvWarranty).equals("12 Months from Purchase"));
        assertEquals("City Electronics", text(screen, R.id.tvStoreName));
        assertEquals("2024-3-5", text(screen, R.id.tvPurchaseDate));

        downloadComplete(activity, 0); // another app's download, before this screen's own
        assertNull(ShadowToast.getTextOfLatestToast());
        click(screen, R.id.btnDownloadInvoice);
        assertEquals("https://panel.guides.example/uploads/warranty_card/card_101.jpg",
                shadowOf(downloads(activity).getRequest(0)).getUri().toString());
        assertEquals("Downloading Warranty Card!", ShadowToast.getTextOfLatestToast());
    }
}
