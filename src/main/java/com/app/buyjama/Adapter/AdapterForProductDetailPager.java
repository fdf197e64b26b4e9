/*
 * Pages through product images in a ViewPager, one ScaleImageView page per BeanForImages. Each
 * image URL passes through AppUtils.get_change_image_cdn_url with the "product_details" tag, and
 * Glide loads it with a 60-second timeout. from_where sets the mode. On the product detail screen,
 * pages get placeholder colours and a tap opens ShowProductImagesActivity, with the whole list
 * handed over through MyApplication. In any other mode, pages have no placeholder and taps do
 * nothing.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.buyjama.Activity.ShowProductImagesActivity;
import com.app.buyjama.Bean.BeanForImages;
import com.app.buyjama.R;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.MyApplication;
import com.app.buyjama.View.ScaleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class AdapterForProductDetailPager extends PagerAdapter {
    private Context context;
    private ArrayList<BeanForImages> arrayList;
    private LayoutInflater layoutInflater;
    /**
     * Compared with Constants.FROM_PRODUCT_DETAIL; any other value selects the plain mode.
     */
    int from_where;

    public AdapterForProductDetailPager(Context context, ArrayList<BeanForImages> arrayList, int from_where) {
        this.context = context;
        this.arrayList = arrayList;
        this.from_where = from_where;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object from instantiateItem is the inflated root view itself, so an identity
        // check is enough. The cast requires that root to be a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = layoutInflater.inflate(R.layout.item_pager_product_detail, container, false);
        final ScaleImageView product_detail_imageview = (ScaleImageView) itemView.findViewById(R.id.product_detail_imageview);

        if (from_where == Constants.FROM_PRODUCT_DETAIL) {

            // timeoutOf takes milliseconds, so 60000 allows 60 seconds per image request.
            Glide.with(context).applyDefaultRequestOptions(RequestOptions.timeoutOf(60000))
                    .load(AppUtils.get_change_image_cdn_url(arrayList.get(position).getImage(), "product_details"))
                    .placeholder(R.color.placeholder_color)
                    .error(R.color.placeholder_color)
                    .into(product_detail_imageview);

        } else {
            // Same URL and timeout, but with no placeholder or error colour.
            Glide.with(context).applyDefaultRequestOptions(RequestOptions.timeoutOf(60000))
                    .load(AppUtils.get_change_image_cdn_url(arrayList.get(position).getImage(), "product_details"))
                    .into(product_detail_imageview);
        }


        product_detail_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps are ignored outside the product detail screen even though the listener is
                // always set.
                if (from_where == Constants.FROM_PRODUCT_DETAIL) {
                    // The list is stored in MyApplication instead of being put in the Intent, so
                    // ShowProductImagesActivity has to read it from there.
                    MyApplication.setProduct_image_list(arrayList);
                    Intent intent = new Intent(context, ShowProductImagesActivity.class);
                    context.startActivity(intent);
                }

            }
        });
        // ViewPager expects instantiateItem to attach the view it returns, so the page is added
        // here.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, which releases pages that move out of
        // the pager's kept range.
        container.removeView((LinearLayout) object);
    }
}
