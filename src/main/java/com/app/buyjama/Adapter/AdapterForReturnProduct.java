/*
 * Lists the products of an order so the user can choose which ones to return. Each row shows the
 * name, brand, quantity and image. Where the product has a special, the row shows the special
 * price, the item price and the offer percentage; otherwise it shows only the item price. Tapping
 * a row flips the item's is_selected flag in the shared list and redraws every row. Callers read
 * the choices back through get_full_list, which returns the same list the taps change.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.buyjama.Bean.BeanForProductDetailMyCart;
import com.app.buyjama.Bean.BeanForProductsMyOrder;
import com.app.buyjama.Bean.BeanForSpecialPrice;
import com.app.buyjama.R;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.View.BJTextView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterForReturnProduct extends RecyclerView.Adapter<AdapterForReturnProduct.MyViewHolder> {

    ArrayList<BeanForProductsMyOrder> arrayList;

    Context context;

    public AdapterForReturnProduct(Context context, ArrayList<BeanForProductsMyOrder> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public AdapterForReturnProduct.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_return_product, parent, false);
        return new AdapterForReturnProduct.MyViewHolder(view);
    }

    /**
     * Returns the live list, not a copy, so the flags set by row taps reach the caller without any
     * callback.
     */
    public ArrayList<BeanForProductsMyOrder> get_full_list(){
        return arrayList;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        BeanForProductDetailMyCart product_detail = arrayList.get(position).getProduct_detail();

        holder.product_name_textview.setText(product_detail.getName());

        holder.brand_textview.setText(product_detail.getBrand());

        holder.total_product_textview.setText(arrayList.get(position).getQuantity());

        // The placeholder colour shows while the image loads and stays if loading fails.
        Glide.with(context)
                .load(product_detail.getProduct_main_image())
                .placeholder(R.color.placeholder_color)
                .error(R.color.placeholder_color )
                .into(holder.item_imageview);

        // A non-null special switches the row to the discounted layout; null falls through to the
        // plain price layout.
        BeanForSpecialPrice special = product_detail.getSpecial();

        if(special != null){
            // The special price string is parsed with Double.valueOf before formatting, so a null
            // or non-numeric value throws here.
            holder.total_amount_textview.setText(AppUtils.get_currency_formated(Double.valueOf(special.getPrice())));
            // The item price is shown as its raw string while the special price is formatted; for
            // example, special "80.5" and price "100" show a formatted 80.5 next to "100".
            holder.dummy_price_textview.setText(arrayList.get(position).getPrice());
            holder.offer_textview.setText(special.getPercentage());

            // Both groups are made visible explicitly because a recycled holder may come from a
            // row where the else branch hid them.
            holder.dummy_price_layout.setVisibility(View.VISIBLE);
            holder.offer_layout.setVisibility(View.VISIBLE);

        }else{
            holder.total_amount_textview.setText(arrayList.get(position).getPrice());
            holder.offer_layout.setVisibility(View.GONE);
            holder.dummy_price_layout.setVisibility(View.GONE);
        }

        // The checkbox is set on every bind because a recycled holder keeps the previous row's
        // check state.
        if(arrayList.get(position).getIs_selected()){
            holder.checkbox.setChecked(true);
        }else{
            holder.checkbox.setChecked(false);
        }

        // The listener captures the position at bind time. Because notifyDataSetChanged rebinds
        // all rows after each toggle, each row gets a fresh listener after every tap.
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Negating the flag means two taps on the same row restore its first state.
                arrayList.get(position).setIs_selected(!arrayList.get(position).getIs_selected());
                // A full redraw refreshes the checkbox from the flag just changed.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_imageview)
        ImageView item_imageview;

        @BindView(R.id.product_name_textview)
        BJTextView product_name_textview;

        @BindView(R.id.brand_textview)
        BJTextView brand_textview;

        @BindView(R.id.total_product_textview)
        BJTextView total_product_textview;

        @BindView(R.id.total_amount_textview)
        BJTextView total_amount_textview;

        @BindView(R.id.offer_layout)
        LinearLayout offer_layout;

        @BindView(R.id.offer_textview)
        BJTextView offer_textview;

        @BindView(R.id.dummy_currency_textview)
        BJTextView dummy_currency_textview;

        @BindView(R.id.dummy_price_textview)
        BJTextView dummy_price_textview;

        @BindView(R.id.dummy_price_layout)
        RelativeLayout dummy_price_layout;

        @BindView(R.id.checkbox)
        CheckBox checkbox;

        @BindView(R.id.item_layout)
        LinearLayout item_layout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
