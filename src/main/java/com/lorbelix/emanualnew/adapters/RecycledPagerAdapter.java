/*
 * Base PagerAdapter that uses view-holder objects as page keys. instantiateItem asks the subclass
 * to create a holder for the position's view type, binds it, attaches its itemView to the
 * container and returns the holder. isViewFromObject matches a page by the holder's itemView, and
 * destroyItem detaches that view and queues the holder in destroyedItems. The three callbacks are
 * final, so subclasses shape pages only through getItemViewType, onCreateViewHolder and
 * onBindViewHolder.
 */
package com.lorbelix.emanualnew.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.LinkedList;
import java.util.Queue;

public abstract class RecycledPagerAdapter<VH extends RecycledPagerAdapter.ViewHolder> extends PagerAdapter {
    Queue<VH> destroyedItems = new LinkedList<>();

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        VH view = destroyedItems.poll();
        ViewHolder viewHolder = onCreateViewHolder(container, getItemViewType(position));
        onBindViewHolder((VH) viewHolder, position);
        container.addView(viewHolder.itemView);
        return viewHolder;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        VH entry = (VH) object;
        container.removeView(entry.itemView);
        destroyedItems.add(entry);
    }

    @Override
    public final boolean isViewFromObject(View view, @NonNull Object object) {
        VH viewHolder = (VH) object;
        return viewHolder.itemView == view;
    }


    public abstract int getItemViewType(int position);

    @NonNull
    public abstract ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(@NonNull VH holder, int position);

    public static abstract class ViewHolder {
        final View itemView;
        public ViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
        }
    }
}
