/*
 * Shows one image full-screen in a zoomable PhotoView, taking its source string from the
 * "image_url" intent extra and loading it with Glide. Strings that isURL accepts load as given,
 * and any other string is appended to a fixed server image folder. The back image and every
 * options menu item close the screen.
 */
package com.lorbelix.emanualnew.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.lorbelix.emanualnew.R;

import java.util.ArrayList;

public class ShowImage extends AppCompatActivity {

    public static  ArrayList<String> mList;
    public static int selectedPos=0;
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        String imageUrl = (String) getIntent().getSerializableExtra("image_url");

        Log.d("picture_url",String.valueOf(imageUrl));

        final PhotoView simpleImageView =  findViewById(R.id.imageView);


        // A null or whitespace-only extra skips loading entirely, leaving the view as the layout
        // defines it.
        if(imageUrl!=null&&imageUrl.trim().length()>0){
            // The same dummy drawable serves as the placeholder while loading and as the error
            // image if the load fails.
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.profile_image_dummy_nw);
            requestOptions.error(R.drawable.profile_image_dummy_nw);

            if (isURL(imageUrl)) {
                Glide.with(ShowImage.this).setDefaultRequestOptions(requestOptions).load(imageUrl)
                        .into(simpleImageView);

            }
            else {
                // Plain file names are resolved against the web panel's image folder
                Glide.with(ShowImage.this).setDefaultRequestOptions(requestOptions).load("http://webpanel.example/images/" + imageUrl)
                        .into(simpleImageView);
            }
        }
        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public static boolean isURL(String url)
    {
        if (url == null) {
            return false;
        }else if(url.startsWith("http")||url.startsWith("https")){
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item, including the toolbar's up arrow, ends the activity.
        onBackPressed();
        return true;
    }
}
