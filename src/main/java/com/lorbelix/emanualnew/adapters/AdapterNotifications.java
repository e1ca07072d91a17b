/*
 * Shows each ItemNotification as a row of R.layout.item_notification with its title, message and
 * timestamp text. It keeps the caller's list reference, so the row count and contents follow that
 * list once the caller notifies the adapter of changes.
 */
package com.lorbelix.emanualnew.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.models.ItemNotification;

import java.util.ArrayList;

/**
 * Lists stored notifications with title, message and time.
 */
public class AdapterNotifications extends RecyclerView.Adapter<AdapterNotifications.MyViewHolder> {

    /**
     * The caller's list, indexed by adapter position; its size is the row count.
     */
    ArrayList<ItemNotification> mList;
    Context ctx;

    public AdapterNotifications(ArrayList<ItemNotification> list, Context mContext) {
        mList = list;
        ctx = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Fetched once so that all three text views are filled from the same item.
        ItemNotification item = mList.get(position);

        holder.tvTitle.setText(item.getTitle());
        holder.tvMessage.setText(item.getMsg());
        // The timestamp is shown exactly as stored, with no formatting here.
        holder.tvTime.setText(item.getTimestamp());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle, tvMessage, tvTime;

        public MyViewHolder(View view) {
            super(view);

            // The three views are found once per holder; a recycled holder only receives new text.
            tvTitle = view.findViewById(R.id.tvTitle);
            tvMessage = view.findViewById(R.id.tvMessage);
            tvTime = view.findViewById(R.id.tvTime);
        }
    }
}
