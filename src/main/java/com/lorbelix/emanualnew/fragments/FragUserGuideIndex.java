/*
 * Shows a product's user-guide index as a list fetched from the server and lets the user download
 * the guide PDF through the system DownloadManager. onCreateView reads the product from the
 * arguments, registers the download-complete receiver, attaches the adapter to mList and then
 * calls getData. The Retrofit callback in getData refills mList and stores the PDF file name that
 * the download button depends on. downloadID links the last enqueued download to its completion
 * broadcast. A local broadcast with action "eManual" opens FragUserGuideDetail; its receiver is
 * registered only between onResume and onPause.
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

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.Utils.Util;
import com.lorbelix.emanualnew.adapters.AdapterUGIndex;
import com.lorbelix.emanualnew.models.ItemProduct;
import com.lorbelix.emanualnew.models.ItemUGIndexSubcategory;
import com.lorbelix.emanualnew.models.ItemUserGuideIndex;
import com.lorbelix.emanualnew.models.response.ResGetUserGuideIndex;
import com.lorbelix.emanualnew.rest.ApiClient;
import com.lorbelix.emanualnew.rest.ApiInterface;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter reports row taps back here through onItemClick, after setClickListener in
 * onCreateView.
 */
public class FragUserGuideIndex extends BaseFragment implements AdapterUGIndex.ItemClickListener{

