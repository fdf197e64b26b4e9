/*
 * Binds product cards inside a LoadMoreAdapter and handles the heart tap itself. Logged-out users
 * are sent to login; removing asks for confirmation first; then the wishlist API is called with
 * this adapter as the VolleyResponse. On success it does not change the row directly. Instead it
 * broadcasts the type and the remembered product id, and each screen's receiver, including this
 * adapter's own screen through change_wishlist_status, updates from that one event. from_where is
 * passed along with card taps and turns on removal from the list on the wishlist screen.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Activity.LoginActivity;
import com.app.buyjama.Bean.BeanForProducts;
import com.app.buyjama.Bean.BeanForSpecialPrice;
import com.app.buyjama.InterFace.AddRemoveFromWishListListner;
import com.app.buyjama.InterFace.ProductDetailListner;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.Utility.CheckInternetConnection;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.Utility.NetworkClass;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.app.buyjama.Utility.Urls;
import com.app.buyjama.View.BJTextView;
import com.bumptech.glide.Glide;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Product cards for the home lists, the product grid, similar products and the wishlist. A null
 * item is the full-width loading row. The heart adds or removes the product from the wishlist and
 * broadcasts the change like AdapterForNewestArrivalPagerHome; the screen's receiver passes it
 * back through change_wishlist_status.
 */
public class AdapterForProducts extends LoadMoreAdapter<BeanForProducts> implements VolleyResponse {

    /**
     * Screen constant. It is forwarded on card taps, and FROM_WISHLIST makes unmarked products
     * leave the list.
     */
    int from_where;
    ProductDetailListner pro_detail_listner;
    AddRemoveFromWishListListner wishlist_listner;
    /**
     * preferences holds the login flag; preferences_default holds the access token.
     */
    SharedPreferences preferences, preferences_default;
    String TAG = "Adapter_Products";
    // id sent by the latest wishlist request; onResult broadcasts it
    String added_id = "";

    public AdapterForProducts(Context context, ArrayList<BeanForProducts> arrayList, int from_where, RecyclerView recyclerView, ProductDetailListner pro_detail_listner, AddRemoveFromWishListListner wishlist_listner) {
        super(context, arrayList, recyclerView);
        this.from_where = from_where;
        this.pro_detail_listner = pro_detail_listner;
        this.wishlist_listner = wishlist_listner;
        preferences = PreferenceManager.get_sharedpreference(context);
        preferences_default = PreferenceManager.get_def_sharedpreference(context);
    }

    public void replace_list(ArrayList<BeanForProducts> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * TYPE_ADD marks the product wishlisted, any other type unmarks it. On the wishlist screen an
     * unmarked product leaves the list, and an emptied list is reported to the screen.
     */
    public void change_wishlist_status(String type, String product_id) {
        // Walks backwards so that arrayList.remove(i) does not shift indexes still to be visited.
        // Every matching entry is updated, and null loading rows are skipped. For example,
        // removing A on the wishlist from [A, B, A]: i=2 removes one A to give [A, B], i=1 skips
        // B, and i=0 removes the other A, leaving [B].
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            BeanForProducts product = arrayList.get(i);
            if (product != null && product_id.equals(product.getId())) {
                // TYPE_ADD is matched ignoring case; any other type unmarks the product.
                product.setWishlist(type.equalsIgnoreCase(Constants.TYPE_ADD));
                if (from_where == Constants.FROM_WISHLIST && !product.getWishlist()) {
                    arrayList.remove(i);
                }
            }
        }
        // The whole list is redrawn, because several positions may have changed or shifted.
        notifyDataSetChanged();
        if (from_where == Constants.FROM_WISHLIST && arrayList.isEmpty()) {
            // The listener hears only of an emptied wishlist, and receives the now-empty list.
            wishlist_listner.add_or_remove_from_wishlist(arrayList);
        }
    }

