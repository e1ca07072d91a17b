/*
 * Help-center form. It fills a spinner with a fixed list of help topics and checks that the name,
 * email, mobile, message and topic are filled in. It then posts them together with the user id.
 * The spinner's first entry has an empty id, so leaving it selected fails the topic check. On a
 * successful response the server message is shown as a toast, and when status is true the text
 * fields are cleared.
 */
package com.lorbelix.emanualnew.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.Utils.Util;
import com.lorbelix.emanualnew.adapters.AdapterSpinner;
import com.lorbelix.emanualnew.models.ItemSpinner;
import com.lorbelix.emanualnew.models.Result;
import com.lorbelix.emanualnew.rest.ApiClient;
import com.lorbelix.emanualnew.rest.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragHelpCenter extends BaseFragment {

    private Unbinder unbinder;
    @BindView(R.id.btnSubmit)
    FrameLayout btnSubmit;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvEmail)
    EditText tvEmail;
    @BindView(R.id.tvMobile)
    EditText tvMobile;
    @BindView(R.id.tvMessage)
    EditText tvMessage;

    @BindView(R.id.tvHelpFor)
    Spinner tvHelpFor;

    AdapterSpinner adapterHelpFor;
    /**
     * Spinner positions index this list directly, so its order must match what the adapter shows.
     */
    ArrayList<ItemSpinner> mListHelpFor = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_frag_help_center, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        getActivity().setTitle("Help Center");

        // The list is a field that outlives the view. Clearing it first keeps the entries from
        // doubling when the view is recreated.
        mListHelpFor.clear();
        // The empty id marks this prompt row as "no choice".
        mListHelpFor.add(new ItemSpinner("Select Help Required For", ""));
        mListHelpFor.add(new ItemSpinner("App Usage", "App Usage"));
        mListHelpFor.add(new ItemSpinner("Product Registration", "Product Registration"));
        mListHelpFor.add(new ItemSpinner("Technical Query", "Technical Query"));
        mListHelpFor.add(new ItemSpinner("Missing Product", "Missing Product"));
        mListHelpFor.add(new ItemSpinner("Other", "Other"));
        adapterHelpFor = new AdapterSpinner(getActivity(), R.layout.item_spinner_custom, mListHelpFor);
        tvHelpFor.setAdapter(adapterHelpFor);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isConnected(getActivity())) {
                    String name = tvName.getText().toString();
                    String email = tvEmail.getText().toString();
                    String mobile = tvMobile.getText().toString();
                    String message = tvMessage.getText().toString();

                    // Position 0 yields "" and fails the topic check below. Every other row sends
                    // its own label as the id.
                    String helpFor = mListHelpFor.get(tvHelpFor.getSelectedItemPosition()).getId();

                    // The checks run in field order and stop at the first blank one.
                    // Whitespace-only text counts as blank.
                    if (name.trim().length() == 0) {
                        showToast("Please enter Name!");
                    } else if (email.trim().length() == 0) {
                        showToast("Please enter Email ID!");
                    } else if (mobile.trim().length() == 0) {
                        showToast("Please enter Mobile No!");
                    } else if (message.trim().length() == 0) {
                        showToast("Please enter Message!");
                    } else if (helpFor.trim().length() == 0) {
                        showToast("Please enter Help For!");
                    } else {
                        submitMessage(name, email, mobile, message, helpFor);
                    }
                }
            }
        });

        return rootView;
    }

    private void submitMessage(String name, String email, String Mobile, String Message, String HelpFor) {

        showLoading();
        // Sends the user id followed by the five form values in this order.
        ApiClient.getClient().create(ApiInterface.class).submitHelpMessage(Util.getUserId(getActivity()), name, email, Mobile, Message, HelpFor)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        hideLoading();
                        Log.e("res", "" + response.code());
                        // Nothing is shown once the user has left the screen.
                        if (response.isSuccessful() && getActivity() != null) {
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                            // The spinner is not reset, so the last topic stays selected for the
                            // next message.
                            if (response.body().getStatus()) {
                                tvName.setText("");
                                tvEmail.setText("");
                                tvMobile.setText("");
                                tvMessage.setText("");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        hideLoading();
                        // On a network failure only the loader is hidden, and the typed values
                        // stay in place.
                        Log.e("CallApi", t.toString());
                    }
                });

    }


}
