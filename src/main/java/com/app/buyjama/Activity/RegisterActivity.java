/*
 * Runs account creation in one of three ways: a name, email-or-phone and password form posted to
 * the register endpoint, or a Facebook or Google sign-in whose token is posted to a social auth
 * endpoint. Every successful first reply stores the profile in one preference store and the access
 * token in the other, then calls register_fcm_token, which posts the device id under that token.
 * onResult tells replies apart by request code, and the device-registration reply decides where
 * the user goes next: OTP screen, email notice then login, or home. The is_social_login and
 * is_number flags carry the choice from the first request to that second reply, and the progress
 * dialog stays open across both requests.
 */
package com.app.buyjama.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Bean.BeanForSignup;
import com.app.buyjama.Bean.BeanForUserData;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Response.ResponseOfSignUp;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.Utility.CheckInternetConnection;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.Utility.NetworkClass;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.app.buyjama.Utility.Urls;
import com.app.buyjama.View.BJEditText;
import com.app.buyjama.View.ProgressBar;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VolleyResponse so NetworkClass can hand replies back to onResult and onError,
 * together with the request code each call passes in.
 */
public class RegisterActivity extends AppCompatActivity implements VolleyResponse {

    /**
     * Bound by ButterKnife.bind in onCreate, so none of the bound views may be used before that
     * call.
     */
    @BindView(R.id.name_edit_txt)
    BJEditText name_edit_txt;

    @BindView(R.id.email_or_mobile_edit_text)
    BJEditText email_or_mobile_edit_text;

    @BindView(R.id.password_edit_text)
    BJEditText password_edit_text;

    /**
     * These layouts show validation errors for the matching edit texts, and the watchers from
     * on_text_change clear them again.
     */
    @BindView(R.id.text_input_layout_username)
    TextInputLayout text_input_layout_username;

    @BindView(R.id.text_input_layout_email_or_mobile)
    TextInputLayout text_input_layout_email_or_mobile;

    @BindView(R.id.text_input_layout_password)
    TextInputLayout text_input_layout_password;

    String TAG = "Register";
    /**
     * Profile store opened in onCreate: holds user name, email, phone, OTP and the IS_LOGIN flag.
     */
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    /**
     * Default store: holds the access token and reset token written here, plus the device id that
     * register_fcm_token reads.
     */
    SharedPreferences.Editor editor_default;
    SharedPreferences preferences_default;

    /**
     * Filled by the Facebook Graph callback. Only fbuserId is read again, to build the picture
     * URL, and none of these values is sent to the server.
     */
    String fbUserName, fbuserId, fbUserFirstName, fbUserLastName, fbUserProfilePics, fbUserEmail;
    /**
     * Gets activity results forwarded from onActivityResult, and only that forwarding lets the
     * Facebook callbacks fire.
     */
    private CallbackManager callbackManager;
    /**
     * Request code for the Google sign-in screen, matched again in onActivityResult.
     */
    public final int GOOGLE_LOGIN = 1000;
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Set true only after a successful Facebook or Google reply and reset by call_signup_api. The
     * device-registration reply reads it to choose between the home screen and the verification
     * flow.
     */
    boolean is_social_login = false;
    /**
     * Set by call_signup_api from the kind of contact entered: true sends the user to OTP entry,
     * false shows the email-verification dialog.
     */
    boolean is_number = false;

    /**
     * finishAffinity clears this task's activities, so Back from login does not come back here.
     */
    @OnClick(R.id.login_text)
    void redirect_to_login() {

        startActivity(new Intent(this, LoginActivity.class));
        finishAffinity();

    }

    @OnClick(R.id.fb_button)
    void login_with_facebook() {

        login_with_fb();

    }

    @OnClick(R.id.google_login_btn)
    void login_withgoogle() {

        login_with_google();

    }

    /**
     * Saves IS_LOGIN as false and opens home with no account, clearing the task so this screen is
     * gone from the back stack.
     */
    @OnClick(R.id.skip_text)
    void skip() {

        editor.putBoolean(Pref.IS_LOGIN, false);
        editor.commit();
        Intent i = new Intent(RegisterActivity.this, HomeActivity.class);
        startActivity(i);
        finishAffinity();

    }

