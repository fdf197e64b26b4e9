/*
 * Lists the values of one filter option, each row with a name, an optional image and a check box.
 * The caller swaps in new rows with replace_list when another parent option is picked, and with
 * notify_list_when_selected after a value is picked. For the rating and price parents the adapter
 * stores one chosen id and checks only that row. For any other parent, each row's check state
 * comes from its bean's is_selected flag. A tap reports the parent index, row index and parent id
 * to the FilterSubOptionSelectionListner.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.buyjama.Bean.BeanForSubOptions;
import com.app.buyjama.InterFace.FilterSubOptionSelectionListner;
import com.app.buyjama.R;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.View.BJTextView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterForFilterSubOptions extends RecyclerView.Adapter<AdapterForFilterSubOptions.MyViewHolder> {

    Context context;
    FilterSubOptionSelectionListner listner;
    ArrayList<BeanForSubOptions> arrayList;

    public AdapterForFilterSubOptions(FilterSubOptionSelectionListner listner, Context context,ArrayList<BeanForSubOptions> arrayList){

        this.context = context;
        this.listner = listner;
        this.arrayList = arrayList;
    }

    /**
     * Describes the current parent option; replace_list sets these fields and every tap callback
     * hands parent_position and parent_option_id back.
     */
    int parent_position = 0;
    boolean is_image_required;
    String parent_option_id = "-1";

    /**
     * Ids of the chosen rating and price values. An empty string means nothing is chosen, and
     * every row in that group shows unchecked.
     */
    String selected_option_filter_rating = "";
    String selected_option_filter_price = "";

    public void replace_list(ArrayList<BeanForSubOptions> arrayList,int parent_position,boolean is_image_required,String parent_option_id,String selected_option_filter_rating,String selected_option_filter_price){

        this.arrayList = arrayList;
        this.parent_position = parent_position;
        this.is_image_required = is_image_required;
        this.parent_option_id = parent_option_id;

        // A null argument keeps the previous choice instead of clearing it, so switching parents
        // preserves the rating and price selections.
        if(selected_option_filter_rating!=null) {
            this.selected_option_filter_rating = selected_option_filter_rating;
        }

        if(selected_option_filter_price!=null){
            this.selected_option_filter_price = selected_option_filter_price;
        }

        Logs.print("====Selected===",selected_option_filter_rating+"================options is================="+selected_option_filter_price);

        notifyDataSetChanged();
    }

    /**
     * Leaves parent_position, the image flag and both stored choices unchanged; only the rows and
     * the parent id are replaced.
     */
    public void notify_list_when_selected(ArrayList<BeanForSubOptions> arrayList,String parent_option_id){

        this.arrayList = arrayList;
        this.parent_option_id = parent_option_id;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_filter_suboptions,parent,false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        holder.option_textview.setText(arrayList.get(position).getName());


        // Both visibilities are set because a recycled row may still show an image from an earlier
        // parent.
        if(is_image_required){

            Glide.with(context).load(arrayList.get(position).getImage()).into(holder.option_imageview);
            holder.option_imageview.setVisibility(View.VISIBLE);
        }else{

            holder.option_imageview.setVisibility(View.GONE);
        }

        // String.matches treats the constant as a regular expression that must match the whole
        // parent id.
        if(parent_option_id.matches(Constants.FILTER_OPTION_RATING)){

            if(!selected_option_filter_rating.isEmpty()){

                // Example: with a stored rating of "4", only the row whose id equals "4", ignoring
                // case, is checked, and all other rows are cleared.
                if(arrayList.get(position).getId().equalsIgnoreCase(selected_option_filter_rating)){

                    holder.check_box.setChecked(true);
                }else{

                    holder.check_box.setChecked(false);
                }
            }else{

                holder.check_box.setChecked(false);
            }

        }else if(parent_option_id.matches(Constants.FILTER_OPTION_PRICE)){

            if(!selected_option_filter_price.isEmpty()){

                // Here the row id is matched against the stored price as a regular expression, not
                // compared with equals.
                if(arrayList.get(position).getId().matches(selected_option_filter_price)){

                    holder.check_box.setChecked(true);
                }else{

                    holder.check_box.setChecked(false);
                }
            }else {

                holder.check_box.setChecked(false);
            }
        }else{

            if(arrayList.get(position).getIs_selected()){

                holder.check_box.setChecked(true);
            }else{

                holder.check_box.setChecked(false);
            }
        }



            holder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listner != null) {

                        // For rating and price, the tapped id replaces the stored one, so only one
                        // value per group can be checked.
                        if(parent_option_id.matches(Constants.FILTER_OPTION_RATING)) {
                            selected_option_filter_rating = arrayList.get(position).getId();
                        }

                        if(parent_option_id.matches(Constants.FILTER_OPTION_PRICE)){

                            selected_option_filter_price = arrayList.get(position).getId();
                        }
                        // The tap does not rebind rows here. The check boxes reflect the new
                        // choice only after the caller refreshes the adapter, for example through
                        // one of the two methods above.
                        listner.select_option_child(parent_position, position,parent_option_id);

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

        @BindView(R.id.option_imageview)
        ImageView option_imageview;

        @BindView(R.id.check_box)
        CheckBox check_box;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }
}
