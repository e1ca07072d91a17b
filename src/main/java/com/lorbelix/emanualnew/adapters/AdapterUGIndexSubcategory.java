/*
 * Lists the subcategories of one user-guide section by name. A tap sends a local broadcast with
 * action "eManual" carrying the tapped item, the whole list and the tapped position, so any
 * receiver registered for that action with LocalBroadcastManager can open the entry. The adapter
 * itself keeps no selection state.
 */
package com.lorbelix.emanualnew.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.models.ItemUGIndexSubcategory;

import java.util.ArrayList;

public class AdapterUGIndexSubcategory extends RecyclerView.Adapter<AdapterUGIndexSubcategory.SingleItemRowHolder> {

    private ArrayList<ItemUGIndexSubcategory> itemsList;
    private Context mContext;


    /**
     * Keeps the list by reference; the same list object is later sent whole in each broadcast.
     */
    public AdapterUGIndexSubcategory(Context context, ArrayList<ItemUGIndexSubcategory> itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so RecyclerView gives the row default layout params.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ugindex_subcategory, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder itemRowHolder, final int position) {

        final ItemUGIndexSubcategory item = itemsList.get(position);
        itemRowHolder.tvTitle.setText(item.getName());

        itemRowHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // notify the local receiver about the chosen subcategory
                Intent intent = new Intent("eManual");

                // Receivers read these three extras by key, and the list and item have to be types
                // an Intent can carry as extras.
                intent.putExtra("itemUGIndexSubcategory", itemsList.get(position));
                intent.putExtra("mListSubcat", itemsList);
                intent.putExtra("selectedPosition", position);


                // The broadcast stays inside the app process and reaches only receivers registered
                // with LocalBroadcastManager.
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                Log.d("broadcast", "Sent");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a section without subcategories shows no rows.
        return (null != itemsList ? itemsList.size() : 0);
    }

    /**
     * Holds the one title view that each bind fills in.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView tvTitle;

        public SingleItemRowHolder(View view) {
            super(view);

            this.tvTitle = view.findViewById(R.id.tvTitle);

        }

    }
}
