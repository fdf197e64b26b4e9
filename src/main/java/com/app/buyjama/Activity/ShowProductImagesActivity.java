/*
 * Takes the product image list from MyApplication, which must be filled before this screen starts.
 * The same list feeds both a full-size ViewPager and a horizontal thumbnail strip. The thumbnail
 * adapter calls show_me_image with the tapped position, and because both adapters index the same
 * list, that position is the matching page.
 */
package com.app.buyjama.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.app.buyjama.Adapter.AdapterForImagePreview;
import com.app.buyjama.Adapter.AdapterForProductDetailPager;
import com.app.buyjama.InterFace.ImagePreviewListner;
import com.app.buyjama.R;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.MyApplication;

/**
 * Shows the product images set in MyApplication large in a pager, with a thumbnail strip below
 * that moves the pager.
 */
public class ShowProductImagesActivity extends AppCompatActivity implements ImagePreviewListner {

    ViewPager image_pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_product_images);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));

        image_pager = findViewById(R.id.image_pager);
        image_pager.setAdapter(new AdapterForProductDetailPager(this, MyApplication.getProduct_image_list(), Constants.FROM_IMAGE_PREVIEW));

        RecyclerView image_recycler = findViewById(R.id.image_recycler);
        image_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The activity is passed twice: once as the context and once as the ImagePreviewListner
        // that receives thumbnail taps.
        image_recycler.setAdapter(new AdapterForImagePreview(this, this, MyApplication.getProduct_image_list()));
    }

    @Override
    public void show_me_image(int position) {
        // Moves the big pager to the thumbnail's index. The index lines up because both adapters
        // were built from the same list.
        image_pager.setCurrentItem(position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
