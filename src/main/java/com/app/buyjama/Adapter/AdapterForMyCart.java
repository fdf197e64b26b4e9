/*
 * Shows cart entries in a RecyclerView, filling each row from a BeanForProducts and its product
 * detail. onCreateViewHolder inflates item_my_cart, and MyViewHolder binds the row's views through
 * ButterKnife. onBindViewHolder then fills text, image, stock and special-price state and attaches
 * click handlers. A delete click passes through a yes/no dialog before reaching
 * DeleteCartItemListner, and plus/minus clicks send a new quantity string to
 * UpdateCartQuantityListner. The adapter never edits quantities itself; the caller passes a new
 * list through replace_list to show the result.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.content.DialogInterface;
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
import com.app.buyjama.InterFace.DeleteCartItemListner;
import com.app.buyjama.InterFace.UpdateCartQuantityListner;
import com.app.buyjama.R;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.View.BJTextView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterForMyCart extends RecyclerView.Adapter<AdapterForMyCart.MyViewHolder> {


    /**
     * Used for inflation, Glide loading, string resources and the confirm dialog.
     */
    Context context;
    /**
     * The backing list, which is read by position both at bind time and when a click happens.
     */
    ArrayList<BeanForProducts> arrayList;
    /**
     * Either listener may be null; each click handler checks its listener before acting.
     */
    DeleteCartItemListner delete_listner;
    UpdateCartQuantityListner update_listner;

    public AdapterForMyCart(DeleteCartItemListner delete_listner, UpdateCartQuantityListner update_listner, Context context, ArrayList<BeanForProducts> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.delete_listner = delete_listner;
        this.update_listner = update_listner;
    }

    /**
     * Stores the given list reference and redraws every row. Later changes to that same list
     * object show up only after another notify call.
     */
    public void replace_list(ArrayList<BeanForProducts> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_cart, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        BeanForProductDetailMyCart product_detail = arrayList.get(position).getProduct_detail();

        Logs.print("=====My Cart====", "=========currancy is=============" + product_detail.getCurrency());

        holder.product_name_textview.setText(product_detail.getName());
        holder.brand_textview.setText(product_detail.getBrand());
        holder.currency_textview.setText(product_detail.getCurrency());
        // Quantity is a String, shown exactly as stored.
        holder.total_product_textview.setText(arrayList.get(position).getQuantity());

        // The placeholder colour is shown while the image loads and also when loading fails.
        Glide.with(context).load(product_detail.getProduct_main_image()).placeholder(R.color.placeholder_color).error(R.color.placeholder_color).into(holder.item_imageview);

        // Visibility is set in both branches because holders are recycled. Otherwise an
        // out-of-stock label from an earlier row could stay visible.
        if (arrayList.get(position).getOut_of_stock()) {

            holder.out_of_stock_textview.setVisibility(View.VISIBLE);
        } else {
            holder.out_of_stock_textview.setVisibility(View.GONE);
        }

        BeanForSpecialPrice special = product_detail.getSpecial();

        // With a special, the main amount shows the special price, the struck-out row shows the
        // entry's regular price, and the offer shows the percentage. Without one, the regular
        // price is the main amount and both extra layouts are hidden so recycled rows do not keep
        // them.
        if (special != null) {
            holder.total_amount_textview.setText(special.getPrice());
            holder.dummy_price_textview.setText(arrayList.get(position).getPrice());
            holder.offer_textview.setText(special.getPercentage());
            holder.dummy_price_layout.setVisibility(View.VISIBLE);
            holder.offer_layout.setVisibility(View.VISIBLE);
        } else {
            holder.total_amount_textview.setText(arrayList.get(position).getPrice());
            holder.offer_layout.setVisibility(View.GONE);
            holder.dummy_price_layout.setVisibility(View.GONE);
        }

        // Each handler reads the list entry at the position captured during this bind, at the
        // moment of the click.
        holder.delete_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No dialog is shown without a delete listener, so show_confirm_dialog can call it
                // without a null check.
                if (delete_listner != null) {
                    show_confirm_dialog(arrayList.get(position).getId(), arrayList.get(position).getQuantity());
                }
            }
        });

        holder.plus_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (update_listner != null) {
                    // A null quantity does nothing. A non-numeric one makes parseInt throw
                    // NumberFormatException. For example, "3" is sent as "4".
                    if (arrayList.get(position).getQuantity() != null) {
                        int count = Integer.parseInt(arrayList.get(position).getQuantity());
                        count = count + 1;
                        update_listner.update_quantity(arrayList.get(position).getId(), "" + count);
                    }

                }
            }
        });

        holder.minus_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (update_listner != null) {
                    if (arrayList.get(position).getQuantity() != null) {
                        int count = Integer.parseInt(arrayList.get(position).getQuantity());

                        // For example, "3" becomes "2". At "1" the click is ignored, so this
                        // button never goes below one; removing the item goes through delete
                        // instead.
                        if (count > 1) {
                            count = count - 1;
                            update_listner.update_quantity(arrayList.get(position).getId(), "" + count);
                        }
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delete_imageview)
        ImageView delete_imageview;
        @BindView(R.id.item_imageview)
        ImageView item_imageview;
        @BindView(R.id.plus_image)
        ImageView plus_image;
        @BindView(R.id.minus_image)
        ImageView minus_image;
        @BindView(R.id.product_name_textview)
        BJTextView product_name_textview;
        @BindView(R.id.brand_textview)
        BJTextView brand_textview;
        @BindView(R.id.size_textview)
        BJTextView size_textview;
        @BindView(R.id.total_product_textview)
        BJTextView total_product_textview;
        @BindView(R.id.out_of_stock_textview)
        BJTextView out_of_stock_textview;
        @BindView(R.id.currency_textview)
        BJTextView currency_textview;
        @BindView(R.id.total_amount_textview)
        BJTextView total_amount_textview;
        @BindView(R.id.offer_textview)
        BJTextView offer_textview;
        @BindView(R.id.dummy_currency_textview)
        BJTextView dummy_currency_textview;
        @BindView(R.id.dummy_price_textview)
        BJTextView dummy_price_textview;
        @BindView(R.id.offer_layout)
        LinearLayout offer_layout;
        @BindView(R.id.dummy_price_layout)
        RelativeLayout dummy_price_layout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shows a dialog with an empty title and a message prefixed by a newline. "Yes" dismisses the
     * dialog and then deletes the item; "No" only dismisses it.
     */
    private void show_confirm_dialog(String id, String quantity) {

        AppUtils.show_alert_dialog(context,
                "",
                "\n" + context.getResources().getString(R.string.cart_product_delete_message),
                context.getResources().getString(R.string.yes),
                context.getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                        // Passes the id and quantity captured when the dialog opened, not values
                        // read again from the list.
                        delete_listner.delete_cart_item(id, quantity);

                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

}
