/*
 * Lets a signed-in user set a password: two text fields are checked locally, then the password is
 * posted along with the stored access token, and the reply comes back through the VolleyResponse
 * callbacks. onCreate binds the views, opens the default shared preferences, sets up the toolbar
 * and attaches text watchers. The button handler validates the fields and starts the request.
 * NetworkClass later calls onResult or onError on this activity with the request code it was
 * given. preferences_default must be set before any request, because the token is read from it.
 */
package com.app.buyjama.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;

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
import com.app.buyjama.View.BJEditText;

import java.util.HashMap;

import org.json.JSONObject;

public class AddPasswordActivity extends AppCompatActivity implements VolleyResponse {

    /**
     * Tag passed to Logs.print for this screen's messages.
     */
    String TAG = "Add_Password";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.password_edittxt)
    BJEditText password_edittxt;
    @BindView(R.id.confirm_pass_edittxt)
    BJEditText confirm_pass_edittxt;
    @BindView(R.id.text_input_layout_password)
    TextInputLayout text_input_layout_password;
    @BindView(R.id.text_input_layout_confirm_password)
    TextInputLayout text_input_layout_confirm_password;
    /**
     * Opened in onCreate and read for the access token when the request is built.
     */
    SharedPreferences preferences_default;
    SharedPreferences.Editor editor_default;


    /**
     * The checks run in order and stop at the first failure, so only one error shows at a time.
     * With an empty password the confirm field is not checked at all. With "abc" and "abd" both
     * filled in, the mismatch error goes on the confirm layout. The request is sent only when both
     * fields are non-empty and equal.
     */
    @OnClick(R.id.add_password_button)
    void onAddPasswordButtonClick() {
        String password = password_edittxt.getText().toString();
        String confirm_pass = confirm_pass_edittxt.getText().toString();

        if (password.isEmpty()) {
            text_input_layout_password.setError(getResources().getString(R.string.empty_error));
        } else if (confirm_pass.isEmpty()) {
            text_input_layout_confirm_password.setError(getResources().getString(R.string.empty_error));
        } else if (!password.equals(confirm_pass)) {
            text_input_layout_confirm_password.setError(getResources().getString(R.string.pass_not_match));
        } else {
            call_add_password_api(password);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_password);
        // Must follow setContentView so the bound ids exist; initialize and onclick below both use
        // the bound fields.
        ButterKnife.bind(this);

        preferences_default = PreferenceManager.get_def_sharedpreference(this);
        editor_default = preferences_default.edit();

        initialize();
        onclick();
    }

    public void initialize() {
        if (toolbar != null) {
            toolbar.setTitle(getResources().getString(R.string.add_password));
            AppUtils.apply_font_to_toolbar(this, toolbar);
            // The home-as-up settings apply to the support action bar, which exists only after
            // setSupportActionBar; the resulting home press is handled in onOptionsItemSelected.
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));
        }
    }

    public void onclick() {
        on_text_change(password_edittxt, text_input_layout_password);
        on_text_change(confirm_pass_edittxt, text_input_layout_confirm_password);
    }

    public void on_text_change(final BJEditText bjEditText, final TextInputLayout text_input_layout) {
        bjEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clearing before each change removes an earlier validation message as soon as the
                // user edits that field, and the error display stays off until the next setError
                // call.
                text_input_layout.setError(null);
                text_input_layout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void call_add_password_api(String password) {
        // Without a connection no request is made; the user only sees an alert that closes on OK.
        if (CheckInternetConnection.isConnectionAvailable(this)) {

            HashMap<String, String> headers = new HashMap<>();
            // The header value is the token prefix followed by the stored access token; when no
            // token is stored, the prefix is sent on its own.
            headers.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));
            HashMap<String, String> params = new HashMap<>();
            params.put("password", password);

            // The request code is passed along so that the reply can be routed to the matching
            // branch in onResult.
            new NetworkClass(this, this).make_api_call_post_stringreq("v1/auth/add-password/", true, params, headers, Urls.REQUEST_CODE_ADD_PASSWORD);

        } else {
            AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
        }
    }

    @Override
    public void onResult(String result, String code) {
        if (code == Urls.REQUEST_CODE_ADD_PASSWORD) {
            try {
                // Expects a boolean "success" and a string "message". Bad JSON or a missing key
                // throws, is logged and shown as an error.
                JSONObject jObj = new JSONObject(result);
                boolean success = jObj.getBoolean("success");
                String message = jObj.getString("message");
                // On success the server message is shown as a toast and the screen closes through
                // the back action; otherwise the message is shown in a dialog and the user stays
                // on this screen to try again.
                if (success) {
                    AppUtils.show_toast(this, message);
                    onBackPressed();
                } else {
                    AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
                }
            } catch (Exception e) {
                Logs.print(TAG, "====================Exception while fatching add password response=====================" + e);
                // Parsing failures are wrapped as a VolleyError so that they are reported the same
                // way as network failures.
                onError(new VolleyError(e), code);
            }
        }
    }

    @Override
    public void onError(VolleyError error, String code) {
        // Hands every failure to AppUtils.handle_error with a listener that only dismisses the
        // dialog, leaving the user on this screen.
        AppUtils.handle_error(this, error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow arrives as android.R.id.home and behaves like the back
            // button; other items fall through to the default handling.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
