/*
 * Shows the products of one order as list rows and lets the user post a review for a product from
 * its row. onBindViewHolder fills a row from the order bean: name, image, price, an optional
 * original-price block when an aggregated discount exists, a refund status line and a joined
 * options line. Tapping the rate-review label opens show_add_review_dialog, which validates the
 * input and hands a parameter map to add_product_review. That method posts the map through
 * NetworkClass with this adapter as the callback, so the reply arrives in onResult under the
 * add-review request code. The login flag in the app preferences decides which fields the dialog
 * asks for and whether an Authorization header is sent.
 */
package com.app.buyjama.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Bean.BeanForOptions;
import com.app.buyjama.Bean.BeanForProductsMyOrder;
import com.app.buyjama.Bean.BeanForSpecialPrice;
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
import com.app.buyjama.View.BJButton;
import com.app.buyjama.View.BJEditText;
import com.app.buyjama.View.BJTextView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterForProductOrderDetail extends RecyclerView.Adapter<AdapterForProductOrderDetail.MyViewHolder> implements VolleyResponse {

    Context context;
    /**
     * The backing list, held by reference. Rows and the review dialog both index into it by
     * adapter position.
     */
    private ArrayList<BeanForProductsMyOrder> order_products;
    Activity activity;
    /**
     * App preferences holding the login flag and the signed-in user's name and email.
     */
    SharedPreferences preferences;
    /**
     * Default preferences. Only the access token is read from them.
     */
    SharedPreferences preferences_default;

    /**
     * The context must be an Activity, because of the cast below; any other context fails with
     * ClassCastException. Both preference stores are read once and kept for the adapter's life.
     */
    public AdapterForProductOrderDetail(Context context, ArrayList<BeanForProductsMyOrder> order_products) {
        this.context = context;
        this.order_products = order_products;
        activity = (Activity) context;
        preferences = PreferenceManager.get_sharedpreference(activity);
        preferences_default = PreferenceManager.get_def_sharedpreference(activity);
    }

    @NonNull
    @Override
    public AdapterForProductOrderDetail.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_product, viewGroup, false);
        return new AdapterForProductOrderDetail.MyViewHolder(view);
    }
    @Override
    public long getItemId(int position) {
        // Defers to RecyclerView.Adapter, which returns NO_ID unless stable ids are turned on.
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForProductOrderDetail.MyViewHolder holder, int position) {
        BeanForProductsMyOrder product_order = order_products.get(position);
        holder.name_textview.setText(product_order.getName());
        // If the load fails, Glide shows the placeholder color resource instead.
        Glide.with(context).load(product_order.getImage()).error(R.color.placeholder_color).into(holder.product_image);

        // Any exception in the rest of the binding is caught, such as a price string that
        // Double.valueOf cannot parse. Binding stops at that point and the remaining views keep
        // whatever they showed before.
        try {
            holder.product_image.setBackgroundColor(context.getResources().getColor(R.color.white));
            BeanForSpecialPrice aggregated_discount = product_order.getAggregated_discount();
            // With a discount, the main price shows the discounted amount and the offer block
            // shows the bean's own price next to the percentage. For example, price "100" with
            // discount price "80" shows 80 as the main price and 100 in the block. Without a
            // discount, the main price is the bean's price and the block is hidden.
            if (aggregated_discount != null) {
                holder.currency_textview.setText(product_order.getCurrency());
                holder.total_amount_textview.setText(AppUtils.get_currency_formated(Double.valueOf(aggregated_discount.getPrice())));

                holder.dummy_price_textview.setText(AppUtils.get_currency_formated(Double.valueOf(product_order.getPrice())));
                holder.dummy_currency_textview.setText(product_order.getCurrency());
                holder.offer_textview.setText(aggregated_discount.getPercentage());
                holder.offer_price_layout.setVisibility(View.VISIBLE);
            } else {
                holder.currency_textview.setText(product_order.getCurrency());
                holder.total_amount_textview.setText(AppUtils.get_currency_formated(Double.valueOf(product_order.getPrice())));
                holder.offer_price_layout.setVisibility(View.GONE);
            }

            Logs.print("====return====", product_order.getReturn_requested() + "==================status is===============" + product_order.getReturned());
            // The requested flag is checked first, so an item that is both requested and returned
            // shows only the refund-requested text.
            if (product_order.getReturn_requested()) {
                holder.product_status_textview.setText(context.getResources().getString(R.string.refund_requested));
                holder.product_status_textview.setVisibility(View.VISIBLE);
            } else if (product_order.getReturned()) {
                holder.product_status_textview.setText(context.getResources().getString(R.string.refund_approved));
                holder.product_status_textview.setVisibility(View.VISIBLE);
            } else {
                holder.product_status_textview.setVisibility(View.GONE);
            }
            ArrayList<BeanForOptions> product_options = product_order.getProduct_options();
            if (product_options != null) {
                if (product_options.size() > 0) {
                    // Each option is prefixed with a comma, and the first comma is cut off
                    // afterwards. For example, Size/M and Color/Red build ",Size : M,Color : Red",
                    // which becomes "Size : M,Color : Red".
                    String options = "";
                    for (int j = 0; j < product_options.size(); j++) {
                        String val = product_options.get(j).getName() + " : " + product_options.get(j).getValue();
                        val = "," + val;
                        options += val;
                    }
                    // This always holds when the list has items, since each item adds at least the
                    // comma and the separator.
                    if (!options.isEmpty()) {
                        options = options.substring(1, options.length());
                        holder.option_textview.setText(options);
                        holder.option_textview.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.option_textview.setVisibility(View.GONE);
                }
            } else {
                holder.option_textview.setVisibility(View.GONE);
            }

            // The listener is set again on each bind, replacing the one left from the row's
            // earlier item.
            holder.rate_review_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show_add_review_dialog(position);
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size.
        return order_products.size();
    }

    /**
     * Holds one row's views. ButterKnife fills the annotated fields from itemView when the holder
     * is built.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.product_image)
        AppCompatImageView product_image;

        @BindView(R.id.name_textview)
        BJTextView name_textview;

        @BindView(R.id.options_textview)
        BJTextView option_textview;

        @BindView(R.id.currency_textview)
        BJTextView currency_textview;

        @BindView(R.id.total_amount_textview)
        BJTextView total_amount_textview;

        @BindView(R.id.offer_price_layout)
        ConstraintLayout offer_price_layout;

        @BindView(R.id.dummy_currency_textview)
        BJTextView dummy_currency_textview;

        @BindView(R.id.dummy_price_textview)
        BJTextView dummy_price_textview;

        @BindView(R.id.offer_textview)
        BJTextView offer_textview;

        @BindView(R.id.return_requested_textview)
        BJTextView product_status_textview;

        @BindView(R.id.rate_review_textview)
        BJTextView rate_review_textview;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * The reply to add_product_review: the store's message as a toast on success, in an alert
     * when it refuses the review.
     */
    @Override
    public void onResult(String response, String requestCode) {
        if (requestCode == Urls.REQUEST_CODE_ADD_PRODUCT_REVIEW) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing "success" or "message" key throws JSONException, which is caught
                // below and ends parsing.
                boolean success = jsonObject.getBoolean("success");
                String message = jsonObject.getString("message");
                if (success) {
                    AppUtils.show_toast(context, message);
                } else {
                    AppUtils.show_alert_dialog(context, context.getResources().getString(R.string.app_name), message, context.getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }, null);
                }

            } catch (JSONException e) {

            }
        }
    }

    /**
     * Nothing is shown for a failed review request. The dialog has already been dismissed by the
     * time this runs.
     */
    @Override
    public void onError(VolleyError error, String requestCode) {

    }

    /**
     * Clears the layout's error as soon as the user starts editing, so a validation message from a
     * failed submit goes away on the next keystroke. Each call adds another watcher, and the
     * dialog calls this once per field.
     */
    private void on_text_change(BJEditText my_edittext, TextInputLayout textInputLayout) {
        my_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                textInputLayout.setError(null);
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Builds a new dialog on every call for the product at this position. Nothing is kept from one
     * dialog to the next.
     */
    public void show_add_review_dialog(int position) {
        BeanForProductsMyOrder order_product = order_products.get(position);
        Dialog dialog = new Dialog(activity, R.style.My_Dialog_Style);
        dialog.setContentView(R.layout.dialog_add_review);
        // The window width is set after setContentView so the dialog spans the full screen width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        RatingBar rating_bar = dialog.findViewById(R.id.rating_bar);
        TextInputLayout fullname_textinput_layout = dialog.findViewById(R.id.fullname_textinput_layout);
        BJEditText full_name_edit_text = dialog.findViewById(R.id.full_name_edit_text);
        TextInputLayout email_textinput_layout = dialog.findViewById(R.id.email_textinput_layout);
        BJEditText email_edit_text = dialog.findViewById(R.id.email_edit_text);
        TextInputLayout review_textinput_layout = dialog.findViewById(R.id.review_textinput_layout);
        BJEditText review_edit_text = dialog.findViewById(R.id.review_edit_text);

        BJButton cancel_button = dialog.findViewById(R.id.button_cancel);
        BJButton submit_button = dialog.findViewById(R.id.button_submit);

        on_text_change(full_name_edit_text, fullname_textinput_layout);
        on_text_change(email_edit_text, email_textinput_layout);
        on_text_change(review_edit_text, review_textinput_layout);

        // Signed-in users give only a rating and text. Their name and email are read from
        // preferences when they submit.
        if (preferences.getBoolean(Pref.IS_LOGIN, false)) {
            fullname_textinput_layout.setVisibility(View.GONE);
            email_textinput_layout.setVisibility(View.GONE);
        } else {
            fullname_textinput_layout.setVisibility(View.VISIBLE);
            email_textinput_layout.setVisibility(View.VISIBLE);
        }

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = email_edit_text.getText().toString();
                String full_name = full_name_edit_text.getText().toString();
                String review = review_edit_text.getText().toString();
                // The rating is sent as float text; for example, 4 stars becomes "4.0".
                float rating = rating_bar.getRating();

                // The login flag is read again on submit instead of reusing the value from when
                // the dialog opened.
                if (preferences.getBoolean(Pref.IS_LOGIN, false)) {
                    // Only the review text is required. The rating is sent whatever its value,
                    // zero included.
                    if (review.isEmpty()) {
                        review_textinput_layout.setError(activity.getResources().getString(R.string.empty_error));
                    } else {
                        // The dialog closes before the request is made, so a refusal from the
                        // server appears as a separate alert from onResult.
                        dialog.dismiss();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("product_id", order_product.getProduct_detail().getId());
                        params.put("rating", "" + rating);
                        params.put("author", preferences.getString(Pref.USER_FULL_NAME, ""));
                        params.put("text", review);
                        params.put("email", preferences.getString(Pref.USER_EMAIL, ""));
                        add_product_review(params);
                    }
                } else {
                    // The checks run in order and stop at the first failure, so only one field
                    // shows an error per tap. The email must also match AppUtils.EMAIL_PATTERN.
                    if (full_name.isEmpty()) {
                        fullname_textinput_layout.setError(activity.getResources().getString(R.string.empty_error));
                    } else if (email.isEmpty()) {
                        email_textinput_layout.setError(activity.getResources().getString(R.string.empty_error));
                    } else if (!email.matches(AppUtils.EMAIL_PATTERN)) {
                        email_textinput_layout.setError(activity.getResources().getString(R.string.enter_valid_email));
                    } else if (review.isEmpty()) {
                        review_textinput_layout.setError(activity.getResources().getString(R.string.empty_error));
                    } else {
                        dialog.dismiss();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("product_id", order_product.getProduct_detail().getId());
                        params.put("rating", "" + rating);
                        params.put("author", full_name);
                        params.put("text", review);
                        params.put("email", email);
                        add_product_review(params);
                    }
                }

            }
        });
        dialog.show();
    }

    private void add_product_review(HashMap<String, String> params) {
        // Without a connection, nothing is sent and an alert is shown. The params are not kept for
        // a retry.
        if (CheckInternetConnection.isConnectionAvailable(activity)) {
            HashMap<String, String> headers = new HashMap<>();
            if (preferences.getBoolean(Pref.IS_LOGIN, false)) {
                // The token from the default preferences gets Constants.TOKEN_PREFIX in front of
                // it. Guests send no Authorization header at all.
                headers.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));
            }
            NetworkClass networkClass = new NetworkClass(AdapterForProductOrderDetail.this, activity);
            // Posts to the relative add-review path. The request code passed here is what onResult
            // checks to recognise the reply.
            networkClass.make_api_call_post_stringreq("v1/client/add-review/", true, params,
                    headers, Urls.REQUEST_CODE_ADD_PRODUCT_REVIEW);
        } else {
            AppUtils.show_alert_dialog(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.internet_error), activity.getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
        }
    }
}
