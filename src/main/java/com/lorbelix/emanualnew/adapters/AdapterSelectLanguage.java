/*
 * Presents languages as a single-choice list in which at most one id is selected at a time and
 * highlighted. A tap toggles: tapping the selected row clears the selection, and tapping another
 * row moves the selection to it. After each tap every row is redrawn so the old highlight goes
 * away. The caller reads the outcome through getSelectedLang and getSelectedLangName.
 */
package com.lorbelix.emanualnew.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.models.ItemLanguage;

import java.util.List;

public class AdapterSelectLanguage extends RecyclerView.Adapter<AdapterSelectLanguage.MyViewHolder>{

    List<ItemLanguage> mList;
    /**
     * selectedLang holds the selected language id returned by getSelectedLang. selectedLangName
     * holds its display name.
     */
    String selectedLang="",selectedLangName="";
    Context ctx;

    /**
     * selectedLangId must not be null, because binding calls equals on it; an empty string means
     * nothing is selected. The name stays empty until a row is tapped, even when an initial id is
     * given.
     */
    public AdapterSelectLanguage(List<ItemLanguage> languageList, String selectedLangId, Context mContext) {
        mList = languageList;
        selectedLang = selectedLangId;
        ctx = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only to resolve layout params; RecyclerView attaches the row
        // itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_langauge, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        String name = mList.get(position).getName();
        holder.tvTitle.setText(name);

        // Ids are compared as strings, so the initial id must match the model id exactly to be
        // highlighted.
        if (selectedLang.equals(mList.get(position).getId())){
            holder.viewLangBg.setBackgroundResource(R.drawable.bg_primary_round);
            holder.tvTitle.setTextColor(Color.WHITE);
        }else {
            holder.viewLangBg.setBackgroundResource(R.drawable.bg_lightgray_round);
            holder.tvTitle.setTextColor(Color.BLACK);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // tapping the selected language clears the selection
                if (selectedLang.equals(mList.get(position).getId())) {
                    selectedLang="";
                    selectedLangName="";
                }else {
                    selectedLang=mList.get(position).getId();
                    selectedLangName=mList.get(position).getName();
                }
                // A full refresh is needed because the previously highlighted row can be anywhere
                // in the list and must be rebound to lose its highlight.
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns an empty string when nothing is selected, for example after the selected row is
     * tapped again.
     */
    public String getSelectedLang(){
        return selectedLang;
    }

    /**
     * Empty until the user taps a row, even if an initial id was passed in.
     */
    public String getSelectedLangName(){
        return selectedLangName;
    }

    /**
     * Holds the title and the background view whose drawable marks the selection.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public View  viewLangBg;

        public MyViewHolder(View view) {
            super(view);

            tvTitle = view.findViewById(R.id.tvTitle);
            viewLangBg = view.findViewById(R.id.viewLangBg);

        }
    }
}
