/*
 * Shows each saved address as a row: the name, the mobile number, and the address line joined with
 * the city, district and zone names. It wires the row's edit and delete views to the listeners the
 * screen supplied. The screen owns the list; replace_list swaps in a new list whole and redraws.
 * delete_address receives both the address id and the row position.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.buyjama.Bean.BeanForAddress;
import com.app.buyjama.InterFace.DeleteAddressListner;
import com.app.buyjama.InterFace.EditAddressListner;
import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

import java.util.ArrayList;

/**
 * Saved addresses. A row tap (the screen's RecyclerTouchListener) hides item_layout and shows
 * back_view with the edit and delete options, which call edit_address and delete_address.
 */
public class AdapterForManageAddress extends RecyclerView.Adapter<AdapterForManageAddress.MyViewHolder> {

    Context context;
    DeleteAddressListner delete_listner;
    EditAddressListner edit_listner;
    ArrayList<BeanForAddress> arrayList;

    /**
     * Both listeners are called from row clicks without a null check, so both must be given.
     */
    public AdapterForManageAddress(Context context, DeleteAddressListner delete_listner, EditAddressListner edit_listner, ArrayList<BeanForAddress> arrayList) {
        this.context = context;
        this.delete_listner = delete_listner;
        this.edit_listner = edit_listner;
        this.arrayList = arrayList;
    }

    public void replace_list(ArrayList<BeanForAddress> arrayList) {
        this.arrayList = arrayList;
        // notifyDataSetChanged rebinds every row, which also refreshes the positions captured by
        // the delete handlers.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_manage_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        BeanForAddress address = arrayList.get(position);
        // a reused row may have been left open
        holder.item_layout.setVisibility(View.VISIBLE);
        holder.name_textview.setText(address.getFull_name());
        // For example, a telephone of "0123" is shown as "M: 0123".
        holder.mobile_textview.setText("M: " + address.getTelephone());
        // City, district and zone must each be non-null, or binding the row throws. The four parts
        // are joined with ", ".
        holder.address_textview.setText(address.getAddress_line() + ", " + address.getCity().getName() + ", " + address.getDistrict().getName() + ", " + address.getZone().getName());
        holder.edit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole address bean captured at bind time, so the edit screen can
                // start from its current values.
                edit_listner.edit_address(address);
            }
        });
        holder.delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one this row had when it was last bound. It stays correct
                // until the list changes without a rebind.
                delete_listner.delete_address(address.getId(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, here or in replace_list, since its size is read directly.
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View item_layout, edit_layout, delete_layout;
        BJTextView name_textview, mobile_textview, address_textview;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each id must exist in item_manage_address, or the field is left null and binding
            // throws.
            item_layout = itemView.findViewById(R.id.item_layout);
            edit_layout = itemView.findViewById(R.id.edit_layout);
            delete_layout = itemView.findViewById(R.id.delete_layout);
            name_textview = itemView.findViewById(R.id.name_textview);
            mobile_textview = itemView.findViewById(R.id.mobile_textview);
            address_textview = itemView.findViewById(R.id.address_textview);
        }
    }
}
