/*
 * Shows disposal information for one product passed in the "itemProduct" argument. The header
 * shows the product's name and image. getData then asks the server for the product's disposal HTML
 * in the selected language and renders it in the web view. The language button hands off to the
 * host activity, and reloadData refreshes both the language label and the content. ButterKnife
 * binds the views in onCreateView and clears them in onDestroyView, so the async callback checks
 * the web view for null.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.Utils.AdvancedWebView;
import com.lorbelix.emanualnew.Utils.Util;
import com.lorbelix.emanualnew.activities.MainActivity;
import com.lorbelix.emanualnew.models.ItemProduct;
import com.lorbelix.emanualnew.models.response.ResGetDisposalInfo;
import com.lorbelix.emanualnew.models.response.ResGetLanguages;
import com.lorbelix.emanualnew.rest.ApiClient;
import com.lorbelix.emanualnew.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragDisposalInfo extends BaseFragment {

    /**
     * Kept so that onDestroyView can release the bound views.
     */
    private Unbinder unbinder;
    @BindView(R.id.imgProduct)
    ImageView imgProduct;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.wvDisposal)
    AdvancedWebView wvDisposal;
    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.langCode)
    TextView langCode;
    @BindView(R.id.langName)
    TextView langName;
    @BindView(R.id.btnLanguage)
    View btnLanguage;

    /**
     * Set from the arguments in onCreateView. getData reads its id, so it must be set before any
     * fetch.
     */
    ItemProduct itemProduct;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_disposal_information, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        getActivity().setTitle("Disposal Info");

        showLanguage(langCode, langName);

        // The caller must supply an arguments bundle with an ItemProduct under this key, or the
        // next line fails.
        itemProduct = (ItemProduct) getArguments().getSerializable("itemProduct");

        tvProductName.setText(itemProduct.getName());
        loadProductImage(imgProduct, itemProduct.getImage1());

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the activity, so Back pops the back stack just as the system button
                // would.
                getActivity().onBackPressed();
            }
        });

        // The casts require the host to be MainActivity. A cached language list with entries opens
        // the selection dialog directly. A null or empty list fetches languages first.
        btnLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResGetLanguages resGetLanguages = Util.getLanguages(getActivity());
                if (resGetLanguages != null) {
                    if(resGetLanguages.getList().size()>0){
                        ((MainActivity)getActivity()).dialogSelectLanguage();
                    }else {
                        ((MainActivity) getActivity()).getLanguages(true);
                    }
                } else {
                    ((MainActivity) getActivity()).getLanguages(true);
                }
            }
        });

        getData();

        return rootView;
    }

    /**
     * Repeats the language-label and fetch steps of onCreateView, so a new language shows without
     * recreating the view.
     */
    public void reloadData(){
        showLanguage(langCode, langName);
        getData();
    }

    private void getData() {

        Log.d("getUserId", "" + Util.getUserId(getActivity()));
        showLoading();
        // Sends the user id, the product id and the selected language code, which defaults to an
        // empty string. The callbacks below run after the response arrives.
        ApiClient.getClient().create(ApiInterface.class).getDisposalInfo(Util.getUserId(getActivity()), itemProduct.getId(), Util.getSelectedLanguage(getActivity(), ""))
                .enqueue(new Callback<ResGetDisposalInfo>() {
                    @Override
                    public void onResponse(Call<ResGetDisposalInfo> call, Response<ResGetDisposalInfo> response) {
                        // Runs before any check, so the loading indicator is dismissed whatever
                        // the outcome.
                        hideLoading();
                        Log.d("resgetData", response.code() + " data : " + new Gson().toJson(response.body()));
                        if (response.isSuccessful()) {
                            // The web view is only updated when status is true. Otherwise it keeps
                            // whatever it showed before. It is null once the view is destroyed.
                            if (response.body().getStatus() && wvDisposal != null) {
                                // loadData renders the HTML string inline with the given MIME type
                                // and encoding.
                                wvDisposal.loadData(response.body().getDetail().getDisposal_info(), "text/html", "utf-8");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResGetDisposalInfo> call, Throwable t) {
                        // On a network failure the loader is hidden and the page keeps its earlier
                        // content.
                        hideLoading();
                        Log.e("CallApi", t.toString());
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which is what the callback's wvDisposal null check relies on.
        unbinder.unbind();
    }

}
