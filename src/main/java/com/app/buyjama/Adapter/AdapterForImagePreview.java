/*
 * Shows a strip of image thumbnails from BeanForImages and marks one as selected with an active
 * background. Tapping a thumbnail makes it the selected one and reports its position to the
 * ImagePreviewListner through show_me_image. It then rebinds all rows so the mark moves.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.buyjama.Bean.BeanForImages;
import com.app.buyjama.InterFace.ImagePreviewListner;
import com.app.buyjama.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterForImagePreview extends RecyclerView.Adapter<AdapterForImagePreview.MyViewHolder> {

    Context context;
    ArrayList<BeanForImages> arrayList;
    ImagePreviewListner image_listner;

    public AdapterForImagePreview(Context context, ImagePreviewListner image_listner,ArrayList<BeanForImages> arrayList){

        this.context = context;
        this.image_listner = image_listner;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_image_preview,parent,false);
        return new MyViewHolder(itemView);
    }

    /**
     * Index of the marked thumbnail. It defaults to 0, so the first image is marked before any
     * tap.
     */
    int selected_position = 0;

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // If the load fails, the view shows the placeholder colour instead.
        Glide.with(context).load(arrayList.get(position).getImage()).error(R.color.placeholder_color).into(holder.image_view);

        if(selected_position == position){

            // The version check chooses between Context.getDrawable, available from Lollipop, and
            // ContextCompat.getDrawable; both branches apply the same active background drawable.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                holder.image_view.setBackgroundDrawable(context.getDrawable(R.drawable.image_preview_active_background));

            }else{
                holder.image_view.setBackground( ContextCompat.getDrawable(context,R.drawable.image_preview_active_background));
            }
        }else{
            // Resource 0 clears the background, which is needed because a recycled holder may
            // still carry the active mark.
            holder.image_view.setBackgroundResource(0);
        }

        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // With no listener a tap changes nothing, not even the marked thumbnail.
                if(image_listner!=null){

                    selected_position = position;

                    image_listner.show_me_image(position);

                    // Rebinding every row clears the mark from the previously selected thumbnail.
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

        @BindView(R.id.image_view)
        AppCompatImageView image_view;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills image_view and item_layout through the matching ViewBinding class.
            ButterKnife.bind(this,itemView);
        }
    }
}
