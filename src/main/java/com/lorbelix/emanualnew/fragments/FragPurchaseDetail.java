/*
 * Shows the purchase record for one product and lets the user download its invoice. onCreateView
 * takes the product from the "itemProduct" argument and shows its name and image. initUiActions
 * wires the buttons and registers a download-complete receiver, and then getData requests the
 * purchase info for the current user and product. A successful answer with a detail fills the
 * store fields through setData and keeps the record in itemPurchaseInfo, which the invoice button
 * needs. onDestroyView unregisters the receiver and releases the views.
 */
package com.lorbelix.emanualnew.fragments;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.Utils.Util;
import com.lorbelix.emanualnew.models.ItemProduct;
import com.lorbelix.emanualnew.models.ItemPurchaseInfo;
import com.lorbelix.emanualnew.models.response.ResGetPurchaseInfo;
import com.lorbelix.emanualnew.rest.ApiClient;
import com.lorbelix.emanualnew.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragPurchaseDetail extends BaseFragment {
    private Unbinder unbinder;
    /**
     * Id of the latest queued invoice download. It is null until the first download, and each new
     * one replaces it, so only the latest gets the completion toast.
     */
    Long downloadID;

    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.imgProduct)
    ImageView imgProduct;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvPurchaseDate)
    TextView tvPurchaseDate;
    @BindView(R.id.tvUniqueCode)
    TextView tvUniqueCode;
    @BindView(R.id.btnDownloadInvoice)
    View btnDownloadInvoice;


    ItemProduct itemProduct;
    /**
     * Set only by a successful getData answer; until then a tap on the invoice button does
     * nothing.
     */
    ItemPurchaseInfo itemPurchaseInfo;


    public FragPurchaseDetail() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        getActivity().setTitle("Purchase Detail");

        itemProduct = (ItemProduct) getArguments().getSerializable("itemProduct");
        tvProductName.setText(itemProduct.getName());
        loadProductImage(imgProduct,itemProduct.getImage1());
        initUiActions();
        getData();
        return view;
    }

    private void initUiActions() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Registered once per created view and unregistered in onDestroyView, so each registration
        // has exactly one matching removal.
        getActivity().registerReceiver(onDownloadComplete, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        btnDownloadInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemPurchaseInfo!=null){
                DownloadManager downloadManager = (DownloadManager)getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                    // The invoice file name from the record is appended to the upload path, and
                    // the spaces are then escaped. For example, "inv 12.pdf" becomes
                    // "inv%2012.pdf".
                    String dwd_url = "https://webpanel.invoices.example/uploads/invoice/"
                            + itemPurchaseInfo.getInvoice();
                    dwd_url = dwd_url.replaceAll(" ", "%20");
                    Log.d("urrl", "Dwd_url " + dwd_url);
                    Uri uri = Uri.parse(dwd_url);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // The system notification stays visible while downloading and remains after
                // completion.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // Keeping the id lets onDownloadComplete tell this download apart from others.
                downloadID = downloadManager.enqueue(request);
                    Toast.makeText(getActivity(),
                            "Downloading Invoice!",
                            Toast.LENGTH_LONG).show();
                }
            }
        });

    }
    /**
     * Receives every download-complete broadcast while registered, so the id comparison filters
     * out other apps' and earlier downloads. An intent without the id extra yields -1.
     */
    private BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Fetching the download id received with the broadcast
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            //Checking if the received broadcast is for our enqueued download by matching download id
            if (downloadID != null && downloadID == id) {
                Toast.makeText(getActivity(), "Download Completed!", Toast.LENGTH_SHORT).show();
            }
        }
    };
    private void getData() {
        // The loading indicator is hidden in both onResponse and onFailure, so it is cleared
        // whichever way the call ends.
        showLoading();

        Log.d("getUserId", Util.getUserId(getActivity()) + " product_id : "+itemProduct.getId());
        ApiInterface apiService =ApiClient.getClient().create(ApiInterface.class);
        // The request is keyed by the user id stored by Util and by this product's id.
        Call<ResGetPurchaseInfo> call = apiService.getPurchaseInfo(Util.getUserId(getActivity()),itemProduct.getId());
        call.enqueue(new Callback<ResGetPurchaseInfo>() {
            @Override
            public void onResponse(Call<ResGetPurchaseInfo> call, Response<ResGetPurchaseInfo> response) {
                hideLoading();

                Log.d("resgetData", response.code() + " data : " + new Gson().toJson(response.body()));
                // A non-2xx response is only logged above and changes nothing on screen.
                if (response.isSuccessful()) {
                    // A false status or missing detail leaves the store fields with the layout
                    // text and itemPurchaseInfo null, and so does an answer after the view is gone.
                    if (response.body().getStatus()) {
                        ItemPurchaseInfo detail = response.body().getDetail();
                        if (detail!=null && tvStoreName!=null){
                        itemPurchaseInfo = detail;
                        setData(itemPurchaseInfo);
                    }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetPurchaseInfo> call, Throwable t) {
                hideLoading();
                Log.e("CallApi", t.toString());
            }
        });
    }

    /**
     * Expects the views to be bound still; getData calls this only after checking that tvStoreName
     * is non-null.
     */
    private void setData(ItemPurchaseInfo itemPurchaseInfo) {
        tvStoreName.setText(itemPurchaseInfo.getStore_name());

        tvAddress.setText(itemPurchaseInfo.getAddress());
        tvMobile.setText(itemPurchaseInfo.getStore_contact());
        tvPurchaseDate.setText(itemPurchaseInfo.getPurchase_date());
        tvUniqueCode.setText(itemPurchaseInfo.getUnique_code());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (onDownloadComplete!=null) {
            // Pairs with the registration made in initUiActions. It runs before unbind, while the
            // activity is still available.
            getActivity().unregisterReceiver(onDownloadComplete);
        }
        unbinder.unbind();
    }
}
