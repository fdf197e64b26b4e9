/*
 * Creates a fresh ImageView for each banner page and loads that banner's image into it with Glide,
 * showing the placeholder colour while loading and on failure. The view is removed when the pager
 * drops the page. The two-argument constructor defaults to cropping.
 */
package com.app.buyjama.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.buyjama.Bean.BeanForBannersHome;
import com.app.buyjama.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One banner image per page. The main banners fill the pager (cropped); with is_crop false, as
 * for the secondary banners requested at a fixed 800 x 998, the whole image is fitted in.
 */
public class AdapterForMetalPagerHome extends PagerAdapter {

    Context context;
    ArrayList<BeanForBannersHome> arrayList;
    boolean is_crop;

    public AdapterForMetalPagerHome(Context context, ArrayList<BeanForBannersHome> arrayList) {
        this(context, arrayList, true);
    }

    public AdapterForMetalPagerHome(Context context, ArrayList<BeanForBannersHome> arrayList, boolean is_crop) {
        this.context = context;
        this.arrayList = arrayList;
        this.is_crop = is_crop;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so checking identity is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the page and cuts off overflowing edges. FIT_CENTER shows the whole
        // image and may leave bars beside or above it.
        imageView.setScaleType(is_crop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(arrayList.get(position).getImage()).placeholder(R.color.placeholder_color).error(R.color.placeholder_color).into(imageView);
        // PagerAdapter expects instantiateItem to add the page view to the container itself;
        // without this line the page would stay blank.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Views are not reused, so a page scrolled back into range is created and loaded again.
        container.removeView((View) object);
    }
}
