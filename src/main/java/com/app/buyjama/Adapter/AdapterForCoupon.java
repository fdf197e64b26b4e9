/*
 * Shows coupons in a RecyclerView, one item_coupon_code row each, with the code, a description
 * rendered from HTML and an apply button. Tapping apply hands that row's coupon to the
 * ApplyCouponListner given to the constructor. The adapter reads the list passed in directly and
 * sizes itself from it.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.buyjama.Bean.BeanForCoupon;
import com.app.buyjama.InterFace.ApplyCouponListner;
import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

import java.util.ArrayList;

public class AdapterForCoupon extends RecyclerView.Adapter<AdapterForCoupon.MyViewHolder> {
    Context context;
    ArrayList<BeanForCoupon> coupon_list;
    ApplyCouponListner listner;
    public AdapterForCoupon(Context context,ArrayList<BeanForCoupon> coupon_list,ApplyCouponListner listner) {
        this.context=context;
        this.coupon_list =coupon_list;
        this.listner=listner;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =LayoutInflater.from(context).inflate(R.layout.item_coupon_code,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.coupon_code_textview.setText(coupon_list.get(position).getCode());
        // The HTML is rendered first so that tags and entities resolve. Converting the result back
        // to a plain string and trimming it then removes leading and trailing whitespace, such as
        // line breaks left by paragraph tags. This also drops any styling the HTML produced.
        holder.coupon_desc_textview.setText(Html.fromHtml(coupon_list.get(position).getCoupon_description()));
        String value = holder.coupon_desc_textview.getText().toString().trim();
        holder.coupon_desc_textview.setText(value);
        // The click listener is set again on every bind, so it always refers to the position being
        // bound; with a null listener the tap does nothing.
        holder.apply_couponcode_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    if(listner!=null) {
                        listner.apply_coupon(coupon_list.get(position));
                    }
            }
        });

    }

    @Override
    public int getItemCount() {
        return coupon_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        BJTextView coupon_code_textview;
        BJTextView apply_couponcode_btn;
        BJTextView coupon_desc_textview;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            coupon_code_textview = itemView.findViewById(R.id.coupon_code_textview);
            apply_couponcode_btn = itemView.findViewById(R.id.apply_couponcode_btn);
            coupon_desc_textview=itemView.findViewById(R.id.coupon_desc_textview);

        }
    }
}
