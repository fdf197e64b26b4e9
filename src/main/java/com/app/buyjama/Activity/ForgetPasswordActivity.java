/*
 * Lets a user ask for a password reset using either an email address or a mobile number. A tap on
 * the reset button checks the single input field, and call_forgot_pass_api then posts the value
 * through NetworkClass. The reply comes back in onResult or onError through the VolleyResponse
 * callbacks. The is_number flag is set when the request is sent and read when the reply arrives,
 * and it picks the next step. A number is saved and leads to OTP verification, while an email is
 * saved and a tooltip replaces the description on this screen. As the user types, a text watcher
 * clears field errors and recolours the button.
 */
package com.app.buyjama.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.HashMap;

import org.json.JSONObject;

public class ForgetPasswordActivity extends AppCompatActivity implements VolleyResponse {

    /**
     * Logs.print uses this tag when a reply cannot be parsed.
     */
    String TAG = "Forgot_Pass";

    /**
     * call_forgot_pass_api sets this just before each request and onResult reads it, so it
     * describes the last request sent, not the text now in the field.
     */
    boolean is_number = false;

    /**
     * In this class only editor is written to: after a successful reply it stores the mobile
     * number or the email under Pref keys.
     */
    SharedPreferences preferences, preferences_default;
    SharedPreferences.Editor editor, editor_default;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.forgot_desc)
    TextView forgot_desc;

    @BindView(R.id.email_or_mobile_edit_txt)
    EditText email_or_mobile_edit_txt;

    @BindView(R.id.reset_pass_button)
    Button reset_pass_button;

    @BindView(R.id.otp_tooltip_layout)
    CardView otp_tooltip_layout;

    @BindView(R.id.text_input_layout_email_or_mobile)
    TextInputLayout text_input_layout_email_or_mobile;

    @OnClick(R.id.cancel_tooltip)
    void onCancelTooltipButtonClick(){
        // Opens ChangePasswordActivity at once and does not wait for the delayed view swap below.
        startActivity(new Intent(ForgetPasswordActivity.this,ChangePasswordActivity.class));
        // The Runnable goes to a Handler on the current thread and runs once after 1000 ms,
        // bringing back the description and hiding the tooltip for when the user returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                forgot_desc.setVisibility(View.VISIBLE);
                otp_tooltip_layout.setVisibility(View.GONE);
            }
        }, 1000);
    }

    @OnClick(R.id.reset_pass_button)
    void onResetPasswordButtonClick(){
        // The checks run in order: empty, then email-like, then phone-like. For example, an empty
        // field shows empty_error and sends nothing, and text that is neither email-like nor
        // phone-like shows enter_valid_field.
        String field = email_or_mobile_edit_txt.getText().toString();
        if (field.isEmpty()){
            text_input_layout_email_or_mobile.setError(getResources().getString(R.string.empty_error));
        } else if (AppUtils.is_email(field)) {
            // Input that is judged to be an email must also match EMAIL_PATTERN before it is sent.
            // Phone-like input gets no further check here.
            if (!field.matches(AppUtils.EMAIL_PATTERN)){
                text_input_layout_email_or_mobile.setError(getResources().getString(R.string.enter_valid_email));
            } else {
                call_forgot_pass_api(field);
            }
        } else if (AppUtils.is_phone_number(field)) {
            call_forgot_pass_api(field);
        } else {
            text_input_layout_email_or_mobile.setError(getResources().getString(R.string.enter_valid_field));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        // Binding has to come before initialize and onclick, because both of them use the bound
        // views.
        ButterKnife.bind(this);
        preferences = PreferenceManager.get_sharedpreference(ForgetPasswordActivity.this);
        editor = preferences.edit();
        preferences_default = PreferenceManager.get_def_sharedpreference(ForgetPasswordActivity.this);
        editor_default = preferences_default.edit();

        initialize();
        onclick();
    }

    public void initialize(){
        if (toolbar != null){
            toolbar.setTitle(getResources().getString(R.string.forgot_password));
            AppUtils.apply_font_to_toolbar(ForgetPasswordActivity.this,toolbar);
            setSupportActionBar(toolbar);
            // setSupportActionBar was just called with the toolbar, so getSupportActionBar returns
            // it here.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // A tap on this arrow arrives in onOptionsItemSelected as android.R.id.home.
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));
        }
    }

    public void onclick(){
        email_or_mobile_edit_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke clears the error, so an error from the last tap stays only until
                // the user edits the field.
                text_input_layout_email_or_mobile.setError(null);
                text_input_layout_email_or_mobile.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Decided on the text as it is after the keystroke.
                // Empty text turns the button grey again, as it starts.
                if (!s.toString().isEmpty()) {
                    if (AppUtils.is_email(s.toString())) {
                        reset_pass_button.setBackground(getResources().getDrawable(R.drawable.button_back_primary_round));
                    } else if (AppUtils.is_phone_number(s.toString())) {
                        reset_pass_button.setBackground(getResources().getDrawable(R.drawable.button_back_primary_round));
                    } else {
                        reset_pass_button.setBackground(getResources().getDrawable(R.drawable.button_back_grey_round));
                    }
                } else {
                    reset_pass_button.setBackground(getResources().getDrawable(R.drawable.button_back_grey_round));
                }
            }
        });
    }

    public void call_forgot_pass_api(String field){
        // With no connection, nothing is sent and only an alert appears. is_number keeps whatever
        // value it had before.
        if (CheckInternetConnection.isConnectionAvailable(ForgetPasswordActivity.this)){
            HashMap<String, String> params = new HashMap<String, String>();
            HashMap<String, String> headers = new HashMap<String, String>();
            // Callers pass only text that passed is_email or is_phone_number, so exactly one key
            // is added. Email is tested first, so text that both checks accept is sent as email.
            if (AppUtils.is_email(field)){
                is_number = false;
                params.put("email",field);
            } else if (AppUtils.is_phone_number(field)){
                is_number = true;
                params.put("phone",field);
            }
            // This activity serves as both the context and the callback. The request code travels
            // with the call so that onResult can tell which request a reply answers.
            NetworkClass networkClass = new NetworkClass(ForgetPasswordActivity.this, ForgetPasswordActivity.this);
            networkClass.make_api_call_post_stringreq("v1/auth/forgot-password/", true, params, headers, Urls.REQUEST_CODE_FORGOT_PASSWORD);
        } else {
            AppUtils.show_alert_dialog(ForgetPasswordActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            },null);
        }
    }

    @Override
    public void onResult(String response, String REQUEST_CODE) {
        // Replies that carry any other request code are ignored.
        if (REQUEST_CODE == Urls.REQUEST_CODE_FORGOT_PASSWORD){
            try {
                // The body must be a JSON object with a boolean success and a string message. A
                // missing key or a malformed body throws, and the catch only logs it, so the user
                // sees nothing.
                JSONObject obj = new JSONObject(response);
                boolean success = obj.getBoolean("success");
                String message = obj.getString("message");

                if (success){
                    AppUtils.show_toast(ForgetPasswordActivity.this,message);
                    // The branch is chosen by is_number from the request, not by checking the
                    // field's current text again.
                    if (is_number){
                        // This stores the field's text as it is when the reply arrives, then
                        // clears the field. commit writes the value before the next screen starts.
                        editor.putString(Pref.USER_MOBILE_TEMP, email_or_mobile_edit_txt.getText().toString());
                        editor.commit();
                        email_or_mobile_edit_txt.setText("");
                        Intent intent = new Intent(ForgetPasswordActivity.this,VerifyOTPActivity.class);
                        // from_where tells VerifyOTPActivity which flow opened it.
                        intent.putExtra("from_where", Constants.FROM_FORGOT_PASS);
                        startActivity(intent);
                    } else {
                        editor.putString(Pref.USER_EMAIL, email_or_mobile_edit_txt.getText().toString());
                        editor.commit();
                        email_or_mobile_edit_txt.setText("");
                        // For an email the user stays on this screen, and the tooltip stays
                        // visible until cancel_tooltip is tapped.
                        forgot_desc.setVisibility(View.GONE);
                        otp_tooltip_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When success is false, the server's message is shown in a dialog that has
                    // only an OK button.
                    AppUtils.show_alert_dialog(ForgetPasswordActivity.this, getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    },null);
                }
            } catch (Exception e){
                Logs.print(TAG,"====================Exception while fatching Forgot Pass response====================="+e);
            }
        }
    }

    @Override
    public void onError(VolleyError error, String REQUEST_CODE) {
        // Every error is handled the same way, whatever the request code, and its dialog just
        // closes when tapped.
        AppUtils.handle_error(ForgetPasswordActivity.this, error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home arrow is handled, and it acts the same as the back button.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
