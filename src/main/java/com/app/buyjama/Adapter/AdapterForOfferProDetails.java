/*
 * Lists product offers, one row per bean showing its name as title and its short description. Each
 * holder's fields are filled by ButterKnife.bind in its constructor, so they are ready when
 * onBindViewHolder sets the text. The row count follows arrayList, whose reference the adapter
 * keeps as passed in.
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

import com.app.buyjama.Bean.BeanForOffersProDetails;
import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

import java.util.ArrayList;

public class AdapterForOfferProDetails extends RecyclerView.Adapter<AdapterForOfferProDetails.MyviewHolder> {

    Context context;
    ArrayList<BeanForOffersProDetails> arrayList;

    public AdapterForOfferProDetails(Context context, ArrayList<BeanForOffersProDetails> arrayList) {
        this.context = context;
        this.arrayList = arrayList;

    }

    @Override
    public AdapterForOfferProDetails.MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_offers_pro_detail, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForOfferProDetails.MyviewHolder holder, int position) {
        holder.title_textview.setText(arrayList.get(position).getName());
        holder.desc_textview.setText(arrayList.get(position).getShort_description());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the enclosing adapter.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_textview)
        BJTextView title_textview;
        @BindView(R.id.desc_textview)
        BJTextView desc_textview;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through
            // AdapterForOfferProDetails$MyviewHolder_ViewBinding, which throws if either view is
            // missing from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

}
