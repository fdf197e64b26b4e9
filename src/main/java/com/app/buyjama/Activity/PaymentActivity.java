package com.app.buyjama.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.app.buyjama.R;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.MyApplication;

import payment.PaymentGateway;

/**
 * Hands the payment details stored in MyApplication to the payment gateway, then routes on its
 * answer: a wallet top-up returns RESULT_OK only when paid; a paid order opens the confirmation
 * screen, an unpaid one the order list (it stays unpaid and can be retried from its detail).
 */
public class PaymentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        int from_where = getIntent().getIntExtra("from_where", 0);
        String status = PaymentGateway.pay(MyApplication.getPay_detail())
                ? Constants.PAYMENT_STATUS_SUCESS : Constants.PAYMENT_STATUS_FAIL;

        if (from_where == Constants.FROM_ADD_WALLETE_CREDIT) {
            if (status.equals(Constants.PAYMENT_STATUS_SUCESS)) {
                setResult(RESULT_OK);
            }
        } else if (status.equals(Constants.PAYMENT_STATUS_SUCESS)) {
            Intent intent = new Intent(PaymentActivity.this, CheckOutActivity.class);
            intent.putExtra("order_id", MyApplication.getPay_detail().getOrder_id());
            startActivity(intent);
        } else {
            Intent intent = new Intent(PaymentActivity.this, MyOrderActivity.class);
            intent.putExtra("from_where", Constants.FROM_CHECKOUT);
            startActivity(intent);
        }
        finish();
    }
}
