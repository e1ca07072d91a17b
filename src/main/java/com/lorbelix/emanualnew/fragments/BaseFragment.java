/*
 * Holds helpers that the app's fragments share. The loading and toast calls hand the host activity
 * to the BaseApplication singleton. loadFragment swaps the content of frame_container and records
 * a back-stack entry. loadProductImage loads an uploaded image with a fallback drawable and makes
 * the image open full screen on tap. showLanguage reads the stored language name and shows it next
 * to a two-letter code.
 */
package com.lorbelix.emanualnew.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.Utils.Util;
import com.lorbelix.emanualnew.activities.ShowImage;
import com.lorbelix.emanualnew.application.BaseApplication;

public class BaseFragment extends Fragment {

    public void showLoading() {
        BaseApplication.getInstance().showLoading(getActivity());
    }

    public void hideLoading() {
        BaseApplication.getInstance().hideLoading();
    }

    public void showToast(String msg) {
        BaseApplication.getInstance().showToast(getActivity(), msg);
    }

    public void loadFragment(Fragment fragment) {
        // Replaces whatever sits in frame_container. The back-stack entry lets Back return to the
        // previous fragment.
        getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).addToBackStack("tag").commit();
    }

    public void loadProductImage(ImageView imgProduct, final String image) {
        RequestOptions requestOptions = new RequestOptions();
        // The same dummy drawable shows while loading and when the load fails.
        requestOptions.placeholder(R.drawable.profile_image_dummy_nw);
        requestOptions.error(R.drawable.profile_image_dummy_nw);

        Glide.with(getActivity())
                .setDefaultRequestOptions(requestOptions)
                .load("http://media.example/uploads/" + image)
                .into(imgProduct);

        // Tapping the image opens it full screen
        imgProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ShowImage.class);
                // The viewer gets the same full URL that Glide loaded, not the bare file name.
                intent.putExtra("image_url", "http://media.example/uploads/" + image);
                startActivity(intent);
            }
        });
    }

    public void showLanguage(TextView langCode, TextView langName) {
        String selectedLang = Util.getSelectedLangName(getActivity(), "English");
        // The name needs at least two characters. For "English" the code shown is "En".
        langCode.setText(selectedLang.substring(0, 2));
        langName.setText(selectedLang);
    }

}
