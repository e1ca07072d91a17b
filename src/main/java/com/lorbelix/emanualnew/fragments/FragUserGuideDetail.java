/*
 * Shows one subcategory of a product's user guide as pages in a ViewPager and lets the user step
 * to the previous or next subcategory in the same list. The arguments supply the starting
 * subcategory, the sibling list, the product and the start index. selectedPosition indexes the
 * sibling list; each step moves it and fetches the guide for the subcategory at the new index in
 * the selected language. Responses refill mList and install a fresh adapter, and onDestroyView
 * unbinds the views, which the response callback checks before touching them.
 */
package com.lorbelix.emanualnew.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.Utils.CirclePageIndicator;
import com.lorbelix.emanualnew.Utils.Util;
import com.lorbelix.emanualnew.activities.MainActivity;
import com.lorbelix.emanualnew.adapters.AdapterUserGuideDetail;
import com.lorbelix.emanualnew.models.ItemProduct;
import com.lorbelix.emanualnew.models.ItemUGIndexSubcategory;
import com.lorbelix.emanualnew.models.ItemUserGuide;
import com.lorbelix.emanualnew.models.response.ResGetLanguages;
import com.lorbelix.emanualnew.models.response.ResGetUserGuide;
import com.lorbelix.emanualnew.rest.ApiClient;
import com.lorbelix.emanualnew.rest.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragUserGuideDetail extends BaseFragment {
    @BindView(R.id.imgProduct)
    ImageView imgProduct;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.vPProductInfo)
    ViewPager vPProductInfo;
    @BindView(R.id.indicator)
    CirclePageIndicator mIndicator;
    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.btnForward)
    FrameLayout btnForward;
    @BindView(R.id.btnLanguage)
    View btnLanguage;
    @BindView(R.id.langCode)
    TextView langCode;
    @BindView(R.id.langName)
    TextView langName;
    private Unbinder unbinder;
    ArrayList<ItemUserGuide> mList = new ArrayList<>();
    AdapterUserGuideDetail adapterUserGuideDetail;
    /**
     * Supplies the category id sent with every request; the subcategory id comes from
     * mListSubIndex instead.
     */
    ItemUGIndexSubcategory itemUGIndexSubcategory;
    ArrayList<ItemUGIndexSubcategory> mListSubIndex;
    ItemProduct itemProduct;
    /**
     * Index into mListSubIndex, kept between 0 and size minus 1 by the back and forward buttons.
     */
    int selectedPosition = 0;

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The last two arguments ensure LayoutParams are inflated properly.
        View view = inflater.inflate(
                R.layout.fragment_product_info_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        showLanguage(langCode, langName);

        itemUGIndexSubcategory = (ItemUGIndexSubcategory) getArguments().getSerializable("itemUGIndexSubcategory");
        // All four arguments must be present: the "selectedPosition" value is unboxed to int, and
        // itemProduct and mListSubIndex are dereferenced below.
        mListSubIndex = (ArrayList<ItemUGIndexSubcategory>) getArguments().getSerializable("mListSubcat");
        itemProduct = (ItemProduct) getArguments().getSerializable("itemProduct");
        selectedPosition = (int) getArguments().getSerializable("selectedPosition");
        tvProductName.setText(itemProduct.getName());
        tvDesc.setText("User Guide");
        loadProductImage(imgProduct, itemProduct.getImage1());

        btnLanguage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the cached language list has entries, the host's picker dialog opens;
                        // if nothing is cached or the list is empty, the languages are requested
                        // again. The cast means the host activity has to be MainActivity.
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
                }
        );
        btnBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Example: with three subcategories, Back does nothing at index 0, while
                        // at index 2 it moves to 1 and fetches that subcategory. The index moves
                        // before the request, so it stays moved even if the request fails.
                        if (selectedPosition > 0) {
                            selectedPosition--;
                            String selected_id = mListSubIndex.get(selectedPosition).getId();
                            getData(selected_id);
                        }
                    }
                }
        );
        btnForward.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // At the last index, e.g. index 2 of three entries, Forward does nothing.
                        if (selectedPosition < mListSubIndex.size() - 1) {
                            selectedPosition++;
                            String selected_id = mListSubIndex.get(selectedPosition).getId();
                            getData(selected_id);
                        }
                    }
                }
        );
        mList.clear();
        // The pager starts with an empty adapter, and the indicator is attached before any pages
        // arrive; the first fetch below fills them.
        adapterUserGuideDetail = new AdapterUserGuideDetail(getActivity(), mList);
        vPProductInfo.setAdapter(adapterUserGuideDetail);
        mIndicator.setViewPager(vPProductInfo);
        vPProductInfo.setCurrentItem(selectedPosition);
        getData(mListSubIndex.get(selectedPosition).getId());
        return view;
    }

    /**
     * Redraws the language labels and requests the current subcategory again, reading the selected
     * language afresh, without moving selectedPosition.
     */
    public void reloadData() {
        showLanguage(langCode, langName);
        getData(mListSubIndex.get(selectedPosition).getId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view field and throws if run twice, which is why the async
        // callback tests tvDesc before using the views.
        unbinder.unbind();
    }

    //region Get User Guide
    private void getData(String subcat_id) {
        Log.d("getData", Util.getUserId(getActivity()) + " subcat_id : " + subcat_id);
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Only the subcategory id changes between calls; the user id and the starting
        // subcategory's category id are the same each time.
        Call<ResGetUserGuide> call = apiService.getUserGuide(Util.getUserId(getActivity()), itemUGIndexSubcategory.getCategory_id(), subcat_id, Util.getSelectedLanguage(getActivity(), ""));
        call.enqueue(new Callback<ResGetUserGuide>() {
            @Override
            public void onResponse(Call<ResGetUserGuide> call, Response<ResGetUserGuide> response) {
                // Runs whether or not the response is usable, so the loading state set by
                // showLoading ends on every response; onFailure does the same.
                hideLoading();
                Log.d("resgetData", response.code() + " data : " + new Gson().toJson(response.body()));
                // A failed call or a false status keeps the previous title and pages. The views
                // are null once the view is destroyed.
                if (response.isSuccessful() && response.body().getStatus() && tvDesc != null) {

                    tvDesc.setText(response.body().getCategory_name());
                    ArrayList<ItemUserGuide> mListTemp = response.body().getList();
                    if (mListTemp != null) {
                        mList.clear();
                        mList.addAll(mListTemp);
                        // A new adapter is set rather than notifying the old one, and setting an
                        // adapter on a ViewPager starts it again at the first page.
                        adapterUserGuideDetail = new AdapterUserGuideDetail(getActivity(), mList);
                        vPProductInfo.setAdapter(adapterUserGuideDetail);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResGetUserGuide> call, Throwable t) {
                hideLoading();
                Log.e("CallApi", t.toString());
            }
        });
    }
    //endregion

}
