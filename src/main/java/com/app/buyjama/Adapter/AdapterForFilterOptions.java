/*
 * Lists the top-level filter options in a RecyclerView, one row per BeanForOptions, and keeps one
 * row highlighted. Tapping a row stores its index in selected_parent. It then passes that option's
 * values, index, image flag and id to the FilterOptionSelectionListner, and rebinds the list so
 * the highlight moves.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.buyjama.Bean.BeanForOptions;
import com.app.buyjama.InterFace.FilterOptionSelectionListner;
import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

import java.util.ArrayList;

public class AdapterForFilterOptions extends RecyclerView.Adapter<AdapterForFilterOptions.MyViewHolder> {

    Context context;
    FilterOptionSelectionListner listner;
    ArrayList<BeanForOptions> arrayList;

    public AdapterForFilterOptions(FilterOptionSelectionListner listner, Context context,ArrayList<BeanForOptions> arrayList){

        this.context = context;
        this.listner = listner;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_filter_options,parent,false);

        return new MyViewHolder(itemView);
    }

    /**
     * Index of the highlighted row. It starts at 0, so the first option looks selected before any
     * tap.
     */
    int selected_parent = 0;

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        holder.option_textview.setText(arrayList.get(position).getName());


        // Both branches set a colour because rows are recycled and would otherwise keep an earlier
        // row's background.
        if(selected_parent == position){

            holder.item_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else{

            holder.item_layout.setBackgroundColor(context.getResources().getColor(R.color.divider));
        }

        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no listener a tap is ignored entirely, including the highlight change.
                if(listner!=null){

                    selected_parent = position;

                    listner.select_option_parent(arrayList.get(position).getOption_values(),position,arrayList.get(position).isShow_image(),arrayList.get(position).getId());
                    // A full rebind is needed so that the previously highlighted row also switches
                    // back to the divider colour.
                    notifyDataSetChanged();

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_layout)
        LinearLayout item_layout;

        @BindView(R.id.option_textview)
        BJTextView option_textview;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills the @BindView fields through the matching ViewBinding class; a view id missing
            // from the row layout throws here.
            ButterKnife.bind(this,itemView);
        }
    }
}
