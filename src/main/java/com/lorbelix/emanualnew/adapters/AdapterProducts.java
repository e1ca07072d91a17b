/*
 * Shows products in a RecyclerView, binding each row's name, specifications and first image, with
 * the image loaded through Glide from the uploads base URL. A tap anywhere on a row is passed to
 * the listener given to setClickListener, along with the row position and its product. Until a
 * listener is set, taps are ignored. The list is held by reference, so whoever changes it must
 * notify the adapter.
 */
package com.lorbelix.emanualnew.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.models.ItemProduct;

import java.util.ArrayList;

public class AdapterProducts extends RecyclerView.Adapter<AdapterProducts.MyViewHolder>{

    ArrayList<ItemProduct> mList;
    Context ctx;
    /**
     * Null until setClickListener is called; each bound row checks it at tap time, so a listener
     * set later still receives taps on rows bound earlier.
     */
    private ItemClickListener mClickListener;


    public AdapterProducts(ArrayList<ItemProduct> productsList, Context mContext) {
        mList = productsList;
        ctx = mContext;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params resolve against the RecyclerView, with
        // attachment left to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_main, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        ItemProduct overview = mList.get(position);

        holder.tvProductName.setText(overview.getName());
        holder.tvSpecifications.setText(overview.getSpecifications());

        RequestOptions requestOptions = new RequestOptions();

        // The same drawable serves as placeholder and error image, so a missing image looks like
        // one still loading.
        requestOptions.placeholder(R.drawable.profile_image_dummy_nw);
        requestOptions.error(R.drawable.profile_image_dummy_nw);

        Glide.with(ctx).setDefaultRequestOptions(requestOptions)
                .load("http://media.example/uploads/"+overview.getImage1())
                .into(holder.imgProduct);


        // The position is captured at bind time, so after the list changes the rows must be
        // rebound or taps will report old positions and items.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) mClickListener.onItemClick(view, position, mList.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return mList.size();
    }

    /**
     * Looks up the row's child views once per holder so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvProductName, tvSpecifications;
        public ImageView imgProduct;
        public Button btnRegister;

        public MyViewHolder(View view) {
            super(view);

            tvProductName = view.findViewById(R.id.tvProductName);
            tvSpecifications = view.findViewById(R.id.tvSpecifications);
            imgProduct = view.findViewById(R.id.imgProduct);
            btnRegister = view.findViewById(R.id.btnRegister);

        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        mClickListener = itemClickListener;
    }

    // implemented by listeners to respond to click events
    public interface ItemClickListener {
        /**
         * Receives the tapped view, the bound position and the product at that position.
         */
        void onItemClick(View view, int position, ItemProduct mItem);
    }


}
