/*
 * Shows the return reasons as a single-choice list of checkboxes. The id of the chosen reason is
 * kept in selected_reason_id, and each bind checks only the row whose id matches it. A tap stores
 * the row's id, redraws every row, and opens ReturnProductActivity with the order id and that
 * reason id as extras.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.buyjama.Activity.ReturnProductActivity;
import com.app.buyjama.Bean.BeanForReturnReasons;
import com.app.buyjama.R;

import java.util.ArrayList;

public class AdapterForReturnReasons extends RecyclerView.Adapter<AdapterForReturnReasons.MyViewHolder> {

    ArrayList<BeanForReturnReasons> arrayList;

    Context context;

    /**
     * The order id is passed through unchanged to the next screen on every tap.
     */
    String order_id;

    /**
     * Holds the id of the last tapped reason; only row taps set it.
     */
    String selected_reason_id = "";

    public AdapterForReturnReasons(Context context, ArrayList<BeanForReturnReasons> arrayList, String order_id) {
        this.context = context;
        this.arrayList = arrayList;
        this.order_id = order_id;
    }

    @NonNull
    @Override
    public AdapterForReturnReasons.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_return_reasons, parent, false);
        return new AdapterForReturnReasons.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.checkbox.setText(arrayList.get(position).getName());

        if(selected_reason_id != null){
            // matches reads the row's id as a regular expression that must cover the whole
            // selected id, not as a literal string. For plain digit ids this works like an exact
            // comparison: "3" against "3" is checked, but "3" against "13" is not.
            if(selected_reason_id.matches(arrayList.get(position).getId())){
                holder.checkbox.setChecked(true);
            }else{
                holder.checkbox.setChecked(false);
            }
        }else{
            holder.checkbox.setChecked(false);
        }
        // The divider is hidden only on the last row, so separators appear between rows but not
        // after the last one. It is set in both branches because holders are recycled.
        if(position == (arrayList.size() -1)){
            holder.view.setVisibility(View.GONE);
        }else{
            holder.view.setVisibility(View.VISIBLE);
        }

        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is stored before the redraw, so the tapped row comes back checked
                // and any row checked before comes back unchecked.
                selected_reason_id = arrayList.get(position).getId();
                notifyDataSetChanged();

                // The activity opens on every tap, even when the same reason is tapped again.
                Intent intent = new Intent(context, ReturnProductActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("return_reason_id", selected_reason_id);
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

        @BindView(R.id.checkbox)
        CheckBox checkbox;

        @BindView(R.id.view)
        View view;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
