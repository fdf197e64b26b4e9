/*
 * Shows search results as a list of product names and opens the product detail screen for the one
 * tapped. replacelist swaps in a new result list and redraws. onBindViewHolder writes each name
 * and attaches a listener that sends the product id, the slug and a from-search marker to
 * ProductDetailActivity.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.buyjama.Activity.ProductDetailActivity;
import com.app.buyjama.Bean.BeanForProducts;
import com.app.buyjama.R;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.View.BJTextView;

import java.util.ArrayList;

public class AdapterForSearch extends RecyclerView.Adapter<AdapterForSearch.MyViewHolder> {

    ArrayList<BeanForProducts> arrayList;

    Context context;

    public AdapterForSearch(Context context, ArrayList<BeanForProducts> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public AdapterForSearch.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
        return new AdapterForSearch.MyViewHolder(view);
    }

    /**
     * Stores the caller's list itself rather than copying its entries. The full redraw is needed
     * because the row count can change, for example from 5 results to 0.
     */
    public void replacelist(ArrayList<BeanForProducts> arrayList){
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForSearch.MyViewHolder holder, int position) {
        holder.category_name.setText(arrayList.get(position).getName());
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // The id and slug are read from the list when the row is tapped, not when it is
                // bound, so they come from whichever list the field holds at tap time.
                intent.putExtra("product_id", arrayList.get(position).getId());
                intent.putExtra("product_slug", arrayList.get(position).getSlug());
                // The marker is sent under from_where, so the detail screen receives the entry
                // point along with the product keys.
                intent.putExtra("from_where", Constants.FROM_SEARCH_PRODUCTS);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_layout)
        LinearLayout item_layout;

        @BindView(R.id.category_name)
        BJTextView category_name;

        @BindView(R.id.forward_arrow)
        ImageView forward_arrow;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
