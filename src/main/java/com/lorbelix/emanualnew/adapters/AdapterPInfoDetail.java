/*
 * Builds one ViewPager page per product-info entry with its name, an HTML description and an
 * image, without any video handling. The pager sizes itself from getCount, binds and attaches
 * pages in instantiateItem and removes them in destroyItem; each page view doubles as its own key.
 * Tapping the image opens ShowImage with the full image URL, and only entries with a detail load a
 * description or image.
 */
package com.lorbelix.emanualnew.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.Utils.AdvancedWebView;
import com.lorbelix.emanualnew.activities.ShowImage;
import com.lorbelix.emanualnew.models.ItemProductInfoIndex;

import java.util.ArrayList;

public class AdapterPInfoDetail extends PagerAdapter {

    Context ctx;
    ArrayList<ItemProductInfoIndex> products;

    /**
     * Keeps the list by reference; getCount and every bind and tap read the current contents.
     */
    public AdapterPInfoDetail(FragmentActivity mContext, ArrayList<ItemProductInfoIndex> productsList) {

        ctx=mContext;
        products = productsList;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the page is added to the container explicitly before it is
        // returned.
        View view = inflater.inflate(R.layout.item_vp_prod_info_detail, container, false);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        ImageView imageDisplay = view.findViewById(R.id.image_display);
        AdvancedWebView wvDesc = view.findViewById(R.id.wvDesc);

        tvTitle.setText(products.get(position).getName());

        // This listener is attached before the detail check, so it is present on every page. It
        // reads the detail at tap time, not at bind time, and a page without detail ignores taps.
        imageDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(products.get(position).getDetail()!=null){
                    Intent i = new Intent(ctx, ShowImage.class);
                    i.putExtra("image_url","http://media.example/uploads/"+products.get(position).getDetail().getFile());
                    ctx.startActivity(i);
                }
            }
        });

        // With no detail there is no else branch, so the web view and image view are left as the
        // layout inflated them.
        if(products.get(position).getDetail()!=null){
            wvDesc.loadData(products.get(position).getDetail().getDescription(),"text/html","utf-8");

            // Placeholder and error share one drawable, so a broken URL shows the same image as a
            // loading one.
            RequestOptions requestOptions = new RequestOptions();

            requestOptions.placeholder(R.drawable.img_progess);
            requestOptions.error(R.drawable.img_progess);

            // The URL joins the uploads base with the detail's file name, the same string the tap
            // listener sends to ShowImage.
            Glide.with(ctx).setDefaultRequestOptions(requestOptions)
                    .load("http://media.example/uploads/" + products.get(position).getDetail().getFile())
                    .into(imageDisplay);
        }

        // The pager requires the page to be attached here, not only returned.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the view that instantiateItem returned as this position's key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works by identity because each page's key is its own view.
        return view == object;
    }
}
