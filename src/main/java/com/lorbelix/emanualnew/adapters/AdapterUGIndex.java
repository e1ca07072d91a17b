/*
 * Shows the user-guide index as collapsible sections, each with a title, an arrow, and a nested
 * vertical list of its subcategories bound by AdapterUGIndexSubcategory. The adapter keeps only
 * expandedPosition, the one open section, or -1 when none is open. A tap changes that field and
 * refreshes every row, and each bind then sets the list's visibility and the arrow icon from it.
 * Taps on subcategories are handled by the nested adapter, not by this one.
 */
package com.lorbelix.emanualnew.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.models.ItemUGIndexSubcategory;
import com.lorbelix.emanualnew.models.ItemUserGuideIndex;

import java.util.ArrayList;

public class AdapterUGIndex extends RecyclerView.Adapter<AdapterUGIndex.ItemRowHolder> {

    private ArrayList<ItemUserGuideIndex> dataList;
    private Context mContext;
    private ItemClickListener mClickListener;
    /**
     * -1 means every section is collapsed; any other value is the only position bound as expanded.
     */
    int expandedPosition = -1;

    public AdapterUGIndex(Context mContext, ArrayList<ItemUserGuideIndex> mList) {

        this.dataList = mList;
        this.mContext = mContext;

    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so RecyclerView supplies the row's layout params.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_guide_index, null);
        return new ItemRowHolder(v);
    }


    @Override
    public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int position) {

        final String sectionName = dataList.get(position).getName();
        final ArrayList<ItemUGIndexSubcategory> singleSectionItems = dataList.get(position).getSub_category_list();

        itemRowHolder.tvTitle.setText(sectionName);

        // A new nested adapter is made on every bind, so a recycled row always shows the
        // subcategories of its current section.
        AdapterUGIndexSubcategory itemListDataAdapter = new AdapterUGIndexSubcategory(mContext, singleSectionItems);

        // Disabling nested scrolling makes the inner list pass scrolling to the outer list instead
        // of scrolling on its own.
        itemRowHolder.recycler_view_list.setHasFixedSize(true);
        itemRowHolder.recycler_view_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        itemRowHolder.recycler_view_list.setAdapter(itemListDataAdapter);

        itemRowHolder.recycler_view_list.setNestedScrollingEnabled(false);

        // toggles this section; only one section stays expanded at a time
        itemRowHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The direct visibility change is overwritten at once by the rebind. With section
                // 2 open, tapping section 5 sets expandedPosition to 5, and the rebind shows 5 and
                // hides 2; tapping 5 again sets -1 and collapses everything.
                if (itemRowHolder.recycler_view_list.getVisibility()==View.VISIBLE){
                    itemRowHolder.recycler_view_list.setVisibility(View.GONE);
                    itemRowHolder.btnArrow.setImageResource(R.drawable.ic_arrow_down);
                    expandedPosition = -1;
                    notifyDataSetChanged();

                }else {
                    itemRowHolder.recycler_view_list.setVisibility(View.VISIBLE);
                    itemRowHolder.btnArrow.setImageResource(R.drawable.ic_arrow_up);
                    expandedPosition = position;
                    notifyDataSetChanged();
                }
            }
        });

        // This runs on every bind, so visibility follows expandedPosition rather than whatever a
        // recycled holder last showed.
        if (position == expandedPosition) {
            itemRowHolder.recycler_view_list.setVisibility(View.VISIBLE);
            itemRowHolder.btnArrow.setImageResource(R.drawable.ic_arrow_up);
        }else{
            itemRowHolder.recycler_view_list.setVisibility(View.GONE);
            itemRowHolder.btnArrow.setImageResource(R.drawable.ic_arrow_down);
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows an empty index instead of failing.
        return (null != dataList ? dataList.size() : 0);
    }

    /**
     * Holds the title, the nested list and the arrow that bind toggles.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView tvTitle;
        protected RecyclerView recycler_view_list;
        protected ImageView btnArrow;
        protected View btnExpand;

        public ItemRowHolder(View view) {
            super(view);

            this.tvTitle = view.findViewById(R.id.tvTitle);
            this.recycler_view_list = view.findViewById(R.id.recycler_view);
            this.btnArrow = view.findViewById(R.id.btnArrow);
            this.btnExpand = view.findViewById(R.id.btnExpand);

        }

    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        mClickListener = itemClickListener;
    }

    // implemented by listeners to respond to click events
    public interface ItemClickListener {
        /**
         * Carries the section position, the subcategory position and the subcategory item.
         */
        void onItemClick(View view, int position, int subposition, ItemUGIndexSubcategory mItem);
    }



}
