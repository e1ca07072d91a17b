/*
 * Shows one product that arrives through the "itemProduct" argument and links it to its
 * sub-screens, contact actions and a star review form. Each navigation button wraps the same
 * product in a fresh Bundle and swaps the next screen into frame_container through loadFragment,
 * adding it to the back stack. The call, email and location buttons build intents from the
 * product's text fields, and they show a toast when the field is blank. The rating form is hidden
 * when the product reports a submitted review. addReview posts a new review and updates the form
 * only if the views still exist when the reply arrives.
 */
package com.lorbelix.emanualnew.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.Utils.Util;
import com.lorbelix.emanualnew.models.ItemProduct;
import com.lorbelix.emanualnew.models.ItemReview;
import com.lorbelix.emanualnew.models.Result;
import com.lorbelix.emanualnew.rest.ApiClient;
import com.lorbelix.emanualnew.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragProductDetail extends BaseFragment {
    @BindView(R.id.imgProduct)
    ImageView imgProduct;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.btnDisposal)
    LinearLayout btnDisposal;
    @BindView(R.id.btnProduct)
    LinearLayout btnProduct;
    @BindView(R.id.btnUserGuide)
    LinearLayout btnUserGuide;
    @BindView(R.id.btnPurchaseDetails)
    LinearLayout btnPurchaseDetails;
    @BindView(R.id.btnWarrantyDetails)
    LinearLayout btnWarrantyDetails;
    @BindView(R.id.btnFeedback)
    LinearLayout btnFeedback;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.etFeedback)
    EditText etFeedback;
    @BindView(R.id.btnSubmit)
    View btnSubmit;
    @BindView(R.id.viewRating)
    View viewRating;
    @BindView(R.id.tvReviewMessage)
    TextView tvReviewMessage;

    /**
     * Set from the arguments in onCreateView, then read by every click handler and by addReview.
     */
    ItemProduct itemProduct;
    @BindView(R.id.btnCall)
    View btnCall;
    @BindView(R.id.btnMessage)
    View btnMessage;
    @BindView(R.id.btnLocation)
    View btnLocation;
    /**
     * Holds the bindings made in onCreateView; onDestroyView releases them, which sets the bound
     * view fields to null.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_detail, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The fragment must be created with an arguments Bundle that holds an ItemProduct under
        // "itemProduct". Every screen opened below receives the same object under the same key, so
        // they all rely on this contract.
        itemProduct = (ItemProduct) getArguments().getSerializable("itemProduct");

        tvProductName.setText(itemProduct.getName());
        loadProductImage(imgProduct, itemProduct.getImage1());

        btnDisposal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The five buttons below follow the same pattern: a new Bundle carrying the
                // product, a new target fragment, then loadFragment.
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemProduct", itemProduct);
                FragDisposalInfo fragment = new FragDisposalInfo();
                loadFragment(fragment, bundle);
            }
        });

        btnProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemProduct", itemProduct);
                FragProductInfo fragment = new FragProductInfo();
                loadFragment(fragment, bundle);
            }
        });

        btnUserGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemProduct", itemProduct);
                FragUserGuideIndex fragment = new FragUserGuideIndex();
                loadFragment(fragment, bundle);
            }
        });

        btnPurchaseDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemProduct", itemProduct);
                FragPurchaseDetail fragment = new FragPurchaseDetail();
                loadFragment(fragment, bundle);
            }
        });

        btnWarrantyDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemProduct", itemProduct);
                FragWarrantyDetails fragment = new FragWarrantyDetails();
                loadFragment(fragment, bundle);
            }
        });

        btnFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemProduct", itemProduct);
                FragFeedback fragment = new FragFeedback();
                loadFragment(fragment, bundle);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String feedback = etFeedback.getText().toString();
                String star = String.valueOf(ratingBar.getRating());
                // The review is sent only when the feedback text has non-whitespace content. The
                // rating itself is not checked, so a rating of 0 with some text is still sent.
                if (feedback.trim().length() > 0) {
                    addReview(star, feedback);
                } else {
                    showToast("Please Select Star rating!");
                }
            }
        });

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = itemProduct.getPhone();
                if (phone.trim().length() > 0) {
                    // Uri.fromParts makes the number the scheme-specific part of a tel URI.
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL,  Uri.fromParts("tel", phone, null));
                    startActivity(intent);
                } else {
                    showToast("Contact not available!");
                }
            }
        });

        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = itemProduct.getEmail();

                if (email.trim().length() > 0) {
                    // Subject and body are percent-encoded so spaces or symbols cannot break the
                    // query. The result has the form mailto:<email>?subject=eManual&body=Hi.
                    String uriText = "mailto:" + email +
                            "?subject=" + Uri.encode("eManual") +
                            "&body=" + Uri.encode("Hi");

                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(uriText));

                    try {
                        // ACTION_SENDTO with a mailto URI matches only apps that handle email. If
                        // none is installed, startActivity throws ActivityNotFoundException, which
                        // is caught here, so the tap then has no visible effect.
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {

                    }
                } else {
                    showToast("Email not available!");
                }
            }
        });

        btnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String lat = itemProduct.getLat();
                String lng = itemProduct.getLng();

                if ((lat.trim().length() > 0) && (lng.trim().length() > 0)) {
                    // Both texts must parse as decimal numbers; parseDouble throws
                    // NumberFormatException for any other text.
                    double dbLat = Double.parseDouble(lat);
                    double dbLng = Double.parseDouble(lng);

                    // Create a Uri from an intent string. Use the result to create an Intent.
                    String geoUri = "geo:" + dbLat + "," + dbLng;
                    // For lat "12.5" and lng "77.25" this builds
                    // geo:12.5,77.25?q=12.5%2C77.25()&z=16. Uri.encode turns the comma inside q
                    // into %2C, q asks the map app to mark that point, and z=16 is the zoom level.
                    Uri gmmIntentUri = Uri.parse(geoUri+"?q="+Uri.encode(dbLat + ","+ dbLng + "()")+"&z=16");

                    // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
                    Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    startActivity(intent);

                } else {
                    showToast("Location not available!");
                }
            }
        });


        // getReview_status decides which part of the form is visible: true hides the rating view
        // and shows a fixed message, and false shows the rating form. addReview flips the same two
        // views after a successful post.
        if (itemProduct.getReview_status()) {
            viewRating.setVisibility(View.GONE);
            tvReviewMessage.setVisibility(View.VISIBLE);
            tvReviewMessage.setText("Review Submitted !");
        }else{
            viewRating.setVisibility(View.VISIBLE);
            tvReviewMessage.setVisibility(View.GONE);
        }

        // A stored star value is the decimal text the review went out as, e.g. "4.0" or "3.5". A
        // blank value or a missing review resets the bar to 0.
        ItemReview itemReview = itemProduct.getReview();
        if (itemReview != null) {
            String star = itemReview.getStar();
            if (star.trim().length() > 0) {
                ratingBar.setRating(Float.parseFloat(star));
            } else {
                ratingBar.setRating(0f);
            }
        } else {
            ratingBar.setRating(0f);
        }

        return view;
    }

    /**
     * Replaces whatever is in frame_container with nextFragment and records the transaction on the
     * back stack under "tag", so Back returns to this product screen. The arguments are attached
     * before commit so the new fragment can read them when it creates its view.
     */
    private void loadFragment(Fragment nextFragment, Bundle bundle) {
        FragmentManager f_Manager = getFragmentManager();
        FragmentTransaction f_Transaction = f_Manager.beginTransaction();
        nextFragment.setArguments(bundle);
        f_Transaction.replace(R.id.frame_container, nextFragment).addToBackStack("tag").commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so any network reply that lands after this point must not
        // touch them.
        unbinder.unbind();
    }

    private void addReview(String star, String feedback) {
        Log.d("getUserId",""+Util.getUserId(getActivity()));
        // showLoading is paired with hideLoading in both callbacks, so the indicator clears on
        // success, on an HTTP error and on a network failure alike.
        showLoading();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // enqueue returns at once and the callbacks run later, possibly after the user has left
        // this screen.
        apiInterface.addReview(Util.getUserId(getActivity()), itemProduct.getId(), star, feedback).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response)
            {
                hideLoading();
                Log.d("resgetData", response.code() + " data : " + new Gson().toJson(response.body()));
                // A non-2xx reply falls through with no message. Only a successful reply whose
                // status flag is true switches the form to the submitted state.
                if (response.isSuccessful())
                {
                    // The views are null once the screen's view is destroyed.
                    if (response.body().getStatus() && viewRating != null) {
                        viewRating.setVisibility(View.GONE);
                        tvReviewMessage.setVisibility(View.VISIBLE);
                        tvReviewMessage.setText("Review Submitted Successfully!");
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                hideLoading();
                // Network or conversion failures are only logged; the form stays open, so the user
                // can try again.
                Log.e("CallApi", t.toString());
            }
        });
    }
}
