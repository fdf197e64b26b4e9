/*
 * Lists payment methods as rows with a name and a check box, and lets the user pick one. The
 * picked method's code is kept in selected_pay_method_code. Tapping a row stores that row's code
 * and redraws the whole list, and each bind checks the box only on the matching row. Callers read
 * the choice through get_payment_method_code.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.buyjama.Bean.BeanForPaymentMethods;
import com.app.buyjama.R;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.View.BJTextView;

import java.util.ArrayList;

public class AdapterForPaymentMethod extends RecyclerView.Adapter<AdapterForPaymentMethod.MyViewHolder> {
    Context context;
    ArrayList<BeanForPaymentMethods> arrayList;
    /**
     * Stays empty until a row is tapped, and get_payment_method_code returns that empty value
     * until then.
     */
    String selected_pay_method_code = "";

    public AdapterForPaymentMethod(Context context, ArrayList<BeanForPaymentMethods> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public String get_payment_method_code() {
        return selected_pay_method_code;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_payment_method, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // matches treats the row's code as a regular expression that must cover the whole selected
        // code, so a code without regex metacharacters checks only its own row.
        if (selected_pay_method_code.matches(arrayList.get(position).getCode())) {
            holder.check_box.setChecked(true);
        } else {
            // Every row is set explicitly, so a recycled check box never keeps the state of
            // another method.
            holder.check_box.setChecked(false);
        }

        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the bind that created this listener.
                selected_pay_method_code = arrayList.get(position).getCode();
                Logs.print("====id is===", "===================================selected method id is================" + selected_pay_method_code);
                // Rebinding every row is what unchecks the box chosen before, since the choice is
                // recorded only in this adapter.
                notifyDataSetChanged();


            }
        });
        holder.name_textview.setText(arrayList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // An empty method list shows no rows, and nothing can be selected.
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_layout)
        LinearLayout item_layout;

        @BindView(R.id.name_textview)
        BJTextView name_textview;
        @BindView(R.id.check_box)
        CheckBox check_box;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
