/*
 * Signs a user in by password, Facebook or Google, then runs a fixed chain of server calls before
 * leaving the screen. Each login path ends in a POST through NetworkClass, and every reply comes
 * back to onResult keyed by the request code the call was made with. A successful login reply
 * saves the profile and access token and calls register_fcm_token; that reply triggers
 * replace_non_loggedin_cart, whose successful reply sets IS_LOGIN and navigates away. The progress
 * dialog opened by the first call stays up across the chain and closes only at its end, on a
 * refused reply, or in onError.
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
 * Acts as its own VolleyResponse, so every NetworkClass request made here reports back to onResult
 * or onError of this same instance.
 */
public class LoginActivity extends AppCompatActivity implements VolleyResponse {

    @BindView(R.id.username_edit_txt)
    BJEditText username_edit_txt;
    @BindView(R.id.password_edit_text)
    BJEditText password_edit_text;
    @BindView(R.id.text_input_layout_username)
    TextInputLayout text_input_layout_username;
    @BindView(R.id.text_input_layout_password)
    TextInputLayout text_input_layout_password;


    private String TAG = "Login";

    @OnClick(R.id.forgot_password)
    void forgot_password() {
        startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
    }

    /**
     * Only validates here; the request itself is sent from check_for_validation once the input
     * passes.
     */
    @OnClick(R.id.signInClick)
    void signInClick() {
        check_for_validation();
    }

    @OnClick(R.id.sign_up)
    void sign_up() {
        startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
        // finishAffinity closes this activity together with the ones below it in the task, so
        // registration starts with a fresh back stack.
        finishAffinity();
    }

    /**
     * Skipping stores IS_LOGIN as false and opens the home screen with the back stack cleared,
     * whatever from_where asked for.
     */
    @OnClick(R.id.Skip)
    void Skip() {
        editor.putBoolean(Pref.IS_LOGIN, false);
        editor.commit();
        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
        finishAffinity();
    }


    @OnClick(R.id.login_with_google)
    void loginwith_google() {
        login_with_google();
    }

    @OnClick(R.id.login_with_facebook)
    void login_with_facebook() {
        login_with_fb();
    }

    /**
     * Receives the Facebook login result; onActivityResult must forward every result to it or the
     * callback registered in login_with_fb never fires.
     */
    private CallbackManager callbackManager;
    /**
     * Filled from the Graph response and only logged; the server call made from that response
     * receives just the Facebook access token.
     */
    private String fbUserFirstName, fbUserName, fbuserId, fbUserLastName, fbUserEmail, fbUserProfilePics;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * preferences holds the user profile and IS_LOGIN; preferences_default holds the access token,
     * password reset token and device id. The editors are created once in onCreate and reused by
     * every branch.
     */
    private SharedPreferences preferences, preferences_default;
    private SharedPreferences.Editor editor, editor_default;
    /**
     * Request code for the Google sign-in activity, matched again in onActivityResult.
     */
    public final int GOOGLE_LOGIN = 1000;
    /**
     * Set true only when a Facebook or Google login reply succeeds; read after the cart step to
     * decide whether to prompt for a mobile number.
     */
    public boolean is_social_login = false;
    /**
     * Origin screen passed by the caller: checkout, buy-now and wishlist values make this activity
     * return RESULT_OK to its caller, while any other value, including the default 0, leads to the
     * home screen.
     */
    int from_where = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        from_where = getIntent().getIntExtra("from_where", 0);


        // The Facebook SDK is initialised before the CallbackManager and LoginManager are used.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        // Requesting an ID token for the server client id is what gives handleSignInResult a token
        // to send; without requestIdToken, getIdToken would return null.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        preferences = PreferenceManager.get_sharedpreference(this);
        editor = preferences.edit();

        preferences_default = PreferenceManager.get_def_sharedpreference(this);
        editor_default = preferences_default.edit();

