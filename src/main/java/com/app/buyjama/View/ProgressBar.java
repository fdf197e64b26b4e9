package com.app.buyjama.View;

import android.app.ProgressDialog;
import android.content.Context;

// One shared progress dialog: showing a new one dismisses the one before.
public class ProgressBar {

    private static ProgressDialog dialog;

    public static void showdialog(Context context) {
        dissmissdialog();
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dissmissdialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
