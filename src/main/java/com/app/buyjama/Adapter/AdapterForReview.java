/*
 * Shows reviews as a LoadMoreAdapter subclass. getItemCount returns the count given to the
 * constructor or to replace_list, not the list size, so only the first count items are laid out
 * and bound. The base class picks each row's type from the list: non-null items get a row from
 * create_row, and onBindViewHolder fills that row's author, rating, date and text. count must not
 * be larger than the list, because both getItemViewType and onBindViewHolder call
 * arrayList.get(position).
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.app.buyjama.Bean.BeanForReview;
import com.app.buyjama.R;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.View.BJTextView;

import java.util.ArrayList;

/**
 * The first count reviews of the list (product detail shows four, all-reviews the whole list). A
 * null item is the loading row.
 */
public class AdapterForReview extends LoadMoreAdapter<BeanForReview> {

    /**
     * Rows reported to the RecyclerView. A list of 10 with count 4 shows only rows 0 to 3.
     */
    int count;

    public AdapterForReview(RecyclerView recyclerView, Context context, ArrayList<BeanForReview> arrayList, int count) {
        super(context, arrayList, recyclerView);
        this.count = count;
    }

    /**
     * Sets the list and the count together, then redraws all rows, so getItemCount never reads a
     * count that belongs to the old list.
     */
    public void replace_list(ArrayList<BeanForReview> arrayList, int count) {
        this.arrayList = arrayList;
        this.count = count;
        notifyDataSetChanged();
    }

    @Override
    RecyclerView.ViewHolder create_row(ViewGroup parent) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_review, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder view_holder, int position) {
        // A null item gets the base class's plain loading holder, which has nothing to bind.
        if (!(view_holder instanceof MyViewHolder)) {
            return;
        }
        MyViewHolder holder = (MyViewHolder) view_holder;
        BeanForReview review = arrayList.get(position);
        holder.author_textview.setText(review.getAuthor());
        holder.rating_bar.setRating(review.getRating());
        holder.date_textview.setText(AppUtils.get_date_of_posted(review.getDate_added()));
        holder.review_textview.setText(review.getText());
    }

    @Override
    public int getItemCount() {
        // This override also feeds the base scroll listener, so load-more fires once the last
        // visible position reaches count minus two.
        return count;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        BJTextView author_textview, date_textview, review_textview;
        RatingBar rating_bar;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            author_textview = itemView.findViewById(R.id.author_textview);
            rating_bar = itemView.findViewById(R.id.rating_bar);
            date_textview = itemView.findViewById(R.id.date_textview);
            review_textview = itemView.findViewById(R.id.review_textview);
        }
    }
}
