/*
 * Lets a signed-in user change their full name, email and username. onCreate binds the views,
 * fills the three fields from the user preferences and wires the listeners. Pressing save runs
 * check_for_validation, which flags the first empty field or passes all three to edit_profile.
 * edit_profile posts them with the stored access token when a connection exists. onResult then
 * copies the returned profile into both preference stores and finishes with RESULT_OK, or shows
 * the server's message on failure, while editing a field clears its error through the watcher from
 * on_text_change.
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
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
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
import com.app.buyjama.View.BJButton;
import com.app.buyjama.View.BJEditText;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Acts as its own click listener and as the VolleyResponse callback, so NetworkClass reports back
 * into onResult or onError of this same instance.
 */
public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener, VolleyResponse {

        @BindView(R.id.toolbar)
        Toolbar toolbar;

        @BindView(R.id.save_button)
        BJButton save_button;

        @BindView(R.id.fullname_edit_txt)
        BJEditText fullname_edit_txt;

        @BindView(R.id.email_edit_txt)
        BJEditText email_edit_txt;

        @BindView(R.id.username_edit_txt)
        BJEditText username_edit_txt;

        @BindView(R.id.text_input_layout_fullname)
        TextInputLayout text_input_layout_fullname;

        @BindView(R.id.text_input_layout_email)
        TextInputLayout text_input_layout_email;

        @BindView(R.id.text_input_layout_username)
        TextInputLayout text_input_layout_username;

        /**
         * Two preference stores are used: preferences holds the profile values shown in the form,
         * and preferences_default holds the access token and the reset and email tokens. Each
         * editor is created once in onCreate and reused in onResult.
         */
        SharedPreferences.Editor editor,editor_default;
        SharedPreferences preferences,preferences_default;
        String TAG="Edit_Profile";
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_edit_profile);
                // Binding has to happen before initialize and onclick, because both use the bound
                // view fields, which would still be null otherwise.
                ButterKnife.bind(this);
                preferences= PreferenceManager.get_sharedpreference(this);
                editor=preferences.edit();
                preferences_default=PreferenceManager.get_def_sharedpreference(this);
                editor_default=preferences_default.edit();
                initialize();
                onclick();

        }

        private void initialize() {
                if(toolbar!=null){
                        toolbar.setTitle(getResources().getString(R.string.edit_profile));
                        AppUtils.apply_font_to_toolbar(this,toolbar);
                        // Making the toolbar the action bar is what sends its back arrow to
                        // onOptionsItemSelected as android.R.id.home.
                        setSupportActionBar(toolbar);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setHomeButtonEnabled(true);
                        getSupportActionBar().setDisplayShowHomeEnabled(true);
                        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));

                }
                // Missing keys fall back to the empty string, so a user with no stored profile
                // sees blank fields rather than a crash on null.
                fullname_edit_txt.setText(preferences.getString(Pref.USER_FULL_NAME,""));
                email_edit_txt.setText(preferences.getString(Pref.USER_EMAIL,""));
                username_edit_txt.setText(preferences.getString(Pref.USER_NAME,""));
        }


        public void onclick(){
                save_button.setOnClickListener(this);

                //set text change listener to remove error when user starts editing the field...
                on_text_change(fullname_edit_txt,text_input_layout_fullname);
                on_text_change(email_edit_txt,text_input_layout_email);
                on_text_change(username_edit_txt,text_input_layout_username);
        }

        @Override
        public void onClick(View view) {
                switch (view.getId()){
                        case R.id.save_button:
                                check_for_validation();
                                break;
                }
        }


        /**
         * Checks full name, then email, then username, and stops at the first empty one, so only
         * one error shows per press. For example, with both email and username empty, only email
         * is flagged. The text is not trimmed, so a field holding only spaces passes.
         */
        public void check_for_validation(){
                String fullname=fullname_edit_txt.getText().toString();
                String email=email_edit_txt.getText().toString();
                String username=username_edit_txt.getText().toString();

                if(fullname.isEmpty()){
                        text_input_layout_fullname.setError(getResources().getString(R.string.empty_error));
                        }

                else if(email.isEmpty()){
                        text_input_layout_email.setError(getResources().getString(R.string.empty_error));
                        }

                else if(username.isEmpty()){
                        text_input_layout_username.setError(getResources().getString(R.string.empty_error));
                        }
                else{
                        edit_profile(fullname,email,username);
                }
        }

        /**
         * Sends the edit only when a connection is available. Otherwise it shows an alert with a
         * single OK button, and nothing is sent.
         */
        public void edit_profile(String fullname,String email,String username){
                if(CheckInternetConnection.isConnectionAvailable(this)){
                        HashMap<String, String>headers=new HashMap<>();
                        // The header value is Constants.TOKEN_PREFIX followed by the token from
                        // the default store. If no token is stored, the header holds the prefix
                        // alone.
                        headers.put("Authorization",Constants.TOKEN_PREFIX+preferences_default.getString(Pref.ACCESS_TOKEN,""));

                        HashMap<String,String>params=new HashMap<>();
                        params.put("username",username);
                        params.put("email",email);
                        params.put("full_name",fullname);
                        // The request code passed here is the tag that onResult checks to
                        // recognise this reply.
                        new NetworkClass(this,this).make_api_call_post_stringreq("v1/auth/edit-profile/",true,params,headers,Urls.REQUEST_CODE_EDIT_PROFILE);
                }
                else{
                        AppUtils.show_alert_dialog(this,getResources().getString(R.string.app_name),getResources().getString(R.string.internet_error),getResources().getString(R.string.ok),"", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                }
                        },null);
                }
        }

        @Override
        public void onResult(String response, String requestCode) {
                // Only replies tagged with the edit-profile request code are handled here; any
                // other reply falls through without effect.
                if(requestCode == Urls.REQUEST_CODE_EDIT_PROFILE){
                        try{
                                JSONObject jsonObject=new JSONObject(response);
                                // getBoolean and getString throw if a key is absent. That ends in
                                // the catch below, and the screen stays open.
                                boolean success=jsonObject.getBoolean("success");
                                String message=jsonObject.getString("message");

                                if(success){
                                        //for success
                                        AppUtils.show_toast(this,message);
                                        // The same reply is parsed a second time with Gson into
                                        // the sign-up response shape, and its nested profile data
                                        // supplies every value stored below.
                                        BeanForUserData beanForUserData=new Gson().fromJson(response,ResponseOfSignUp.class).getBean_of_user_data().getProfile_data();

                                        editor.putString(Pref.USER_NAME,beanForUserData.getUsername());
                                        editor.putString(Pref.USER_EMAIL,beanForUserData.getEmail());
                                        // Phone and the verification flag are refreshed too, so
                                        // the cached profile matches the server copy and not just
                                        // the three edited fields.
                                        editor.putString(Pref.USER_MOBILE,beanForUserData.getPhone());
                                        editor.putString(Pref.USER_FULL_NAME,beanForUserData.getFull_name());
                                        editor.putBoolean(Pref.IS_MOBILE_VERIFIED,beanForUserData.getPhone_verified());
                                        // commit writes synchronously, so the new values are saved
                                        // before finish hands control back to the caller.
                                        editor.commit();

                                        // The reset and email tokens go to the default store, next
                                        // to the access token, not to the profile store.
                                        editor_default.putString(Pref.PASS_RESET_TOKEN, beanForUserData.getPassword_reset_token());
                                        editor_default.putString(Pref.EMAIL_TOKEN, beanForUserData.getEmail_token());
                                        editor_default.commit();
                                        Logs.print(TAG,preferences.getString(Pref.USER_FULL_NAME,"")+"=====================full name in edit is==============="+beanForUserData.getFull_name());
                                        // Returns RESULT_OK with the launching intent, so the
                                        // calling screen can tell that the profile changed.
                                        setResult(RESULT_OK,getIntent());
                                        finish();
                                }
                                else{
                                        //for failure
                                        AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                        dialogInterface.dismiss();
                                                }
                                        }, null);

                                }
                        }
                        catch (Exception e){
                                // Any parse failure or null in the reply is only logged. The user
                                // sees no message, and the activity stays open.
                                Logs.print(TAG,"====================Exception while fatching edit profile response====================="+e);
                        }
                }
        }

        @Override
        public void onError(VolleyError error, String requestCode) {
                // Every network failure goes to AppUtils.handle_error whatever the request code,
                // with a listener that just dismisses the dialog.
                AppUtils.handle_error(this, error, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                        }
                }, null);
        }

        /**
         * Adds a watcher that clears the layout's error as soon as the text is about to change.
         * This way an error set by check_for_validation goes away on the first keystroke in that
         * field.
         */
        public void on_text_change(BJEditText bjEditText,TextInputLayout textInputLayout){
                bjEditText.addTextChangedListener(new TextWatcher() {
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

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                        case android.R.id.home:
                                // The toolbar arrow acts like the back button, leaving without
                                // saving and without setting RESULT_OK.
                                onBackPressed();
                                return true;
                }
                return super.onOptionsItemSelected(item);
        }
}
