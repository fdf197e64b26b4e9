/*
 * Renders an order's tracking history as timeline rows, one per BeanForOrderTracking entry. The
 * title shows the formatted date whenever the entry has one. The description shows the time
 * followed by the status name whenever the entry has a status. Either part is hidden when its
 * source field is null. upper_view is bound in the holder, but onBindViewHolder never changes it.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.buyjama.Bean.BeanForOrderTracking;
import com.app.buyjama.R;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.View.BJTextView;

import java.util.ArrayList;
import java.util.List;

public class AdapterForTrackingOrderStatus extends RecyclerView.Adapter<AdapterForTrackingOrderStatus.MyViewHolder> {

    private List<BeanForOrderTracking> arraylist;
    private Context context;

    public AdapterForTrackingOrderStatus(Context context, ArrayList<BeanForOrderTracking> arraylist) {
        this.context = context;
        this.arraylist = arraylist;
    }

    @NonNull
    @Override
    public AdapterForTrackingOrderStatus.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_timeline_order_status,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForTrackingOrderStatus.MyViewHolder holder, int position) {
       BeanForOrderTracking beanForOrderTracking = arraylist.get(position);
        if (beanForOrderTracking.getDate_added() == null){
            // Hiding uses GONE, so a row without a date collapses its title space instead of
            // leaving a blank line.
            holder.title_textview.setVisibility(View.GONE);
        }else {
            // A recycled row may have been hidden or coloured by an earlier entry.
            holder.title_textview.setVisibility(View.VISIBLE);
            holder.title_textview.setText(AppUtils.get_date_of_order_status(beanForOrderTracking.getDate_added()));
            // A title colour of 0 gives the layout's text colour.
            if (beanForOrderTracking.getTitleColor()!=0){
                holder.title_textview.setTextColor(beanForOrderTracking.getTitleColor());
            }else {
                // A title colour of zero falls back to the black resource colour. This also resets
                // a row that was recycled from an entry with its own colour.
                holder.title_textview.setTextColor(context.getResources().getColor(R.color.black));
            }
        }
        if(beanForOrderTracking.getOrder_status_id() == null){
            holder.desc_textview.setVisibility(View.GONE);
        }else {
            // The description is made visible again because a recycled row may have hidden it for
            // a status-less entry.
            holder.desc_textview.setVisibility(View.VISIBLE);
            // The line is the time text, then three spaces, then the status name. For example, a
            // time text T and a status S give "T   S".
            String txt = AppUtils.get_time_of_order_status(beanForOrderTracking.getDate_added())+"   ";
            txt = txt+beanForOrderTracking.getOrder_status_id().getName();
            holder.desc_textview.setText(txt);
        }
    }

    @Override
    public int getItemCount() {
        return arraylist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_textview)
        BJTextView title_textview;
        @BindView(R.id.desc_textview)
        BJTextView desc_textview;
        @BindView(R.id.upper_view)
        View upper_view;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
