/*
 * Shows the notifications stored in the local database as a vertical list. When the view is
 * created it reads every notification into mList, calls updateSeenStatus, and hands that same list
 * to AdapterNotifications. A touch listener maps a tapped row back to its entry in mList by
 * position.
 */
package com.lorbelix.emanualnew.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbelix.emanualnew.R;
import com.lorbelix.emanualnew.Utils.RecyclerTouchListener;
import com.lorbelix.emanualnew.adapters.AdapterNotifications;
import com.lorbelix.emanualnew.database.DatabaseHandler;
import com.lorbelix.emanualnew.models.ItemNotification;

import java.util.ArrayList;

public class FragNotifications extends BaseFragment {
    AdapterNotifications obj_adapter;
    ArrayList<ItemNotification> mList;
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        getActivity().setTitle("Notifications");

        DatabaseHandler db = new DatabaseHandler(getActivity());
        // The read happens before updateSeenStatus, so mList holds the rows as loaded at this
        // point. The list is fetched once per view creation and is not reloaded anywhere else
        // here.
        mList = db.getAllNotifications();
        db.updateSeenStatus();

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        obj_adapter = new AdapterNotifications(mList,getActivity());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(obj_adapter);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes mList directly, which matches the rows because the adapter was
                // built on this same list object.
                ItemNotification itemNotification = mList.get(position);
                String leadId = itemNotification.getLead_id();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        return view;
    }


}
