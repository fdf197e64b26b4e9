/*
 * Lists products in rows of the item_product_delivery layout, one row per BeanForProducts, with
 * image, name, brand, quantity, currency and price. Each bind reads the product's
 * BeanForProductDetailMyCart. When that detail has a special price, the row shows the special
 * price as the total, the item's own price in a second price block, and the offer percentage.
 * Otherwise it shows only the item's price and hides both extra blocks.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.buyjama.Bean.BeanForProductDetailMyCart;
import com.app.buyjama.Bean.BeanForProducts;
import com.app.buyjama.Bean.BeanForSpecialPrice;
import com.app.buyjama.R;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.View.BJTextView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterForProductDelivery extends RecyclerView.Adapter<AdapterForProductDelivery.MyViewHolder> {
    Context context;
    ArrayList<BeanForProducts> arrayList;

    public AdapterForProductDelivery(Context context, ArrayList<BeanForProducts> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_delivery, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The row needs a non-null product detail, because name, brand, currency, image and
        // special price all come from it.
        BeanForProductDetailMyCart product_detail = arrayList.get(position).getProduct_detail();

        // Writes the currency of each bound row through the app's Logs helper.
        Logs.print("=====My Cart====", "=========currancy is=============" + product_detail.getCurrency());

        holder.product_name_textview.setText(product_detail.getName());
        holder.brand_textview.setText(product_detail.getBrand());
        holder.currency_textview.setText(product_detail.getCurrency());
        // The quantity comes from the BeanForProducts item itself, not from the detail like the
        // other texts.
        holder.total_product_textview.setText(arrayList.get(position).getQuantity());


        // The placeholder colour is shown while the image loads and again if loading fails. A
        // recycled row therefore shows a plain coloured box, not the previous product's picture.
        Glide.with(context).load(product_detail.getProduct_main_image()).
                placeholder(R.color.placeholder_color).
                error(R.color.placeholder_color)
                .into(holder.item_imageview);


        // This object decides the price layout: if present, the row shows the discounted display,
        // and if absent, a single price.
        BeanForSpecialPrice special_object = product_detail.getSpecial();
        if (special_object != null) {
            // Example: with a special price of 80 and an item price of 100, total_amount_textview
            // shows 80, dummy_price_textview shows 100, and offer_textview shows the special
            // object's percentage string.
            holder.total_amount_textview.setText(special_object.getPrice());
            holder.dummy_price_textview.setText(arrayList.get(position).getPrice());
            holder.offer_textview.setText(special_object.getPercentage());
            // Both blocks are made visible explicitly because a recycled holder may have hidden
            // them for an earlier product without a special price.
            holder.dummy_price_layout.setVisibility(View.VISIBLE);
            holder.offer_layout.setVisibility(View.VISIBLE);


        } else {
            holder.total_amount_textview.setText(arrayList.get(position).getPrice());
            // Hiding them here is just as necessary, or a recycled row could keep an earlier
            // product's offer and old price.
            holder.offer_layout.setVisibility(View.GONE);
            holder.dummy_price_layout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // An empty product list shows no rows.
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_imageview)
        ImageView item_imageview;
        @BindView(R.id.product_name_textview)
        BJTextView product_name_textview;
        @BindView(R.id.brand_textview)
        BJTextView brand_textview;
        @BindView(R.id.size_textview)
        BJTextView size_textview;
        @BindView(R.id.total_product_textview)
        BJTextView total_product_textview;
        @BindView(R.id.product_delivery_textview)
        BJTextView product_delivery_textview;

        @BindView(R.id.dummy_currency_textview)
        BJTextView dummy_currency_textview;
        @BindView(R.id.currency_textview)
        BJTextView currency_textview;
        @BindView(R.id.total_amount_textview)
        BJTextView total_amount_textview;
        @BindView(R.id.offer_layout)
        LinearLayout offer_layout;
        @BindView(R.id.offer_textview)
        BJTextView offer_textview;
        @BindView(R.id.dummy_price_textview)
        BJTextView dummy_price_textview;
        @BindView(R.id.dummy_price_layout)
        RelativeLayout dummy_price_layout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
