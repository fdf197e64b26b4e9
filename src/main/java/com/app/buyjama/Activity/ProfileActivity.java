/*
 * Shows the signed-in user's profile, read from shared preferences, and links to the cart,
 * wishlist, orders, wallet, addresses, returns, support call and logout. Changing the mobile
 * number runs through a dialog that validates input, then a POST through NetworkClass. The reply
 * comes back in onResult; on success the number is saved under a temporary key and the OTP
 * verification screen opens. When started with from_where equal to Constants.FROM_LOGIN, the
 * screen opens the mobile dialog at once, and going back leads to the home screen with the earlier
 * activities in the task closed. The edit-profile screen is opened for a result, and only
 * RESULT_OK makes the shown profile reload.
 */
package com.app.buyjama.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.Utility.CheckInternetConnection;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.Utility.NetworkClass;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.app.buyjama.Utility.Urls;
import com.app.buyjama.View.BJButton;
import com.app.buyjama.View.BJEditText;
import com.app.buyjama.View.BJTextView;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements VolleyResponse so NetworkClass can hand replies and failures back through onResult
 * and onError, tagged with the request code given to the call.
 */
public class ProfileActivity extends AppCompatActivity implements VolleyResponse {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.edit_textview)
    BJTextView edit_textview;

    @BindView(R.id.full_name_textview)
    BJTextView full_name_textview;

    @BindView(R.id.full_name_layout)
    LinearLayout full_name_layout;

    @BindView(R.id.email_textview)
    BJTextView email_textview;

    @BindView(R.id.email_layout)
    LinearLayout email_layout;

    @BindView(R.id.user_name_textview)
    BJTextView user_name_textview;

    @BindView(R.id.username_layout)
    LinearLayout username_layout;

    @BindView(R.id.mobile_no_textview)
    BJTextView mobile_no_textview;

    @BindView(R.id.user_email_header_textview)
    BJTextView user_email_header_textview;

    @BindView(R.id.user_name_header_textview)
    BJTextView user_name_header_textview;

    @OnClick(R.id.mobile_layout)
    void on_mobile_layout_clicked() {
        show_update_mobile_dialog();
    }

    @OnClick(R.id.change_pass_layout)
    void on_change_pass_clicked() {
        show_update_password_dialog();
    }

    @OnClick(R.id.my_cart_layout)
    void on_my_cart_clicked() {
        startActivity(new Intent(ProfileActivity.this, MyCartActivity.class));
    }

    @OnClick(R.id.my_wishlist_layout)
    void on_wishlist_clicked() {
        startActivity(new Intent(ProfileActivity.this, WishListActivity.class));
    }

    @OnClick(R.id.my_orders_layout)
    void on_my_order_clicked() {
        startActivity(new Intent(ProfileActivity.this, MyOrderActivity.class));
    }

    @OnClick(R.id.my_wallet_layout)
    void on_my_wallet_clicked() {
        startActivity(new Intent(ProfileActivity.this, WalletActivity.class));
    }

    @OnClick(R.id.manage_address_layout)
    void manage_address() {
        startActivity(new Intent(ProfileActivity.this, ManageAddressAcrivity.class));
    }

    @OnClick(R.id.my_return_address_layout)
    void return_address() {
        startActivity(new Intent(ProfileActivity.this, ReturnedOrderActivity.class));
    }

    @OnClick(R.id.log_out_layout)
    void on_logout_clicked() {
        // Logs out of the Facebook SDK only when a Facebook session exists, so users who signed in
        // another way skip that step.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }

        // Clears the preferences from get_sharedpreference, and ACCESS_TOKEN from the default
        // preferences (DEVICE_ID stays there).
        editor.clear();
        editor.commit();
        editor_default.remove(Pref.ACCESS_TOKEN);
        editor_default.commit();

        // finishAffinity closes this activity and the ones below it in the task, so Back from the
        // login screen cannot return to screens of the old session.
        startActivity(new Intent(ProfileActivity.this, LoginActivity.class));
        finishAffinity();
    }

    @OnClick(R.id.contact_us_layout)
    void on_contact_us_clicked() {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppUtils.MOBILE_TO_HEP)));
    }

    /**
     * Two preference stores are used: the default one holds the access token sent in request
     * headers, and the other holds the user's profile fields; both editors are created in
     * onCreate.
     */
    SharedPreferences.Editor editor_default;
    SharedPreferences preferences_default;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    String TAG = "Profile";

    /**
     * Request code passed to startActivityForResult for the edit-profile screen and checked again
     * in onActivityResult.
     */
    public final int EDIT_PROFILE = 1000;
    /**
     * Keeps the number being submitted between the request and its reply, because onResult
     * receives only the response text and request code.
     */
    String mobile_to_update = "";

    /**
     * Stays 0 when the launching intent has no extras or no from_where key, which gives the normal
     * Back behaviour.
     */
    int from_where = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Must come before initialize(), onclick() and set_profile_data(), which all use bound
        // views.
        ButterKnife.bind(this);

        preferences_default = PreferenceManager.get_def_sharedpreference(ProfileActivity.this);
        editor_default = preferences_default.edit();

        preferences = PreferenceManager.get_sharedpreference(ProfileActivity.this);
        editor = preferences.edit();

        if(getIntent().getExtras() != null) {
            from_where = getIntent().getIntExtra("from_where", 0);
        }

        initialize();
        onclick();
        set_profile_data();

        // Opens the mobile dialog right after sign-in, on top of the profile that
        // set_profile_data() has just filled.
        if(from_where == Constants.FROM_LOGIN) {
            show_update_mobile_dialog();
        }
    }

    //INITIALIZING VIEWS
    public void initialize() {
        // Only the toolbar is null-checked; divider is used inside this block on the assumption
        // that the layout has both views.
        if (toolbar != null) {
            toolbar.setTitle("");
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            divider.setBackgroundColor(getResources().getColor(R.color.white));
            AppUtils.apply_font_to_toolbar(ProfileActivity.this, toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));
        }

        edit_textview.setVisibility(View.VISIBLE);
    }

    //ON CLICKS OF EDIT VIEWS
    public void onclick() {
        // The edit button and the name, email and username rows all open the same edit screen for
        // EDIT_PROFILE, so any of them can lead to a refresh on return.
        edit_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileActivity.this, EditProfileActivity.class);
                startActivityForResult(intent, EDIT_PROFILE);
            }
        });

        full_name_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileActivity.this, EditProfileActivity.class);
                startActivityForResult(intent, EDIT_PROFILE);
            }
        });

        email_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileActivity.this, EditProfileActivity.class);
                startActivityForResult(intent, EDIT_PROFILE);
            }
        });

        username_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileActivity.this, EditProfileActivity.class);
                startActivityForResult(intent, EDIT_PROFILE);
            }
        });
    }

    //set profile data
    public void set_profile_data() {
        //setting name
        Logs.print(TAG, "====================full name is==============" + preferences.getString(Pref.USER_FULL_NAME, ""));
        // Each value falls back to an empty string when its key is missing, so an absent field
        // shows blank instead of failing; the full name and email each appear twice, in the rows
        // and in the header.
        full_name_textview.setText(preferences.getString(Pref.USER_FULL_NAME, ""));

        //setting email
        email_textview.setText(preferences.getString(Pref.USER_EMAIL, ""));

        //username
        user_name_textview.setText(preferences.getString(Pref.USER_NAME, ""));

        //mobile
        mobile_no_textview.setText(preferences.getString(Pref.USER_MOBILE, ""));

        //email header textview
        user_email_header_textview.setText(preferences.getString(Pref.USER_EMAIL, ""));

        //username header textview
        user_name_header_textview.setText(preferences.getString(Pref.USER_FULL_NAME, ""));
    }


    //show update mobile no dialog
    public void show_update_mobile_dialog() {
        // A new dialog is built on each call, so its views and listeners never outlive one
        // display.
        final Dialog dialog = new Dialog(ProfileActivity.this, R.style.My_Dialog_Style);
        dialog.setContentView(R.layout.dialog_update_mobile_number);
        // Sets the window size after setContentView so the dialog spans the screen width but is
        // only as tall as its content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        final BJTextView current_mobile_number = (BJTextView) dialog.findViewById(R.id.current_mobile_number);
        // Shows the placeholder when no mobile number is stored. The same-number check of the
        // update button then compares against this placeholder text.
        current_mobile_number.setText(preferences.getString(Pref.USER_MOBILE, "XXXXXXXXXX"));

        //on cancel imageview click
        ImageView cancel_imageview = (ImageView) dialog.findViewById(R.id.cancel_imageview);
        cancel_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        final TextInputLayout mobile_no_textinput_layout = (TextInputLayout) dialog.findViewById(R.id.mobile_no_textinput_layout);
        final BJEditText mobile_no_edit_text = (BJEditText) dialog.findViewById(R.id.mobile_no_edit_text);

        //on update number button click
        BJButton button_update_number = (BJButton) dialog.findViewById(R.id.button_update_number);
        button_update_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order, empty, then format, then same as the shown number, and the
                // first one that fails sets its error on the input layout and keeps the dialog
                // open. For example, typing exactly the number shown in current_mobile_number
                // passes the first two checks and gets enter_new_mobile. Only input that passes
                // all three closes the dialog and is sent.
                String mobile_no = mobile_no_edit_text.getText().toString();
                if (mobile_no.isEmpty()) {
                    mobile_no_textinput_layout.setError(getResources().getString(R.string.empty_error));
                } else if (!AppUtils.is_phone_number(mobile_no)) {
                    mobile_no_textinput_layout.setError(getResources().getString(R.string.enter_valid_mobile));
                } else if (mobile_no.equalsIgnoreCase(current_mobile_number.getText().toString())) {
                    mobile_no_textinput_layout.setError(getResources().getString(R.string.enter_new_mobile));
                } else {
                    dialog.dismiss();

                    edit_mobile_no(mobile_no);
                }
            }
        });

        dialog.show();
    }

    public void edit_mobile_no(String mobile_to_update) {
        // Without a connection only an alert is shown: mobile_to_update keeps its previous value
        // and no request is made.
        if (CheckInternetConnection.isConnectionAvailable(ProfileActivity.this)) {
            // Stored before the request starts so that onResult can save this exact number once
            // the server accepts it.
            this.mobile_to_update = mobile_to_update;

            Map<String, String> headers = new HashMap<String, String>();
            // The token comes from the default preferences with an empty fallback, so a missing
            // token still sends the header, holding only the prefix.
            headers.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));  //key , Value

            Map<String, String> params = new HashMap<String, String>();
            params.put("phone", mobile_to_update);

            NetworkClass networkClass = new NetworkClass(ProfileActivity.this, ProfileActivity.this);
            // The casts hold because both maps were created as HashMap; the request code makes the
            // reply reach the update-mobile branch of onResult.
            networkClass.make_api_call_post_stringreq("v1/auth/add-phone/", true, (HashMap<String, String>) params, (HashMap<String, String>) headers, Urls.REQUEST_CODE_UPDATE_MOBILE);
        } else {
            AppUtils.show_alert_dialog(ProfileActivity.this,
                    getResources().getString(R.string.app_name),
                    getResources().getString(R.string.internet_error),
                    getResources().getString(R.string.ok),
                    "",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
        }
    }

    //show update password dialog
    public void show_update_password_dialog() {
        final Dialog dialog = new Dialog(ProfileActivity.this, R.style.My_Dialog_Style);
        dialog.setContentView(R.layout.dialog_update_password);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        //current mobile no
        BJEditText current_mobile_number = (BJEditText) dialog.findViewById(R.id.current_mobile_number);
        // Fills the password dialog with the stored mobile number, blank when none is saved.
        current_mobile_number.setText(preferences.getString(Pref.USER_MOBILE, ""));

        //on update password button click
        BJButton button_password = (BJButton) dialog.findViewById(R.id.button_password);
        button_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only closes the dialog and calls onBackPressed, so after sign-in it
                // leads to the home screen and otherwise leaves this screen; no request is sent.
                dialog.dismiss();

                onBackPressed();
            }
        });

        //on cancel imageview click
        ImageView cancel_imageview = (ImageView) dialog.findViewById(R.id.cancel_imageview);
        cancel_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //ON RESULT METHOD
    @Override
    public void onResult(String response, String requestCode) {

        // Only replies tagged as update-mobile are handled; replies with any other request code
        // are ignored here.
        if (requestCode == Urls.REQUEST_CODE_UPDATE_MOBILE) {
            try {
                // The reply must be JSON with a boolean success and a string message; a malformed
                // body or a missing key throws, and the catch below only logs it, so the user sees
                // nothing.
                JSONObject jsonObject = new JSONObject(response);
                boolean status = jsonObject.getBoolean("success");
                String message = jsonObject.getString("message");

                if (status) {
                    AppUtils.show_toast(ProfileActivity.this, message);

                    //storing mobile no to update temp and navigating to verify activity
                    editor.putString(Pref.USER_MOBILE_TEMP, mobile_to_update);
                    editor.commit();

                    Intent intent = new Intent(ProfileActivity.this, VerifyOTPActivity.class);
                    intent.putExtra("from_where", Constants.FROM_PROFILE);
                    startActivity(intent);
                } else {
                    AppUtils.show_alert_dialog(ProfileActivity.this,
                            getResources().getString(R.string.app_name),
                            message,
                            getResources().getString(R.string.ok),
                            "",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null);
                }
            } catch (Exception e) {
                Logs.print(TAG, "====================Exception while fatching update mobile no response=====================" + e);
            }
        }
    }

    //ON ERROR METHOD
    @Override
    public void onError(VolleyError error, String requestCode) {
        // Every failed request goes to the same shared handler, whatever its request code, and the
        // dialog it shows only needs dismissing.
        AppUtils.handle_error(ProfileActivity.this, error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);
    }

    //ON OPTION ITEM SELECTED
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow goes through onBackPressed, so the FROM_LOGIN rule for Back
            // applies to it too.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //ON ACTIVITY RESULT
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed edit returns without RESULT_OK and leaves the shown data
        // unchanged; a saved edit reloads every field from preferences.
        if(requestCode == EDIT_PROFILE && resultCode == Activity.RESULT_OK) {
            Logs.print(TAG, "=============on activity of profile===================");

            set_profile_data();
        }
    }

    @Override
    public void onBackPressed() {
        // After sign-in there is no profile-related screen to return to, so Back opens the home
        // screen and finishAffinity closes this activity and the ones below it in the task.
        if(from_where == Constants.FROM_LOGIN) {
            startActivity(new Intent(ProfileActivity.this, HomeActivity.class));
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }
}
