/*
 * Lists main categories in the navigation drawer, showing at most the first five until
 * setUpdatedList is called; after that call every item in the given list is shown. A tapped row
 * reports its category to DrawerMainCategoryListner. Repeat taps on the same category are ignored
 * for a short interval.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.buyjama.Bean.BeanForMainCategoryDrawer;
import com.app.buyjama.InterFace.DrawerMainCategoryListner;
import com.app.buyjama.R;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.View.BJTextView;

import java.util.ArrayList;

public class AdapterForDrawerCategory extends RecyclerView.Adapter<AdapterForDrawerCategory.MyViewHolder>{
    Context context;
    ArrayList<BeanForMainCategoryDrawer> cat_list;
    DrawerMainCategoryListner oMainCategoryListner;
    /**
     * Row count returned by getItemCount, capped at five by the constructor: 8 categories give 5
     * rows, 3 give 3.
     */
    int item_to_show=0;
    /**
     * Id of the last reported category. It is cleared after Constants.HANDLER_TIME_CLICK
     * milliseconds so the same category can be reported again.
     */
    String selected_opt_id="";

    public AdapterForDrawerCategory(Context context,ArrayList<BeanForMainCategoryDrawer> cat_list,DrawerMainCategoryListner oMainCategoryListner) {
        this.context=context;
        this.cat_list=cat_list;
        if(cat_list.size()>5){
            item_to_show=5;
        }else {
            item_to_show=cat_list.size();
        }
        this.oMainCategoryListner=oMainCategoryListner;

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
                // A tap is reported only when its id differs, ignoring case, from the id held in
                // selected_opt_id. A tap on a different category inside the interval is reported
                // and replaces the held id. The Handler uses the UI thread's looper, because
                // clicks arrive on that thread.
                if(oMainCategoryListner!=null && !selected_opt_id.equalsIgnoreCase(cat_list.get(position).getId())) {
                    selected_opt_id = cat_list.get(position).getId();
                    oMainCategoryListner.on_main_category_clicked(cat_list.get(position));

                    final Handler handler = new Handler();
                    final Runnable r = new Runnable() {
                        public void run() {
                            selected_opt_id = "";
                        }
                    };
                    handler.postDelayed(r, Constants.HANDLER_TIME_CLICK);
                }
            }
        });
    }

    /**
     * Replaces the list and removes the five-item cap, so getItemCount returns the full size of
     * the new list.
     */
    public void setUpdatedList(ArrayList<BeanForMainCategoryDrawer> list){
        this.cat_list=list;
        item_to_show=cat_list.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return item_to_show;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.category_name)
        BJTextView category_name;
        @BindView(R.id.item_layout)
        LinearLayout item_layout;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
