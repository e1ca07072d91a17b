/*
 * Lists the signed-in user's products. The adapter is created once over mList. Each onResume
 * refetches the list, replaces mList's contents in place and notifies the adapter. tvMsg shows a
 * prompt when the list ends up empty. Tapping a row opens FragProductDetail with the chosen
 * product as the "itemProduct" argument, replacing the container and adding a back-stack entry.
 */
package com.lorbelix.emanualnew.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class FragMyProducts extends BaseFragment implements AdapterProducts.ItemClickListener {

    private Unbinder unbinder;

    @BindView(R.id.rvProducts)
    RecyclerView rvProducts;
    @BindView(R.id.progressBar)
    AVLoadingIndicatorView progressBar;
    @BindView(R.id.tvMsg)
    TextView tvMsg;

    AdapterProducts obj_adapter;
    /**
     * The adapter holds this same list object. It must be changed in place with clear and addAll,
     * never reassigned.
     */
    ArrayList<ItemProduct> mList = new ArrayList<>();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_products, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        getActivity().setTitle("My Products");

        obj_adapter = new AdapterProducts(mList, getActivity());
        rvProducts.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // This fragment receives the row taps through onItemClick.
        obj_adapter.setClickListener(this);
        rvProducts.setAdapter(obj_adapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreateView refreshes the list each time the screen comes
        // back, such as after returning from the detail screen.
        getData();
    }

    private void getData() {
        Log.d("getUserId", "" + Util.getUserId(getActivity()));
        // Shown before the request, and hidden in both callbacks.
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getClient().create(ApiInterface.class).getProducts(Util.getUserId(getActivity()))
                .enqueue(new Callback<ResGetProducts>() {
                    @Override
                    public void onResponse(Call<ResGetProducts> call, Response<ResGetProducts> response) {
                        // The callbacks check view fields for null before using them, since they
                        // run after the request returns.
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        Log.d("resgetData", response.code() + " data : " + new Gson().toJson(response.body()));
                        if (response.isSuccessful()) {
                            if (response.body().getStatus()) {
                                ArrayList<ItemProduct> mListProducts = response.body().getProducts();
                                // A null list leaves the earlier contents on screen, while an
                                // empty list clears them.
                                if (mListProducts != null) {
                                    mList.clear();
                                    mList.addAll(mListProducts);
                                    obj_adapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // This also runs for failed or false-status responses. If mList is still
                        // empty from before, the prompt appears.
                        if (tvMsg != null) {
                            if (mList.size() == 0) {
                                tvMsg.setText("You haven't added any product yet.\n\n" +
                                        "Please register your product by searching or scanning Qr Code.");
                            } else {
                                tvMsg.setText("");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResGetProducts> call, Throwable t) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // A network failure leaves both the list and tvMsg as they were.
                        Log.e("CallApi", t.toString());
                    }
                });

    }

    @Override
    public void onItemClick(View view, int pos, ItemProduct itemProduct) {
        // Does the same as BaseFragment.loadFragment, but attaches the product as an argument
        // first.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        // "itemProduct" is the same key FragDisposalInfo and FragFeedback read their product from.
        bundle.putSerializable("itemProduct", itemProduct);
        Fragment fragment = new FragProductDetail();
        fragment.setArguments(bundle);
        transaction.replace(R.id.frame_container, fragment).addToBackStack("tag").commit();
    }

}
