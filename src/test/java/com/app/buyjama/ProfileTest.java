/*
 * Covers account screens against the test server: password reset by phone OTP or by email token,
 * adding and changing passwords, the profile screen with its edit, mobile change, navigation,
 * log-out, and the contact-us dial action. Tests log in through the shared helper where needed,
 * drive each screen's views, and follow navigation by opening the intents the screens started.
 * They check results in both places: the app's preferences and the server's users and otps data.
 * The OTP flows read the code the server stored for the phone and type it one digit per box.
 */
package com.app.buyjama;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.buyjama.Activity.AddPasswordActivity;
import com.app.buyjama.Activity.ChangePasswordActivity;
import com.app.buyjama.Activity.EditProfileActivity;
import com.app.buyjama.Activity.ForgetPasswordActivity;
import com.app.buyjama.Activity.HomeActivity;
import com.app.buyjama.Activity.LoginActivity;
import com.app.buyjama.Activity.ManageAddressAcrivity;
import com.app.buyjama.Activity.MyCartActivity;
import com.app.buyjama.Activity.MyOrderActivity;
import com.app.buyjama.Activity.OrderDetailActivity;
import com.app.buyjama.Activity.ProfileActivity;
import com.app.buyjama.Activity.ReturnedOrderActivity;
import com.app.buyjama.Activity.VerifyOTPActivity;
import com.app.buyjama.Activity.WalletActivity;
import com.app.buyjama.Activity.WishListActivity;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestCase {

    /**
     * The phone number of the seeded user; the forgot-password test and the mobile-change test
     * rely on it being that user's current number.
     */
    static final String PHONE = "0771234567";
    static final String REQUIRED = "This field is required";

    String password() {
        // Reads the first seeded user's password as the server holds it, so tests can tell whether
        // a change reached the server.
        return server.users.get(0).get("password").getAsString();
    }

    /** Types the OTP the store sent to the phone and verifies it. */
    void verifyOtp(Intent otpScreen, String phone) {
        VerifyOTPActivity verify = open(VerifyOTPActivity.class, otpScreen);
        // The server keeps the last code sent to each phone; the code's four characters are typed
        // one per box, in order.
        String otp = server.otps.get(phone);
        int[] boxes = {R.id.otp_txt_1, R.id.otp_txt_2, R.id.otp_txt_3, R.id.otp_txt_4};
        for (int i = 0; i < 4; i++) {
            type(verify, boxes[i], otp.substring(i, i + 1));
        }
        click(verify, R.id.verify_otp_btn_primary);
    }

    @Test
    public void forgotPasswordByPhoneVerifiesTheOtpThenOpensLogin() {
        ForgetPasswordActivity forgot = open(ForgetPasswordActivity.class, null);
        type(forgot, R.id.email_or_mobile_edit_txt, "12345");
        // Typing an invalid number and then a valid one shows that the button's background follows
        // validity as the text changes.
        type(forgot, R.id.email_or_mobile_edit_txt, PHONE);
        // the button turns primary as the number becomes valid
        assertEquals(R.drawable.button_back_primary_round, shadowOf(forgot.findViewById(R.id.reset_pass_button).getBackground()).getCreatedFromResId());
        click(forgot, R.id.reset_pass_button);

        Intent otp = started(VerifyOTPActivity.class);
        assertEquals(Constants.FROM_FORGOT_PASS, otp.getIntExtra("from_where", 0));
        // The number is kept in a temporary preference until the OTP is verified.
        assertEquals(PHONE, prefs().getString(Pref.USER_MOBILE_TEMP, ""));
        verifyOtp(otp, PHONE);
        started(LoginActivity.class);
        // Verifying uses up the code, so the server no longer holds one for this phone.
        assertFalse(server.otps.containsKey(PHONE));
    }

    @Test
    public void forgotPasswordByEmailSetsANewPasswordToLogInWith() {
        // The reset token kept from an earlier log-in on this device; log-out leaves it.
        logIn();
        prefs().edit().clear().commit();
        // Consumes the intent the log-in started, which this test does not check.
        next();

        ForgetPasswordActivity forgot = open(ForgetPasswordActivity.class, null);
        type(forgot, R.id.email_or_mobile_edit_txt, SEED_EMAIL);
        click(forgot, R.id.reset_pass_button);
        // For an email address the screen shows a tooltip instead of starting OTP verification,
        // and hides its description.
        View tooltip = forgot.findViewById(R.id.otp_tooltip_layout);
        waitFor(() -> tooltip.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, forgot.findViewById(R.id.forgot_desc).getVisibility());
        click(forgot, R.id.cancel_tooltip);

        // Closing the tooltip leads on to the change-password screen, which names the email it was
        // asked for.
        Intent next = started(ChangePasswordActivity.class);
        ChangePasswordActivity change = open(ChangePasswordActivity.class, next);
        assertTrue(texts(change.findViewById(R.id.change_pass_desc)).contains(SEED_EMAIL));
        type(change, R.id.password_edittxt, "newpass77");
        type(change, R.id.confirm_pass_edittxt, "newpass77");
        click(change, R.id.btn_change_password);
        started(LoginActivity.class);
        assertEquals("newpass77", password());

        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.username_edit_txt, SEED_EMAIL);
        type(login, R.id.password_edit_text, "newpass77");
        click(login, R.id.signInClick);
        waitFor(() -> prefs().getBoolean(Pref.IS_LOGIN, false));
    }

    @Test
    public void forgotAndChangePasswordRefuseBadInput() {
        ForgetPasswordActivity forgot = open(ForgetPasswordActivity.class, null);
        View reset = forgot.findViewById(R.id.reset_pass_button);
        // Each row pairs an input with the error the email-or-mobile field should show.
        String[][] cases = {{"", REQUIRED}, {"nimal@example", "Please enter a valid email"},
                {"12345", "Please enter a valid email or mobile number"}};
        for (String[] c : cases) {
            type(forgot, R.id.email_or_mobile_edit_txt, c[0]);
            click(reset);
            assertEquals(c[1], error(forgot, R.id.text_input_layout_email_or_mobile));
        }
        // A well-formed address that matches no user passes the client checks and is refused by
        // the server.
        type(forgot, R.id.email_or_mobile_edit_txt, "nobody@example.com");
        click(reset);
        waitFor(() -> "No account found with these details".equals(alert()));

        ChangePasswordActivity change = open(ChangePasswordActivity.class, null);
        View button = change.findViewById(R.id.btn_change_password);
        TextView confirmError = change.findViewById(R.id.confirm_password_error);
        click(button);
        assertEquals(View.VISIBLE, change.findViewById(R.id.password_error).getVisibility());
        type(change, R.id.password_edittxt, "newpass77");
        click(button);
        assertEquals(REQUIRED, confirmError.getText().toString());
        type(change, R.id.confirm_pass_edittxt, "newpass78");
        click(button);
        assertEquals("Passwords do not match", confirmError.getText().toString());
        // No reset token on a device nobody logged in on.
        type(change, R.id.confirm_pass_edittxt, "newpass77");
        click(button);
        waitFor(() -> "The reset token is not valid".equals(alert()));
        // None of the refused attempts changed the stored password.
        assertEquals(SEED_PASSWORD, password());
    }

    @Test
    public void securityDialogOpensAddPasswordOnce() {
        logIn();
        next();
        open(HomeActivity.class, null);
        Dialog security = null;
        // The security prompt is found among all shown dialogs by its button; if several match,
        // the last one is used.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.add_security_button) != null) {
                security = d;
            }
        }
        click(security.findViewById(R.id.add_security_button));
        Intent next = started(AddPasswordActivity.class);
        // The preference defaults to true, so reading false proves the click recorded that the
        // dialog was shown.
        assertFalse(PreferenceManager.get_def_sharedpreference(RuntimeEnvironment.getApplication())
                .getBoolean(Pref.IS_SECURITY_DIALOG_SHOW, true));

        AddPasswordActivity add = open(AddPasswordActivity.class, next);
        View button = add.findViewById(R.id.add_password_button);
        click(button);
        assertEquals(REQUIRED, error(add, R.id.text_input_layout_password));
        type(add, R.id.password_edittxt, "abc");
        click(button);
        assertEquals(REQUIRED, error(add, R.id.text_input_layout_confirm_password));
        type(add, R.id.confirm_pass_edittxt, "abd");
        click(button);
        assertEquals("Passwords do not match", error(add, R.id.text_input_layout_confirm_password));
        type(add, R.id.confirm_pass_edittxt, "abc");
        click(button);
        // Three matching characters pass the client checks, and the server's minimum-length
        // message is shown.
        waitFor(() -> "The password must have at least 6 characters".equals(alert()));

        type(add, R.id.password_edittxt, "added123");
        type(add, R.id.confirm_pass_edittxt, "added123");
        click(button);
        // On success the screen finishes itself and the server holds the new password.
        waitFor(add::isFinishing);
        assertEquals("added123", password());
    }

    ProfileActivity openProfile() {
        logIn();
        next();
        // Logs in, drops the intent that started, and opens the profile as it is opened from the
        // dashboard.
        return open(ProfileActivity.class, new Intent().putExtra("from_where", Constants.FROM_DASHBOARD));
    }

    @Test
    public void profileShowsTheUserAndSavesAnEdit() {
        ProfileActivity profile = openProfile();
        String screen = texts(profile.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Nimal Perera") && screen.contains(SEED_EMAIL) && screen.contains(PHONE));

        click(profile, R.id.edit_textview);
        Intent next = started(EditProfileActivity.class);
        EditProfileActivity edit = open(EditProfileActivity.class, next);
        // The edit screen is pre-filled with the user's current details.
        assertEquals("nimal", text(edit, R.id.username_edit_txt));
        type(edit, R.id.fullname_edit_txt, "");
        click(edit, R.id.save_button);
        assertEquals(REQUIRED, error(edit, R.id.text_input_layout_fullname));

        // the email not verified yet: the phone stays verified after the edit
        server.users.get(0).addProperty("verified", false);
        type(edit, R.id.fullname_edit_txt, "Nimal K Perera");
        click(edit, R.id.save_button);
        waitFor(edit::isFinishing);
        assertTrue(prefs().getBoolean(Pref.IS_MOBILE_VERIFIED, false));
        assertEquals("Nimal K Perera", server.users.get(0).get("full_name").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The edit's result is delivered to the profile by hand so it refreshes the shown name.
        shadowOf(profile).receiveResult(next, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("Nimal K Perera", text(profile, R.id.full_name_textview));
    }

    @Test
    public void profileChangesTheMobileThroughOtp() {
        ProfileActivity profile = openProfile();
        click(profile, R.id.mobile_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View update = dialog.findViewById(R.id.button_update_number);
        // Checks run in order: empty, too short, then the user's current number, which is refused
        // as not new.
        String[][] cases = {{"", REQUIRED}, {"07712", "Please enter a valid mobile number"},
                {PHONE, "Please enter a new mobile number"}};
        for (String[] c : cases) {
            ((EditText) dialog.findViewById(R.id.mobile_no_edit_text)).setText(c[0]);
            click(update);
            // String.valueOf turns a missing error into the text "null", so a wrong case fails the
            // comparison instead of throwing.
            assertEquals(c[1], String.valueOf(((TextInputLayout) dialog.findViewById(R.id.mobile_no_textinput_layout)).getError()));
        }
        ((EditText) dialog.findViewById(R.id.mobile_no_edit_text)).setText("0779876543");
        click(update);

        Intent otp = started(VerifyOTPActivity.class);
        assertEquals(Constants.FROM_PROFILE, otp.getIntExtra("from_where", 0));
        verifyOtp(otp, "0779876543");
        // Once the new number's OTP is verified, the app goes home, stores the number and marks it
        // verified.
        started(HomeActivity.class);
        assertEquals("0779876543", prefs().getString(Pref.USER_MOBILE, ""));
        assertTrue(prefs().getBoolean(Pref.IS_MOBILE_VERIFIED, false));
    }

    @Test
    public void profileOpensItsSections() {
        ProfileActivity profile = openProfile();
        // Each row pairs a profile layout id with the activity a click on it should start.
        Object[][] sections = {{R.id.my_cart_layout, MyCartActivity.class}, {R.id.my_wishlist_layout, WishListActivity.class},
                {R.id.my_orders_layout, MyOrderActivity.class}, {R.id.my_wallet_layout, WalletActivity.class},
                {R.id.manage_address_layout, ManageAddressAcrivity.class},
                {R.id.my_return_address_layout, ReturnedOrderActivity.class}};
        for (Object[] s : sections) {
            click(profile.findViewById((Integer) s[0]));
            started((Class<?>) s[1]);
        }
    }

    @Test
    public void logOutClearsTheUserAndOpensLogin() {
        ProfileActivity profile = openProfile();
        click(profile, R.id.log_out_layout);
        started(LoginActivity.class);
        assertTrue(profile.isFinishing());
        assertFalse(prefs().getBoolean(Pref.IS_LOGIN, false));
        assertNull(prefs().getString(Pref.USER_EMAIL, null));
        // Log-out also removes the access token from the default shared preferences.
        assertNull(PreferenceManager.get_def_sharedpreference(RuntimeEnvironment.getApplication()).getString(Pref.ACCESS_TOKEN, null));
    }

    @Test
    public void contactUsDialsTheHelpNumberFromDrawerProfileAndOrder() {
        HomeActivity home = open(HomeActivity.class, null);
        click(home, R.id.contact_us_layout);
        // The same help number is dialled from the home drawer, the profile and the order detail
        // menu.
        assertDialsHelp(next());

        ProfileActivity profile = openProfile();
        click(profile, R.id.contact_us_layout);
        assertDialsHelp(next());

        String order = server.orders.get(0).get("id").getAsString();
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("order_id", order));
        shadowOf(detail).clickMenuItem(R.id.help);
        assertDialsHelp(next());
    }

    /**
     * Expects a dial intent, not a call, aimed at the help number as a tel: URI.
     */
    static void assertDialsHelp(Intent dial) {
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15555550100", dial.getDataString());
    }
}
