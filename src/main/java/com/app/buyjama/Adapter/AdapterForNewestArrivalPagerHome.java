/*
 * Backs a ViewPager in which each page shows two product cards: the product at the page's position
 * in arrayList_1 and, when there is one, the product at the same position in arrayList_2. Wishlist
 * state is kept in two id-to-Boolean maps, one per list, seeded from the beans in the constructor,
 * and each card's heart icon is drawn from them. A heart tap by a logged-in user sends an add or
 * remove request through NetworkClass with this adapter as the callback, and onResult broadcasts
 * the outcome with the product id held in added_id. change_wishlist_status updates both maps, and
 * because getItemPosition returns POSITION_NONE, notifyDataSetChanged then rebuilds every page so
 * the icons follow.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Activity.LoginActivity;
import com.app.buyjama.Bean.BeanForCouponCode;
import com.app.buyjama.Bean.BeanForProducts;
import com.app.buyjama.Bean.BeanForSpecialPrice;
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
import com.app.buyjama.View.ProgressBar;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class AdapterForNewestArrivalPagerHome extends PagerAdapter implements VolleyResponse {

    Context context;
    /**
     * arrayList_1 sets the page count; arrayList_2 supplies the second card of each page and may
     * be shorter, in which case that card is hidden.
     */
    ArrayList<BeanForProducts> arrayList_1, arrayList_2;
    ProductDetailListner pro_detail_listner;
    /**
     * preferences_default holds the access token sent in the Authorization header, while
     * preferences holds the login flag checked before any wishlist change.
     */
    SharedPreferences preferences_default, preferences;
    SharedPreferences.Editor editor_default, editor;

    //key:id, if value:true, then wishlisted. if false then not
    HashMap<String, Boolean> wishlist_map_1 = new HashMap<>();

    /**
     * Same meaning as wishlist_map_1, keyed by the ids of arrayList_2.
     */
    HashMap<String, Boolean> wishlist_map_2 = new HashMap<>();

    String TAG = "Adapter_Pro";
    /**
     * Id of the latest add or remove request, read by onResult to fill the broadcast; one field
     * serves both request kinds, so a newer request replaces the id of an older one still in
     * flight.
     */
    String added_id = "";
    /**
     * Id of the product last opened from a card click; while it is set, another click on that same
     * product is ignored, and the click handlers reset it to an empty string after
     * Constants.HANDLER_TIME_CLICK.
     */
    String selected_pro_id = "";

    /**
     * Both lists must be non-null, since their sizes are read here; the maps are built once from
     * the beans as they are now.
     */
    public AdapterForNewestArrivalPagerHome(Context context, ArrayList<BeanForProducts> arrayList_1, ArrayList<BeanForProducts> arrayList_2, ProductDetailListner pro_detail_listner) {
        this.context = context;
        this.arrayList_1 = arrayList_1;
        this.arrayList_2 = arrayList_2;
        this.pro_detail_listner = pro_detail_listner;

        preferences_default = PreferenceManager.get_def_sharedpreference(context);
        editor_default = preferences_default.edit();
        preferences = PreferenceManager.get_sharedpreference(context);
        editor = preferences.edit();

        // Gives every id in each list a key in its map, so the lookups in instantiateItem find an
        // entry for each bean present at construction; a product in both lists gets an entry in
        // each map.
        for (int i = 0; i < this.arrayList_1.size(); i++) {
            if (this.arrayList_1.get(i).getWishlist()) {
                wishlist_map_1.put(this.arrayList_1.get(i).getId(), true);
            } else {
                wishlist_map_1.put(this.arrayList_1.get(i).getId(), false);
            }
        }

        for (int i = 0; i < this.arrayList_2.size(); i++) {
            if (this.arrayList_2.get(i).getWishlist()) {
                wishlist_map_2.put(this.arrayList_2.get(i).getId(), true);
            } else {
                wishlist_map_2.put(this.arrayList_2.get(i).getId(), false);
            }
        }
    }

    /**
     * Takes the same type and product id that onResult broadcasts: TYPE_ADD, compared
     * case-insensitively, marks the id as wishlisted and any other type marks it as not. The id is
     * written to both maps because the product may be in either list, and an id new to one map is
     * simply added there; notifyDataSetChanged then redraws all pages.
     */
    public void change_wishlist_status(String type, String product_id) {
        if (type.equalsIgnoreCase(Constants.TYPE_ADD)) {
            wishlist_map_1.put(product_id, true);
            wishlist_map_2.put(product_id, true);
            notifyDataSetChanged();
        } else {
            wishlist_map_1.put(product_id, false);
            wishlist_map_2.put(product_id, false);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by the inflated view itself, which instantiateItem returns, so identity
        // is the match.
        return view == object;
    }

    @Override
    public int getCount() {
        // One page per arrayList_1 item; for example 5 items in arrayList_1 and 4 in arrayList_2
        // give 5 pages, and the fifth shows only the first card.
        return arrayList_1.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The one layout holds both cards; the views ending in _1 belong to the second card.
        View view = LayoutInflater.from(context).inflate(R.layout.item_newest_arrival, container, false);

        try {

            ConstraintLayout item_layout = view.findViewById(R.id.item_layout);
            AppCompatImageView product_imageview = view.findViewById(R.id.product_imageview);
            AppCompatImageView like_imageview = view.findViewById(R.id.like_imageview);
            BJTextView product_brand_textview = view.findViewById(R.id.product_brand_textview);
            BJTextView product_title_textview = view.findViewById(R.id.product_title_textview);
            BJTextView price_textview = view.findViewById(R.id.price_textview);
            BJTextView offer_textview = view.findViewById(R.id.offer_textview);
            BJTextView currency_textview = view.findViewById(R.id.currency_textview);
            BJTextView dummy_currency_textview = view.findViewById(R.id.dummy_currency_textview);
            BJTextView dummy_price_textview = view.findViewById(R.id.dummy_price_textview);
            BJTextView coupon_code_textview = view.findViewById(R.id.coupon_code_textview);
            RelativeLayout dummy_price_layout = view.findViewById(R.id.dummy_price_layout);
            LinearLayout offer_layout = view.findViewById(R.id.offer_layout);
            View divider_view = view.findViewById(R.id.divider_view);

            ConstraintLayout item_layout_1 = view.findViewById(R.id.item_layout_1);
            AppCompatImageView product_imageview_1 = view.findViewById(R.id.product_imageview_1);
            AppCompatImageView like_imageview_1 = view.findViewById(R.id.like_imageview_1);
            BJTextView product_brand_textview_1 = view.findViewById(R.id.product_brand_textview_1);
            BJTextView product_title_textview_1 = view.findViewById(R.id.product_title_textview_1);
            BJTextView price_textview_1 = view.findViewById(R.id.price_textview_1);
            BJTextView offer_textview_1 = view.findViewById(R.id.offer_textview_1);
            BJTextView currency_textview_1 = view.findViewById(R.id.currency_textview_1);
            BJTextView dummy_currency_textview_1 = view.findViewById(R.id.dummy_currency_textview_1);
            BJTextView dummy_price_textview_1 = view.findViewById(R.id.dummy_price_textview_1);
            BJTextView coupon_code_textview_1 = view.findViewById(R.id.coupon_code_textview_1);
            RelativeLayout dummy_price_layout_1 = view.findViewById(R.id.dummy_price_layout_1);
            LinearLayout offer_layout_1 = view.findViewById(R.id.offer_layout_1);

            Glide.with(context).load(arrayList_1.get(position).getProduct_main_image()).placeholder(R.color.placeholder_color).error(R.color.placeholder_color).into(product_imageview);
            product_title_textview.setText(arrayList_1.get(position).getName());
            product_brand_textview.setText(arrayList_1.get(position).getBrand());
            currency_textview.setText(arrayList_1.get(position).getCurrency());
            dummy_currency_textview.setText(arrayList_1.get(position).getCurrency());
            // Price setup has its own try, so a price that Double.parseDouble cannot read throws
            // NumberFormatException, the error is logged, and the wishlist icon and listeners
            // below are still bound.
            try {
                BeanForCouponCode current_coupon = arrayList_1.get(position).getCoupon();
                // Without a coupon the view is INVISIBLE rather than GONE, so it keeps its space
                // in the card.
                if (current_coupon != null) {
                    coupon_code_textview.setText(current_coupon.getName() + ": " + current_coupon.getCode());
                    coupon_code_textview.setVisibility(View.VISIBLE);
                } else {
                    coupon_code_textview.setVisibility(View.INVISIBLE);
                }
                BeanForSpecialPrice special = arrayList_1.get(position).getSpecial();
                // With a special price, the special price is the main price and the regular price
                // goes in the dummy price view next to the offer percentage; for price "100" and
                // special "80", price_textview shows 80, dummy_price_textview shows 100 and
                // offer_textview shows the percentage string as given. Without one, the regular
                // price is shown and both offer views are GONE.
                if (special != null) {
                    price_textview.setText(AppUtils.get_currency_formated(Double.parseDouble(special.getPrice())));
                    dummy_price_textview.setText(AppUtils.get_currency_formated(Double.parseDouble(arrayList_1.get(position).getPrice())));
                    offer_textview.setText(special.getPercentage());
                    dummy_price_layout.setVisibility(View.VISIBLE);
                    offer_layout.setVisibility(View.VISIBLE);
                } else {
                    price_textview.setText(AppUtils.get_currency_formated(Double.parseDouble(arrayList_1.get(position).getPrice())));
                    offer_layout.setVisibility(View.GONE);
                    dummy_price_layout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logs.print("Adapter_New", "==============exception in price calculation===================" + e);
            }

            // The map's Boolean is unboxed here; an id with no entry yields null, the unboxing
            // throws NullPointerException, and the outer catch ends binding of this page at this
            // point, before any listener is set.
            if (wishlist_map_1.get(arrayList_1.get(position).getId())) {
                like_imageview.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_accent));
            } else {
                like_imageview.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_white));
            }

            // show_product_detail runs only if a listener was given and this product is not the
            // one opened within the last HANDLER_TIME_CLICK interval. selected_pro_id is shared by
            // both cards and every page, so a different product opens at once while repeated taps
            // on the same one are dropped.
            item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pro_detail_listner != null && !selected_pro_id.equalsIgnoreCase(arrayList_1.get(position).getId())){
                        selected_pro_id = arrayList_1.get(position).getId();
                        pro_detail_listner.show_product_detail(arrayList_1.get(position).getId(), arrayList_1.get(position).getSlug(), Constants.FROM_NEWEST_ARRIVAL_PRODUCT);
                        // The Handler is created inside onClick on the UI thread, so the reset of
                        // selected_pro_id runs on that thread too.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                selected_pro_id = "";
                            }
                        }, Constants.HANDLER_TIME_CLICK);
                    }
                }
            });

            like_imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Wishlist changes need a login, otherwise the login screen opens. Ids with no
                    // map entry are ignored; a wishlisted product asks for confirmation before
                    // removal and any other is added at once. Nothing here changes the map, so the
                    // icon updates only when change_wishlist_status is later called.
                    if (preferences.getBoolean(Pref.IS_LOGIN, false)) {
                        if (wishlist_map_1.containsKey(arrayList_1.get(position).getId())) {
                            if (wishlist_map_1.get(arrayList_1.get(position).getId())) {
                                ask_for_confirmation(arrayList_1.get(position).getId());
                            } else {
                                add_to_wishlist(arrayList_1.get(position).getId());
                            }
                        }
                    }else {
                        open_login();
                    }
                }
            });

            // This try covers only the second card, so a failure there leaves the first card
            // already bound.
            try {
                // the second list may be one item shorter than the first
                if (position < arrayList_2.size() && arrayList_2.get(position) != null){
                    // Unlike the first card, the image URL goes through get_change_image_cdn_url
                    // with "product_card" before loading.
                    Glide.with(context).load(AppUtils.get_change_image_cdn_url(arrayList_2.get(position).getProduct_main_image(), "product_card")).placeholder(R.color.placeholder_color).error(R.color.placeholder_color).into(product_imageview_1);
                    product_title_textview_1.setText(arrayList_2.get(position).getName());
                    product_brand_textview_1.setText(arrayList_2.get(position).getBrand());
                    currency_textview_1.setText(arrayList_2.get(position).getCurrency());
                    dummy_currency_textview_1.setText(arrayList_2.get(position).getCurrency());
                    try {
                        BeanForCouponCode current_coupon = arrayList_2.get(position).getCoupon();
                        if (current_coupon != null) {
                            coupon_code_textview_1.setText(current_coupon.getName() + ": " + current_coupon.getCode());
                            coupon_code_textview_1.setVisibility(View.VISIBLE);
                        } else {
                            coupon_code_textview_1.setVisibility(View.INVISIBLE);
                        }
                        BeanForSpecialPrice special = arrayList_2.get(position).getSpecial();
                        if (special != null) {
                            price_textview_1.setText(AppUtils.get_currency_formated(Double.parseDouble(special.getPrice())));
                            dummy_price_textview_1.setText(AppUtils.get_currency_formated(Double.parseDouble(arrayList_2.get(position).getPrice())));
                            offer_textview_1.setText(special.getPercentage());
                            dummy_price_layout_1.setVisibility(View.VISIBLE);
                            offer_layout_1.setVisibility(View.VISIBLE);
                        } else {
                            price_textview_1.setText(AppUtils.get_currency_formated(Double.parseDouble(arrayList_2.get(position).getPrice())));
                            offer_layout_1.setVisibility(View.GONE);
                            dummy_price_layout_1.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Logs.print("Adapter_New", "==============exception in price calculation===================" + e);
                    }

                    // Same unboxing rule as the first card, applied to wishlist_map_2 and the ids
                    // of arrayList_2.
                    if (wishlist_map_2.get(arrayList_2.get(position).getId())) {
                        like_imageview_1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_accent));
                    } else {
                        like_imageview_1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_white));
                    }

                    // Same click guard as the first card, keyed on the arrayList_2 id and sharing
                    // selected_pro_id with it.
                    item_layout_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (pro_detail_listner != null && !selected_pro_id.equalsIgnoreCase(arrayList_2.get(position).getId())){
                                selected_pro_id = arrayList_2.get(position).getId();
                                pro_detail_listner.show_product_detail(arrayList_2.get(position).getId(), arrayList_2.get(position).getSlug(), Constants.FROM_NEWEST_ARRIVAL_PRODUCT);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        selected_pro_id = "";
                                    }
                                }, Constants.HANDLER_TIME_CLICK);
                            }
                        }
                    });

                    like_imageview_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (preferences.getBoolean(Pref.IS_LOGIN, false)) {
                                if (wishlist_map_2.containsKey(arrayList_2.get(position).getId())) {
                                    if (wishlist_map_2.get(arrayList_2.get(position).getId())) {
                                        ask_for_confirmation(arrayList_2.get(position).getId());
                                    } else {
                                        add_to_wishlist(arrayList_2.get(position).getId());
                                    }
                                }
                            }else {
                                open_login();
                            }
                        }
                    });

                    // The divider shows only with a second card; INVISIBLE in the other branch
                    // hides both while keeping their place in the layout.
                    divider_view.setVisibility(View.VISIBLE);
                    item_layout_1.setVisibility(View.VISIBLE);
                }else {
                    divider_view.setVisibility(View.INVISIBLE);
                    item_layout_1.setVisibility(View.INVISIBLE);
                }
            }catch (Exception e){}

        } catch (Exception e) {

        }

        // Reached even when binding threw above, so the pager always receives a view for this
        // position.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem returned as this page's object.
        container.removeView((View) object);
    }

    private void open_login() {
        // The three flags start LoginActivity in a fresh task with existing activities cleared;
        // FLAG_ACTIVITY_NEW_TASK also lets the start succeed from a context that is not an
        // Activity.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Posts productId to the add endpoint; the answer arrives in onResult or onError under
     * REQUEST_CODE_ADD_TO_WISHLIST. added_id is set before the call so onResult can name the
     * product. With no connection only an alert is shown and nothing is sent.
     */
    public void add_to_wishlist(String added_ide) {
        if (CheckInternetConnection.isConnectionAvailable(context)) {
            added_id = added_ide;
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("productId", added_ide);

            HashMap<String, String> headers = new HashMap<>();
            // When no token is stored the empty default is used, so the header then carries only
            // TOKEN_PREFIX.
            headers.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));

            NetworkClass networkClass = new NetworkClass(this, context);
            networkClass.make_api_call_post_stringreq("v1/client/add-wishlist/", true, hashMap, headers, Urls.REQUEST_CODE_ADD_TO_WISHLIST);
        } else {
            AppUtils.show_alert_dialog(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.internet_error), context.getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
        }
    }

    /**
     * Only the positive button leads to remove_from_wishlist; cancel just closes the dialog.
     */
    public void ask_for_confirmation(String prod_id) {
        AppUtils.show_alert_dialog(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.remove_wishlist_desc),
                context.getResources().getString(R.string.yes_remove), context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        remove_from_wishlist(prod_id);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

    }

    /**
     * Works like add_to_wishlist against the remove endpoint and writes the same added_id field,
     * so onResult reads one field for either request.
     */
    public void remove_from_wishlist(String removed_id) {
        if (CheckInternetConnection.isConnectionAvailable(context)) {
            added_id = removed_id;
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("productId", removed_id);

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));

            NetworkClass networkClass = new NetworkClass(this, context);
            networkClass.make_api_call_post_stringreq("v1/client/remove-from-wishlist/", true, hashMap, headers, Urls.REQUEST_CODE_REMOVE_FROM_WISHLIST);
        } else {
            AppUtils.show_alert_dialog(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.internet_error), context.getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
        }
    }

    @Override
    public void onResult(String response, String requestCode) {
        // The response must be JSON with a boolean success and a string message; invalid JSON or a
        // missing key throws and is only logged. On success a broadcast on
        // ADD_OR_REMOVE_WISHLIST_RECEIVER carries type and product_id; on failure the server's
        // message is shown in a dialog.
        if (requestCode == Urls.REQUEST_CODE_ADD_TO_WISHLIST){
            try{
                JSONObject jsonObject = new JSONObject(response);
                boolean success = jsonObject.getBoolean("success");
                String message = jsonObject.getString("message");
                if (success){
                    Intent intent = new Intent(Constants.ADD_OR_REMOVE_WISHLIST_RECEIVER);
                    intent.putExtra("type", Constants.TYPE_ADD);
                    intent.putExtra("product_id", added_id);
                    context.sendBroadcast(intent);
                }else {
                    AppUtils.show_alert_dialog(context, context.getResources().getString(R.string.app_name), message, context.getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
                }
            }catch (Exception e){
                Logs.print(TAG, "=========exception while fatching response of add to wishlist is==================" + e);
            }
        }else if (requestCode == Urls.REQUEST_CODE_REMOVE_FROM_WISHLIST){
            try{
                JSONObject jsonObject = new JSONObject(response);
                boolean success = jsonObject.getBoolean("success");
                String message = jsonObject.getString("message");
                if (success){
                    Intent intent = new Intent(Constants.ADD_OR_REMOVE_WISHLIST_RECEIVER);
                    intent.putExtra("type", Constants.TYPE_REMOVE);
                    intent.putExtra("product_id", added_id);
                    context.sendBroadcast(intent);
                }else {
                    AppUtils.show_alert_dialog(context, context.getResources().getString(R.string.app_name), message, context.getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
                }
            }catch (Exception e){
                Logs.print(TAG, "=========exception while fatching response of remove from wishlist is==================" + e);
            }
        }
    }

    @Override
    public void onError(VolleyError error, String requestCode) {
        // Only the two wishlist requests are handled: the progress dialog is dismissed and
        // AppUtils.handle_error shows the Volley error.
        if (requestCode == Urls.REQUEST_CODE_ADD_TO_WISHLIST || requestCode == Urls.REQUEST_CODE_REMOVE_FROM_WISHLIST){
            ProgressBar.dissmissdialog();
            AppUtils.handle_error(context, error, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and rebuild every page on notifyDataSetChanged,
        // which is how change_wishlist_status refreshes the heart icons.
        return POSITION_NONE;
    }


}
