/*
 * Runs the phone-verification screen. The user types a four-character code into four boxes, and
 * the code is posted with the phone number held under Pref.USER_MOBILE_TEMP. On success the
 * profile from the response is written to preferences and the user is routed according to
 * from_where. Four TextWatchers recolour the boxes, move focus forward and keep
 * is_process_complete and the two verify buttons in step. A 30-second CountDownTimer fills the
 * seek bar and then reveals the resend link. Every request goes through NetworkClass with this
 * activity as the callback, and replies come back to onResult, which picks a branch by request
 * tag, or to onError.
 */
package com.app.buyjama.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Bean.BeanForUserData;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Response.ResponseOfUserData;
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
import com.app.buyjama.View.CustomSeekBar;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Implements VolleyResponse, so NetworkClass reports every request started here back to onResult
 * or onError on this instance.
 */
public class VerifyOTPActivity extends AppCompatActivity implements VolleyResponse
{
    /**
     * Log tag passed to Logs.print when a response cannot be parsed in onResult.
     */
    private String TAG = "Verify_OTP";
    private CardView otp_tooltip_layout;
    /**
     * Also assigned only in initialize; each timer tick raises its progress by one.
     */
    private CustomSeekBar seekbar;
    /**
     * Holds the code, the temporary mobile number and the login fields. The editors below are
     * created once in onCreate and reused by every callback that writes.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Second store that holds the access token read for the update-number header and the reset and
     * email tokens saved after verification.
     */
    private SharedPreferences preferences_default;
    private SharedPreferences.Editor editor_default;
    /**
     * Read from Pref.OTP in onCreate (empty string when the key is absent) and replaced by the
     * resend response. set_otp_to_textview is the only method that reads it.
     */
    private String origional_otp;
    /**
     * Gates the primary verify click. change_back_of_verify_button sets it to true only when all
     * four boxes are non-empty.
     */
    public boolean is_process_complete = false;
    /**
     * At most one timer is kept: start_countdown cancels the previous one before creating the
     * next, and onDestroy cancels the last.
     */
    CountDownTimer mCountDownTimer;
    /**
     * Stays 0 when the intent has no extra. It is compared with Constants.FROM_CHECKOUT and
     * Constants.FROM_FORGOT_PASS to choose where a verified user goes.
     */
    int from_where = 0;
    /**
     * Number the user asked to switch to, kept while the request is in flight. It is written to
     * preferences only if the response reports success.
     */
    String mobile_to_update = "";