        // Despite its name, onclick only installs the text watchers on the two fields.
        onclick();
    }


    public void onclick() {
        on_text_change(username_edit_txt, text_input_layout_username);
        on_text_change(password_edit_text, text_input_layout_password);
    }

    /**
     * Clears the layout's error as the user starts editing the field, so a validation message
     * disappears on the first keystroke instead of staying until the next submit.
     */
    public void on_text_change(BJEditText bj_edit_text, TextInputLayout text_input_layout) {
        bj_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                text_input_layout.setError(null);
                text_input_layout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Reports one problem at a time: an empty username is flagged first and the password is not
     * examined until the username is non-empty. With both fields filled, AppUtils classifies the
     * input. Email-like text must also match EMAIL_PATTERN, a phone number goes straight to
     * login_to_app, and input that is neither shows enter_valid_field with no request sent.
     */
    private void check_for_validation() {
        String username_email =  username_edit_txt.getText().toString();
        String password =  password_edit_text.getText().toString();



        if (username_email.isEmpty()) {
            text_input_layout_username.setError(getResources().getString(R.string.empty_error));
        }

        else if (password.isEmpty()) {
            text_input_layout_password.setError(getResources().getString(R.string.empty_error));
        } else {

            // is_email is tested before is_phone_number, the same order login_to_app uses, so both
            // methods classify the same input the same way.
            if (AppUtils.is_email(username_email)) {
                if (!username_email.matches(AppUtils.EMAIL_PATTERN)) {
                    text_input_layout_username.setError(getResources().getString(R.string.enter_valid_email));
                }else {
                login_to_app(username_email,password);
                }
            } else if (AppUtils.is_phone_number(username_email)) {
                login_to_app(username_email,password);
            }else{
                text_input_layout_username.setError(getResources().getString(R.string.enter_valid_field));
            }




        }
    }


    /**
     * Sends the credentials only when a connection is available; otherwise it shows an alert and
     * opens no progress dialog. The reply arrives in onResult under REQUEST_CODE_LOGIN.
     */
    private void login_to_app(String username_email, String password) {
        if (CheckInternetConnection.isConnectionAvailable(LoginActivity.this)) {
            ProgressBar.showdialog(LoginActivity.this);


            HashMap<String, String> params = new HashMap<>();
            HashMap<String, String> headers = new HashMap<>();

            // At most one of "email" or "phone" is sent, chosen by the same tests that
            // check_for_validation already passed.
            if (AppUtils.is_email(username_email)) {

                params.put("email", username_email);

            } else if (AppUtils.is_phone_number(username_email)) {
                params.put("phone", username_email);

            }
            params.put("password", password);
            // A password login; an earlier social login that failed left this set.
            is_social_login = false;


            NetworkClass networkClass = new NetworkClass(LoginActivity.this, LoginActivity.this);
            networkClass.make_api_call_post_stringreq("v1/auth/login/", false, params, headers, Urls.REQUEST_CODE_LOGIN);
        } else {
            AppUtils.show_alert_dialog(LoginActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
        }
    }

    // ============================================= facebook login implementation =================================

    public void login_with_fb() {

        // Starts the Facebook login UI, then registers the callback. The result reaches the
        // callback only through callbackManager.onActivityResult, so registering right after the
        // launch is in time. Each call registers another callback on the same manager.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {

                // Uses the granted token to fetch the user's Graph profile; the server login call
                // is made inside this request's completion, so it waits for the Graph reply.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                try {
                                    Logs.print(TAG, "==========Json of Fb==========" + response);
                                    // Each field is read in its own try, so a missing field (for
                                    // example, no email permission) leaves only that field
                                    // unchanged, holding its previous value or null, while the
                                    // rest are still read.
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
                                        Logs.print(TAG, "========emailid fb====" + fbUserEmail);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                    // Built from fbuserId even when reading the id failed, in
                                    // which case the link carries the previous or null id.
                                    fbUserProfilePics = "https://graph.facebook.com/" + fbuserId + "/picture?type=large";

                                    Logs.print(TAG, "============facebook picture is=============" + fbUserProfilePics);

                                    Logs.print(TAG, "============access token is=============");

                                    // Only the Facebook access token goes to the server; the
                                    // profile fields read above are not sent.
                                    call_fb_login_api(loginResult.getAccessToken().getToken());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Logs.print(TAG, "============exception in facebook login==============" + e.getMessage());
                                    // Routes an unexpected failure through the same path as a
                                    // network error, which dismisses the dialog and shows an error
                                    // message.
                                    LoginActivity.this.onError(new VolleyError(e), Urls.REQUEST_CODE_FB_LOGIN);
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,first_name,last_name,email,gender,birthday,picture.type(large)");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Logs.print("Base_Drawer", "==========cancel=====");
            }

            @Override
            public void onError(FacebookException e) {
                Logs.print(TAG, "==========errror=====" + e);
                // On an authorization error while a token is still cached, logs out and starts the
                // whole Facebook login again, registering one more callback each time.
                if (e instanceof FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                        login_with_fb();
                    }
                }
            }
        });
    }

    /**
     * Same shape as login_to_app, but it sends provider "facebook" and the token; the reply comes
     * back under REQUEST_CODE_FB_LOGIN.
     */
    public void call_fb_login_api(String fb_access_token) {
        if (CheckInternetConnection.isConnectionAvailable(this)) {
            ProgressBar.showdialog(LoginActivity.this);

            HashMap<String, String> headers = new HashMap<>();


            HashMap<String, String> params = new HashMap<>();
            params.put("provider", "facebook");
            params.put("access_token", fb_access_token);
            NetworkClass networkClass = new NetworkClass(this, this);
            networkClass.make_api_call_post_stringreq("v1/auth/facebook/", false, params, headers, Urls.REQUEST_CODE_FB_LOGIN);
        } else {
            AppUtils.show_alert_dialog(LoginActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
        }
    }

    /*=====================google login implementation ===============================*/

    public void login_with_google() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();

        // The chooser's result returns through onActivityResult with the GOOGLE_LOGIN code.
        startActivityForResult(signInIntent, GOOGLE_LOGIN);
    }

    /**
     * The Google ID token is sent under the "access_token" key with provider "google"; the reply
     * comes back under REQUEST_CODE_GOOGLE_LOGIN.
     */
    public void call_google_login_api(String idToken) {
        if (CheckInternetConnection.isConnectionAvailable(this)) {

            ProgressBar.showdialog(LoginActivity.this);


            HashMap<String, String> headers = new HashMap<>();


            HashMap<String, String> params = new HashMap<>();
            params.put("provider", "google");
            params.put("access_token", idToken);

            NetworkClass networkClass = new NetworkClass(this, this);
            networkClass.make_api_call_post_stringreq("v1/auth/google/", false, params, headers, Urls.REQUEST_CODE_GOOGLE_LOGIN);
        } else {
            AppUtils.show_alert_dialog(LoginActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the Facebook manager first, which acts only on its own request
        // codes, so the Google branch below still runs for code 1000.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GOOGLE_LOGIN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    /**
     * getResult throws ApiException when sign-in failed or was cancelled; that case is only
     * logged, so the user stays on this screen with no message.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Logs.print(TAG, "===================G+ Name=================" + account.getDisplayName());
            Logs.print(TAG, "===================G+ Email=================" + account.getEmail());
            Logs.print(TAG, "===================G+ Pic=================" + account.getPhotoUrl());
            Logs.print(TAG, account.getId() + "===================G+ Token=================");
            call_google_login_api(account.getIdToken());
            // Signs the Google client out right after taking the token, so the next tap starts
            // sign-in afresh; the pending server call already holds its token.
            mGoogleSignInClient.signOut();
        } catch (ApiException e) {
            Logs.print(TAG, e.getStatusCode() + "============failed google login=============" + e);
        }
    }


    /**
     * Dispatches on the request code of the finished call. The password reply is mapped whole into
     * ResponseOfSignUp, while the social replies map only their "data" object into BeanForSignup.
     * On success, each login branch saves the profile and token, then hands on to
     * register_fcm_token without closing the dialog.
     */
    @Override
    public void onResult(String response, String requestCode) {

        if (requestCode == Urls.REQUEST_CODE_LOGIN) {
            try {
                JSONObject jsonObject = new JSONObject(response);

                // getBoolean and getString throw JSONException when "success" or "message" is
                // missing, which lands in the catch below and only closes the dialog.
                boolean is_success = jsonObject.getBoolean("success");

                String message = jsonObject.getString("message");
                if (is_success) {
                    Gson gson = new Gson();
                    ResponseOfSignUp response_of_login = gson.fromJson(response, ResponseOfSignUp.class);
                    // The user data is nested: getBean_of_user_data() carries the token, and its
                    // getLogin_data() carries the profile fields.
                    BeanForUserData beanForUserData_login = response_of_login.getBean_of_user_data().getLogin_data();

                    editor.putString(Pref.USER_NAME, beanForUserData_login.getUsername());
                    editor.putString(Pref.USER_EMAIL, beanForUserData_login.getEmail());
                    editor.putString(Pref.USER_MOBILE, beanForUserData_login.getPhone());
                    editor.putString(Pref.USER_FULL_NAME, beanForUserData_login.getFull_name());
                    editor.putBoolean(Pref.IS_MOBILE_VERIFIED,beanForUserData_login.getPhone_verified());
                    // commit writes synchronously, so the values are stored before the next step
                    // reads them.
                    editor.commit();


                    // The token goes into the default preference file, the one register_fcm_token
                    // and replace_non_loggedin_cart read it from.
                    editor_default.putString(Pref.ACCESS_TOKEN, response_of_login.getBean_of_user_data().getToken());
                    editor_default.putString(Pref.PASS_RESET_TOKEN, beanForUserData_login.getPassword_reset_token());
                    editor_default.commit();


                    // The input fields are cleared only after a successful password login.
                    username_edit_txt.setText("");
                    password_edit_text.setText("");

                    register_fcm_token();


                } else {
                    ProgressBar.dissmissdialog();
                    AppUtils.show_alert_dialog(LoginActivity.this, getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
                }
            } catch (JSONException e) {
                // This branch catches only JSONException, while the two social branches catch
                // every Exception.
                ProgressBar.dissmissdialog();
                Logs.print(TAG, "=================exception while fatching response of login is======================" + e);
            }
        } else if (requestCode == Urls.REQUEST_CODE_FB_LOGIN) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean is_success = jsonObject.getBoolean("success");
                String message = jsonObject.getString("message");
                if (is_success) {
                    JSONObject json = jsonObject.getJSONObject("data");
                    // Set before the profile is parsed; if parsing then throws, the flag stays
                    // true even though the catch ends the chain.
                    is_social_login = true;

                    Gson gson = new Gson();
                    BeanForSignup response_of_signup = gson.fromJson(json.toString(), BeanForSignup.class);
                    BeanForUserData beanForUserData = response_of_signup.getSocial_login_data();
                    // The social branches store no PASS_RESET_TOKEN.
                    editor.putString(Pref.USER_NAME, beanForUserData.getUsername());
                    editor.putString(Pref.USER_EMAIL, beanForUserData.getEmail());
                    editor.putString(Pref.USER_MOBILE, beanForUserData.getPhone());
                    editor.putString(Pref.USER_FULL_NAME, beanForUserData.getFull_name());
                    editor.putBoolean(Pref.IS_MOBILE_VERIFIED, beanForUserData.getPhone_verified());
                    editor.commit();

                    // Must be committed before register_fcm_token, which reads the token back from
                    // this file for its header.
                    editor_default.putString(Pref.ACCESS_TOKEN, response_of_signup.getToken());
                    editor_default.commit();

                    register_fcm_token();
                } else {
                    ProgressBar.dissmissdialog();
                    AppUtils.show_alert_dialog(LoginActivity.this, getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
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
        } else if (requestCode == Urls.REQUEST_CODE_GOOGLE_LOGIN) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean is_success = jsonObject.getBoolean("success");
                String message = jsonObject.getString("message");
                if (is_success) {
                    JSONObject json = jsonObject.getJSONObject("data");
                    // Same handling as the Facebook branch, including setting the flag before
                    // parsing.
                    is_social_login = true;
                    Gson gson = new Gson();
                    BeanForSignup response_of_signup = gson.fromJson(json.toString(), BeanForSignup.class);
                    BeanForUserData beanForUserData = response_of_signup.getSocial_login_data();
                    editor.putString(Pref.USER_NAME, beanForUserData.getUsername());
                    editor.putString(Pref.USER_EMAIL, beanForUserData.getEmail());
                    editor.putString(Pref.USER_MOBILE, beanForUserData.getPhone());
                    editor.putString(Pref.USER_FULL_NAME, beanForUserData.getFull_name());
                    editor.putBoolean(Pref.IS_MOBILE_VERIFIED, beanForUserData.getPhone_verified());
                    editor.commit();

                    editor_default.putString(Pref.ACCESS_TOKEN, response_of_signup.getToken());
                    editor_default.commit();

                    register_fcm_token();
                } else {
                    ProgressBar.dissmissdialog();
                    AppUtils.show_alert_dialog(LoginActivity.this, getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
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
        } else if (requestCode == Urls.REQUEST_CODE_REGISTER_FCM_TOKEN) {
            // The body of this reply is not inspected; any delivered reply moves on to the cart
            // call.
            replace_non_loggedin_cart();

        } else if (requestCode == Urls.REQUEST_CODE_REPLACE_NON_LOGGEDIN_CART) {
            try {
                JSONObject jsonObject = new JSONObject(response);

                boolean is_success = jsonObject.getBoolean("success");

                String message = jsonObject.getString("message");


                if (is_success) {


                    // IS_LOGIN is set only here at the end of the chain; if an earlier step fails,
                    // the token and profile stay saved but IS_LOGIN keeps its old value.
                    editor.putBoolean(Pref.IS_LOGIN, true);
                    editor.commit();
                    ProgressBar.dissmissdialog();

                    // A social account with no stored mobile number, where the stored value is ""
                    // or absent, gets the add-mobile prompt; password logins skip this check.
                    if (is_social_login) {
                        String user_mobile = preferences.getString(Pref.USER_MOBILE, "");
                        if (user_mobile.isEmpty()) {
                            show_add_mobile_no_popup();

                        } else {
                            // Checkout, buy-now and wishlist callers get RESULT_OK with their own
                            // intent back, and this activity simply finishes; every other origin
                            // opens the home screen with the back stack cleared.
                            if (from_where == Constants.LOGIN_FROM_CHECKOUT || from_where == Constants.LOGIN_FROM_BUY_NOW || from_where == Constants.LOGIN_FROM_FROM_ADD_OR_REMOVE_WISHLIST) {
                                setResult(RESULT_OK, getIntent());
                                finish();
                            } else {
                                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                                finishAffinity();
                            }
                        }
                    } else {
                        if (from_where == Constants.LOGIN_FROM_CHECKOUT || from_where == Constants.LOGIN_FROM_BUY_NOW || from_where == Constants.LOGIN_FROM_FROM_ADD_OR_REMOVE_WISHLIST) {
                            setResult(RESULT_OK, getIntent());
                            finish();
                        } else {
                            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                            finishAffinity();
                        }
                    }
                } else {
                    ProgressBar.dissmissdialog();
                    AppUtils.show_alert_dialog(LoginActivity.this, getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
                }


            } catch (JSONException e) {
                ProgressBar.dissmissdialog();
                Logs.print(TAG, "=================exception while fatching response of replace non logged in cart is======================" + e);
            }
        }


    }


    /**
     * Reads the access token committed by the login branch; with none stored, the header is
     * TOKEN_PREFIX followed by an empty string. deviceId likewise falls back to "" when DEVICE_ID
     * was never saved.
     */
    public void register_fcm_token() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));


        HashMap<String, String> params = new HashMap<>();
        params.put("deviceId", preferences_default.getString(Pref.DEVICE_ID, ""));
        params.put("type", "android");

        NetworkClass networkClass = new NetworkClass(this, this);
        networkClass.make_api_call_post_stringreq("v1/client/add-user-device/", false, params, headers, Urls.REQUEST_CODE_REGISTER_FCM_TOKEN);

    }



    /**
     * Sent with the new token and the stored device id; its reply is the one that decides whether
     * IS_LOGIN gets set.
     */
    public void replace_non_loggedin_cart() {

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceId", preferences_default.getString(Pref.DEVICE_ID, ""));


        NetworkClass networkClass = new NetworkClass(this, this);
        networkClass.make_api_call_post_stringreq("v1/client/replace-non-loggedin-cart/", false, params, headers, Urls.REQUEST_CODE_REPLACE_NON_LOGGEDIN_CART);

    }


    /**
     * The positive button opens ProfileActivity tagged FROM_LOGIN and clears the stack, ignoring
     * from_where. The negative button follows the same from_where routing as a login that needs no
     * prompt.
     */
    public void show_add_mobile_no_popup() {

        AppUtils.show_alert_dialog(LoginActivity.this, getResources().getString(R.string.add_mobile_no), getResources().getString(R.string.add_mobile_no_desc), getResources().getString(R.string.yes), getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(LoginActivity.this, ProfileActivity.class);
                intent.putExtra("from_where", Constants.FROM_LOGIN);
                startActivity(intent);
                finishAffinity();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (from_where == Constants.LOGIN_FROM_CHECKOUT || from_where == Constants.LOGIN_FROM_BUY_NOW || from_where == Constants.LOGIN_FROM_FROM_ADD_OR_REMOVE_WISHLIST) {
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finishAffinity();
                }
            }
        });
    }


    /**
     * Handles failed network calls and the Facebook Graph exception path. It closes the progress
     * dialog and lets AppUtils show the error, so the chain of login calls stops here.
     */
    @Override
    public void onError(VolleyError error, String requestCode) {
        ProgressBar.dissmissdialog();

        AppUtils.handle_error(LoginActivity.this, error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);
    }
}
