/*
 * Shows the signed-in user's registered products and offers a keyword search and QR scan to add
 * more. onResume calls getData every time the fragment resumes, and its Retrofit callback refills
 * mList, which the adapter shares. The search button opens FragSearchProduct with the typed
 * keyword, a product tap opens FragProductDetail, and a successful scan from ScanActivity opens
 * FragRegisterNewProduct with the returned product. Every navigation replaces frame_container and
 * adds to the back stack, so pressing back returns here and triggers a fresh load.
 */
package com.lorbelix.emanualnew.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.Utils.Util;
import com.lorbelix.emanualnew.activities.ScanActivity;
import com.lorbelix.emanualnew.adapters.AdapterProducts;
import com.lorbelix.emanualnew.models.ItemProduct;
import com.lorbelix.emanualnew.models.response.ResGetProducts;
import com.lorbelix.emanualnew.rest.ApiClient;
import com.lorbelix.emanualnew.rest.ApiInterface;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter reports product taps back here through onItemClick.
 */
public class FragmenHome extends BaseFragment implements AdapterProducts.ItemClickListener{

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.btnScanQrcode)
    FrameLayout btnScanQrcode;
    @BindView(R.id.btnSearch)
    RelativeLayout btnSearch;
    @BindView(R.id.rvProducts)
    RecyclerView rvProducts;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.progressBar)
    AVLoadingIndicatorView progressBar;

    AdapterProducts obj_adapter;
    private Unbinder unbinder;
    private int REQ_CODE_SCAN = 1;
    /**
     * The adapter holds this same instance, so the list is cleared and refilled in place.
     */
    ArrayList<ItemProduct> mList = new ArrayList<>();
    public FragmenHome() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_home,
                container, false);
        unbinder = ButterKnife.bind(this, rootView);
        getActivity().setTitle(getString(R.string.app_name));

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String keyword = etSearch.getText().toString();
                // A blank or whitespace-only keyword does nothing; otherwise the untrimmed text is
                // passed on.
                if(keyword.trim().length() > 0) {
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("keyword", keyword);

                    Fragment frag_search = new FragSearchProduct();
                    frag_search.setArguments(bundle);
                    // Added to the back stack so back returns to this list, whose onResume reloads
                    // the products.
                    fragmentTransaction.replace(R.id.frame_container, frag_search).addToBackStack("tag").commit();
                }

            }
        });

        // Starts ScanActivity through the launcher below rather than a request code.
        btnScanQrcode.setOnClickListener(view -> openSomeActivityForResult());


        // Looks up by id the same two views ButterKnife already bound.
        tvMsg = rootView.findViewById(R.id.tvMsg);
        progressBar = rootView.findViewById(R.id.progressBar);

        obj_adapter = new AdapterProducts(mList,getActivity());

        rvProducts.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        // Set the adapter for the RecyclerView.
        obj_adapter.setClickListener(FragmenHome.this);
        rvProducts.setAdapter(obj_adapter);

        return rootView;
    }
    /**
     * Registered in a field initializer, which runs at construction, because the Activity Result
     * API requires registration before the fragment is created.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Log.e("ActivityResult","Result start");
                    Log.d("MainActivity", "request code ");
                    // A cancelled scan returns without navigating; an OK result must carry an
                    // ItemProduct under "itemProduct".
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        Log.d("result", "result : "+data.getStringExtra("result"));
                        ItemProduct itemProduct = (ItemProduct) data.getSerializableExtra("itemProduct");

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("itemProduct", itemProduct);

                        Fragment newFragment = new FragRegisterNewProduct();
                        newFragment.setArguments(bundle);

                        // Replaces the home list with the registration screen and keeps home on
                        // the back stack.
                        getFragmentManager().beginTransaction().replace(R.id.frame_container, newFragment).addToBackStack("tag").commit();
                    }
                }
            });

    @Override
    public void onDestroyView() {
        Log.e("OnClick","Item Click");
        super.onDestroyView();
        unbinder.unbind();

    }
        @Override
    public void onResume() {
        super.onResume();

        // Reloading here refreshes the list on first display, on return from any fragment on the
        // back stack, and after ScanActivity closes.
        getData();

    }
    private void getData(){
        Log.d("getUserId", ""+Util.getUserId(getActivity()));

        // The view always exists here, because onResume follows onCreateView.
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetProducts> call = apiInterface.getProducts(Util.getUserId(getActivity()));
        call.enqueue(new Callback<ResGetProducts>() {
            @Override
            public void onResponse(Call<ResGetProducts> call, Response<ResGetProducts> response) {
                if(progressBar != null){
                    progressBar.setVisibility(View.GONE);
                }
                Log.d("resgetData", response.code()+" data : "+new Gson().toJson(response.body()));

                if(response.isSuccessful()){

                    // Rows are replaced only when the HTTP call succeeds, the status is true and a
                    // list is present; otherwise the previous rows stay.
                    if(response.body().getStatus()){
                        ArrayList<ItemProduct> list = response.body().getProducts();
                        if(list != null){
                            mList.clear();
                            mList.addAll(list);
                            obj_adapter.notifyDataSetChanged();
                            Log.e("Product","List Adde");
                        }
                    }
                }

                // Runs after every response, so an empty result or an HTTP error with no earlier
                // rows shows the register prompt.
                if(mList.size() == 0) {
                    if (tvMsg != null) {
                        tvMsg.setText("You haven't added any product yet.\n" +
                                "\n" +
                                "Please register your product by searching or scanning Qr Code.");
                    }
                } else {
                    Log.e("Ttext size","List Adde");
                    if(tvMsg != null) {
                        tvMsg.setText("");
                        Log.e("Text ","set");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetProducts> call, Throwable t) {
                // Only the indicator is hidden on a network failure; the list and message keep
                // their last state.
                if(progressBar != null){
                    progressBar.setVisibility(View.GONE);
                }

                Log.e("CallApi", t.toString());
            }
        });
    }


    @Override
    public void onItemClick(View view, int position, ItemProduct itemProduct) {
        Log.e("OnClick","Item Click");

        // Passes the tapped product to FragProductDetail and keeps this list on the back stack.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("itemProduct", itemProduct);

        Fragment frag_prod_detail = new FragProductDetail();
        frag_prod_detail.setArguments(bundle);
        fragmentTransaction.replace(R.id.frame_container, frag_prod_detail).addToBackStack("tag").commit();
        Log.e("OnClick","Item Click End");
    }
    public void openSomeActivityForResult() {
        Intent intent = new Intent(getActivity(), ScanActivity.class);
        // The launcher's callback above handles the result once ScanActivity finishes.
        someActivityResultLauncher.launch(intent);

    }

    @Override
    public void onDestroy() {
        Log.e("OnDestroy","Item Click");
        super.onDestroy();
    }
}
