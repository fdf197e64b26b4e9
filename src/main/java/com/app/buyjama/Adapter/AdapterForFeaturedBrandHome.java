/*
 * Fills a ViewPager with pages that each show two featured-brand images side by side: the left one
 * comes from left_list and the right one from right_list at the same index. instantiateItem
 * inflates a page, loads both images with Glide and makes each half open ProductActivity with that
 * brand's name. The two click handlers share the selected_pro_id field. It blocks a second launch
 * for the same id until a delayed Handler task clears it.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.buyjama.Activity.ProductActivity;
import com.app.buyjama.Bean.BeanForImages;
import com.app.buyjama.R;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Logs;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterForFeaturedBrandHome extends PagerAdapter {

    Context context;
    ArrayList<BeanForImages> left_list,right_list;

    public AdapterForFeaturedBrandHome(Context context,ArrayList<BeanForImages> left_list,ArrayList<BeanForImages> right_list){

        this.context = context;
        this.left_list = left_list;
        this.right_list = right_list;
    }

    @Override
    public int getCount() {
        // The page count follows left_list only. With 5 left and 3 right entries there are 5
        // pages, and pages 3 and 4 show no right image.
        return left_list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop every existing page after notifyDataSetChanged, so
        // all pages are rebuilt from the current lists.
        return POSITION_NONE;
    }

    /**
     * Holds the id of the brand whose tap was just handled; an empty string means no tap is
     * pending. Both halves of every page share it, so repeat taps on that id are ignored until the
     * reset runs. A tap on a different id still passes and overwrites it.
     */
    String selected_pro_id = "";
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_featured_brand_home,container, false);


        // Any exception while binding is only logged. The page is still added and returned,
        // possibly without images or click handlers.
        try {

            ImageView product_imageview_1 = (ImageView) itemView.findViewById(R.id.product_imageview_1);
            LinearLayout item_layout_1 = (LinearLayout) itemView.findViewById(R.id.item_layout_1);

            ImageView product_imageview_2 = (ImageView) itemView.findViewById(R.id.product_imageview_2);
            LinearLayout item_layout_2 = (LinearLayout) itemView.findViewById(R.id.item_layout_2);

            Glide.with(context).load(left_list.get(position).getImage()).error(R.color.placeholder_color).into(product_imageview_1);

            item_layout_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(!selected_pro_id.equalsIgnoreCase(left_list.get(position).getId())){

                        selected_pro_id = left_list.get(position).getId();

                        Intent intent = new Intent(context,ProductActivity.class);
                        intent.putExtra("brand",left_list.get(position).getName());
                        intent.putExtra("from_where",Constants.FROM_FEATURED_BRAND);
                        context.startActivity(intent);

                        // The Handler is created on the thread running onClick, which is the UI
                        // thread. After Constants.HANDLER_TIME_CLICK milliseconds it empties
                        // selected_pro_id, so the same brand can be opened again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                selected_pro_id = "";
                            }
                        },Constants.HANDLER_TIME_CLICK);

                    }

                }
            });

            // The right half is bound only when right_list has a non-null element at this index;
            // otherwise it gets no click handler.
            if(position < right_list.size() && right_list.get(position)!=null) {

                Glide.with(context).load(right_list.get(position).getImage()).error(R.color.placeholder_color).into(product_imageview_2);
                item_layout_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(!selected_pro_id.equalsIgnoreCase(right_list.get(position).getId())){

                            selected_pro_id = right_list.get(position).getId();

                            Intent intent = new Intent(context,ProductActivity.class);
                            intent.putExtra("brand",right_list.get(position).getName());
                            intent.putExtra("from_where",Constants.FROM_FEATURED_BRAND);
                            context.startActivity(intent);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    selected_pro_id = "";
                                }
                            },Constants.HANDLER_TIME_CLICK);

                        }

                    }
                });

                item_layout_2.setVisibility(View.VISIBLE);
            }else{

                // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
                item_layout_2.setVisibility(View.INVISIBLE);
            }
        }catch (Exception ex){

            Logs.print("===Featured===","===================brand exception==================="+ex);
        }
        // The pager needs instantiateItem to attach the view itself. The view is also returned as
        // the page's key, which isViewFromObject compares by identity.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
