/*
 * Lists drawer subcategories, one item_category_drawer row each, always showing the full list. A
 * tapped row reports its position and subcategory to DrawerSubCategoryListner. A second tap on the
 * same subcategory is dropped until a delayed task clears the remembered id. setUpdatedList swaps
 * in a new list and redraws every row.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.buyjama.Bean.BeanForSubCategoryDrawer;
import com.app.buyjama.InterFace.DrawerSubCategoryListner;
import com.app.buyjama.R;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Logs;

import java.util.ArrayList;

public class AdapterForDrawerSubCategory extends RecyclerView.Adapter<AdapterForDrawerSubCategory.MyViewHolder>{
    Context context;
    ArrayList<BeanForSubCategoryDrawer> cat_list;
    DrawerSubCategoryListner onSubCategoryListner;
    /**
     * Id of the last reported subcategory, reset to empty after Constants.HANDLER_TIME_CLICK
     * milliseconds.
     */
    String selected_opt_id="";
    public AdapterForDrawerSubCategory(Context context,ArrayList<BeanForSubCategoryDrawer> cat_list, DrawerSubCategoryListner onSubCategoryListner) {
        this.context=context;
        this.cat_list=cat_list;
        this.onSubCategoryListner=onSubCategoryListner;

    }
    public void setUpdatedList(ArrayList<BeanForSubCategoryDrawer> list){
        this.cat_list=list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_category_drawer,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.category_name.setText(cat_list.get(position).getName());
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onSubCategoryListner!=null) {
                    // Every tap is logged with the held id and the tapped id, including taps that
                    // are then ignored.
                    Logs.print("=====child======",selected_opt_id+"======================clicked================"+cat_list.get(position).getId());
                    // Ids are compared ignoring case. Tapping A and then A again inside the
                    // interval reports A once; tapping A and then B reports both.
                    if(!selected_opt_id.equalsIgnoreCase(cat_list.get(position).getId())) {
                        selected_opt_id = cat_list.get(position).getId();
                        // The position passed is the one captured when the row was bound.
                        onSubCategoryListner.on_sub_category_clicked(position, cat_list.get(position));
                        final Handler handler = new Handler();
                        final Runnable r = new Runnable() {
                            public void run() {
                                selected_opt_id = "";
                            }
                        };
                        handler.postDelayed(r, Constants.HANDLER_TIME_CLICK);
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return cat_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.category_name)
        TextView category_name;
        @BindView(R.id.item_layout)
        LinearLayout item_layout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
