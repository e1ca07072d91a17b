/*
 * Supplies Spinner rows for a list of ItemSpinner. The closed view and the drop-down use the same
 * row builder, so both show the item's name. A convertView passed back by the spinner is reused
 * instead of inflating a new row.
 */
package com.lorbelix.emanualnew.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorbelix.emanualnew.models.ItemSpinner;

import java.util.ArrayList;

/**
 * Spinner adapter showing each item's name. The row layout's root must be a TextView.
 */
public class AdapterSpinner extends ArrayAdapter<ItemSpinner> {

    Context ctx;
    int layoutRes;
    ArrayList<ItemSpinner> mList;

    /**
     * The same list goes to ArrayAdapter, which supplies the count, and is read here by position.
     */
    public AdapterSpinner(Context context, int resource, ArrayList<ItemSpinner> list) {
        super(context, resource, list);
        ctx = context;
        layoutRes = resource;
        mList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRow(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getRow(position, convertView, parent);
    }

    private View getRow(int position, View convertView, ViewGroup parent) {
        // Reuses convertView as it is; otherwise it inflates a new row from layoutRes without
        // attaching it to the parent.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(ctx).inflate(layoutRes, parent, false));
        // Shows only the item's name, in place of ArrayAdapter's default text.
        row.setText(mList.get(position).getName());
        return row;
    }
}
