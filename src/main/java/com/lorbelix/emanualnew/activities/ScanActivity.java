/*
 * Runs a single-shot QR scan and uses the scanned text to look up a product by id, together with
 * the stored user id. barcodeResult receives each decode and calls getProductById. It then either
 * returns the first product to the caller or shows a toast and calls decodeSingle again so the
 * user can retry. The scanner view is resumed and paused along with the activity. The camera
 * permission is requested at start when it is missing.
 */
package com.lorbelix.emanualnew.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.Utils.Util;
import com.lorbelix.emanualnew.models.ItemProduct;
import com.lorbelix.emanualnew.models.response.ResSearchProducts;
import com.lorbelix.emanualnew.rest.ApiClient;
import com.lorbelix.emanualnew.rest.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Scans a product QR code and looks the text up as a product id. A product found is returned with
 * RESULT_OK and the extras "result" (the scanned text) and "itemProduct" (the first product);
 * otherwise the user is told and scanning continues.
 */
public class ScanActivity extends AppCompatActivity implements BarcodeCallback {

    /**
     * Request code sent with the camera permission request.
     */
    private static final int REQUEST_CAMERA = 1;

    DecoratedBarcodeView barcodeScanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous: onCreate goes on to set up the scanner without waiting
            // for the answer.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }

        barcodeScanner = findViewById(R.id.barcodeScanner);
        // decodeSingle delivers one result to barcodeResult and then stops decoding.
        barcodeScanner.decodeSingle(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the camera preview; the matching pause in onPause stops it when the activity
        // leaves the foreground.
        barcodeScanner.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeScanner.pause();
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        final String text = result.getText();
        // The "" + prefix turns a null text into the string "null" for the log.
        Log.d("barcodeResult", "" + text);

        // The scanned text is sent unchanged as the product id.
        ApiClient.getClient().create(ApiInterface.class).getProductById(Util.getUserId(this), text)
                .enqueue(new Callback<ResSearchProducts>() {
                    @Override
                    public void onResponse(Call<ResSearchProducts> call, Response<ResSearchProducts> response) {
                        if (response.isSuccessful()) {
                            // Success needs a 2xx response, a true status and at least one
                            // product; every other outcome falls through to the toast below.
                            if (response.body().getStatus()) {
                                ArrayList<ItemProduct> list = response.body().getProducts();
                                if (list != null && !list.isEmpty()) {
                                    // Only the first product is returned, even when the lookup
                                    // yields several.
                                    setResult(RESULT_OK, new Intent()
                                            .putExtra("result", text)
                                            .putExtra("itemProduct", list.get(0)));
                                    finish();
                                    // Returning here skips the retry below once the activity is
                                    // finishing.
                                    return;
                                }
                            }
                        }
                        Toast.makeText(ScanActivity.this, "Product not found!", Toast.LENGTH_LONG).show();
                        // decodeSingle stops after one result, so start again for a retry.
                        barcodeScanner.decodeSingle(ScanActivity.this);
                    }

                    @Override
                    public void onFailure(Call<ResSearchProducts> call, Throwable t) {
                        Log.e("CallApi", t.toString());
                        // Shown for every transport failure, after which scanning restarts as in
                        // the not-found case.
                        Toast.makeText(ScanActivity.this, "No Internet Connection!!", Toast.LENGTH_LONG).show();
                        barcodeScanner.decodeSingle(ScanActivity.this);
                    }
                });
    }
}
