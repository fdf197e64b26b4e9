/*
 * Lets the user set a new password during a reset, sending it together with a reset token kept in
 * the default preferences. onCreate binds the views, opens both preference files, and sets up the
 * toolbar, a description that shows the stored email, and the input handlers. The button checks
 * both fields locally and only then calls the update endpoint. onResult sends the user to login on
 * success and clears the task's activities. Network errors are passed to a shared error dialog.
 */
package com.app.buyjama.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.Utility.CheckInternetConnection;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.Utility.NetworkClass;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.app.buyjama.Utility.Urls;
import com.app.buyjama.View.BJButton;
import com.app.buyjama.View.BJEditText;
import com.app.buyjama.View.BJTextView;

import java.util.HashMap;

import org.json.JSONObject;

public class ChangePasswordActivity extends AppCompatActivity implements VolleyResponse{

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.change_pass_desc)
    BJTextView change_pass_desc;

    @BindView(R.id.password_edittxt)
    BJEditText password_edittxt;
    @BindView(R.id.confirm_pass_edittxt)
    BJEditText confirm_pass_edittxt;
    @BindView(R.id.btn_change_password)
    BJButton btn_change_password;
    @BindView(R.id.password_error)
    BJTextView password_error;
    @BindView(R.id.confirm_password_error)
    BJTextView confirm_password_error;

    /**
     * preferences supplies the user's email for the description, and preferences_default supplies
     * the reset token sent to the server.
     */
    SharedPreferences preferences, preferences_default;
    SharedPreferences.Editor editor, editor_default;

    String TAG = "Change_Pass";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        preferences = PreferenceManager.get_sharedpreference(this);
        editor = preferences.edit();

        preferences_default = PreferenceManager.get_def_sharedpreference(this);
        editor_default = preferences_default.edit();

        initialize();
        onclick();
    }

    public void initialize(){

        if (toolbar != null){
            toolbar.setTitle(getResources().getString(R.string.forgot_password));
            AppUtils.apply_font_to_toolbar(this, toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));
        }

        // The stored email is appended in bold black after the description text, and Html.fromHtml
        // renders those tags. If no email is stored, the bold part is empty.
        String change_pass_desc_txt = getResources().getString(R.string.change_pass_desc) + " <font color=\"#000000\"><b>" + preferences.getString(Pref.USER_EMAIL, "") + "</b></font>";
        change_pass_desc.setText(Html.fromHtml(change_pass_desc_txt));
    }

    public void onclick(){

        btn_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String password = password_edittxt.getText().toString();
                String confirm_pass = confirm_pass_edittxt.getText().toString();

                // The checks run in order, and only the first failure is shown. For example, "abc"
                // and "abd" pass both empty checks but fail the match check, which shows
                // pass_not_match. password_error gets no text here, so it shows whatever text its
                // layout gives it.
                if (password.isEmpty()){
                    password_error.setVisibility(View.VISIBLE);
                }else if (confirm_pass.isEmpty()){
                    // confirm_password_error carries two different messages, so its text is set
                    // each time before it is made visible.
                    confirm_password_error.setText(getResources().getString(R.string.empty_error));
                    confirm_password_error.setVisibility(View.VISIBLE);
                }else if (!password.equals(confirm_pass)){
                    confirm_password_error.setText(getResources().getString(R.string.pass_not_match));
                    confirm_password_error.setVisibility(View.VISIBLE);
                }else {
                    call_change_pass_api(password);
                }
            }
        });

        password_edittxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Each error is hidden as soon as its field is about to change, so a stale error
                // disappears once the user starts typing.
                password_error.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        confirm_pass_edittxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                confirm_password_error.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    public void call_change_pass_api(String new_pass){
        if (CheckInternetConnection.isConnectionAvailable(ChangePasswordActivity.this)) {

            HashMap<String, String> headers = new HashMap<String, String>();
            HashMap<String, String> params = new HashMap<String, String>();
            // If no reset token was stored, an empty string is sent as reset-token.
            params.put("reset-token", preferences_default.getString(Pref.PASS_RESET_TOKEN, ""));
            params.put("new-password", new_pass);

            // The token and the new password go as form params with no headers. The reply comes
            // back under REQUEST_CODE_CHANGE_PASSWORD.
            new NetworkClass(ChangePasswordActivity.this, ChangePasswordActivity.this).make_api_call_post_stringreq("v1/auth/update-password/", true, params, headers, Urls.REQUEST_CODE_CHANGE_PASSWORD);

        }else {

            AppUtils.show_alert_dialog(ChangePasswordActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error),
                    getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
        }
    }

    @Override
    public void onResult(String response, String request_code) {

        // Matches the request-code constant passed in call_change_pass_api.
        if (request_code == Urls.REQUEST_CODE_CHANGE_PASSWORD){

            try{
                JSONObject main_object = new JSONObject(response);

                boolean success = main_object.getBoolean("success");
                String message = main_object.getString("message");
                if (success){
                    AppUtils.show_toast(ChangePasswordActivity.this, message);
                    // On success, login opens and finishAffinity closes this activity and those
                    // below it in the task, so back cannot return to the reset screens.
                    startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
                    finishAffinity();

                }else {
                    // On failure, the server's message is shown and the user stays on this screen
                    // to try again.
                    AppUtils.show_alert_dialog(ChangePasswordActivity.this, getResources().getString(R.string.app_name), message,
                            getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null);
                }

            }catch (Exception e){
                // Any parse problem, including a missing success or message key, is only logged.
                Logs.print(TAG, "=========================exception while fatching Change Pass response is==================" + e);
            }

        }
    }

    @Override
    public void onError(VolleyError error, String request_code) {
        // Every network failure is handed to AppUtils.handle_error with a button that only
        // dismisses the dialog.
        AppUtils.handle_error(ChangePasswordActivity.this, error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:  //finish activity on click of back button
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
