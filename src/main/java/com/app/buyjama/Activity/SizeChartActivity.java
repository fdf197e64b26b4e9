/*
 * Reads a list of charts and a single chart image URL from the intent. It then builds one
 * SizeChartFragment per chart in a ViewPager, with a tab for each. TabLayout.setupWithViewPager
 * takes its tab titles from getPageTitle, so the number and order of tabs follow chart_list.
 */
package com.app.buyjama.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.app.buyjama.Bean.BeanForSizeChart;
import com.app.buyjama.Fragment.SizeChartFragment;
import com.app.buyjama.R;
import com.app.buyjama.Utility.AppUtils;

import java.util.ArrayList;

/**
 * Shows each size chart of a product on its own tab, with the chart image below.
 */
public class SizeChartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_size_chart);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.size_chart));
        AppUtils.apply_font_to_toolbar(SizeChartActivity.this, toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));

        // The caller must put "size_chart_list". It is final so the anonymous adapter below can
        // capture it, and getCount reads its size directly.
        final ArrayList<BeanForSizeChart.Chart> chart_list = getIntent().getParcelableArrayListExtra("size_chart_list");
        // One image URL is shared by every tab.
        final String image = getIntent().getStringExtra("size_chart_image");

        ViewPager size_chart_pager = findViewById(R.id.size_chart_pager);
        // FragmentPagerAdapter keeps the fragments it has made in the FragmentManager, so getItem
        // runs once per position and is not called again on revisits.
        size_chart_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets that chart's own details together with the shared image.
                return SizeChartFragment.createInstance(chart_list.get(position).getDetails(), image);
            }

            @Override
            public int getCount() {
                // An empty list gives a pager with no pages and a tab bar with no tabs.
                return chart_list.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The chart name becomes the tab title once the tabs are linked to this pager.
                return chart_list.get(position).getName();
            }
        });
        ((TabLayout) findViewById(R.id.size_chart_tabs)).setupWithViewPager(size_chart_pager);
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
