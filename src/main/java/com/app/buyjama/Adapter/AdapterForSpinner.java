/*
 * Supplies BeanForGetSpinnerData names to a spinner through BaseAdapter. Each item's id is its
 * position, and replace_list swaps in a whole new list and redraws. getView reuses a recycled row
 * when one is passed in, otherwise it inflates item_spinner, and then sets the row's text to the
 * item's name.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.buyjama.Bean.BeanForGetSpinnerData;
import com.app.buyjama.R;

import java.util.ArrayList;

/**
 * Province, district or city names for a spinner; a spinner position is the list index. The same
 * row serves the closed spinner and its drop-down.
 */
public class AdapterForSpinner extends BaseAdapter {

    Context context;
    ArrayList<BeanForGetSpinnerData> arrayList;

    public AdapterForSpinner(Context context, ArrayList<BeanForGetSpinnerData> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void replace_list(ArrayList<BeanForGetSpinnerData> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Because the id is just the position, an id points to a different item after
        // replace_list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no row to recycle. The layout's root must be a TextView,
            // because the next step casts the row to one.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false);
        }
        ((TextView) convertView).setText(arrayList.get(position).getName());
        return convertView;
    }
}
