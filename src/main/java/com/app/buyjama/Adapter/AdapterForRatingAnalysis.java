/*
 * Binds a list of per-star rating counts to the rows of a ratings breakdown. Each row takes its
 * label and count from its own bean, then scales its bar against the sum of every bean's total.
 * The bar drawable is chosen from the star value. The holder fixes the bar's maximum once, when it
 * is created.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.buyjama.Bean.BeanForRatingsAnalysis;
import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

import java.util.ArrayList;

/**
 * Lists one row per star value, showing the star label, its count and a bar scaled to its share.
 */
public class AdapterForRatingAnalysis extends RecyclerView.Adapter<AdapterForRatingAnalysis.MyViewHolder> {

    Context context;
    /**
     * Held by reference. Every bind reads the whole list to compute the sum.
     */
    ArrayList<BeanForRatingsAnalysis> arrayList;
    public AdapterForRatingAnalysis(Context context,ArrayList<BeanForRatingsAnalysis> list){
        this.context = context;
        this.arrayList = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rating_analysis, viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        holder.star_textview.setText(arrayList.get(i).getRating()+"");
        holder.total_rated_textview.setText(arrayList.get(i).getTotal()+"");
        // The bar max is 100, set in the holder: a bar shows this rating's percent of all the
        // ratings on the list.
        int all_rated = 0;
        // The sum is recomputed on every bind, so binding n rows makes n passes over the list.
        for (BeanForRatingsAnalysis rating : arrayList) {
            all_rated += rating.getTotal();
        }
        // With totals 6, 3 and 1, the sum is 10 and the first row gets 6 * 100 / 10 = 60. Integer
        // division drops fractions, so 1 of 3 gives 33. An all-zero list leaves every bar at 0
        // instead of dividing by zero.
        holder.seekbar.setProgress(all_rated > 0 ? arrayList.get(i).getTotal() * 100 / all_rated : 0);
        // Two stars uses the yellow bar drawable, one star the red one, and any other value the
        // review drawable.
        if(arrayList.get(i).getRating()==2){
            holder.seekbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.seekbar_selector_yellow));
        }else if(arrayList.get(i).getRating()==1){
            holder.seekbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.seekbar_selector_red));
        }else {
            holder.seekbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.seekbar_selector_review));
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.star_textview)
        BJTextView star_textview;

        @BindView(R.id.seekbar)
        SeekBar seekbar;

        @BindView(R.id.total_rated_textview)
        BJTextView total_rated_textview;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder, before any bind sets progress, so the progress values read as
            // percentages.
            seekbar.setMax(100);
        }
    }
}
