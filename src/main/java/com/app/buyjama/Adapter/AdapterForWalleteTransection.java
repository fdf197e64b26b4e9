/*
 * Lists wallet transactions. onBindViewHolder takes the item at the row's position and sets three
 * texts: its remark, its date_commenced formatted by AppUtils.get_date_of_posted, and a line made
 * of the transaction type, a space and the formatted amount. The amount starts as a string and is
 * parsed to a double before AppUtils.get_currency_formated formats it. A null value throws
 * NullPointerException and a non-numeric one throws NumberFormatException while the row binds.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.buyjama.Bean.BeanForWalleteTransections;
import com.app.buyjama.R;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.View.BJTextView;

import java.util.ArrayList;

/**
 * Wallet transactions: remark, date started, and the type with the amount.
 */
public class AdapterForWalleteTransection extends RecyclerView.Adapter<AdapterForWalleteTransection.MyViewHolder> {

    Context context;
    ArrayList<BeanForWalleteTransections> arrayList;

    public AdapterForWalleteTransection(Context context, ArrayList<BeanForWalleteTransections> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wallet_transection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Fetched once so that all three texts come from the same item.
        BeanForWalleteTransections transection = arrayList.get(position);
        holder.remark_textview.setText(transection.getRemark());
        // date_commenced has the same pattern as a review's date (DATE_FORMAT_TRANSECTION)
        holder.date_textview.setText(AppUtils.get_date_of_posted(transection.getDate_commenced()));
        // For example, type "credit" with value "250" gives "credit " followed by
        // get_currency_formated's text for 250.0.
        holder.amount_textview.setText(transection.getTxn_type() + " " + AppUtils.get_currency_formated(Double.parseDouble(transection.getValue())));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        BJTextView remark_textview, date_textview, amount_textview;

        public MyViewHolder(@NonNull View itemView) {
            // Each view is looked up once per inflated row, so later binds reuse these references.
            super(itemView);
            remark_textview = itemView.findViewById(R.id.remark_textview);
            date_textview = itemView.findViewById(R.id.date_textview);
            amount_textview = itemView.findViewById(R.id.amount_textview);
        }
    }
}