    /**
     * Checks run in order and stop at the first failure, which sets an error only on that field.
     * For example, name "Ann", contact "" and password "abc" show only the contact error. The
     * password length check (fewer than 6 characters, such as "abc") is reached only when name and
     * contact are filled in.
     */
    @OnClick(R.id.register_btn)
    void register() {

        String full_name = name_edit_txt.getText().toString();
        String email = email_or_mobile_edit_text.getText().toString();
        String password = password_edit_text.getText().toString();

        if (full_name.isEmpty()) {

            text_input_layout_username.setError(getResources().getString(R.string.empty_error));

        } else if (email.isEmpty()) {

            text_input_layout_email_or_mobile.setError(getResources().getString(R.string.empty_error));

        } else if (password.isEmpty()) {

            text_input_layout_password.setError(getResources().getString(R.string.empty_error));

        } else if (password.length() < 6) {

            text_input_layout_password.setError(getResources().getString(R.string.enter_valid_password));

        } else {

            // An input that AppUtils treats as an email must also match EMAIL_PATTERN. Otherwise
            // it must pass is_phone_number, and anything that is neither gets the generic
            // invalid-field error and no request.
            if (AppUtils.is_email(email)) {

                if (!email.matches(AppUtils.EMAIL_PATTERN)) {

                    text_input_layout_email_or_mobile.setError(getResources().getString(R.string.enter_valid_email));

                } else {

                    call_signup_api(full_name, email, password);

                }

            } else if (AppUtils.is_phone_number(email)) {

                call_signup_api(full_name, email, password);

            } else {


                text_input_layout_email_or_mobile.setError(getResources().getString(R.string.enter_valid_field));
            }
        }


    }

    /**
     * Views must be bound before onclick attaches its watchers. The Facebook SDK and callback
     * manager are set up before any login button can be tapped, and the editors created here are
     * shared by every reply handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        // requestIdToken with the server client id is what makes account.getIdToken() in
        // handleSignInResult return a token for the backend. requestEmail adds the address to the
        // account.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(RegisterActivity.this, gso);

        // Two separate stores, so later code must write each key to the store it will be read
        // from.
        preferences = PreferenceManager.get_sharedpreference(this);
        editor = preferences.edit();
        preferences_default = PreferenceManager.get_def_sharedpreference(this);
        editor_default = preferences_default.edit();

        onclick();

    }

    /**
     * Attaches an error-clearing watcher to each of the three input fields.
     */
    public void onclick() {

        on_text_change(name_edit_txt, text_input_layout_username);
        on_text_change(email_or_mobile_edit_text, text_input_layout_email_or_mobile);
        on_text_change(password_edit_text, text_input_layout_password);

    }

