/*
 * Lists saved shipping addresses, each with a checkbox, and keeps a single selection by address
 * id. Tapping a row stores that address's id in selected_address_id and redraws all rows.
 * onBindViewHolder then checks only the row whose id matches, so one tap both checks the new row
 * and unchecks the old one. Callers read the current choice back through get_address_id.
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

import com.app.buyjama.Bean.BeanForAddress;
import com.app.buyjama.R;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.View.BJTextView;

import java.util.ArrayList;

public class AdapterForShippingAddress extends RecyclerView.Adapter<AdapterForShippingAddress.MyViewHolder> {
    Context context;
    /**
     * Id of the last tapped address. It is shared by the click handlers, which write it, and the
     * bind step, which reads it to set the checkboxes.
     */
    String selected_address_id = "";
    ArrayList<BeanForAddress> arrayList;
    public AdapterForShippingAddress(Context context, ArrayList<BeanForAddress> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }
    /**
     * Returns the id set by the latest row tap. Before any tap it is the field's initial value.
     */
    public String get_address_id(){
        return selected_address_id;
    }
    @NonNull
    @Override
    public AdapterForShippingAddress.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shipping_address,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForShippingAddress.MyViewHolder holder, int position) {
        // Each row's check state is set on every bind because a recycled holder keeps the checkbox
        // state of the row it showed before.
        if (selected_address_id!= null){
            if (selected_address_id.matches(arrayList.get(position).getId())){
                holder.check_box.setChecked(true);
            }else {
                holder.check_box.setChecked(false);
            }
        }else if (selected_address_id == null){
            holder.check_box.setChecked(false);
        }
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the bind step sets check states, so redrawing every row is what clears the
                // previously checked box.
                selected_address_id = arrayList.get(position).getId();
                Logs.print("====id is===","===================================selected================"+selected_address_id);
                notifyDataSetChanged();
            }
        });
        // Joins the non-empty parts in the order line, city, district, zone, with commas between
        // them, then prefixes "#". Example: line "12 Main Rd" and city "Pune" with no district or
        // zone give "#12 Main Rd,Pune".
        String address = "";
        if (arrayList.get(position).getAddress_line() != null && !arrayList.get(position).getAddress_line().isEmpty()) address=arrayList.get(position).getAddress_line();
        if (arrayList.get(position).getCity() != null && !arrayList.get(position).getCity().getName().isEmpty()) address = address + "," + arrayList.get(position).getCity().getName();
        if (arrayList.get(position).getDistrict() != null && !arrayList.get(position).getDistrict().getName().isEmpty()) address = address + "," + arrayList.get(position).getDistrict().getName();
        if (arrayList.get(position).getZone() != null && !arrayList.get(position).getZone().getName().isEmpty()) address = address + "," + arrayList.get(position).getZone().getName();
        if (!address.isEmpty())address = "#"+address;
        holder.address_textview.setText(address);
        holder.name_textview.setText(arrayList.get(position).getFull_name());
        // The telephone is shown after a "M: " label.
        holder.mobile_textview.setText("M: "+arrayList.get(position).getTelephone());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_layout)
        LinearLayout item_layout;
        @BindView(R.id.check_box)
        CheckBox check_box;
        @BindView(R.id.mobile_textview)
        BJTextView mobile_textview;
        @BindView(R.id.address_textview)
        BJTextView address_textview;
        @BindView(R.id.name_textview)
        BJTextView name_textview;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
