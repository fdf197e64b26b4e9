/*
 * Shows a list of city entries as tappable rows and passes the tapped entry to a listener. The
 * adapter holds the caller's list by reference. replace_list swaps that list and redraws every
 * row. onBindViewHolder writes each row's name and attaches a click handler that hands the
 * matching BeanForGetSpinnerData to select_city. The listener is optional.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.buyjama.Bean.BeanForGetSpinnerData;
import com.app.buyjama.InterFace.SearchCityListner;
import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

import java.util.ArrayList;

public class AdapterForSearchCity extends RecyclerView.Adapter<AdapterForSearchCity.MyViewHolder> {
    Context context;
    ArrayList<BeanForGetSpinnerData> arrayList;
    SearchCityListner listner;
    public AdapterForSearchCity(Context context, SearchCityListner listner , ArrayList<BeanForGetSpinnerData> arrayList) {
        this.context = context;
        this.listner = listner;
        this.arrayList = arrayList;
    }
    /**
     * Stores the new list reference and calls notifyDataSetChanged, so every visible row is bound
     * again against it. The row count is read from the new list from then on.
     */
    public void replace_list(ArrayList<BeanForGetSpinnerData> arrayList){
        this.arrayList = arrayList;
        notifyDataSetChanged();

    }
    @NonNull
    @Override
    public AdapterForSearchCity.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_city,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForSearchCity.MyViewHolder holder, int position) {
        // Each bind replaces the row's click handler, so a recycled holder reports the entry it
        // currently shows.
        holder.name_textview.setText(arrayList.get(position).getName());
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, tapping a row does nothing.
                if (listner!=null){
                    listner.select_city(arrayList.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * The fields below are filled by ButterKnife.bind in the constructor, so they are usable as
     * soon as the holder exists.
     */
    public  class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.name_textview)
        BJTextView name_textview;
        @BindView(R.id.item_layout)
        LinearLayout item_layout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
