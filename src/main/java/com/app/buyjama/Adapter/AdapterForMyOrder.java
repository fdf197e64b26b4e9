package com.app.buyjama.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.buyjama.Bean.BeanForMyOrder;
import com.app.buyjama.InterFace.LoadMoreListner;
import com.app.buyjama.InterFace.OrderDetailListner;
import com.app.buyjama.R;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.View.BJTextView;

import java.util.ArrayList;

/**
 * The user's orders. A row tap calls order_details(id, 1) to open the order, its review text
 * order_details(id, 2) for the review dialog. A null item is the loading row.
 */
public class AdapterForMyOrder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<BeanForMyOrder> arrayList;
    OrderDetailListner order_detail_listner;
    RecyclerView recyclerView;
    boolean is_loading = false;

    public AdapterForMyOrder(Context context, ArrayList<BeanForMyOrder> arrayList, OrderDetailListner order_detail_listner, RecyclerView recyclerView) {
        this.context = context;
        this.arrayList = arrayList;
        this.order_detail_listner = order_detail_listner;
        this.recyclerView = recyclerView;
    }

    public void replace_list(ArrayList<BeanForMyOrder> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * onload_more is called when scrolling down brings the last two rows into view, then not
     * again until setLoaded. Only a scroll by the user counts, so a page that adds nothing does
     * not start another request by itself.
     */
    public void setOnLoadMoreListener(LoadMoreListner load_more_listner) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !is_loading
                        && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= getItemCount() - 2) {
                    load_more_listner.onload_more();
                    is_loading = true;
                }
            }
        });
    }

    public void setLoaded() {
        is_loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        return arrayList.get(position) == null ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_load_more, parent, false)) {};
        }
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder view_holder, int position) {
        if (!(view_holder instanceof MyViewHolder)) {
            return;
        }
        MyViewHolder holder = (MyViewHolder) view_holder;
        BeanForMyOrder order = arrayList.get(position);
        holder.order_id_textview.setText(context.getResources().getString(R.string.order) + " # " + order.getId());
        holder.order_date_textview.setText(AppUtils.get_date_of_posted(order.getDate_added()));
        holder.order_total_textview.setText(order.getCurrency_code() + " " + AppUtils.get_currency_formated(Double.valueOf(order.getTotal())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order_detail_listner.order_details(order.getId(), 1);
            }
        });
        holder.review_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order_detail_listner.order_details(order.getId(), 2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        BJTextView order_id_textview, order_date_textview, order_total_textview, review_textview;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            order_id_textview = itemView.findViewById(R.id.order_id_textview);
            order_date_textview = itemView.findViewById(R.id.order_date_textview);
            order_total_textview = itemView.findViewById(R.id.order_total_textview);
            review_textview = itemView.findViewById(R.id.review_textview);
        }
    }
}
