/*
 * Shows one product's info sections as swipeable pages, with the product name and image above them
 * and a title line (tvDesc) naming the current section. onCreateView binds the views and reads the
 * product, the section list and the starting index from the fragment arguments. initUiActions then
 * wires the buttons, fills the ViewPager through AdapterInfoDetail and sets the starting title.
 * The back and forward buttons move one page at a time and set the title from fixed strings keyed
 * by page index. Within this class the title is set only at start and by these two buttons.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.Utils.CirclePageIndicator;
import com.lorbelix.emanualnew.Utils.Util;
import com.lorbelix.emanualnew.activities.MainActivity;
import com.lorbelix.emanualnew.adapters.AdapterInfoDetail;
import com.lorbelix.emanualnew.models.ItemProduct;
import com.lorbelix.emanualnew.models.ItemProductInfoIndex;
import com.lorbelix.emanualnew.models.response.ResGetLanguages;

import java.util.ArrayList;

public class FragProductInfoDetail extends BaseFragment {

    private Unbinder unbinder;
    @BindView(R.id.btnLanguage)
    View btnLanguage;
    @BindView(R.id.langCode)
    TextView langCode;
    @BindView(R.id.langName)
    TextView langName;
    @BindView(R.id.btnBack)
    FrameLayout btnBack;
    @BindView(R.id.btnForward)
    FrameLayout btnForward;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    /**
     * Section list exactly as passed in the arguments; initUiActions copies it into mList, which
     * backs the pager and bounds the forward button.
     */
    ArrayList<ItemProductInfoIndex> itemProductInfoIndex;
    ItemProduct itemProduct;

@BindView(R.id.imgProduct)
ImageView imgProduct;
@BindView(R.id.tvProductName)
TextView tvProductName;
@BindView(R.id.vPProductInfo)
ViewPager vPProductInfo;
@BindView(R.id.indicator)
CirclePageIndicator mIndicator;
    /**
     * Backing list for the pager adapter. Forward stops at mList.size()-1, so with 9 sections it
     * stops on page 8.
     */
    ArrayList<ItemProductInfoIndex> mList = new ArrayList<>();
    /**
     * Page to open first, from the "selectedPosition" argument. Indices 0 to 8 have a title; any
     * other index leaves the layout's own text in tvDesc.
     */
    int selectedPosition = 0;


    public FragProductInfoDetail() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_info_detail, container, false);
        // Binding must come before any view field is used. The returned unbinder is kept and
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // All three arguments must be present. A missing "itemProduct" fails at getName below, and
        // a missing "selectedPosition" fails when the null is unboxed to int.
        itemProductInfoIndex = (ArrayList<ItemProductInfoIndex>) getArguments().getSerializable("itemProductInfoIndex");
        itemProduct = (ItemProduct) getArguments().getSerializable("itemProduct");
        selectedPosition = (int) getArguments().getSerializable("selectedPosition");
        showLanguage(langCode,langName);
        tvProductName.setText(itemProduct.getName());
        loadProductImage(imgProduct,itemProduct.getImage1());
        // initUiActions also sets the pager adapter from itemProductInfoIndex, so the arguments
        // must be read before this call.
        initUiActions();
        return view;
    }

    private void initUiActions() {
        btnLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A cached language list with at least one entry opens the picker at once; a null
                // or empty list asks MainActivity to fetch the languages, passing true. Both paths
                // cast the host to MainActivity, so this fragment must be hosted by it.
                ResGetLanguages resGetLanguages = Util.getLanguages(getActivity());
                if(resGetLanguages!=null){
                    if (resGetLanguages.getList().size()>0) {
                        ((MainActivity) getActivity()).dialogSelectLanguage();
                    } else {
                        ((MainActivity) getActivity()).getLanguages(true);
                    }
                }else {
                    ((MainActivity) getActivity()).getLanguages(true);
                }
            }
        });


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // pos is read before moving, so each title below is the one for page pos-1. For
                // example, page 3 goes to 2, "Warranty Summary". On page 0 neither the page nor
                // the text changes.
                int pos = vPProductInfo.getCurrentItem();

                Log.e("pos",String.valueOf(pos));
                if (pos>0){
                    vPProductInfo.setCurrentItem(pos-1);
                }
                if (pos==8){
                    tvDesc.setText("Use Restrictions");

                }else if (pos==7){
                    tvDesc.setText("Certificates and Important Notes");

                }else if (pos==6){
                    tvDesc.setText("Important Notes");


                }else if (pos==5){
                    tvDesc.setText("Compliances");


                }else if (pos==4){
                    tvDesc.setText("Regulatory Information");


                }else if (pos==3){
                    tvDesc.setText("Warranty Summary");


                }else if (pos==2){
                    tvDesc.setText("Troubleshooting guides");


                }else if (pos==1){
                    tvDesc.setText("safety guides");


                }

            }
        });
        btnForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is read before moving, so each title below is the one for page pos+1. For
                // example, page 0 goes to 1, "Troubleshooting guides". On the last page neither the
                // page nor the text changes.
                int pos = vPProductInfo.getCurrentItem();
                Log.e("pos",String.valueOf(pos));

                if (pos>=mList.size()-1){
                    return;
                }
                vPProductInfo.setCurrentItem(pos+1);
                if (pos==0){
                    tvDesc.setText("Troubleshooting guides");

                }else if (pos==1){
                    tvDesc.setText("Warranty Summary");

                }else if (pos==2){
                    tvDesc.setText("Regulatory Information");


                }else if (pos==3){
                    tvDesc.setText("Compliances");


                }else if (pos==4){
                    tvDesc.setText("Important Notes");


                }else if (pos==5){
                    tvDesc.setText("Certificates and Important Notes");


                }else if (pos==6){
                    tvDesc.setText("Use Restrictions");


                }else if (pos==7){
                    tvDesc.setText("Do`s and Don`t`s");


                }

            }
        });
        // mList is a field that outlives the view, so clearing it first keeps a recreated view
        // from holding the sections twice.
        mList.clear();
        mList.addAll(itemProductInfoIndex);

        // The adapter is set before the indicator is attached and the start page is chosen,
        // because setCurrentItem has no pages to select without it.
        vPProductInfo.setAdapter(new AdapterInfoDetail(getActivity(), mList));
        mIndicator.setViewPager(vPProductInfo);
        vPProductInfo.setCurrentItem(selectedPosition);

        // Same index-to-title table the buttons use, applied to the start page. For example,
        // selectedPosition 2 shows "Warranty Summary".
        if (selectedPosition==0){
            tvDesc.setText("safety guides");

        }else if (selectedPosition==1){
            tvDesc.setText("Troubleshooting guides");

        }else if (selectedPosition==2){
            tvDesc.setText("Warranty Summary");

        }else if (selectedPosition==3){
            tvDesc.setText("Regulatory Information");

        }else if (selectedPosition==4){
            tvDesc.setText("Compliances");


        }else if (selectedPosition==5){
            tvDesc.setText("Important Notes");


        }else if (selectedPosition==6){
            tvDesc.setText("Certificates and Important Notes");

        }else if (selectedPosition==7){
            tvDesc.setText("Use Restrictions");
        }else if (selectedPosition==8){
            tvDesc.setText("Do`s and Don`t`s");

        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null, so nothing may touch them once the view
        // is gone.
        unbinder.unbind();
    }
}