    /**
     * ButterKnife fills these fields in onCreate, and initialize then looks several of them up
     * again by the same ids.
     */
    @BindView(R.id.seekbar_layout)
    RelativeLayout seekbar_layout;
    @BindView(R.id.otp_sended_text)
    TextView otp_sended_text;
    @BindView(R.id.otp_txt_1)
    EditText otp_txt_1;
    @BindView(R.id.otp_txt_2)
    EditText otp_txt_2;
    @BindView(R.id.otp_txt_3)
    EditText otp_txt_3;
    @BindView(R.id.otp_txt_4)
    EditText otp_txt_4;
    @BindView(R.id.resend_otp)
    TextView resend_otp;
    /**
     * Exactly one of the grey and primary buttons is visible at a time, and
     * change_back_of_verify_button swaps them. The primary button is the only one with a click
     * handler.
     */
    @BindView(R.id.verify_otp_btn_grey)
    Button verify_otp_btn_grey;
    @BindView(R.id.verify_otp_btn_primary)
    Button verify_otp_btn_primary;
    @BindView(R.id.otp_sended_layout)
    LinearLayout otp_sended_layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Does the same as the delayed runnable in initialize, so the user can dismiss the tooltip
     * before the 700 ms pass.
     */
    @OnClick(R.id.cancel_button)
    void onCancelToolTipButtonClick()
    {
        set_otp_sended_text();
        otp_tooltip_layout.setVisibility(View.GONE);
        otp_sended_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing unless all four boxes hold text.
     */
    @OnClick(R.id.verify_otp_btn_primary)
    void onverifyButtonClick()
    {
        if (is_process_complete)
        {
            // Joins the boxes in order: "1", "2", "3", "4" becomes "1234". A box holding more than
            // one character adds all of it.
            String otp = otp_txt_1.getText().toString() + otp_txt_2.getText().toString() + otp_txt_3.getText().toString() + otp_txt_4.getText().toString();

            call_verify_otp_api(otp);
        }
    }

    /**
     * Opens the dialog for entering a different phone number.
     */
    @OnClick(R.id.not_my_number_button)
    void onNotMyNumberButtonClick()
    {
        show_update_mobile_dialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // ButterKnife.bind must run after setContentView so the ids resolve. Preferences and
        // editors must exist before initialize and onclick, because their callbacks read and write
        // them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);

        ButterKnife.bind(this);

        // getIntExtra already falls back to 0, so this check only skips the lookup when the intent
        // carries no extras at all.
        if (getIntent().getExtras() != null)
        {
            from_where = getIntent().getIntExtra("from_where", 0);
        }

        preferences = PreferenceManager.get_sharedpreference(this);
        editor = preferences.edit();
        origional_otp = preferences.getString(Pref.OTP, "");

        preferences_default = PreferenceManager.get_def_sharedpreference(this);
        editor_default = preferences_default.edit();

        initialize();
        onclick();
    }

    /**
     * Configures the toolbar, looks up the views, starts the 30-second countdown, builds the
     * resend label and schedules the swap from the tooltip to the sent-to line.
     */
    public void initialize()
    {
        // The toolbar is null-checked because it may be absent from the layout.
        // getSupportActionBar is called only after setSupportActionBar has installed it.
        if (toolbar != null)
        {
            toolbar.setTitle(getResources().getString(R.string.otp_verification));
            AppUtils.apply_font_to_toolbar(this, toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));
        }

        // The tooltip and the seek bar have no @BindView, so these lookups are required. The
        // others repeat what ButterKnife bound.
        otp_tooltip_layout = findViewById(R.id.otp_tooltip_layout);
        otp_sended_layout = findViewById(R.id.otp_sended_layout);
        otp_sended_text = findViewById(R.id.otp_sended_text);
        seekbar = findViewById(R.id.seekbar);
        resend_otp = findViewById(R.id.resend_otp);
        seekbar_layout = findViewById(R.id.seekbar_layout);
        otp_txt_1 = findViewById(R.id.otp_txt_1);
        otp_txt_2 = findViewById(R.id.otp_txt_2);
        otp_txt_3 = findViewById(R.id.otp_txt_3);
        otp_txt_4 = findViewById(R.id.otp_txt_4);

        // Runs on every open, so the resend link can only appear once this first countdown has
        // finished.
        start_countdown();

        // Html.fromHtml turns this string into styled text: the plain prompt is followed by the
        // resend wording in bold black.
        String text_for_resend = getResources().getString(R.string.not_received_otp) + "<font color=\"#000000\"><b> "+getResources().getString(R.string.resend_otp) +"</b></font>";
        resend_otp.setText(Html.fromHtml(text_for_resend));

        // Hide the tooltip shortly after opening and show the "OTP sent to" line instead
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                set_otp_sended_text();
                otp_tooltip_layout.setVisibility(View.GONE);

                otp_sended_layout.setVisibility(View.VISIBLE);
            }
        }, 700);

        // The boxes start empty: the user types the OTP sent to the phone.
    }

    /**
     * Shows the number with a fixed +91 prefix in bold black, and "XXXXXXXXXX" when
     * Pref.USER_MOBILE_TEMP is unset. Called from the delayed runnable, the cancel button and
     * after a successful number change.
     */
    public void set_otp_sended_text()
    {
        String txt = getResources().getString(R.string.otp_sent_1) + " <font color=\"#000000\"><b>+91 " + preferences.getString(Pref.USER_MOBILE_TEMP, "XXXXXXXXXX") + "</b></font>";

        otp_sended_text.setText(Html.fromHtml(txt));
    }

    // Spreads the stored OTP over the four input boxes
    public void set_otp_to_textview()
    {
        // With "1234" the boxes get "1", "2", "3" and "4". A longer code such as "123456" puts
        // "456" in the last box. With exactly three characters the fourth box gets an empty
        // string, and change_back_of_verify_button resets the flag to false. With fewer than
        // three, substring throws and is caught before the flags change.
        try
        {
            otp_txt_1.setText(origional_otp.substring(0, 1));
            otp_txt_2.setText(origional_otp.substring(1, 2));
            otp_txt_3.setText(origional_otp.substring(2, 3));
            otp_txt_4.setText(origional_otp.substring(3, origional_otp.length()));

            // Each setText above has already fired that box's watcher, and this final call
            // re-reads all four boxes.
            is_process_complete = true;
            change_back_of_verify_button();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Registers a watcher on each box and the resend click. Each watcher recolours its own box,
     * moves focus to the first empty box after it and re-evaluates the verify buttons.
     */
    public void onclick()
    {
        otp_txt_1.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // Clearing a box only restores the plain background; focus is not moved back to an
                // earlier box.
                if (charSequence.toString().isEmpty())
                {
                    otp_txt_1.setBackground(getResources().getDrawable(R.drawable.edit_text_back));
                }
                else
                {
                    otp_txt_1.setBackground(getResources().getDrawable(R.drawable.edit_text_back_yellow));
                    // The earliest empty box after this one gets focus. With box 2 filled and box
                    // 3 empty, typing in box 1 jumps to box 3.
                    if (otp_txt_2.getText().toString().isEmpty())
                    {
                        request_focus(otp_txt_2);
                    }
                    else if (otp_txt_3.getText().toString().isEmpty())
                    {
                        request_focus(otp_txt_3);
                    }
                    else if (otp_txt_4.getText().toString().isEmpty())
                    {
                        request_focus(otp_txt_4);
                    }
                }
                // Runs on both the empty and non-empty paths, so the buttons follow every edit,
                // deletions included.
                change_back_of_verify_button();
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
            }
        });

        otp_txt_2.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                if (charSequence.toString().isEmpty())
                {
                    otp_txt_2.setBackground(getResources().getDrawable(R.drawable.edit_text_back));
                }
                else
                {
                    otp_txt_2.setBackground(getResources().getDrawable(R.drawable.edit_text_back_yellow));
                    if (otp_txt_3.getText().toString().isEmpty())
                    {
                        request_focus(otp_txt_3);
                    }
                    else if (otp_txt_4.getText().toString().isEmpty())
                    {
                        request_focus(otp_txt_4);
                    }
                }
                change_back_of_verify_button();
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
            }
        });

        otp_txt_3.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                if (charSequence.toString().isEmpty())
                {
                    otp_txt_3.setBackground(getResources().getDrawable(R.drawable.edit_text_back));
                }
                else
                {
                    otp_txt_3.setBackground(getResources().getDrawable(R.drawable.edit_text_back_yellow));
                    if (otp_txt_4.getText().toString().isEmpty())
                    {
                        request_focus(otp_txt_4);
                    }
                }
                change_back_of_verify_button();
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
            }
        });

        otp_txt_4.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                if (charSequence.toString().isEmpty())
                {
                    otp_txt_4.setBackground(getResources().getDrawable(R.drawable.edit_text_back));
                }
                else
                {
                    otp_txt_4.setBackground(getResources().getDrawable(R.drawable.edit_text_back_yellow));
                    // Only the last box wraps around: it sends focus back to box 1 when that box
                    // is still empty.
                    if (otp_txt_1.getText().toString().isEmpty())
                    {
                        request_focus(otp_txt_1);
                    }
                }
                change_back_of_verify_button();
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
            }
        });

        // Clearing each box fires its watcher, so backgrounds reset and the grey verify button
        // returns before the resend request is sent.
        resend_otp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                otp_txt_1.setText("");
                otp_txt_2.setText("");
                otp_txt_3.setText("");
                otp_txt_4.setText("");

                call_resend_otp_api();
            }
        });
    }

    /**
     * The count sits in a one-element array so the anonymous timer can change it. With a 1000 ms
     * interval over 30000 ms, progress climbs by one per tick.
     */
    public void start_countdown()
    {
        // A fresh counter per call means a restarted countdown begins again from zero.
        final int[] counter = {0};

        if (mCountDownTimer != null)
        {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(30000, 1000)
        {
            public void onTick(long millisUntilFinished)
            {
                counter[0]++;
                seekbar.setProgress(counter[0]);
            }

            public void onFinish()
            {
                counter[0]++;
                // Pins progress to 30 in case fewer than 30 ticks fired. It then swaps the seek
                // bar area for the resend link.
                seekbar.setProgress(30);
                resend_otp.setVisibility(View.VISIBLE);
                seekbar_layout.setVisibility(View.GONE);
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Reads all four boxes on each call, so the outcome depends only on their current text and not
     * on which box changed.
     */
    public void change_back_of_verify_button()
    {
        String char_1 = otp_txt_1.getText().toString();
        String char_2 = otp_txt_2.getText().toString();
        String char_3 = otp_txt_3.getText().toString();
        String char_4 = otp_txt_4.getText().toString();

        if (!char_1.isEmpty() && !char_2.isEmpty() && !char_3.isEmpty() && !char_4.isEmpty())
        {
            is_process_complete = true;
            verify_otp_btn_grey.setVisibility(View.GONE);
            verify_otp_btn_primary.setVisibility(View.VISIBLE);
        }
        else
        {
            is_process_complete = false;
            verify_otp_btn_grey.setVisibility(View.VISIBLE);
            verify_otp_btn_primary.setVisibility(View.GONE);
        }
    }

    /**
     * Posting to a Handler made on this thread defers requestFocus until the watcher that asked
     * for it has returned.
     */
    public void request_focus(final EditText edittext)
    {
        new Handler().post(new Runnable()
        {
            public void run()
            {
                edittext.requestFocus();
            }
        });
    }

    /**
     * Builds the change-number dialog as full width and wrap-content height. It shows the current
     * number, or the same placeholder used on the sent-to line.
     */
    public void show_update_mobile_dialog()
    {
        final Dialog dialog = new Dialog(this, R.style.My_Dialog_Style);
        dialog.setContentView(R.layout.dialog_update_mobile_number);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final BJTextView current_mobile_number = dialog.findViewById(R.id.current_mobile_number);
        current_mobile_number.setText(preferences.getString(Pref.USER_MOBILE_TEMP, "XXXXXXXXXX"));
        ImageView cancel_imageview = dialog.findViewById(R.id.cancel_imageview);

        cancel_imageview.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });

        final TextInputLayout mobile_no_textinput_layout = dialog.findViewById(R.id.mobile_no_textinput_layout);
        final BJEditText mobile_no_edit_text = dialog.findViewById(R.id.mobile_no_edit_text);
        BJButton button_update_number = dialog.findViewById(R.id.button_update_number);

        button_update_number.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Checks run in order (empty, not a phone number by AppUtils.is_phone_number, same
                // as the number shown), and the first failing check sets the error. Only input
                // that passes all three closes the dialog and sends the request.
                String mobile_number = mobile_no_edit_text.getText().toString();

                if (mobile_number.isEmpty())
                {
                    mobile_no_textinput_layout.setError(getResources().getString(R.string.empty_error));
                }
                else if (!AppUtils.is_phone_number(mobile_number))
                {
                    mobile_no_textinput_layout.setError(getResources().getString(R.string.enter_valid_mobile));
                }
                else if (mobile_number.equalsIgnoreCase(current_mobile_number.getText().toString()))
                {
                    mobile_no_textinput_layout.setError(getResources().getString(R.string.enter_new_mobile));
                }
                else
                {
                    dialog.dismiss();
                    edit_mobile_no(mobile_number);
                }
            }
        });

        mobile_no_edit_text.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // Clearing the error before any change means the next keystroke removes a message
                // shown for the previous input.
                mobile_no_textinput_layout.setError(null);
                mobile_no_textinput_layout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
            }
        });

        dialog.show();
    }

    /**
     * Asks the server to attach a new number. mobile_to_update is set first so onResult can save
     * it once the reply arrives.
     */
    public void edit_mobile_no(String mobile_number)
    {
        if (CheckInternetConnection.isConnectionAvailable(this))
        {
            mobile_to_update = mobile_number;
            HashMap<String, String> header = new HashMap<>();

            // The bearer value is Constants.TOKEN_PREFIX followed by the stored access token, or
            // just the prefix when none is stored.
            header.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));

            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("phone", mobile_number);

            final NetworkClass networkClass = new NetworkClass(this, this);

            // The request code REQUEST_CODE_UPDATE_MOBILE is the tag that routes the reply to the
            // update branch of onResult.
            networkClass.make_api_call_post_stringreq("v1/auth/add-phone/", true, parameters, header, Urls.REQUEST_CODE_UPDATE_MOBILE);
        }
        else
        {
            AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            }, null);
        }
    }

    /**
     * Sends the number and the entered code with empty headers. Without a connection an alert is
     * shown and nothing is sent.
     */
    public void call_verify_otp_api(String otp)
    {
        if (CheckInternetConnection.isConnectionAvailable(VerifyOTPActivity.this))
        {
            HashMap<String, String> header = new HashMap<>();

            HashMap<String, String> parameters = new HashMap<>();
            // Sends an empty phone value when Pref.USER_MOBILE_TEMP was never set.
            parameters.put("phone", preferences.getString(Pref.USER_MOBILE_TEMP, ""));
            parameters.put("otp", otp);

            final NetworkClass networkClass = new NetworkClass(VerifyOTPActivity.this, VerifyOTPActivity.this);

            networkClass.make_api_call_post_stringreq("v1/auth/verify-otp/", true, parameters, header, Urls.REQUEST_CODE_VERIFY_OTP);
        }
        else
        {
            AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            }, null);
        }
    }

    /**
     * Requests a new code for the same stored number. The boxes were already cleared by the resend
     * click.
     */
    public void call_resend_otp_api()
    {
        if (CheckInternetConnection.isConnectionAvailable(VerifyOTPActivity.this))
        {
            HashMap<String, String> header = new HashMap<>();

            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("phone", preferences.getString(Pref.USER_MOBILE_TEMP, ""));

            final NetworkClass networkClass = new NetworkClass(VerifyOTPActivity.this, VerifyOTPActivity.this);

            networkClass.make_api_call_post_stringreq("v1/auth/resend-otp/", true, parameters, header, Urls.REQUEST_CODE_RESEND_OTP);
        }
        else
        {
            AppUtils.show_alert_dialog(VerifyOTPActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            }, null);
        }
    }

    /**
     * Picks a branch by request tag. Each branch expects JSON with "success" and "message".
     * getBoolean and getString throw when a key is missing, which sends control to that branch's
     * catch.
     */
    @Override
    public void onResult(String response, String requestTag)
    {
        JSONObject obj;

        if (requestTag == Urls.REQUEST_CODE_VERIFY_OTP)
        {
            try
            {
                obj = new JSONObject(response);

                boolean is_otp_verified = obj.getBoolean("success");
                String message = obj.getString("message");

                if (is_otp_verified)
                {
                    // Only the "data" object is turned back into a string and handed to Gson, and
                    // the profile is taken from it.
                    JSONObject object = obj.getJSONObject("data");
                    Gson gson = new Gson();

                    ResponseOfUserData responseOfUserData = gson.fromJson(object.toString(), ResponseOfUserData.class);
                    BeanForUserData beanForUserData = responseOfUserData.getProfile_data();

                    // Marks the user as logged in and copies the profile. Pref.OTP is cleared so a
                    // stored code is not reused, and commit writes synchronously before the screen
                    // changes.
                    editor.putBoolean(Pref.IS_LOGIN, true);
                    editor.putString(Pref.USER_EMAIL, beanForUserData.getEmail());
                    editor.putString(Pref.USER_FULL_NAME, beanForUserData.getFull_name());
                    editor.putString(Pref.USER_MOBILE, beanForUserData.getPhone());
                    editor.putBoolean(Pref.IS_MOBILE_VERIFIED, beanForUserData.getPhone_verified());
                    editor.putString(Pref.OTP, "");
                    editor.commit();

                    // Tokens go to the other preferences store, alongside the access token.
                    editor_default.putString(Pref.PASS_RESET_TOKEN, beanForUserData.getPassword_reset_token());
                    editor_default.putString(Pref.EMAIL_TOKEN, beanForUserData.getEmail_token());
                    editor_default.commit();

                    // Clearing the boxes fires their watchers, returning the grey button before
                    // the screen changes.
                    otp_txt_1.setText("");
                    otp_txt_2.setText("");
                    otp_txt_3.setText("");
                    otp_txt_4.setText("");

                    // From checkout, RESULT_OK goes back to the caller with the original intent.
                    // From forgot-password, the login screen opens. Otherwise home opens. The last
                    // two call finishAffinity, which closes every activity of this task below this
                    // one.
                    if (from_where == Constants.FROM_CHECKOUT)
                    {
                        setResult(RESULT_OK, this.getIntent());
                        finish();
                    }
                    else if (from_where == Constants.FROM_FORGOT_PASS)
                    {
                        startActivity(new Intent(VerifyOTPActivity.this, LoginActivity.class));
                        finishAffinity();
                    }
                    else
                    {
                        startActivity(new Intent(VerifyOTPActivity.this, HomeActivity.class));
                        finishAffinity();
                    }
                }
                else
                {
                    AppUtils.show_alert_dialog(VerifyOTPActivity.this, getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    }, null);
                }
            }
            catch (Exception e)
            {
                Logs.print(TAG, "====================Exception while fatching verify otp response=====================" + e);
                // A reply that cannot be parsed is reported the same way as a network failure.
                onError(new VolleyError(e), requestTag);
            }
        }
        else if (requestTag == Urls.REQUEST_CODE_RESEND_OTP)
        {
            try
            {
                obj = new JSONObject(response);

                boolean is_otp_resended = obj.getBoolean("success");
                String message = obj.getString("message");

                if (is_otp_resended)
                {
                    Gson gson = new Gson();
                    // Unlike the verify branch, the whole response is parsed here and read through
                    // getBean_of_user_data.
                    ResponseOfUserData responseOfUserData = gson.fromJson(response, ResponseOfUserData.class);
                    BeanForUserData beanForUserData = responseOfUserData.getBean_of_user_data();
                    origional_otp = beanForUserData.getOtp();
                    // Not filled in: the user types the OTP sent to the phone.
                }
                else
                {
                    AppUtils.show_alert_dialog(VerifyOTPActivity.this, getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    }, null);
                }
            }
            catch (Exception e)
            {
                // Parse failures in the resend and update branches are only logged; the user sees
                // no dialog.
                Logs.print(TAG, "====================Exception while fatching resend otp response=====================" + e);
            }
        }
        else if (requestTag == Urls.REQUEST_CODE_UPDATE_MOBILE)
        {
            try
            {
                obj = new JSONObject(response);

                boolean is_update_mobile = obj.getBoolean("success");
                String message = obj.getString("message");

                if (is_update_mobile)
                {
                    // Restarting the countdown hides the resend link again until 30 seconds pass.
                    AppUtils.show_toast(VerifyOTPActivity.this, message);
                    start_countdown();

                    // The new number is committed before set_otp_sended_text reads it back, so the
                    // sent-to line shows the new number.
                    editor.putString(Pref.USER_MOBILE_TEMP, mobile_to_update);
                    editor.commit();
                    set_otp_sended_text();
                    // The tooltip returns here with no delayed hide, so it stays until the cancel
                    // button is pressed. The seek bar area, hidden by the previous timer's
                    // onFinish, is shown again.
                    otp_tooltip_layout.setVisibility(View.VISIBLE);
                    otp_sended_layout.setVisibility(View.GONE);
                    seekbar_layout.setVisibility(View.VISIBLE);
                    resend_otp.setVisibility(View.GONE);
                }
                else
                {
                    AppUtils.show_alert_dialog(VerifyOTPActivity.this, getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    }, null);
                }
            }
            catch (Exception e)
            {
                Logs.print(TAG, "====================Exception while fatching update mobile no response=====================" + e);
            }
        }
    }

    /**
     * Ignores the request tag: every failure, including a bad verify reply forwarded from
     * onResult, gets the same AppUtils.handle_error dialog.
     */
    @Override
    public void onError(VolleyError volleyError, String requestTag)
    {
        AppUtils.handle_error(this, volleyError, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                dialogInterface.dismiss();
            }
        }, null);
    }

    @Override
    protected void onDestroy()
    {
        // Cancelling stops onTick and onFinish from touching this activity's views after it is
        // destroyed.
        if (mCountDownTimer != null)
        {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // Back always asks first. Yes clears the stored code and finishes; no only closes the
        // dialog. The title is empty and the message starts with a newline.
        AppUtils.show_alert_dialog(this, "", "\n" + getResources().getString(R.string.otp_back_message), getResources().getString(R.string.yes), getResources().getString(R.string.no),
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        editor.putString(Pref.OTP, "");
                        editor.commit();

                        finish();
                    }
                },
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The toolbar's up arrow goes through the same back confirmation.
        if(id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
