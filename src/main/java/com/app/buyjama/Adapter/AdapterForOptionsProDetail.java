/*
 * Shows one row per product option on a product detail screen. Each row has a header, a size-chart
 * link that is visible only for the option named "Size", and a horizontal nested list of that
 * option's values. onBindViewHolder fills the texts and then calls set_sub_option_adapter, which
 * builds a new AdapterForSubOptionsProDetail for the row. The selection listener, the row position
 * and the option's selected id are passed on to that nested adapter, so each value list is tied to
 * its parent option.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.buyjama.Bean.BeanForOptions;
import com.app.buyjama.Bean.BeanForSubOptions;
import com.app.buyjama.InterFace.OptionSelectionListnerProDetail;
import com.app.buyjama.InterFace.ShowSizeChartListner;
import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

import java.util.ArrayList;

public class AdapterForOptionsProDetail extends RecyclerView.Adapter<AdapterForOptionsProDetail.MyViewHolder> {
    Context context;
    ArrayList<BeanForOptions> arrayList;
    /**
     * Holds only the nested adapter built most recently; each bind of any row replaces it.
     */
    AdapterForSubOptionsProDetail adapter_suboption;
    OptionSelectionListnerProDetail listner;
    ShowSizeChartListner size_chart_listner;


    /**
     * The selection listener goes unchanged to every nested adapter. ListnershowSize may be null,
     * and then tapping the size-chart link does nothing.
     */
    public AdapterForOptionsProDetail(OptionSelectionListnerProDetail listner, Context context, ArrayList<BeanForOptions> arrayList, ShowSizeChartListner ListnershowSize) {
        this.context = context;
        this.arrayList = arrayList;
        this.listner = listner;
        this.size_chart_listner = ListnershowSize;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_options_product_detail, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The same select_your_size string is prefixed to every option name, e.g. the resource
        // text, a space, then "Colour".
        holder.header_textview.setText(context.getResources().getString(R.string.select_your_size) + " " + arrayList.get(position).getName());
        // The comparison ignores case, so "size" or "SIZE" also gets the link. For "Size" the link
        // text is "Size", a space, then the size_chart string.
        if (arrayList.get(position).getName().equalsIgnoreCase("Size")) {
            holder.title_textview.setText(arrayList.get(position).getName() + " " + context.getResources().getString(R.string.size_chart));
            holder.title_textview.setVisibility(View.VISIBLE);

        } else {
            // The link is hidden explicitly because a recycled holder may have shown it for an
            // earlier "Size" row.
            holder.title_textview.setVisibility(View.GONE);
        }

        // The click listener is set on every row, but on non-size rows the view is GONE and cannot
        // be tapped.
        holder.title_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (size_chart_listner != null) {
                    size_chart_listner.show_size_chart();
                }
            }
        });

        // The nested list is rebuilt on every bind, so a recycled holder never keeps the values of
        // the option it showed before.
        set_sub_option_adapter(holder.sub_options_recycler, arrayList.get(position).getOption_values(), arrayList.get(position).isShow_image(), position, listner, arrayList.get(position).getSelected_option_id());

    }

    public void set_sub_option_adapter(RecyclerView recyclerView, ArrayList<BeanForSubOptions> sub_options, boolean is_show_image, int parent_position, OptionSelectionListnerProDetail listner, String selected_option_id) {
        // A new horizontal, non-reversed layout manager is attached each time, so the values
        // scroll sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Tells RecyclerView that changes to the adapter's contents do not change the list's own
        // size, so it can skip relayout of the parent.
        recyclerView.setHasFixedSize(true);
        adapter_suboption = new AdapterForSubOptionsProDetail(context, sub_options, is_show_image, parent_position, listner, selected_option_id);
        recyclerView.setAdapter(adapter_suboption);
    }

    @Override
    public int getItemCount() {
        // An empty option list shows no rows.
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sub_options_recycler)
        RecyclerView sub_options_recycler;
        @BindView(R.id.header_textview)
        BJTextView header_textview;
        @BindView(R.id.title_textview)
        BJTextView title_textview;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
