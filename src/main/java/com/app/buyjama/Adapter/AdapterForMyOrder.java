/*
 * Binds order rows inside a LoadMoreAdapter, which supplies the loading row; create_row provides
 * the order row layout. Each row shows the order id, the formatted posted date, and the total with
 * its currency code. Taps go to the OrderDetailListner together with an action code.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.buyjama.Bean.BeanForMyOrder;
import com.app.buyjama.InterFace.OrderDetailListner;
import com.app.buyjama.R;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.View.BJTextView;

import java.util.ArrayList;

/**
 * The user's orders. A row tap calls order_details(id, 1) to open the order, its review text
 * order_details(id, 2) for the review dialog. A null item is the loading row.
 */
public class AdapterForMyOrder extends LoadMoreAdapter<BeanForMyOrder> {

    OrderDetailListner order_detail_listner;

    public AdapterForMyOrder(Context context, ArrayList<BeanForMyOrder> arrayList, OrderDetailListner order_detail_listner, RecyclerView recyclerView) {
        super(context, arrayList, recyclerView);
        this.order_detail_listner = order_detail_listner;
    }

    /**
     * Replaces the arrayList field that LoadMoreAdapter also reads, then redraws every row.
     */
    public void replace_list(ArrayList<BeanForMyOrder> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    RecyclerView.ViewHolder create_row(ViewGroup parent) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder view_holder, int position) {
        // The loading row's holder is not a MyViewHolder, so it is left exactly as it was created.
        if (!(view_holder instanceof MyViewHolder)) {
            return;
        }
        MyViewHolder holder = (MyViewHolder) view_holder;
        BeanForMyOrder order = arrayList.get(position);
        // For example, order id 105 shows as the R.string.order text followed by " # 105".
        holder.order_id_textview.setText(context.getResources().getString(R.string.order) + " # " + order.getId());
        holder.order_date_textview.setText(AppUtils.get_date_of_posted(order.getDate_added()));
        // The total is a string parsed with Double.valueOf. A non-numeric value throws here, since
        // nothing in this method catches it. For example, currency "USD" with total "1500" shows
        // "USD " followed by whatever AppUtils.get_currency_formated makes of 1500.0.
        holder.order_total_textview.setText(order.getCurrency_code() + " " + AppUtils.get_currency_formated(Double.valueOf(order.getTotal())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action 1 is the tap on the whole row.
                order_detail_listner.order_details(order.getId(), 1);
            }
        });
        holder.review_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action 2 is the tap on the review text; the listener decides what each code
                // does.
                order_detail_listner.order_details(order.getId(), 2);
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        BJTextView order_id_textview, order_date_textview, order_total_textview, review_textview;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            order_id_textview = itemView.findViewById(R.id.order_id_textview);
            order_date_textview = itemView.findViewById(R.id.order_date_textview);
            order_total_textview = itemView.findViewById(R.id.order_total_textview);
            review_textview = itemView.findViewById(R.id.review_textview);
        }
    }
}
