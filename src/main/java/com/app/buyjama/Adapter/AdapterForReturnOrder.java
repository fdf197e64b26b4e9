/*
 * Shows returned order items in a RecyclerView, one row per BeanForReturnOrder. onCreateViewHolder
 * inflates item_return_order, and the holder's constructor binds its views through ButterKnife.
 * onBindViewHolder then fills the name, price and image from the item's nested product detail, and
 * the reason and quantity from the item itself. The list is kept by reference, so the caller's
 * later edits appear only after the caller notifies the adapter.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.buyjama.Bean.BeanForProductDetailMyCart;
import com.app.buyjama.Bean.BeanForReturnOrder;
import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterForReturnOrder extends RecyclerView.Adapter<AdapterForReturnOrder.MyViewHolder> {

    ArrayList<BeanForReturnOrder> arrayList;

    Context context;

    public AdapterForReturnOrder(Context context, ArrayList<BeanForReturnOrder> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list directly, with no copy.
        return arrayList.size();
    }

    @NonNull
    @Override
    public AdapterForReturnOrder.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_return_order, parent, false);
        return new AdapterForReturnOrder.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Name, price and image come from this nested detail object, so a null detail would throw
        // on the next line.
        BeanForProductDetailMyCart product_detail = arrayList.get(position).getProduct_detail();

        holder.name_textview.setText(product_detail.getName());
        // Currency and price are joined by one space; for example, currency "USD" and price "250"
        // show as "USD 250".
        holder.price_textview.setText(product_detail.getCurrency() + " " + product_detail.getPrice());
        holder.return_reason_textview.setText(arrayList.get(position).getReturn_reason());
        // Prefixing an empty string turns the quantity into text whatever its type, so setText
        // always gets a CharSequence and never an int that it would read as a resource ID.
        holder.total_product_textview.setText("" + arrayList.get(position).getProduct_quantity());

        // Glide loads the image asynchronously into the recycled ImageView. The placeholder colour
        // is set only as the error image, so nothing is shown while the image loads.
        Glide.with(context)
                .load(product_detail.getImage())
                .error(R.color.placeholder_color)
                .into(holder.product_image);
    }

    /**
     * ButterKnife fills these fields in the constructor, so they are set for as long as the holder
     * lives.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_layout)
        LinearLayout item_layout;

        @BindView(R.id.product_image)
        ImageView product_image;

        @BindView(R.id.name_textview)
        BJTextView name_textview;

        @BindView(R.id.return_reason_textview)
        BJTextView return_reason_textview;

        @BindView(R.id.price_textview)
        BJTextView price_textview;

        @BindView(R.id.total_product_textview)
        BJTextView total_product_textview;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
