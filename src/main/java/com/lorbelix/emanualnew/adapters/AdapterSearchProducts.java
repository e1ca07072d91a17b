/*
 * Shows search results in a RecyclerView, binding each row's name, specifications and first image,
 * loaded with Glide from the uploads base URL. Only the row's register button reports taps,
 * through the listener given to setClickListener, passing the position and product; taps elsewhere
 * on the row do nothing. Until a listener is set, button taps are ignored. The list is held by
 * reference and must be followed by a notify call when it changes.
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

public class AdapterSearchProducts extends RecyclerView.Adapter<AdapterSearchProducts.MyViewHolder>{

    ArrayList<ItemProduct> mList;
    Context ctx;
    /**
     * Null until setClickListener runs; checked on every tap rather than at bind, so a late
     * listener still works.
     */
    private ItemClickListener mClickListener;


    public AdapterSearchProducts(ArrayList<ItemProduct> productsList, Context mContext) {
        mList = productsList;
        ctx = mContext;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the item_product row layout, which must contain the btnRegister view that the click
        // handler is attached to.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        ItemProduct overview = mList.get(position);

        holder.tvProductName.setText(overview.getName());
        holder.tvSpecifications.setText(overview.getSpecifications());

        RequestOptions requestOptions = new RequestOptions();

        // Placeholder and error share one drawable, so a failed image load cannot be told apart
        // from one still pending.
        requestOptions.placeholder(R.drawable.profile_image_dummy_nw);
        requestOptions.error(R.drawable.profile_image_dummy_nw);

        Glide.with(ctx).setDefaultRequestOptions(requestOptions)
                .load("http://media.example/uploads/"+overview.getImage1())
                .into(holder.imgProduct);


        // Unlike a whole-row listener, only this button responds; the position is fixed at bind
        // time, so the list must be rebound after changes.
        holder.btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) mClickListener.onItemClick(view, position, mList.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        // An empty result list gives no rows.
        return mList.size();
    }

    /**
     * Caches the row's views once per holder, including the register button the bind step depends
     * on.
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
         * Receives the tapped button, the bound position and that position's product.
         */
        void onItemClick(View view, int position, ItemProduct mItem);
    }


}
