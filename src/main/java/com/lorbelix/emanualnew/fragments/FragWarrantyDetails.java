/*
 * Shows the purchase and warranty details of one product and lets the user download its warranty
 * card through DownloadManager. onCreateView reads the product from the arguments, registers the
 * download-complete receiver, wires the buttons and calls getData. The Retrofit callback in
 * getData stores the purchase record in itemPurchaseInfo and fills the text views through setData.
 * The invoice button does nothing until that record has arrived, and downloadID links the enqueued
 * card download to its completion toast.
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

public class FragWarrantyDetails extends BaseFragment {


    @BindView(R.id.btnDownloadInvoice)
    View btnDownloadInvoice;
    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.imgProduct)
    ImageView imgProduct;

    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvPurchaseDate)
    TextView tvPurchaseDate;
    @BindView(R.id.tvWarranty)
    TextView tvWarranty;
    @BindView(R.id.tvDaysLeft)
    TextView tvDaysLeft;

    ItemProduct itemProduct;
    /**
     * Null until a successful response with status true and a detail object; the download button
     * is gated on it.
     */
    ItemPurchaseInfo itemPurchaseInfo;
    private Unbinder unbinder;
    public FragWarrantyDetails() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_warranty_details, container, false);
        unbinder = ButterKnife.bind(this, view);

        getActivity().setTitle("Warranty Details");

        // The caller must supply an ItemProduct under "itemProduct"; it is dereferenced at once
        // and used for the request.
        itemProduct = (ItemProduct) getArguments().getSerializable("itemProduct");
        tvProductName.setText(itemProduct.getName());
        loadProductImage(imgProduct,itemProduct.getImage1());

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });




        //Register BroadcastReceiver
        //to be notified when a download completes
        getActivity().registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


        btnDownloadInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before the purchase record loads, or after a response without one, is
                // ignored.
                if(itemPurchaseInfo != null) {
                    DownloadManager downloadmanager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                    String url = "https://panel.guides.example/uploads/warranty_card/" + itemPurchaseInfo.getWarranty_card();
                    // Only spaces are escaped, so "card 1.jpg" becomes "card%201.jpg".
                    String Dwd_url = url.replaceAll(" ", "%20");
                    Log.d("urrl", "Dwd_url " + Dwd_url);
                    Uri uri = Uri.parse(Dwd_url);
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // Each tap enqueues a new download and overwrites downloadID, so only the
                    // latest one triggers the completion toast.
                    downloadID = downloadmanager.enqueue(request);
                    Toast.makeText(getActivity(), "Downloading Warranty Card!",
                            Toast.LENGTH_LONG).show();
                }

            }
        });

        getData();
        return view;
    }
    Long downloadID;
    private void getData(){
        // Both callbacks call hideLoading, so the indicator is cleared on success, HTTP error or
        // network failure.
        showLoading();

        Log.d("getUserId", Util.getUserId(getActivity())+" product_id : "+itemProduct.getId());

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetPurchaseInfo> call = apiInterface.getPurchaseInfo(Util.getUserId(getActivity()),itemProduct.getId());
        call.enqueue(new Callback<ResGetPurchaseInfo>() {
            @Override
            public void onResponse(Call<ResGetPurchaseInfo> call, Response<ResGetPurchaseInfo> response) {

                hideLoading();
                Log.d("resgetData", response.code()+" data : "+new Gson().toJson(response.body()));

                if(response.isSuccessful()){

                    if(response.body().getStatus()){
                        // The local variable shadows the field, hence the qualified
                        // FragWarrantyDetails.this on the next assignment.
                        ItemPurchaseInfo itemPurchaseInfo = response.body().getDetail();
                        if(itemPurchaseInfo != null){
                            FragWarrantyDetails.this.itemPurchaseInfo = itemPurchaseInfo;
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

    private void setData(ItemPurchaseInfo itemPurchaseInfo){
        // All these views are bound and unbound together, so checking one for null tells whether
        // the view still exists when the response arrives late.
        if(tvStoreName != null){
            tvStoreName.setText(itemPurchaseInfo.getStore_name());
            tvAddress.setText(itemPurchaseInfo.getAddress());
            tvMobile.setText(itemPurchaseInfo.getStore_contact());
            tvPurchaseDate.setText(itemPurchaseInfo.getPurchase_date());
            // A warranty value of 12 displays as "12 Months from Purchase".
            tvWarranty.setText(itemPurchaseInfo.getWarranty()+" Months from Purchase");
        }
    }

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

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(onDownloadComplete != null){
            // Pairs with the registration in onCreateView.
            getActivity().unregisterReceiver(onDownloadComplete);
        }
        unbinder.unbind();
    }
}
