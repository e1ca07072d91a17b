/*
 * Shows a product's information topics for the currently selected language, fetched from the
 * server into a list. The view shows the product passed under "itemProduct", the selected language
 * labels, and a RecyclerView whose adapter shares mList; getData fills mList in place and then
 * notifies the adapter. Tapping a row opens FragProductInfoDetail with the tapped position, the
 * product and the whole list. The language button works through MainActivity, and reloadData
 * repeats the label refresh and the fetch.
 */
package com.lorbelix.emanualnew.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.Utils.RecyclerTouchListener;
import com.lorbelix.emanualnew.Utils.Util;
import com.lorbelix.emanualnew.activities.MainActivity;
import com.lorbelix.emanualnew.adapters.AdapterInfoTabs;
import com.lorbelix.emanualnew.models.ItemProduct;
import com.lorbelix.emanualnew.models.ItemProductInfoIndex;
import com.lorbelix.emanualnew.models.response.ResGetLanguages;
import com.lorbelix.emanualnew.models.response.ResGetProductInfo;
import com.lorbelix.emanualnew.rest.ApiClient;
import com.lorbelix.emanualnew.rest.ApiInterface;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragProductInfo extends BaseFragment {
    @BindView(R.id.imgProduct)
    ImageView imgProduct;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.rvProductInfo)
    RecyclerView rvProductInfo;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.progressBar)
    AVLoadingIndicatorView progressBar;
    ItemProduct itemProduct;
    @BindView(R.id.langName)
    TextView langName;
    @BindView(R.id.langCode)
    TextView langCode;
    @BindView(R.id.btnLanguage)
    View btnLanguage;
    private Unbinder unbinder;
    AdapterInfoTabs obj_adapter;
    /**
     * Created once and handed to the adapter by reference. getData must therefore change this list
     * in place rather than assign a new one, or the adapter would keep showing the old list.
     */
    ArrayList<ItemProductInfoIndex> mList = new ArrayList<>();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_information, container, false);
        unbinder = ButterKnife.bind(this, view);
        getActivity().setTitle("Product Info");

        // Requires an arguments Bundle carrying the ItemProduct under "itemProduct"; the same
        // object is passed on to the detail screen.
        itemProduct = (ItemProduct) getArguments().getSerializable("itemProduct");
        tvProductName.setText(itemProduct.getName());
        loadProductImage(imgProduct, itemProduct.getImage1());

        showLanguage(langCode,langName);


        btnLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host activity must be a MainActivity. When cached languages exist and the
                // list is non-empty, the picker dialog opens. A null cache or an empty list
                // instead calls MainActivity.getLanguages(true).
                ResGetLanguages resGetLanguages = Util.getLanguages(getActivity());
                if (resGetLanguages != null) {
                    if (resGetLanguages.getList().size() > 0) {
                        ((MainActivity) getActivity()).dialogSelectLanguage();
                    } else {
                        ((MainActivity) getActivity()).getLanguages(true);
                    }
                } else {
                    ((MainActivity) getActivity()).getLanguages(true);
                }
            }
        });

        obj_adapter = new AdapterInfoTabs(mList, getActivity());
        rvProductInfo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvProductInfo.setAdapter(obj_adapter);

        rvProductInfo.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvProductInfo, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                ItemProductInfoIndex itemProductIndex = mList.get(position);
                if (itemProductIndex != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectedPosition", position);
                    bundle.putSerializable("itemProduct", itemProduct);
                    // The detail screen receives the full list and the tapped index, not just the
                    // single entry.
                    bundle.putSerializable("itemProductInfoIndex", mList);
                    Fragment nextFragment = new FragProductInfoDetail();
                    nextFragment.setArguments(bundle);
                    loadFragment(nextFragment);
                }
            }


            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        getData();

        return view;
    }

    /**
     * Updates the language labels and fetches again. getData reads the selected language itself on
     * every call, so a change made since the last fetch is picked up.
     */
    public void reloadData(){
        showLanguage(langCode, langName);
        getData();
    }

    private void getData() {
        Log.d("getUserId",Util.getUserId(getActivity())+" product_id : "+itemProduct.getId());
        // The indicator is shown here and hidden again in both callbacks.
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The request carries the user id, the product id and the selected language. The callbacks
        // run after enqueue has returned, possibly once the view is gone.
        apiInterface.getProductInfo(Util.getUserId(getActivity()),itemProduct.getId(), Util.getSelectedLanguage(getActivity(),"")).enqueue(new Callback<ResGetProductInfo>() {
            @Override
            public void onResponse(Call<ResGetProductInfo> call, Response<ResGetProductInfo> response) {

                // progressBar and tvMsg are null after onDestroyView unbinds, so each use in the
                // callbacks is guarded.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                Log.d("resgetData", response.code() + " data : " + new Gson().toJson(response.body()));
                if (response.isSuccessful()) {

                    if (response.body().getStatus()) {
                            // A false status or a null list keeps the previous contents of mList;
                            // only a non-null list replaces them, and an empty one clears mList.
                            ArrayList<ItemProductInfoIndex> myList = response.body().getList();
                            if (myList != null) {
                                mList.clear();
                                mList.addAll(myList);
                                obj_adapter.notifyDataSetChanged();
                            }

                    }
                }
                // The message reflects mList after this reply: with 0 entries it shows the empty
                // notice, otherwise it is blanked. An HTTP error therefore keeps any earlier rows,
                // and the notice stays blank while rows remain.
                if (tvMsg != null) {
                    if (mList.size() == 0) {
                        tvMsg.setText("No data available at the moment!");
                    } else {
                        tvMsg.setText("");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetProductInfo> call, Throwable t) {
                // On failure, the list and the message are left as they were.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                Log.e("CallApi", t.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