    @Override
    RecyclerView.ViewHolder create_row(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_products, parent, false);
        // outside a grid the list runs sideways, two cards to the screen width
        if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            // Half the screen width in pixels, rounded down. For example, a 1080 px wide display
            // gives 540 px cards.
            view.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels / 2;
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder view_holder, int position) {
        if (!(view_holder instanceof MyViewHolder)) {
            // Loading rows keep their progress layout and get no product data.
            return;
        }
        MyViewHolder holder = (MyViewHolder) view_holder;
        BeanForProducts product = arrayList.get(position);
        Glide.with(context).load(product.getProduct_main_image()).placeholder(R.color.placeholder_color).error(R.color.placeholder_color).into(holder.product_imageview);
        holder.product_brand_textview.setText(product.getBrand());
        holder.product_title_textview.setText(product.getName());
        // with a special price, the regular price shows struck through beside it
        try {
            // With a special price, the shown price is the special one with the currency, and the
            // struck-through one is the regular price without it. For example, special "80" on
            // price "100" shows the currency with 80 formatted, then 100 struck through, then the
            // percentage text as the server sent it.
            BeanForSpecialPrice special = product.getSpecial();
            if (special != null) {
                holder.price_textview.setText(product.getCurrency() + " " + AppUtils.get_currency_formated(Double.parseDouble(special.getPrice())));
                holder.dummy_price_textview.setText(AppUtils.get_currency_formated(Double.parseDouble(product.getPrice())));
                holder.offer_textview.setText(special.getPercentage());
                holder.dummy_price_textview.setVisibility(View.VISIBLE);
                holder.offer_textview.setVisibility(View.VISIBLE);
            } else {
                holder.price_textview.setText(product.getCurrency() + " " + AppUtils.get_currency_formated(Double.parseDouble(product.getPrice())));
                holder.dummy_price_textview.setVisibility(View.GONE);
                holder.offer_textview.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A non-numeric price throws inside the try and is only logged. Views not yet set in
            // this bind keep the values from the holder's earlier use.
            Logs.print(TAG, "==============exception in price calculation===================" + e);
        }
        // Reflects the product's wishlist flag, which changes only through change_wishlist_status
        // after a broadcast.
        holder.like_imageview.setImageResource(product.getWishlist() ? R.drawable.ic_like_accent : R.drawable.ic_like_empty);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a detail listener, tapping the card does nothing.
                if (pro_detail_listner != null) {
                    pro_detail_listner.show_product_detail(product.getId(), product.getSlug(), from_where);
                }
            }
        });

        holder.like_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!preferences.getBoolean(Pref.IS_LOGIN, false)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK clears the whole task, so pressing back
                    // from login does not return to this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                } else if (product.getWishlist()) {
                    // Removing needs confirmation. Only the confirm button has a handler; cancel
                    // passes null.
                    AppUtils.show_alert_dialog(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.remove_wishlist_desc),
                            context.getResources().getString(R.string.yes_remove), context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    update_wishlist("v1/client/remove-from-wishlist/", Urls.REQUEST_CODE_REMOVE_FROM_WISHLIST, product.getId());
                                }
                            }, null);
                } else {
                    // Adding is sent at once, with no confirmation.
                    update_wishlist("v1/client/add-wishlist/", Urls.REQUEST_CODE_ADD_TO_WISHLIST, product.getId());
                }
            }
        });
    }

    public void update_wishlist(String url, String request_code, String product_id) {
        // When offline, only the alert is shown: no request is sent and added_id is left
        // unchanged.
        if (CheckInternetConnection.isConnectionAvailable(context)) {
            // Remembered before sending, because the reply does not carry the product id and
            // onResult broadcasts this value.
            added_id = product_id;
            HashMap<String, String> params = new HashMap<>();
            params.put("productId", product_id);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));
            new NetworkClass(this, context).make_api_call_post_stringreq(url, true, params, headers, request_code);
        } else {
            AppUtils.show_alert_dialog(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.internet_error), context.getResources().getString(R.string.ok), "", null, null);
        }
    }

    @Override
    public void onResult(String response, String request_code) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("success")) {
                Intent intent = new Intent(Constants.ADD_OR_REMOVE_WISHLIST_RECEIVER);
                // The request code sets the broadcast type: the add code gives TYPE_ADD, and any
                // other code gives TYPE_REMOVE.
                intent.putExtra("type", request_code == Urls.REQUEST_CODE_ADD_TO_WISHLIST ? Constants.TYPE_ADD : Constants.TYPE_REMOVE);
                intent.putExtra("product_id", added_id);
                context.sendBroadcast(intent);
            } else {
                // A refusal from the server shows its message and sends no broadcast, so the
                // hearts keep their state.
                AppUtils.show_alert_dialog(context, context.getResources().getString(R.string.app_name), jsonObject.getString("message"), context.getResources().getString(R.string.ok), "", null, null);
            }
        } catch (Exception e) {
            // A reply that cannot be parsed, or lacks success or message, is only logged.
            Logs.print(TAG, "=========exception while fatching response of wishlist is==================" + e);
        }
    }

    @Override
    public void onError(VolleyError error, String request_code) {
        // Transport errors are shown through AppUtils.handle_error with no button handlers.
        AppUtils.handle_error(context, error, null, null);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView product_imageview, like_imageview;
        BJTextView product_brand_textview, product_title_textview, price_textview, dummy_price_textview, offer_textview;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            product_imageview = itemView.findViewById(R.id.product_imageview);
            like_imageview = itemView.findViewById(R.id.like_imageview);
            product_brand_textview = itemView.findViewById(R.id.product_brand_textview);
            product_title_textview = itemView.findViewById(R.id.product_title_textview);
            price_textview = itemView.findViewById(R.id.price_textview);
            dummy_price_textview = itemView.findViewById(R.id.dummy_price_textview);
            offer_textview = itemView.findViewById(R.id.offer_textview);
            // The strike-through flag is set once per holder, because the view belongs to that
            // holder for its whole life.
            dummy_price_textview.setPaintFlags(dummy_price_textview.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