    /**
     * Clears the error in beforeTextChanged, so it goes away with the first keystroke.
     * setErrorEnabled(false) also frees the space the layout kept for the error text.
     */
    public void on_text_change(BJEditText editText, TextInputLayout textInputLayout) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                textInputLayout.setError(null);
                textInputLayout.setErrorEnabled(false);

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    /**
     * Shows the progress dialog and posts the form to the register endpoint with empty headers.
     * The body always carries fullname and password, plus exactly one of email or phone, picked by
     * the same AppUtils tests register() used.
     */
    public void call_signup_api(String fullname, String emailormobile, String password) {

        if (CheckInternetConnection.isConnectionAvailable(RegisterActivity.this)) {

            ProgressBar.showdialog(RegisterActivity.this);

            HashMap<String, String> hash_api_header = new HashMap<String, String>();

            HashMap<String, String> hash_api_body = new HashMap<String, String>();

            hash_api_body.put("fullname", fullname);
            hash_api_body.put("password", password);

            // A sign-up with email or phone; an earlier social login that failed left this set.
            is_social_login = false;

            // is_number is set here together with the key, so the device-registration reply knows
            // which verification path to take.
            if (AppUtils.is_email(emailormobile)) {

                is_number = false;
                hash_api_body.put("email", emailormobile);

            } else if (AppUtils.is_phone_number(emailormobile)) {

                is_number = true;
                hash_api_body.put("phone", emailormobile);

            }

            NetworkClass networkClass = new NetworkClass(RegisterActivity.this, this);
            // The reply comes back through onResult under REQUEST_CODE_SIGNUP, or through onError.
            networkClass.make_api_call_post_stringreq("v1/auth/register/", false, hash_api_body, hash_api_header, Urls.REQUEST_CODE_SIGNUP);

        } else {

            // With no connection, no request is made and no progress dialog is shown. Only an
            // alert with the internet error appears.
            AppUtils.show_alert_dialog(RegisterActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error),
                    getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                        }
                    }, null);

        }

    }


    /**
     * Dispatches on the request code that started the call. Each branch parses success and message
     * first, and a missing key throws, which sends it to that branch's catch.
     */
    @Override
    public void onResult(String response, String code) {

        if (code == Urls.REQUEST_CODE_SIGNUP) {

            try {

                JSONObject get_json_response = new JSONObject(response);
                boolean success = get_json_response.getBoolean("success");
                String message = get_json_response.getString("message");

                if (success) {

                    // Gson maps the whole reply into ResponseOfSignUp. The profile sits under the
                    // user-data object, and the token sits next to it.
                    Gson gson = new Gson();
                    ResponseOfSignUp responseOfSignUp = gson.fromJson(response, ResponseOfSignUp.class);
                    BeanForUserData profile_data_bean = responseOfSignUp.getBean_of_user_data().getProfile_data();

                    // Profile fields, including the OTP from the reply, go to the profile store,
                    // and that store is committed.
                    editor.putString(Pref.USER_NAME, profile_data_bean.getUsername());
                    editor.putString(Pref.USER_EMAIL, profile_data_bean.getEmail());
                    editor.putString(Pref.USER_MOBILE, profile_data_bean.getPhone());
                    editor.putString(Pref.USER_FULL_NAME, profile_data_bean.getFull_name());
                    editor.putString(Pref.OTP, profile_data_bean.getOtp());
                    editor.commit();

                    // The phone number is also written under a second key, USER_MOBILE_TEMP.
                    editor.putString(Pref.USER_MOBILE_TEMP,profile_data_bean.getPhone());
                    editor.commit();

                    // The token must be committed before register_fcm_token runs, because that
                    // method reads ACCESS_TOKEN back from this store to build its header.
                    editor_default.putString(Pref.ACCESS_TOKEN, responseOfSignUp.getBean_of_user_data().getToken());
                    editor_default.putString(Pref.PASS_RESET_TOKEN, profile_data_bean.getPassword_reset_token());
                    editor_default.commit();

                    name_edit_txt.setText("");
                    email_or_mobile_edit_text.setText("");
                    password_edit_text.setText("");

                    // The progress dialog stays open here and is dismissed when the
                    // device-registration reply arrives.
                    register_fcm_token();

                } else {

                    ProgressBar.dissmissdialog();

                    AppUtils.show_alert_dialog(RegisterActivity.this, getResources().getString(R.string.app_name), message,
                            getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();

                                }
                            }, null);

                }

            } catch (Exception e) {

                // Parse failures are passed to onError, so the user sees the error dialog built by
                // AppUtils.handle_error.
                ProgressBar.dissmissdialog();

                Logs.print(TAG, "====================Exception while fatching register response=====================" + e);
                onError(new VolleyError(e), code);

            }

        } else if (code == Urls.REQUEST_CODE_REGISTER_FCM_TOKEN) {

            // Both outcomes of this reply end the progress dialog started by the first request.
            try {

                JSONObject get_json_response = new JSONObject(response);
                boolean success = get_json_response.getBoolean("success");
                String message = get_json_response.getString("message");

                ProgressBar.dissmissdialog();

                if (success) {

                    // Form sign-ups still need verification, while social logins are marked logged
                    // in right away.
                    if (!is_social_login){

                        if (is_number){

                            // Phone sign-ups go to OTP entry tagged FROM_SIGNUP, and this activity
                            // stays on the back stack.
                            Intent intent = new Intent(RegisterActivity.this, VerifyOTPActivity.class);
                            intent.putExtra("from_where",Constants.FROM_SIGNUP);
                            startActivity(intent);

                        }else {

                            // Email sign-ups see a notice, and only tapping OK goes to login and
                            // clears the task.
                            AppUtils.show_alert_dialog(RegisterActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.sent_email_to_verify),
                                    getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            Intent intent = new Intent(RegisterActivity.this,LoginActivity.class);
                                            startActivity(intent);
                                            finishAffinity();

                                        }
                                    }, null);

                        }

                    }else {

                        // Social login: IS_LOGIN true is committed before home opens and the task
                        // is cleared.
                        editor.putBoolean(Pref.IS_LOGIN, true);
                        editor.commit();
                        Intent intent = new Intent(RegisterActivity.this,HomeActivity.class);
                        startActivity(intent);
                        finishAffinity();

                    }


                } else {

                    // On failure the profile and token saved by the first reply stay stored, and
                    // only the server message is shown.
                    AppUtils.show_alert_dialog(RegisterActivity.this, getResources().getString(R.string.app_name), message,
                            getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();

                                }
                            }, null);

                }

            } catch (JSONException e) {

                ProgressBar.dissmissdialog();

                Logs.print(TAG, "=================exception while fatching response of register fcm token is======================" + e);

            }

        }else if (code == Urls.REQUEST_CODE_FB_LOGIN){


            try {

                JSONObject get_json_response = new JSONObject(response);
                boolean success = get_json_response.getBoolean("success");
                String message = get_json_response.getString("message");

                if (success) {

                    // Social replies put the payload under "data". Gson maps it to BeanForSignup,
                    // whose social-login part holds the profile and whose token sits beside it. No
                    // phone or OTP is stored on this path, only the phone-verified flag.
                    JSONObject data_json = get_json_response.getJSONObject("data");

                    // Set before register_fcm_token so its reply takes the home-screen branch.
                    is_social_login = true;

                    Gson gson = new Gson();
                    BeanForSignup signup = gson.fromJson(data_json.toString(), BeanForSignup.class);
                    BeanForUserData profile_data_bean = signup.getSocial_login_data();

                    editor.putString(Pref.USER_NAME, profile_data_bean.getUsername());
                    editor.putString(Pref.USER_EMAIL, profile_data_bean.getEmail());
                    editor.putString(Pref.USER_FULL_NAME, profile_data_bean.getFull_name());
                    editor.putBoolean(Pref.IS_MOBILE_VERIFIED,profile_data_bean.getPhone_verified());
                    editor.commit();

                    editor_default.putString(Pref.ACCESS_TOKEN, signup.getToken());
                    editor_default.commit();

                    register_fcm_token();

                } else {

                    ProgressBar.dissmissdialog();

                    AppUtils.show_alert_dialog(RegisterActivity.this, getResources().getString(R.string.app_name), message,
                            getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();

                                }
                            }, null);

                }

            } catch (Exception e) {

                ProgressBar.dissmissdialog();

                Logs.print(TAG, "====================Exception while fatching response of fb login=====================" + e);

            }

        } else if (code == Urls.REQUEST_CODE_GOOGLE_LOGIN){


            try {

                JSONObject get_json_response = new JSONObject(response);
                boolean success = get_json_response.getBoolean("success");
                String message = get_json_response.getString("message");

                if (success) {

                    JSONObject data_json = get_json_response.getJSONObject("data");

                    is_social_login = true;

                    Gson gson = new Gson();
                    BeanForSignup signup = gson.fromJson(data_json.toString(), BeanForSignup.class);
                    BeanForUserData profile_data_bean = signup.getSocial_login_data();

                    editor.putString(Pref.USER_NAME, profile_data_bean.getUsername());
                    editor.putString(Pref.USER_EMAIL, profile_data_bean.getEmail());
                    editor.putString(Pref.USER_FULL_NAME, profile_data_bean.getFull_name());
                    editor.putBoolean(Pref.IS_MOBILE_VERIFIED,profile_data_bean.getPhone_verified());
                    editor.commit();

                    editor_default.putString(Pref.ACCESS_TOKEN, signup.getToken());
                    editor_default.commit();

                    register_fcm_token();

                } else {

                    ProgressBar.dissmissdialog();

                    AppUtils.show_alert_dialog(RegisterActivity.this, getResources().getString(R.string.app_name), message,
                            getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();

                                }
                            }, null);

                }

            } catch (Exception e) {

                ProgressBar.dissmissdialog();

                Logs.print(TAG, "====================Exception while fatching response of google login=====================" + e);

            }

        }

    }

    /**
     * Sends the device id from the default store with the type "android". The Authorization header
     * is TOKEN_PREFIX followed by the stored access token. Missing values become empty strings,
     * and the reply arrives under REQUEST_CODE_REGISTER_FCM_TOKEN.
     */
    public void register_fcm_token() {

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));

        HashMap<String, String> hashMapForBody = new HashMap<String, String>();
        hashMapForBody.put("deviceId", preferences_default.getString(Pref.DEVICE_ID, ""));
        hashMapForBody.put("type", "android");

        NetworkClass networkClass = new NetworkClass(RegisterActivity.this, this);
        networkClass.make_api_call_post_stringreq("v1/client/add-user-device/", false, hashMapForBody, headers, Urls.REQUEST_CODE_REGISTER_FCM_TOKEN);

    }

    /**
     * Used for network failures of any request and for sign-up parse errors. requestcode is
     * ignored, so every failure gets the same dialog, built by AppUtils.handle_error.
     */
    @Override
    public void onError(VolleyError error, String requestcode) {

        ProgressBar.dissmissdialog();
        AppUtils.handle_error(RegisterActivity.this, error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }
        }, null);


    }

    /**
     * Starts the Facebook login and then registers the callback on the shared callbackManager. The
     * order works because the result comes back later through onActivityResult. Each call
     * registers the callback again.
     */
    public void login_with_fb() {

        LoginManager.getInstance().logInWithReadPermissions(RegisterActivity.this, Arrays.asList("email", "public_profile"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {

                // After login, asks the Graph API for the listed profile fields. Only the access
                // token from loginResult is sent to the backend.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {

                        try {

                            Logs.print(TAG, response + "==========Json of Fb==========" + object);

                            // Each field is read in its own try, so a missing field, such as email
                            // when it was not granted, leaves only that variable unchanged and the
                            // rest still load.
                            try {
                                fbuserId = object.getString("id");
                                Logs.print(TAG, "==========facebook user id==========" + fbuserId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            try {
                                fbUserName = object.getString("name");
                                Logs.print(TAG, "==========facebook user name is==========" + fbUserName);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            try {
                                fbUserFirstName = object.getString("first_name");
                                Logs.print(TAG, "========firstname====" + fbUserFirstName);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            try {
                                fbUserLastName = object.getString("last_name");
                                Logs.print(TAG, "========lastname====" + fbUserLastName);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            try {
                                fbUserEmail = object.getString("email");
                                Logs.print(TAG, "========emailidfb====" + fbUserEmail);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The picture URL is built from the id and only logged. If the id was
                            // missing, fbuserId keeps its earlier value, which may be null.
                            fbUserProfilePics = "https://graph.facebook.com/" + fbuserId + "/picture?type=large";
                            Logs.print(TAG, "============facebook picture is=============" + fbUserProfilePics);

                            // Sends the Facebook access token to the backend, whose reply comes
                            // back under REQUEST_CODE_FB_LOGIN.
                            call_fb_login_api(loginResult.getAccessToken().getToken());

                        } catch (Exception e) {

                            // A null object throws at the first getString, lands here, and is
                            // shown through this activity's onError.
                            e.printStackTrace();
                            Logs.print(TAG, "============exception in facebook login==============" + e.getMessage());
                            RegisterActivity.this.onError(new VolleyError(e), Urls.REQUEST_CODE_FB_LOGIN);

                        }

                    }
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,first_name,last_name,email,gender, birthday,picture.type(large)");
                request.setParameters(parameters);
                request.executeAsync();
            }

            // A cancelled login is only logged, and the screen stays as it was.
            @Override
            public void onCancel() {

                Logs.print("Base_Drawer", "==========cancel=====");

            }

            // An authorization error while a token already exists triggers a logout and a fresh
            // login_with_fb. Any other error is only logged.
            @Override
            public void onError(FacebookException exception) {


                Logs.print(TAG, "==========errror=====" + exception);
                if (exception instanceof FacebookAuthorizationException) {

                    if (AccessToken.getCurrentAccessToken() != null) {

                        LoginManager.getInstance().logOut();
                        login_with_fb();
                    }

                }

            }
        });

    }

    /**
     * Same pattern as call_signup_api: a connection check, then the progress dialog, then a POST
     * with empty headers, here carrying the provider name and the Facebook token.
     */
    public void call_fb_login_api(String access_token) {

        if (CheckInternetConnection.isConnectionAvailable(RegisterActivity.this)) {

            ProgressBar.showdialog(RegisterActivity.this);

            HashMap<String, String> hash_api_header = new HashMap<String, String>();

            HashMap<String, String> hash_api_body = new HashMap<String, String>();

            hash_api_body.put("provider", "facebook");
            hash_api_body.put("access_token", access_token);

            NetworkClass networkClass = new NetworkClass(RegisterActivity.this, this);
            networkClass.make_api_call_post_stringreq("v1/auth/facebook/", false, hash_api_body, hash_api_header, Urls.REQUEST_CODE_FB_LOGIN);

        } else {

            AppUtils.show_alert_dialog(RegisterActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error),
                    getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                        }
                    }, null);

        }

    }

    /**
     * Opens the Google account picker, whose result returns to onActivityResult under
     * GOOGLE_LOGIN.
     */
    public void login_with_google() {

        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, GOOGLE_LOGIN);

    }

    /**
     * Every result goes to callbackManager first, which the Facebook flow needs. Only the
     * GOOGLE_LOGIN code is then handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GOOGLE_LOGIN) {

            // A cancelled or failed picker gives a failed task, and getResult in
            // handleSignInResult turns that into an ApiException.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);

        }

    }

    /**
     * On failure only the status code is logged, with no dialog. On success the ID token is sent,
     * and signOut drops the cached Google account so the next tap shows the picker again.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {

            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Logs.print(TAG, "===================G+ Name=================" + account.getDisplayName());
            Logs.print(TAG, "===================G+ Email=================" + account.getEmail());
            Logs.print(TAG, "===================G+ Pic=================" + account.getPhotoUrl());

            call_google_login_api(account.getIdToken());

            mGoogleSignInClient.signOut();


        } catch (ApiException e) {
            Logs.print(TAG, "============failed google login=============" + e.getStatusCode());
        }
    }

    /**
     * Under the "access_token" key the body carries the Google ID token, not an OAuth access
     * token, along with provider "google". The reply comes back as REQUEST_CODE_GOOGLE_LOGIN.
     */
    public void call_google_login_api(String idtoken) {

        if (CheckInternetConnection.isConnectionAvailable(RegisterActivity.this)) {

            ProgressBar.showdialog(RegisterActivity.this);

            HashMap<String, String> hash_api_header = new HashMap<String, String>();

            HashMap<String, String> hash_api_body = new HashMap<String, String>();

            hash_api_body.put("provider", "google");
            hash_api_body.put("access_token", idtoken);

            NetworkClass networkClass = new NetworkClass(RegisterActivity.this, this);
            networkClass.make_api_call_post_stringreq("v1/auth/google/", false, hash_api_body, hash_api_header, Urls.REQUEST_CODE_GOOGLE_LOGIN);

        } else {

            AppUtils.show_alert_dialog(RegisterActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error),
                    getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                        }
                    }, null);

        }

    }

}
