/*
 * Binds a list of ItemProductInfoIndex entries to rows of R.layout.item_info_tabs and sets only
 * each row's name text. The adapter keeps the caller's list reference, so changes to that list
 * appear only after the caller notifies the adapter.
 */
package com.lorbelix.emanualnew.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.models.ItemProductInfoIndex;

import java.util.ArrayList;

/**
 * Lists the product info entries by name. Taps are handled by the screen's RecyclerTouchListener.
 */
public class AdapterInfoTabs extends RecyclerView.Adapter<AdapterInfoTabs.MyViewHolder> {

    /**
     * The caller's list, indexed by adapter position; getItemCount reads its size, so it must not
     * be null.
     */
    ArrayList<ItemProductInfoIndex> mList;
    Context ctx;

    public AdapterInfoTabs(ArrayList<ItemProductInfoIndex> list, Context mContext) {
        mList = list;
        ctx = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_info_tabs, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // position indexes straight into mList, so the list and the adapter's notifications must
        // stay in step.
        holder.tvTitle.setText(mList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;

        public MyViewHolder(View view) {
            super(view);

            // Looked up once per holder and reused on every rebind.
            tvTitle = view.findViewById(R.id.tvTitle);
        }
    }
}
