/*
 * Lists the cart's total lines, each as a title, a currency and a formatted amount. replace_list
 * swaps the backing list and redraws every row. getItemCount reports one row fewer than the list
 * holds, so the list's final entry never gets a row in this adapter.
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

import com.app.buyjama.Bean.BeanForTotalsMyCart;
import com.app.buyjama.R;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.View.BJTextView;

import java.util.ArrayList;

public class AdapterForTotalsMyCart extends RecyclerView.Adapter<AdapterForTotalsMyCart.MyViewHolder> {
    Context context;
    ArrayList<BeanForTotalsMyCart> arrayList;
    public AdapterForTotalsMyCart(Context context, ArrayList<BeanForTotalsMyCart> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }
    /**
     * Stores the new list reference and calls notifyDataSetChanged, so the row count and every row
     * are taken from the new list.
     */
    public void replace_list(ArrayList<BeanForTotalsMyCart> arrayList){
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public AdapterForTotalsMyCart.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_totals_my_cart,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForTotalsMyCart.MyViewHolder holder, int position) {
        holder.item_textview.setText(arrayList.get(position).getTitle());
        // The value goes through Double.valueOf before AppUtils.get_currency_formated formats it.
        // If getValue returns text, that text must parse as a number.
        holder.amount_textview.setText(AppUtils.get_currency_formated(Double.valueOf(arrayList.get(position).getValue())));
        holder.currency_textview.setText(arrayList.get(position).getCurrency());
    }

    @Override
    public int getItemCount() {
        // Example: four totals give three rows, at positions 0 to 2, and the fourth entry is not
        // shown.
        return arrayList.size()-1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_textview)
        BJTextView item_textview;
        @BindView(R.id.currency_textview)
        BJTextView currency_textview;
        @BindView(R.id.amount_textview)
        BJTextView amount_textview;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
