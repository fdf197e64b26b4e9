/*
 * Shows each wallet offer's name and short description on an item_wallet_offer card.
 * onCreateViewHolder inflates a card, MyViewHolder looks up its two text views once, and
 * onBindViewHolder fills them from the item at that position. The list is kept exactly as passed
 * in, and no method replaces it, so the row count always follows that list's size.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.buyjama.Bean.BeanForWalleteOffer;
import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

import java.util.ArrayList;

/**
 * Wallet offers as cards, shown only.
 */
public class AdapterForWalleteOffers extends RecyclerView.Adapter<AdapterForWalleteOffers.MyViewHolder> {

    Context context;
    /**
     * The caller's own list object, so the caller must notify this adapter after changing it
     * before the rows update.
     */
    ArrayList<BeanForWalleteOffer> arrayList;

    public AdapterForWalleteOffers(Context context, ArrayList<BeanForWalleteOffer> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent lets the card's layout params apply. The false flag leaves attaching the
        // row to RecyclerView.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wallet_offer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.offer_name_textview.setText(arrayList.get(position).getName());
        holder.offer_desc_textview.setText(arrayList.get(position).getShort_description());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        BJTextView offer_name_textview, offer_desc_textview;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per inflated card, so rebinding a recycled card does no view
            // searches.
            offer_name_textview = itemView.findViewById(R.id.offer_name_textview);
            offer_desc_textview = itemView.findViewById(R.id.offer_desc_textview);
        }
    }
}
