/*
 * Application subclass that starts Crashlytics, logs a Base64 SHA-1 digest of each signing
 * certificate, and lets vector drawables load from resources. Two static slots, payment details
 * and a product image list, are set and read through static accessors. They are null until set and
 * last only as long as the process.
 */
package com.app.buyjama.Utility;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.v7.app.AppCompatDelegate;
import android.util.Base64;

import com.app.buyjama.Bean.BeanForImages;
import com.app.buyjama.Bean.BeanForPaymentDetails;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.security.MessageDigest;
import java.util.ArrayList;

public class MyApplication extends Application {

    /**
     * Shared by every screen in the process; the setters store the reference they are given, so
     * later changes to a stored list are seen by all readers.
     */
    public static BeanForPaymentDetails pay_detail;
    public static ArrayList<BeanForImages> product_image_list;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set up first in onCreate so failures in the later startup steps are reported.
        Fabric.with(this, new Crashlytics());

        get_hash_key();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    public void get_hash_key()
    {
        // Any exception, such as an unavailable digest algorithm, is swallowed so startup carries
        // on with nothing logged.
        try
        {
            PackageInfo info = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // "SHA" is SHA-1; Base64 DEFAULT appends a line break to the encoded digest.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Appears only when Logs.IS_DEBUG is true.
                Logs.print("===HASH KEY===", "=========" + new String(Base64.encode(md.digest(), Base64.DEFAULT)));
            }
        }
        catch (Exception e){
        }

    }

    public static BeanForPaymentDetails getPay_detail() {
        return pay_detail;
    }

    public static void setPay_detail(BeanForPaymentDetails pay_detail) {
        MyApplication.pay_detail = pay_detail;
    }

    public static ArrayList<BeanForImages> getProduct_image_list() {
        return product_image_list;
    }

    public static void setProduct_image_list(ArrayList<BeanForImages> product_image_list) {
        MyApplication.product_image_list = product_image_list;
    }
}
