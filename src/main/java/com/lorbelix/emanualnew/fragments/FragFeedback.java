/*
 * Feedback screen for one product taken from the "itemProduct" argument. It shows the product's
 * name and image, checks that a title and a message are filled in, and posts them with the user
 * id. It also offers dial, email and map shortcuts built from the product's contact fields. Each
 * shortcut checks its field for blank text before building an intent, and otherwise shows a toast.
 * The submit callback returns after the network call, so it checks a bound field for null before
 * touching views that onDestroyView clears.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.Utils.Util;
import com.lorbelix.emanualnew.models.ItemProduct;
import com.lorbelix.emanualnew.models.Result;
import com.lorbelix.emanualnew.rest.ApiClient;
import com.lorbelix.emanualnew.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragFeedback extends BaseFragment {

    private Unbinder unbinder;
    @BindView(R.id.imgProduct)
    ImageView imgProduct;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etFeedback)
    EditText etFeedback;
    @BindView(R.id.btnSubmit)
    FrameLayout btnSubmit;
    @BindView(R.id.btnCall)
    View btnCall;
    @BindView(R.id.btnMessage)
    View btnMessage;
    @BindView(R.id.btnLocation)
    View btnLocation;

    ItemProduct itemProduct;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The caller must put an ItemProduct under this key; the product's name is read right
        // after.
        itemProduct = (ItemProduct) getArguments().getSerializable("itemProduct");
        tvProductName.setText(itemProduct.getName());
        loadProductImage(imgProduct, itemProduct.getImage1());

        getActivity().setTitle("Feedback");

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission only proceeds when connected. Otherwise this listener itself shows
                // nothing.
                if (Util.isConnected(getActivity())) {
                    String subject = etTitle.getText().toString();
                    String message = etFeedback.getText().toString();
                    // The checks run in order and stop at the first blank field. Whitespace-only
                    // text counts as blank, but the untrimmed text is what gets sent.
                    if (subject.trim().length() == 0) {
                        showToast("Please enter Subject/Title!");
                    } else if (message.trim().length() == 0) {
                        showToast("Please enter Feedback/Suggestions!");
                    } else {
                        submitFeedback(subject, message);
                    }
                }
            }
        });

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = itemProduct.getPhone();
                if (phone.trim().length() > 0) {
                    // The number goes unchanged into a tel: URI. ACTION_DIAL opens the dialer
                    // prefilled rather than placing the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
                    startActivity(intent);
                } else {
                    showToast("Contact not available!");
                }
            }
        });

        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = itemProduct.getEmail();
                if (email.trim().length() > 0) {
                    String subject = "eManual";
                    String message = "Hi";
                    // The subject and body are URI-encoded, while the address goes in as given.
                    // With "eManual" and "Hi" the URI ends in ?subject=eManual&body=Hi.
                    String uriText = "mailto:" + email + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(message);
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(uriText));
                    // ACTION_SENDTO with a mailto: URI targets mail apps. If none is installed,
                    // the exception is swallowed and the user sees nothing.
                    try {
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
            public void onClick(View v) {
                String lat = itemProduct.getLat();
                String lng = itemProduct.getLng();

                if (lat.trim().length() > 0 && lng.trim().length() > 0) {
                    // Both strings must parse as numbers, or parseDouble throws
                    // NumberFormatException.
                    double latitude = Double.parseDouble(lat);
                    double longitude = Double.parseDouble(lng);

                    String uriBegin = "geo:" + latitude + "," + longitude;
                    String query = latitude + "," + longitude + "()";
                    String encodedQuery = Uri.encode(query);
                    // For lat "12.5" and lng "77.1" this gives geo:12.5,77.1?q=12.5%2C77.1()&z=16.
                    // The q pair places a pin with an empty label, and z=16 sets the zoom.
                    String uriString = uriBegin + "?q=" + encodedQuery + "&z=16";
                    Uri uri = Uri.parse(uriString);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    showToast("Location not available!");
                }
            }
        });

        return rootView;
    }

    private void submitFeedback(String subject, String message) {

        showLoading();
        // Sends the user id, subject and message. The response is handled in the callback below.
        ApiClient.getClient().create(ApiInterface.class).submitFeedback(Util.getUserId(getActivity()), subject, message)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        hideLoading();
                        Log.d("res", "" + response.code());
                        // etTitle is null once onDestroyView has unbound the views.
                        if (response.isSuccessful() && etTitle != null) {
                            // The server message is shown for any successful HTTP response while
                            // the screen is still up. Fields are cleared only when status is
                            // true, so a rejected submission can be retried as typed.
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                            if (response.body().getStatus()) {
                                etTitle.setText("");
                                etFeedback.setText("");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        hideLoading();
                        Log.e("CallApi", t.toString());
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. The submit callback tests etTitle to see this.
        unbinder.unbind();
    }

}
