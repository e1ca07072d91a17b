/*
 * Shows a form that registers the product passed in through the fragment arguments, collecting
 * store details, a purchase date, a warranty period, an extended-warranty choice, a unique code,
 * and invoice and warranty-card photos picked from the gallery. Each picked image goes through a
 * MediaStore path lookup and ImageUtil.compressImage, and the resulting file paths sit in fields
 * until submit. Submit checks connectivity first, then each input in a fixed order, and sends
 * everything as one multipart request. A reply with error code 1 opens a confirmation dialog whose
 * OK resends the same values with unique code status "0". A reply whose status is true replaces
 * the form with the home fragment and clears the back stack.
 */
package com.lorbelix.emanualnew.fragments;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.content.CursorLoader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.Utils.ImageUtil;
import com.lorbelix.emanualnew.Utils.Util;
import com.lorbelix.emanualnew.adapters.AdapterSpinner;
import com.lorbelix.emanualnew.models.ItemProduct;
import com.lorbelix.emanualnew.models.ItemSpinner;
import com.lorbelix.emanualnew.models.Result;
import com.lorbelix.emanualnew.models.response.ResSearchProducts;
import com.lorbelix.emanualnew.rest.ApiClient;
import com.lorbelix.emanualnew.rest.ApiInterface;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragRegisterNewProduct extends BaseFragment {

    /**
     * The ButterKnife fields below are filled by the bind call in onCreateView and released by
     * unbind in onDestroyView, so they may only be used between those two calls.
     */
    private Unbinder unbinder;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.spinnerWarranty)
    Spinner spinnerWarranty;
    @BindView(R.id.imgProduct)
    ImageView imgProduct;
    @BindView(R.id.imgInvoice)
    ImageView imgInvoice;
    @BindView(R.id.imgWarranty)
    ImageView imgWarranty;

    @BindView(R.id.etStoreName)
    EditText etStoreName;
    @BindView(R.id.etStoreContact)
    EditText etStoreContact;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.etState)
    EditText etState;
    @BindView(R.id.etCountry)
    EditText etCountry;
    @BindView(R.id.etPurchaseDate)
    EditText etPurchaseDate;
    @BindView(R.id.etUniqueCode)
    EditText etUniqueCode;

    @BindView(R.id.btnInvoice)
    LinearLayout btnInvoice;
    @BindView(R.id.btnWarrantyCard)
    LinearLayout btnWarrantyCard;
    @BindView(R.id.btnSubmit)
    FrameLayout btnSubmit;

    /**
     * Comes from the "itemProduct" argument; its id is the product id sent on submit, and its name
     * and first image fill the header.
     */
    ItemProduct itemProduct;
    Uri picUri;

    /**
     * These request codes tell onActivityResult which slot a picked image fills, so the two values
     * must differ.
     */
    private int CHOOSE_IMAGE_INVOICE = 1;
    private int CHOOSE_IMAGE_WARANTY_CARD = 2;

    /**
     * Paths of the compressed invoice and warranty-card images; an empty string means nothing has
     * been picked, and submit refuses to send in that case.
     */
    String invoice = "";
    String warranty_card = "";
    /**
     * Holds "yes" or "no" from the radio group; onCreateView sets it to "yes" before any selection
     * is made.
     */
    String extended_warranty = "";

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    List<String> mList;
    /**
     * Positions in this list match spinner positions, so submit reads the warranty id by the
     * selected position; position 0 is a placeholder.
     */
    ArrayList<ItemSpinner> mListWarranty = new ArrayList<>();
    AdapterSpinner adapterWarranty;
    /**
     * Stays empty until a date is picked, which blocks submit; it is filled in year-month-day
     * order by the date listener.
     */
    String purchaseDate = "";
    Boolean shouldclose;

    private static final int ALL_PERMISSIONS_RESULT = 107;

    private ArrayList<String> permissionsToRequest;
    private ArrayList<String> permissionsRejected = new ArrayList();
    // Reading the picked image's file needs storage read access, which API 33 and later grant
    // as access to images.
    private ArrayList<String> permissions = new ArrayList<>(Collections.singletonList(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE));
    private static final int IMAGE_RESULT = 200;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_register_new_product, container, false);
        // Binding must happen after inflation and before any bound view is touched below.
        unbinder = ButterKnife.bind(this, view);
        getActivity().setTitle("Register New Product");


        // The caller must supply a Serializable "itemProduct" argument, or the getName call below
        // throws; a missing "shouldclose" key reads as false.
        itemProduct = (ItemProduct) getArguments().getSerializable("itemProduct");
        shouldclose = getArguments().getBoolean("shouldclose");
        tvProductName.setText(itemProduct.getName());
        loadProductImage(imgProduct, itemProduct.getImage1());

        etPurchaseDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh calendar is made on each click, so the dialog always opens on today
                // rather than on an earlier pick.
                final Calendar myCalendar = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        String myFormat = "dd MMMM yyyy";
                        // "MMMM" gives the full month name in the device locale, so the field text
                        // differs between languages while the stored string does not.
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());

                        // monthOfYear is zero-based, as in Calendar, so 1 is added: picking 5
                        // March 2024 stores "2024-3-5" while the field shows "05 March 2024".
                        // Neither part is zero-padded. This string, not the field text, is what
                        // is validated and sent.
                        purchaseDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        etPurchaseDate.setText(sdf.format(myCalendar.getTime()));
                    }
                };

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),

                        date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // Capping the picker at the current time keeps a purchase date from lying in the
                // future.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }

        });


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Any other checked id leaves the current value unchanged.
                switch (checkedId) {
                    case R.id.radioYes:
                        // Yes has been selected
                        extended_warranty = "yes";
                        break;
                    case R.id.radioNo:
                        // No has been selected
                        extended_warranty = "no";
                        break;
                }
            }
        });

        // This default holds whatever the layout shows checked, until a check change fires the
        // listener above.
        extended_warranty = "yes";



        // The list is a field whose initializer runs once per fragment instance, so it is cleared
        // here to keep a recreated view from adding the entries twice.
        mListWarranty.clear();
        // The placeholder has an empty id and sits at position 0, which submit rejects as "no
        // period chosen".
        mListWarranty.add(new ItemSpinner("Select Warranty Period", ""));
        mListWarranty.add(new ItemSpinner("3 Months", "3"));
        mListWarranty.add(new ItemSpinner("6 Months", "6"));
        mListWarranty.add(new ItemSpinner("12 Months", "12"));
        mListWarranty.add(new ItemSpinner("18 Months", "18"));
        mListWarranty.add(new ItemSpinner("24 Months", "24"));
        mListWarranty.add(new ItemSpinner("30 Months", "30"));
        mListWarranty.add(new ItemSpinner("36 Months", "36"));

        // The adapter is backed by the same list that submit indexes, so both must stay in the
        // same order.
        adapterWarranty = new AdapterSpinner(getActivity(), R.layout.item_spinner_custom, mListWarranty);
        spinnerWarranty.setAdapter(adapterWarranty);

        ImageView imgDropdown = view.findViewById(R.id.img_dropdown);

        imgDropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow icon opens the spinner's dropdown as if the spinner itself were
                // tapped.
                spinnerWarranty.performClick();
            }
        });

        ////************** Invoice Image **************////
        btnInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Runtime permissions exist only from API 23; below that the permission is granted
                // at install, so the gallery opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (arePermissionsEnabled()) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // The picked image comes back through onActivityResult under this request
                        // code.
                        startActivityForResult(galleryIntent, CHOOSE_IMAGE_INVOICE);
                    } else {
                        // Only the permission request is made here; the gallery does not open
                        // afterwards, so the user has to tap again once access is granted.
                        requestMultiplePermissions();
                    }
                } else {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(galleryIntent, CHOOSE_IMAGE_INVOICE);
                }
            }
        });

        ////************** Warranty Card Image **************////
        btnWarrantyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (arePermissionsEnabled()) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Same flow as the invoice button, but the result fills the warranty-card
                        // slot.
                        startActivityForResult(galleryIntent, CHOOSE_IMAGE_WARANTY_CARD);
                    } else {
                        requestMultiplePermissions();
                    }
                } else {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(galleryIntent, CHOOSE_IMAGE_WARANTY_CARD);
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String store_name = etStoreName.getText().toString();
                String store_contact = etStoreContact.getText().toString();
                String address = etAddress.getText().toString();
                String city = etCity.getText().toString();
                String state = etState.getText().toString();
                String country = etCountry.getText().toString();
                // Reads the id of the selected entry, so position 0 yields the placeholder's empty
                // id.
                String warranty = mListWarranty.get(spinnerWarranty.getSelectedItemPosition()).getId();

                String unique_code = etUniqueCode.getText().toString();

                // Connectivity is checked before anything else, so no input is validated while
                // offline.
                if (Util.isConnected(getActivity())) {
                    // Checks run in order and only the first missing value is reported; text
                    // fields are trimmed only for the check and are sent untrimmed, so "  Shop "
                    // passes and goes out with its spaces.
                    if (store_name.trim().length() == 0) {
                        Toast.makeText(getActivity(), "Please enter Store Name!", Toast.LENGTH_LONG).show();
                    } else if (store_contact.trim().length() == 0) {
                        Toast.makeText(getActivity(), "Please enter Store Contact!", Toast.LENGTH_LONG).show();
                    } else if (address.trim().length() == 0) {
                        Toast.makeText(getActivity(), "Please enter Address!", Toast.LENGTH_LONG).show();
                    } else if (city.trim().length() == 0) {
                        Toast.makeText(getActivity(), "Please enter City!", Toast.LENGTH_LONG).show();
                    } else if (state.trim().length() == 0) {
                        Toast.makeText(getActivity(), "Please enter State!", Toast.LENGTH_LONG).show();
                    } else if (country.trim().length() == 0) {
                        Toast.makeText(getActivity(), "Please enter Country!", Toast.LENGTH_LONG).show();
                    } else if (purchaseDate.trim().length() == 0) {
                        Toast.makeText(getActivity(), "Please enter Purchase Date!", Toast.LENGTH_LONG).show();
                    } else if (spinnerWarranty.getSelectedItemPosition() == 0) {
                        Toast.makeText(getActivity(), "Please Select a Warranty Period!", Toast.LENGTH_LONG).show();
                    } else if (unique_code.trim().length() == 0) {
                        Toast.makeText(getActivity(), "Please enter Unique Code!", Toast.LENGTH_LONG).show();
                    } else if (invoice.trim().length() == 0) {
                        Toast.makeText(getActivity(), "Please Select Invoice Image!", Toast.LENGTH_LONG).show();
                    } else if (warranty_card.trim().length() == 0) {
                        Toast.makeText(getActivity(), "Please Select Warranty Card Image!", Toast.LENGTH_LONG).show();
                    } else {

                        Log.d("warranty", "" + warranty);
                        // "1" marks the first attempt; only the confirmation dialog resends with
                        // "0".
                        registerProduct(itemProduct.getId(), store_name, store_contact, address, city, state, country, purchaseDate, warranty, extended_warranty, unique_code, invoice, warranty_card, "1");

                    }
                } else {
                    Toast.makeText(getActivity(), "No Internet Connection!!", Toast.LENGTH_LONG).show();
                }

            }
        });

        return view;
    }


    /**
     * Returns true only when every entry in permissions is granted; Activity.checkSelfPermission
     * exists from API 23, which is why both callers check the SDK level first.
     */
    private boolean arePermissionsEnabled() {
        for (String permission : permissions) {
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED){
                return false;}
        }
        return true;
    }

    /**
     * Asks only for the permissions still denied, under request code 101, which
     * onRequestPermissionsResult matches.
     */
    private void requestMultiplePermissions() {
        List<String> remainingPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                remainingPermissions.add(permission);
            }
        }
        requestPermissions(remainingPermissions.toArray(new String[remainingPermissions.size()]), 101);
    }

    /**
     * Stops at the first denied result; a toast appears only when the system says a rationale
     * should be shown, meaning the user denied without choosing not to be asked again. A full
     * grant falls through without opening the gallery, and an empty result array, as when the
     * request is cancelled, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            int i = 0;
            while (i < grantResults.length) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (shouldShowRequestPermissionRationale(permissions[i])) {
                        Toast.makeText(getActivity(), "The App must require the Read/Write storage permissions!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    return;
                }
                i++;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two checks are independent, but since the request codes differ at most one of them
        // runs for a given result.
        if (requestCode == CHOOSE_IMAGE_INVOICE && resultCode == getActivity().RESULT_OK) {
            if (null != data) {

                Uri selectedImage = data.getData();
                // A null path, from a provider with no DATA column or no row, skips compression
                // and leaves the previous value in place.
                String path = getRealPathFromURI(selectedImage);
                // An image without a file path leaves the slot empty.
                if (path != null) {
                    // The stored value is the path returned by compressImage rather than the
                    // gallery path, so the upload sends the compressed copy.
                    invoice = ImageUtil.compressImage(getActivity(), path);

                    File file = new File(invoice);
                    Log.d("fileUpload", " : " + file.getAbsolutePath());

                    // The green check replaces the icon to show the slot is filled; picking again
                    // overwrites the stored path.
                    imgInvoice.setImageResource(R.drawable.img_green_check);
                }
            }
        }

        if (requestCode == CHOOSE_IMAGE_WARANTY_CARD && resultCode == getActivity().RESULT_OK) {
            if (null != data) {

                Uri selectedImage = data.getData();
                String path = getRealPathFromURI(selectedImage);
                if (path != null) {
                    // Same handling as the invoice, filling the warranty-card slot instead.
                    warranty_card = ImageUtil.compressImage(getActivity(), path);

                    imgWarranty.setImageResource(R.drawable.img_green_check);
                }
            }
        }

    }

    /**
     * Builds a path inside the external cache's "camera" folder by appending the URI's own path,
     * so a URI path "/a/b.jpg" becomes ".../camera/a/b.jpg"; only the "camera" folder itself is
     * created here.
     */
    private String getCacheImagePath(Uri uri) {
        String imagePath = uri.getPath();
        File dir = new File(getActivity().getExternalCacheDir(), "camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, imagePath).getAbsolutePath();
    }



    /**
     * Looks up the file path in the MediaStore DATA column of the first row, or returns null when
     * the provider gives no such row or column. Calling loadInBackground directly runs the query on
     * the calling thread.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(getActivity(), contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        String result = column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
        // The cursor is closed before returning, whichever way the lookup ends.
        cursor.close();
        return result;

    }

    /**
     * The invoice and warranty_card parameters shadow the fields of the same name, so a resend
     * from the dialog uses the values passed in, not whatever the form holds later.
     * unique_code_status is "1" on the first try and "0" after the user confirms an unrecognized
     * code.
     */
    private void registerProduct(String product_id, final String store_name, String store_contact, String address, String city, String state, String country, String purchase_date, String warranty, String extended_warranty, final String unique_code, final String invoice, String warranty_card, final String unique_code_status) {
        // The loading indicator stays up until one of the two callbacks below hides it.
        showLoading();


        MultipartBody.Part fileInvoice = null;

        File file1 = null;
        // An empty path leaves its part as null instead of building a file part.
        if (invoice.trim().length() > 0) {
            file1 = new File(invoice);
            // Both files are labelled image/jpeg and sent under the form names "invoice" and
            // "warranty_card", with the file's own name as the upload file name.
            RequestBody fileBody1 = RequestBody.create(MediaType.parse("image/jpeg"), file1);
            fileInvoice = MultipartBody.Part.createFormData("invoice", file1.getName(), fileBody1);
        }

        MultipartBody.Part fileWarrantyCard = null;

        File file2 = null;
        if (warranty_card.trim().length() > 0) {
            file2 = new File(warranty_card);
            RequestBody fileBody2 = RequestBody.create(MediaType.parse("image/jpeg"), file2);
            fileWarrantyCard = MultipartBody.Part.createFormData("warranty_card", file2.getName(), fileBody2);
        }

        Log.d("registerProduct", "uid : " + Util.getUserId(getActivity()) + " pr id : " + product_id);
        // Every text value, including the user id from Util.getUserId, goes as its own text/plain
        // part, in the order the interface method takes them.
        RequestBody uid = RequestBody.create(MediaType.parse("text/plain"), Util.getUserId(getActivity()));
        RequestBody pr_id = RequestBody.create(MediaType.parse("text/plain"), product_id);
        RequestBody store_name_body = RequestBody.create(MediaType.parse("text/plain"), store_name);
        RequestBody store_contact_body = RequestBody.create(MediaType.parse("text/plain"), store_contact);
        RequestBody address_body = RequestBody.create(MediaType.parse("text/plain"), address);
        RequestBody city_body = RequestBody.create(MediaType.parse("text/plain"), city);
        RequestBody state_body = RequestBody.create(MediaType.parse("text/plain"), state);
        RequestBody country_body = RequestBody.create(MediaType.parse("text/plain"), country);
        RequestBody purchase_date_body = RequestBody.create(MediaType.parse("text/plain"), purchase_date);
        RequestBody warranty_body = RequestBody.create(MediaType.parse("text/plain"), warranty);
        RequestBody extended_warranty_body = RequestBody.create(MediaType.parse("text/plain"), extended_warranty);
        RequestBody unique_code_body = RequestBody.create(MediaType.parse("text/plain"), unique_code);
        RequestBody unique_code_status_body = RequestBody.create(MediaType.parse("text/plain"), unique_code_status);

        ApiInterface apiinterface = ApiClient.getClientAdvanced().create(ApiInterface.class);
        // enqueue runs the request off the main thread and delivers the callbacks on it.
        Call<Result> call = apiinterface.registerProduct(uid, pr_id, store_name_body, store_contact_body, address_body, city_body, state_body, country_body, purchase_date_body, warranty_body, extended_warranty_body, unique_code_body, unique_code_status_body, fileInvoice, fileWarrantyCard);
        //Calling the method from interface
        call.enqueue(new Callback<Result>() {

            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {

                // Loading is hidden before the activity check, so it is cleared even when the
                // result is otherwise ignored.
                hideLoading();

                Log.d("resCode", " : " + response.code() + " " + new Gson().toJson(response.body()));
                // Nothing is shown or opened once the user has left the form.
                if (response.isSuccessful() && getActivity() != null) {
                    // A successful response is assumed to carry a body; its message is shown
                    // whatever the outcome fields say.
                    Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                    // Error code 1 is checked before status, so a reply with error code 1 and
                    // status true still opens the dialog rather than going home; if neither
                    // matches, the form simply stays open.
                    if (response.body().getErrorcode() == 1) {
                        // The values from this call are passed on, so the dialog resends exactly
                        // what was just sent.
                        dialogError(product_id, store_name, store_contact, address, city, state, country,
                                purchase_date, warranty, extended_warranty, unique_code, invoice, warranty_card);
                    } else if (response.body().getStatus()) {
                        openHomeFragment();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // A transport failure is only logged; the user sees the loading indicator go away
                // and no message.
                Log.e("Error", "" + t.getMessage());
                hideLoading();
            }
        });
    }

    private void dialogError(final String product_id, final String store_name, final String store_contact, final String address, final String city, final String state, final String country,
                             final String purchase_date, final String warranty, final String extended_warranty, final String unique_code, final String invoice, final String warranty_card) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // A null root is passed because the dialog supplies the parent when the view is set on it.
        View view = inflater.inflate(R.layout.dialog_confirm, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        Button btnOk = view.findViewById(R.id.btn_ok);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvDetail = view.findViewById(R.id.tvDetail);

        tvTitle.setText("Confirmation!");

        final AlertDialog alertDialog = builder.create();
        // Touching outside cannot dismiss it, so the user has to choose one of the two buttons or
        // press back.
        alertDialog.setCanceledOnTouchOutside(false);

        tvDetail.setText("We are unable to recognize this unique code. Seems you have entered a invalid unique code?\n\n Do you want to continue?");

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Resends with status "0"; if the server answers error code 1 again, another
                // dialog opens.
                registerProduct(product_id, store_name, store_contact, address, city, state, country,
                        purchase_date, warranty, extended_warranty, unique_code, invoice, warranty_card, "0");
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling only closes the dialog and leaves the form as it was, with nothing
                // sent.
                alertDialog.dismiss();
            }
        });

        // A transparent window background lets the custom layout's own shape show; it is set on
        // the created dialog before show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    /**
     * Swaps the container content for the home fragment with empty arguments; the swap is not
     * added to the back stack.
     */
    private void openHomeFragment() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        Fragment fragment = new FragmenHome();
        fragment.setArguments(args);
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.commit();
        clearBackStack();
    }

    /**
     * Pops back to and including the first entry, which empties the back stack so back does not
     * return to this form; with no entries nothing happens.
     */
    private void clearBackStack() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry first = fm.getBackStackEntryAt(0);
            fm.popBackStack(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Requests products for a code together with the user id on the plain client; a non-successful
     * or failed call is only logged.
     */
    private void getData(String code) {

        Log.d("getUserId", "" + Util.getUserId(getActivity()));

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResSearchProducts> call = apiService.getProductById(Util.getUserId(getActivity()), code);
        call.enqueue(new Callback<ResSearchProducts>() {
            @Override
            public void onResponse(Call<ResSearchProducts> call, Response<ResSearchProducts> response) {
                Log.d("resgetData", response.code() + " data : " + new Gson().toJson(response.body()));
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {

                        ArrayList<ItemProduct> itemProduct = response.body().getProducts();
                        if (itemProduct != null) {
                            if (itemProduct.size() > 0) {

                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<ResSearchProducts> call, Throwable t) {
                // Log error here since request failed
                Log.e("CallApi", t.toString());
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references; a view must not be touched through these fields
        // after this point.
        unbinder.unbind();
    }
}
