/*
 * Supplies ViewPager pages that each show one user-guide entry from the list: a title, an HTML
 * description in a web view, and either a video player or a tappable image. Each page is inflated
 * anew in instantiateItem, added to the container and returned as its own key, so isViewFromObject
 * compares by identity and destroyItem removes that same view. Video URLs pass through the
 * application's shared caching proxy before reaching the player. Images load through Glide, with
 * one placeholder drawable used for both loading and error.
 */
package com.lorbelix.emanualnew.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.danikula.videocache.HttpProxyCacheServer;
import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.Utils.AdvancedWebView;
import com.lorbelix.emanualnew.activities.ShowImage;
import com.lorbelix.emanualnew.application.BaseApplication;
import com.lorbelix.emanualnew.models.ItemUserGuide;

import java.util.ArrayList;

public class AdapterUserGuideDetail extends PagerAdapter {
    Context ctx;
    ArrayList<ItemUserGuide> mList;

    public AdapterUserGuideDetail(Context mContext, ArrayList<ItemUserGuide> userGuideList) {
        ctx = mContext;
        mList = userGuideList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the view is added to the container explicitly at the end
        // of this method.
        View itemView = inflater.inflate(R.layout.item_vp_prod_info_detail, container, false);

        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
        ImageView imageView = itemView.findViewById(R.id.image_display);
        final AdvancedWebView wvDesc = itemView.findViewById(R.id.wvDesc);
        FrameLayout flVideoPlayer = itemView.findViewById(R.id.video_player_holder);
        JZVideoPlayerStandard videoplayer = itemView.findViewById(R.id.videoplayer);

        tvTitle.setText(mList.get(position).getSub_category_name());

        final ItemUserGuide itemUserGuide = mList.get(position);
        if (itemUserGuide != null) {
            // The description is loaded as an HTML document in UTF-8, so markup in it is rendered
            // rather than shown as plain text.
            wvDesc.loadData(itemUserGuide.getDescription(), "text/html", "utf-8");
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.img_progess);
            requestOptions.error(R.drawable.img_progess);
            // file_type is compared case-insensitively, so "Video" or "VIDEO" also takes the video
            // branch; any other value, including an empty one, falls to the image branch.
            if (itemUserGuide.getFile_type().equalsIgnoreCase("video")) {
                flVideoPlayer.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                // One HttpProxyCacheServer is shared across the application, and the player is
                // given the proxy's local URL for the uploaded video file in place of the server
                // address.
                HttpProxyCacheServer proxy = BaseApplication.getProxy(ctx);
                String proxyUrl = proxy.getProxyUrl("http://webpanel.example/uploads/" + itemUserGuide.getVideo_file());
                videoplayer.setUp(proxyUrl, 0, "");
                // The file image is still loaded into the image view here, even though that view
                // was just hidden for the video case.
                Glide.with(ctx).setDefaultRequestOptions(requestOptions).load("http://webpanel.example/uploads/" + itemUserGuide.getFile()).into(imageView);
            } else {
                flVideoPlayer.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                Glide.with(ctx).setDefaultRequestOptions(requestOptions).load("http://webpanel.example/uploads/" + itemUserGuide.getFile()).into(imageView);
                // Tapping the image opens ShowImage with the same full file URL passed under the
                // "image_url" extra.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ctx, ShowImage.class);
                        intent.putExtra("image_url", "http://webpanel.example/uploads/" + itemUserGuide.getFile());
                        ctx.startActivity(intent);
                    }
                });
            }
        } else {
            // With no item at this position, both media areas are hidden, leaving the title and an
            // unloaded web view.
            flVideoPlayer.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }
}