    @BindView(R.id.btnDownload)
    View btnDownload;
    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.rvIndex)
    RecyclerView recyclerView;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.imgProduct)
    ImageView imgProduct;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.progressBar)
    AVLoadingIndicatorView progressBar;

    AdapterUGIndex obj_adapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place instead of
     * being replaced, and notifyDataSetChanged then redraws the rows.
     */
    ArrayList<ItemUserGuideIndex> mList = new ArrayList<>();
    ItemProduct itemProduct;
    /**
     * Stays empty until a successful index response sets it; the download button checks it before
     * building a URL.
     */
    String product_user_guide_pdf = "";
    private Unbinder unbinder;
    public FragUserGuideIndex() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user_guide_index, container, false);
        // Binds the @BindView fields to this view; the Unbinder is released in onDestroyView,
        // after which those fields are null.
        unbinder = ButterKnife.bind(this, view);

        getActivity().setTitle("User Guide");

        // The caller must put an ItemProduct under "itemProduct"; it is dereferenced on the next
        // line and reused for every request and bundle built later.
        itemProduct = (ItemProduct) getArguments().getSerializable("itemProduct");
        tvProductName.setText(itemProduct.getName());
        loadProductImage(imgProduct, itemProduct.getImage1());


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        //Register BroadcastReceiver
        //to be notified when a download completes
        getActivity().registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // product_user_guide_pdf stays empty until the index response sets it, and a tap
                // before then is ignored.
                if (product_user_guide_pdf == null || product_user_guide_pdf.length() == 0) {
                    return;
                }
                DownloadManager downloadmanager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                // The URL is a fixed upload folder plus the file name from the response.
                String url = "https://panel.guides.example/uploads/user_guide_pdf/"+product_user_guide_pdf;
                // Only spaces are escaped, so "My Guide.pdf" becomes "My%20Guide.pdf"; no other
                // character is encoded.
                String Dwd_url = url.replaceAll(" ","%20");
                Log.d("urrl", "Dwd_url "+Dwd_url);
                Uri uri = Uri.parse(Dwd_url);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // Keeps the system notification visible while downloading and after the download
                // completes.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // enqueue returns an id kept in downloadID; a second tap overwrites it, so only
                // the latest download's completion shows the toast.
                downloadID = downloadmanager.enqueue(request);
                Toast.makeText(getActivity(), "Downloading Instruction Manual!",
                        Toast.LENGTH_LONG).show();

            }
        });


        // Built over the still-empty mList; rows appear once getData's callback fills it.
        obj_adapter = new AdapterUGIndex(getActivity(),mList);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        // Set the adapter for the RecyclerView.
        obj_adapter.setClickListener(FragUserGuideIndex.this);
        recyclerView.setAdapter(obj_adapter);

        // Runs after the adapter is attached, so the callback's notifyDataSetChanged reaches a
        // RecyclerView that is already showing this list.
        getData();

        return view;
    }


    /**
     * Boxed so it can be null before any download is enqueued; the receiver checks for null before
     * comparing it with the broadcast id.
     */
    Long downloadID;

    private void getData(){
        Log.d("getUserId", Util.getUserId(getActivity())+" product_id : "+itemProduct.getId());

        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Sends the stored user id, the product id and the literal "1".
        Call<ResGetUserGuideIndex> call = apiInterface.getUserGuideIndex(Util.getUserId(getActivity()),itemProduct.getId(),"1");
        call.enqueue(new Callback<ResGetUserGuideIndex>() {
            @Override
            public void onResponse(Call<ResGetUserGuideIndex> call, Response<ResGetUserGuideIndex> response) {
                // The view may have been unbound (fields null) if the response arrives after
                // onDestroyView, so each bound view is null-checked.
                if(progressBar != null){
                    progressBar.setVisibility(View.GONE);
                }
                Log.d("resgetData", response.code()+" data : "+new Gson().toJson(response.body()));

                if(response.isSuccessful()){

                    // Taken from any HTTP-successful body, whether or not the status flag is true.
                    product_user_guide_pdf = response.body().getProduct_user_guide_pdf();
                    if(response.body().getStatus()){
                        ArrayList<ItemUserGuideIndex> list = response.body().getList();
                        // The list is replaced only when the status is true and the list is
                        // non-null; otherwise mList keeps its previous rows.
                        if(list != null){
                            mList.clear();
                            mList.addAll(list);

                            obj_adapter.notifyDataSetChanged();
                        }

                    }
                }
                // Runs after every response, including HTTP errors, so an empty mList shows the
                // message; onFailure leaves the message unchanged.
                if(tvMsg != null) {
                    if (mList.size() == 0) {
                        tvMsg.setText("No data available at the moment!");
                    } else {
                        tvMsg.setText("");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetUserGuideIndex> call, Throwable t) {
                if(progressBar != null){
                    progressBar.setVisibility(View.GONE);
                }

                Log.e("CallApi", t.toString());
            }
        });
    }
    /**
     * Compares the broadcast's download id with downloadID; a missing extra yields -1, which never
     * matches an id returned by enqueue.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(onDownloadComplete != null){
            // Pairs with the registerReceiver call in onCreateView, so each view creation holds
            // exactly one registration.
            getActivity().unregisterReceiver(onDownloadComplete);
        }
        unbinder.unbind();
    }

    @Override
    public void onItemClick(View view, int position,int selectedPosition, ItemUGIndexSubcategory itemUGIndexSubcategory) {
        Log.d("onItemClick", ""+itemUGIndexSubcategory.getName());

        // position indexes mList, the same list the adapter displays.
        ItemUserGuideIndex itemUserGuideIndex =mList.get(position);
        if(itemUserGuideIndex != null) {
            // Carries the product, the index entry, the tapped subcategory and its selected
            // position for FragUserGuideDetail.
            Bundle bundle = new Bundle();
            bundle.putSerializable("itemProduct", itemProduct);
            bundle.putSerializable("itemUserGuideIndex", itemUserGuideIndex);
            bundle.putSerializable("itemUGIndexSubcategory", itemUGIndexSubcategory);
            bundle.putSerializable("selectedPosition", selectedPosition);

            Fragment newFragment = new FragUserGuideDetail();
            newFragment.setArguments(bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so "eManual" messages are handled only
        // while this fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter("eManual"));
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onPause();
    }

    /**
     * Builds a FragUserGuideDetail from the message's subcategory, its sibling list and the
     * selected position, and shows it with loadFragment.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ItemUGIndexSubcategory itemUGIndexSubcategory = (ItemUGIndexSubcategory) intent.getSerializableExtra("itemUGIndexSubcategory");
            ArrayList<ItemUGIndexSubcategory> mListSubcat = (ArrayList<ItemUGIndexSubcategory>) intent.getSerializableExtra("mListSubcat");
            // The sender must include "selectedPosition" as an Integer, which is unboxed here.
            int selectedPosition = (Integer) intent.getSerializableExtra("selectedPosition");
            Log.d("itemUGIndexSubcategory", " : "+itemUGIndexSubcategory.getName());

            if(itemUGIndexSubcategory != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemProduct", itemProduct);
                bundle.putSerializable("itemUGIndexSubcategory", itemUGIndexSubcategory);
                bundle.putSerializable("mListSubcat", mListSubcat);
                bundle.putSerializable("selectedPosition", selectedPosition);

                Fragment newFragment = new FragUserGuideDetail();
                newFragment.setArguments(bundle);

                loadFragment(newFragment);
            }
        }
    };

}
