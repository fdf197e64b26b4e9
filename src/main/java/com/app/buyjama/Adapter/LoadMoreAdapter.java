package com.app.buyjama.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.app.buyjama.InterFace.LoadMoreListner;
import com.app.buyjama.R;

import java.util.ArrayList;

/**
 * The paged lists (products, orders, reviews). A null item is the loading row. onload_more is
 * called when scrolling down brings the last two rows into view, then not again until setLoaded.
 * Only a scroll by the user counts, so a page that adds nothing does not start another request by
 * itself, and an adapter the screen has since replaced (sort, filter) stays quiet.
 */
public abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<T> arrayList;
    RecyclerView recyclerView;
    boolean is_loading = false;

    LoadMoreAdapter(Context context, ArrayList<T> arrayList, RecyclerView recyclerView) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerView = recyclerView;
    }

    public void setOnLoadMoreListener(LoadMoreListner load_more_listner) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !is_loading && recyclerView.getAdapter() == LoadMoreAdapter.this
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

    /** The row of an item that is not null. */
    abstract RecyclerView.ViewHolder create_row(ViewGroup parent);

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
        return create_row(parent);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
