/*
 * Builds one ViewPager page per product-info entry, showing its name, an HTML description in a web
 * view, and either a video player or a tappable image loaded with Glide. The pager sizes itself
 * from getCount, asks instantiateItem to inflate, bind and attach the page for a position, and
 * later calls destroyItem to detach it. isViewFromObject matches pages to keys by identity because
 * instantiateItem returns the page view itself as the key. An entry whose detail is null gets only
 * its title bound, with both media views hidden.
 */
package com.lorbelix.emanualnew.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.Utils.AdvancedWebView;
import com.lorbelix.emanualnew.activities.ShowImage;
import com.lorbelix.emanualnew.application.BaseApplication;
import com.lorbelix.emanualnew.models.ItemProductInfoIndex;

import java.util.ArrayList;

public class AdapterInfoDetail extends PagerAdapter {

    /**
     * Used to get the inflater, to drive Glide and the video proxy, and to start ShowImage from a
     * tapped image.
     */
    Context ctx;
    /**
     * Held by reference, so the pager only sees changes to this list after it is told the data
     * changed.
     */
    ArrayList<ItemProductInfoIndex> products;

    public AdapterInfoDetail(FragmentActivity mContext, ArrayList<ItemProductInfoIndex> productsList) {

        ctx=mContext;
        products = productsList;
    }

    @Override
    public int getCount() {
        // The page count is the list size; an empty list gives a pager with no pages.
        return products.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the view is added to the container explicitly just before
        // it is returned.
        View view = inflater.inflate(R.layout.item_vp_prod_info_detail, container, false);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        ImageView imageDisplay = view.findViewById(R.id.image_display);
        AdvancedWebView wvDesc = view.findViewById(R.id.wvDesc);
        JZVideoPlayerStandard videoPlayer = view.findViewById(R.id.videoplayer);

        tvTitle.setText(products.get(position).getName());

        // The description and every media URL come from the detail object, so without it nothing
        // beyond the title can be shown.
        if(products.get(position).getDetail()!=null){

            wvDesc.loadData(products.get(position).getDetail().getDescription(),"text/html","utf-8");
            Log.e("wvDesc", String.valueOf(wvDesc));
            // Placeholder and error use the same drawable, so a failed image load looks the same
            // as one still in progress.
            RequestOptions requestOptions = new RequestOptions();

            requestOptions.placeholder(R.drawable.img_progess);
            requestOptions.error(R.drawable.img_progess);

            // The file type must be non-null here; any value other than "video", ignoring case,
            // takes the image branch.
            if (products.get(position).getDetail().getFile_type().equalsIgnoreCase("video")){
                videoPlayer.setVisibility(View.VISIBLE);
                imageDisplay.setVisibility(View.GONE);

                // stream the video through the caching proxy
                String proxyUrl = BaseApplication.getProxy(ctx).getProxyUrl("http://media.example/uploads/" + products.get(position).getDetail().getVideo_file());

                videoPlayer.setUp(proxyUrl, 0, "");

                Glide.with(ctx).setDefaultRequestOptions(requestOptions)
                        .load("http://media.example/uploads/" + products.get(position).getDetail().getFile())
                        .into(imageDisplay);
            }else{
                videoPlayer.setVisibility(View.GONE);
                imageDisplay.setVisibility(View.VISIBLE);

                Glide.with(ctx).setDefaultRequestOptions(requestOptions)
                        .load("http://media.example/uploads/" + products.get(position).getDetail().getFile())
                        .into(imageDisplay);

                // The listener captures the final position and rebuilds the same uploads URL that
                // was loaded, passing it to ShowImage under the "image_url" key.
                imageDisplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(ctx, ShowImage.class);
                        i.putExtra("image_url","http://media.example/uploads/"+products.get(position).getDetail().getFile());
                        ctx.startActivity(i);
                    }
                });
            }

        }else {

            videoPlayer.setVisibility(View.GONE);
            imageDisplay.setVisibility(View.GONE);
        }

        // The pager expects instantiateItem to attach the page itself; returning it without adding
        // it would leave the page blank.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the exact view that instantiateItem added and returned as this page's key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because the key returned for each page is the page view.
        return view == object;
    }
}
