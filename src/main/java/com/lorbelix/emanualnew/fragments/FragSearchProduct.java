/*
 * Lets the user find a product, either by keyword search against the server or by scanning a code
 * in ScanActivity, and then opens FragRegisterNewProduct for the chosen product. A non-blank
 * keyword passed in the arguments starts a search as soon as the view is built; later searches
 * come from the search button. Results land in mList, which the list adapter shares, so each
 * response edits that list and notifies the adapter. Both a tapped row and a successful scan
 * replace frame_container with the registration fragment and add the step to the back stack.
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
import com.lorbelix.emanualnew.adapters.AdapterSearchProducts;
import com.lorbelix.emanualnew.models.ItemProduct;
import com.lorbelix.emanualnew.models.response.ResSearchProducts;
import com.lorbelix.emanualnew.rest.ApiClient;
import com.lorbelix.emanualnew.rest.ApiInterface;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragSearchProduct extends BaseFragment implements AdapterSearchProducts.ItemClickListener {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.btnSearch)
    RelativeLayout btnSearch;
    @BindView(R.id.btnScanQrcode)
    FrameLayout btnScanQrcode;
    @BindView(R.id.rvProducts)
    RecyclerView rvProducts;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.progressBar)
    AVLoadingIndicatorView progressBar;
    private Unbinder unbinder;
    /**
     * Backing list handed to AdapterSearchProducts. It is cleared and refilled in place rather
     * than replaced, so the adapter keeps seeing the same object.
     */
    ArrayList<ItemProduct> mList = new ArrayList<>();
    AdapterSearchProducts obj_adapter;
    /**
     * Registered as a field initializer because an activity result launcher has to be registered
     * before the fragment is created. Launching it later from openSomeActivityForResult then
     * routes the scanner's result here.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Log.e("ActivityResult", "Result start");
                    Log.d("MainActivity", "request code ");

                    // open the registration screen for the scanned product
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // Reached only for RESULT_OK; a cancelled scan falls through and leaves
                        // the screen as it is. The scanned product comes back as a serializable
                        // extra and is passed on under the same key.
                        Intent data = result.getData();
                        Log.d("result", "result : " + data.getStringExtra("result"));
                        ItemProduct itemProduct = (ItemProduct) data.getSerializableExtra("itemProduct");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("itemProduct", itemProduct);
                        Fragment fragment = new FragRegisterNewProduct();
                        fragment.setArguments(bundle);
                        getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).addToBackStack("tag").commit();
                    }
                }
            });

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The last two arguments ensure LayoutParams are inflated properly.
        View view = inflater.inflate(
                R.layout.fragment_search_product, container, false);
        unbinder = ButterKnife.bind(this, view);
        getActivity().setTitle("Search");
        // A "keyword" string is read from the arguments and trimmed below, so the caller has to
        // supply one, even an empty one.
        String keyword = getArguments().getString("keyword");
        etSearch.setText(keyword);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = etSearch.getText().toString();
                // Blank or whitespace-only input, e.g. "   ", sends no request.
                if (s.trim().length() > 0) {
                    getData(s);
                }
            }
        });
        btnScanQrcode.setOnClickListener(v -> {
            openSomeActivityForResult();
        });

        tvMsg = view.findViewById(R.id.tvMsg);
        progressBar = view.findViewById(R.id.progressBar);
        obj_adapter = new AdapterSearchProducts(mList, getActivity());
        rvProducts.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Row taps come back to this fragment's onItemClick.
        obj_adapter.setClickListener(this);
        rvProducts.setAdapter(obj_adapter);

        if (keyword.trim().length() > 0) {
            getData(keyword);
        } else {
            // With no keyword, the title set above is replaced and a prompt is shown; no request
            // is made.
            getActivity().setTitle("Add Products");
            tvMsg.setText("Please register your product by searching or scanning Qr Code.");
        }

        return view;
    }

    //region Get Products
    private void getData(String keyword) {
        Log.d("getUserId", "" + Util.getUserId(getActivity()));
        // The request runs asynchronously through Retrofit's enqueue, and on Android its callbacks
        // arrive on the main thread, so they may touch views directly.
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResSearchProducts> call = apiService.searchProduct(Util.getUserId(getActivity()), keyword);
        call.enqueue(new Callback<ResSearchProducts>() {
            @Override
            public void onResponse(Call<ResSearchProducts> call, Response<ResSearchProducts> response) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                Log.d("resgetData", response.code() + " data : " + new Gson().toJson(response.body()));
                // Only a successful HTTP response whose body reports a true status and carries a
                // non-null list replaces the results. Otherwise mList keeps the previous search's
                // rows.
                if (response.isSuccessful() && response.body().getStatus()) {
                    ArrayList<ItemProduct> mListTemp = response.body().getProducts();
                    if (mListTemp != null) {
                        mList.clear();
                        mList.addAll(mListTemp);
                        obj_adapter.notifyDataSetChanged();
                    }
                }
                if (tvMsg != null) {
                    // The message reflects whatever mList now holds. If an earlier search found 3
                    // products and this one returns a false status, the 3 rows stay and the
                    // message is cleared; if nothing has ever been found, it shows the no-result
                    // text.
                    if (mList.size() == 0) {
                        tvMsg.setText("No result maching with your keyword.");
                    } else {
                        tvMsg.setText("");
                    }
                }

            }

            @Override
            public void onFailure(Call<ResSearchProducts> call, Throwable t) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // A network failure only hides the spinner and logs; the list and message stay as
                // they were.
                Log.e("CallApi", t.toString());
            }
        });
    }
    //endregion

    @Override
    public void onItemClick(View view, int position, ItemProduct itemProduct) {
        // Same navigation as a scan result: the tapped product goes to FragRegisterNewProduct
        // under "itemProduct", and Back returns to this search.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("itemProduct", itemProduct);
        Fragment fragment = new FragRegisterNewProduct();
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.frame_container, fragment).addToBackStack("tag").commit();
    }

    public void openSomeActivityForResult() {
        // The scanner's answer is handled by the callback of someActivityResultLauncher, not here.
        Intent intent = new Intent(getActivity(), ScanActivity.class);
        someActivityResultLauncher.launch(intent);
    }
}
