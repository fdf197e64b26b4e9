/*
 * Shows the choices of one product option either as image swatches or as text chips, and reports a
 * tap to the listener along with the option's index. main_position tells the caller which option
 * group this adapter serves. selected_option_id marks the current choice. Quantity decides both
 * whether a choice accepts taps and how its chip is shaded. A stock hint of "N left" appears only
 * under the selected choice, and only when its quantity is at or below its low counter.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.buyjama.Bean.BeanForSubOptions;
import com.app.buyjama.InterFace.OptionSelectionListnerProDetail;
import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterForSubOptionsProDetail extends RecyclerView.Adapter<AdapterForSubOptionsProDetail.MyViewHolder> {

    Context context;
    ArrayList<BeanForSubOptions> arrayList;
    /**
     * When true, every row shows the choice's image. When false, every row shows its name as a
     * text chip.
     */
    boolean show_image;
    /**
     * Index of this option group in the caller's list. It is passed back unchanged with every
     * selection so the caller knows which group changed.
     */
    int main_position;
    /**
     * Id of the chosen entry, or null for no choice. It comes from the caller and is also
     * overwritten locally on each accepted tap.
     */
    String selected_option_id;
    OptionSelectionListnerProDetail listner;

    public AdapterForSubOptionsProDetail(Context context, ArrayList<BeanForSubOptions> arrayList, boolean show_image, int main_position, OptionSelectionListnerProDetail listner , String selected_option_id) {
        this.context = context;
        this.arrayList = arrayList;
        this.show_image = show_image;
        this.main_position = main_position;
        this.listner = listner;
        this.selected_option_id = selected_option_id;

    }
    @NonNull
    @Override
    public AdapterForSubOptionsProDetail.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_suboptions_product_detail,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForSubOptionsProDetail.MyViewHolder holder, int position) {
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries with a quantity of zero or less ignore taps, so out-of-stock choices
                // cannot be picked. No notify call follows here, so the new selection appears once
                // the rows are bound again.
                if (arrayList.get(position).getQuantity()>0) {
                    selected_option_id = arrayList.get(position).getId();
                    listner.select_option(main_position,arrayList.get(position).getId());
                }
            }
        });
        if (selected_option_id!=null){
            if (selected_option_id.matches(arrayList.get(position).getId())){
                // Example: a selected entry with low counter 3 and quantity 2 shows "2 " followed
                // by the R.string.left text, while quantity 5 hides the hint. INVISIBLE rather
                // than GONE keeps each row the same height whether or not the hint shows.
                if (arrayList.get(position).getLow_counter() >= arrayList.get(position).getQuantity()){
                    holder.left_product_textview.setText(arrayList.get(position).getQuantity()+" "+context.getResources().getString(R.string.left));
                    holder.left_product_textview.setVisibility(View.VISIBLE);
                }else holder.left_product_textview.setVisibility(View.INVISIBLE);

            }else holder.left_product_textview.setVisibility(View.INVISIBLE);

        }
        else {
            holder.left_product_textview.setVisibility(View.INVISIBLE);
        }

        // Glide loads the choice's image into the swatch and shows the back_color_size_filter
        // colour if loading fails.
        if (show_image){
            Glide.with(context)
                    .load(arrayList.get(position).getImage())
                    .error(R.color.back_color_size_filter)
                    .into(holder.option_imageview);
            holder.option_imageview.setVisibility(View.VISIBLE);
            holder.option_textview.setVisibility(View.GONE);
        }
        else {
            // Text chips have three looks. The selected entry gets the accent background with
            // white text. Other in-stock entries get the normal filter background, and entries
            // with a quantity of zero or less get the disabled background; both of these use black
            // text. With no selection, only the stock rule applies.
            if (selected_option_id!=null){
                if (arrayList.get(position).getId().matches(selected_option_id)) {
                    holder.option_textview.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                    holder.option_textview.setTextColor(context.getResources().getColor(R.color.white));
                }else {
                    if (arrayList.get(position).getQuantity()>0){
                        holder.option_textview.setBackgroundColor(context.getResources().getColor(R.color.back_color_size_filter));
                        holder.option_textview.setTextColor(context.getResources().getColor(R.color.black));

                    }
                    else {
                        holder.option_textview.setBackgroundColor(context.getResources().getColor(R.color.back_color_size_filter_disable));
                        holder.option_textview.setTextColor(context.getResources().getColor(R.color.black));

                    }

                }
            }
            else {
                if (arrayList.get(position).getQuantity()>0){
                    holder.option_textview.setBackgroundColor(context.getResources().getColor(R.color.back_color_size_filter));
                    holder.option_textview.setTextColor(context.getResources().getColor(R.color.black));

                }
                else{
                    holder.option_textview.setBackgroundColor(context.getResources().getColor(R.color.back_color_size_filter_disable));
                    holder.option_textview.setTextColor(context.getResources().getColor(R.color.black));

                }

            }
            // Colours are set on every bind in both branches, so a recycled chip never keeps the
            // highlight of the entry it showed before.
            holder.option_textview.setText(arrayList.get(position).getName());
            // The image and text views swap visibility for each mode, so a recycled row never
            // shows the other mode's view.
            holder.option_imageview.setVisibility(View.GONE);
            holder.option_textview.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.option_imageview)
        ImageView option_imageview;
        @BindView(R.id.item_layout)
        LinearLayout item_layout;
        @BindView(R.id.option_textview)
        BJTextView option_textview;
        @BindView(R.id.left_product_textview)
        BJTextView left_product_textview;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
