/*
 * Runs the scan-and-register flow from home. A decoded QR code in ScanActivity returns to home,
 * which opens the registration form for that product. fill and pickImage complete the form, with
 * the invoice and warranty-card images coming from the Gallery provider, which resolves content
 * Uris to file paths. Submitting posts to the test's web panel, whose stored registrations are
 * checked for the sent fields and image sizes. Other cases cover the first missing field, leaving
 * before the answer and confirming an unknown unique code.
 */
package com.lorbelix.emanualnew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.lorbelix.emanualnew.activities.MainActivity;
import com.lorbelix.emanualnew.activities.ScanActivity;
import com.lorbelix.emanualnew.fragments.FragRegisterNewProduct;
import com.lorbelix.emanualnew.fragments.FragmenHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScanRegisterTest extends AppTestBase {

    /**
     * The gallery: every content://gallery/... Uri is a row whose DATA column is the file's path,
     * except that a photo kept in the cloud (content://gallery/cloud/...) has only a name.
     */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{uri.getPath().startsWith("/cloud/")
                    ? MediaStore.Images.Media.DISPLAY_NAME : MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{uri.getPath()});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The intent ScanActivity was started with, kept by scan so that openForm can deliver the
     * result against the same request.
     */
    private Intent started;

    /** Home's scan button starts ScanActivity for a result; the camera's decode callback reads code. */
    private ScanActivity scan(MainActivity main, String code) {
        // The scan button lives in home's fragment inside frame_container.
        click(main.findViewById(R.id.frame_container), R.id.btnScanQrcode);
        started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), started.getComponent().getClassName());
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, started).setup().get();
        // barcodeResult is called directly, as the camera would call it, with only the text and
        // the QR format set; no raw bytes, points or preview data.
        scanner.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
        return scanner;
    }

    /** Home -> scan code -> ScanActivity's result back to Home, which opens the registration form. */
    private void openForm(MainActivity main, String code) {
        ScanActivity scanner = scan(main, code);
        // The scanner finishes by itself after a known code, so its result is read only once it is
        // finishing.
        waitFor(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // receiveResult delivers ScanActivity's result intent to home as the answer to the request
        // that started it.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK,
                shadowOf(scanner).getResultIntent());
        assertTrue(shown(main) instanceof FragRegisterNewProduct);
    }

    @Test
    public void scannedCodeOpensTheFormWithItsProductAndAnUnknownCodeIsToldAndKeepsScanning() {
        MainActivity main = startApp();
        ScanActivity unknown = scan(main, "999");
        waitFor(() -> "Product not found!".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown code leaves the scanner open, so scanning can go on.
        assertFalse(unknown.isFinishing());

        openForm(main, "102");
        TextView name = main.findViewById(R.id.tvProductName);
        assertEquals("Lumio 7 kg Front Load Washing Machine", name.getText().toString());
    }

    /** Types the text fields, picks 5 March 2024 in the date picker and "12 Months". */
    private static void fill(View form, String uniqueCode) {
        int[] ids = {R.id.etStoreName, R.id.etStoreContact, R.id.etAddress, R.id.etCity, R.id.etState, R.id.etCountry};
        String[] values = {"Home Store", "9800022233", "4 Park Street", "Kolkata", "West Bengal", "India"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
        click(form, R.id.etPurchaseDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 2 is March; the form sends this date as "2024-3-5".
        picker.getDatePicker().updateDate(2024, 2, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        ((Spinner) form.findViewById(R.id.spinnerWarranty)).setSelection(3);
        ((EditText) form.findViewById(R.id.etUniqueCode)).setText(uniqueCode);
        idle();
    }

    /**
     * Size of the last JPEG written by pickImage; both picks encode the same blank 1600x1200 image
     * at quality 100, so one value is the upper bound for both uploads.
     */
    private static long photoBytes;

    /**
     * Taps a gallery button and answers ACTION_PICK with a content Uri under {@code gallery} for a
     * real 1600x1200 JPEG. Without the images permission the first tap only asks for it.
     */
    private static void pickImage(MainActivity main, int button, String gallery) throws IOException {
        View form = main.findViewById(R.id.frame_container);
        // On the first pick the permission is missing, so the tap only asks for it; granting it in
        // the shadow and calling onRequestPermissionsResult plays the user's answer. Later picks
        // skip this step.
        if (main.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
            click(form, button);
            ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
            assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, asked.requestedPermissions);
            shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED}); // the user allows it
        }
        click(form, button);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File jpeg = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            // A real JPEG gives the app an image to decode and shrink.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        photoBytes = jpeg.length();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse(gallery + jpeg.getAbsolutePath())));
        idle();
    }

    private MainActivity formFor102() {
        // Gallery is registered under the authority "gallery" before the app starts, so the picked
        // content Uris resolve to it.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        MainActivity main = startApp();
        openForm(main, "102");
        return main;
    }

    /** The form filled in, with both images picked from the gallery. */
    private static View filledWithImages(MainActivity main, String uniqueCode) throws IOException {
        View form = main.findViewById(R.id.frame_container);
        fill(form, uniqueCode);
        pickImage(main, R.id.btnInvoice, "content://gallery");
        // Both images go through the same steps; only the first pick asks for the permission.
        pickImage(main, R.id.btnWarrantyCard, "content://gallery");
        return form;
    }

    @Test
    public void completeRegistrationReachesTheServerAndHomeListsTheProduct() throws IOException {
        MainActivity main = formFor102();
        View form = filledWithImages(main, "LWM102C3");
        click(form, R.id.btnSubmit);
        // Home returns only after the server answers, so the wait covers the request's round trip.
        waitFor(() -> shown(main) instanceof FragmenHome);

        assertEquals(1, panel.registrations.size());
        Map<String, String> reg = panel.registrations.get(0);
        assertEquals("102", reg.get("product_id"));
        assertEquals("2024-3-5", reg.get("purchase_date"));
        assertEquals("12", reg.get("warranty"));
        // A code the server knows is sent with unique_code_status "1"; compare the "0" sent after
        // confirmation in the last test.
        assertEquals("yes", reg.get("extended_warranty"));
        assertEquals("1", reg.get("unique_code_status"));
        for (String part : new String[]{"invoice_bytes", "warranty_card_bytes"}) {
            long bytes = Long.parseLong(reg.get(part));
            // Each uploaded image is non-empty yet smaller than the picked file, so the app sent a
            // recompressed copy rather than the original.
            assertTrue(part + " " + bytes, bytes > 0 && bytes < photoBytes); // a smaller JPEG copy
        }
        // Reaching home clears the back stack, so the submitted form is not left beneath it.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());

        RecyclerView list = main.findViewById(R.id.rvProducts);
        // Home now lists the new product next to the one already registered; row order is not
        // assumed, so both names are joined and searched.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            names.append(text(row(list, i), R.id.tvProductName)).append('|');
        }
        assertTrue(names.toString(), names.toString().contains("Washing Machine"));
    }

    @Test
    public void theFirstMissingFieldIsToldAndNothingIsSent() throws IOException {
        MainActivity main = formFor102();
        View form = main.findViewById(R.id.frame_container);
        click(form, R.id.btnSubmit);
        // On an empty form, the first field reported is Store Name.
        assertEquals("Please enter Store Name!", ShadowToast.getTextOfLatestToast());
        fill(form, "LWM102C3");
        pickImage(main, R.id.btnInvoice, "content://gallery/cloud"); // no file path: the slot stays empty
        click(form, R.id.btnSubmit);
        assertEquals("Please Select Invoice Image!", ShadowToast.getTextOfLatestToast());
        // registerProduct opens the loading dialog before posting: the date picker is still the latest.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        assertTrue(panel.registrations.isEmpty());
    }

    @Test
    public void aRegistrationLeftBeforeItsAnswerIsStillStored() throws IOException {
        MainActivity main = formFor102();
        View form = filledWithImages(main, "LWM102C3");
        // leaveBeforeAnswer submits and leaves the form before the server replies; the count shows
        // the request still reached the panel.
        leaveBeforeAnswer(main, form, R.id.btnSubmit);
        assertEquals(1, panel.registrations.size());
    }

    @Test
    public void anUnknownUniqueCodeAsksAndOkResendsWithStatusZero() throws IOException {
        MainActivity main = formFor102();
        View form = filledWithImages(main, "NOSUCHCODE");
        click(form, R.id.btnSubmit);
        // For an unknown code the app shows a confirmation dialog, and nothing is stored yet.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Confirmation!", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(panel.registrations.isEmpty());

        ((Button) dialog.findViewById(R.id.btn_ok)).performClick();
        waitFor(() -> shown(main) instanceof FragmenHome);
        assertEquals(1, panel.registrations.size());
        assertEquals("0", panel.registrations.get(0).get("unique_code_status"));
        assertEquals("NOSUCHCODE", panel.registrations.get(0).get("unique_code"));
    }
}
