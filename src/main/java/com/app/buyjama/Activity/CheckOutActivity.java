/*
 * After checkout, shows a gateway panel and, two seconds later, replaces it with a congratulations
 * panel. That panel offers tracking the order or going home. The order id from the starting intent
 * is forwarded to the order detail screen.
 */
package com.app.buyjama.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.buyjama.R;

public class CheckOutActivity extends AppCompatActivity {

    @BindView(R.id.gateway_layout)
    LinearLayout gateway_layout;
    @BindView(R.id.congrates_layout)
    LinearLayout congrates_layout;

    @OnClick(R.id.track_order_button)
    void onTrackOrderButtonClick(){
        // The order id is passed on unchanged under the same "order_id" key. It is null if the
        // starting intent had none.
        startActivity(new Intent(CheckOutActivity.this, OrderDetailActivity.class).putExtra("order_id", getIntent().getStringExtra("order_id")));
    }

    @OnClick(R.id.cancel_button)
    void onCancelButtonClick(){
        startActivity(new Intent(CheckOutActivity.this, HomeActivity.class));
        // finishAffinity closes this activity and those below it in the task, so back from home
        // does not return to checkout.
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out);

        ButterKnife.bind(this);

        initialize();

        // The Handler is created on the main thread, so the runnable runs there after 2000 ms.
        // That is why it may change the layouts' visibility.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                gateway_layout.setVisibility(View.GONE);
                congrates_layout.setVisibility(View.VISIBLE);
            }
        }, 2000);
    }

    public void initialize() {

    }
}
