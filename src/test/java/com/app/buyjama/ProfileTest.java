package com.app.buyjama;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestCase {

    static final String PHONE = "0771234567";
    static final String REQUIRED = "This field is required";

    /** The latest activity the app started, taken off the queue. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent waitForStart() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return started();
    }

    static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static void type(Object root, int id, String text) {
        EditText field = root instanceof Activity ? ((Activity) root).findViewById(id) : ((Dialog) root).findViewById(id);
        field.setText(text);
    }

    /** A click, then the looper run so ButterKnife's debounce lets the next click through. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static CharSequence error(Object root, int id) {
        return (root instanceof Activity ? ((Activity) root).<TextInputLayout>findViewById(id)
                : ((Dialog) root).<TextInputLayout>findViewById(id)).getError();
    }

    /** The message of the alert the action leads to (progress dialogs are alerts too). */
    static String alertAfter(Runnable action) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        action.run();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    String password() {
        return server.users.get(0).get("password").getAsString();
    }

    /** Types the OTP the store sent to the phone and verifies it. */
    void verifyOtp(Intent otpScreen, String phone) {
        VerifyOTPActivity verify = open(VerifyOTPActivity.class, otpScreen);
        String otp = server.otps.get(phone);
        int[] boxes = {R.id.otp_txt_1, R.id.otp_txt_2, R.id.otp_txt_3, R.id.otp_txt_4};
        for (int i = 0; i < 4; i++) {
            type(verify, boxes[i], otp.substring(i, i + 1));
        }
        click(verify.findViewById(R.id.verify_otp_btn_primary));
    }

    @Test
    public void forgotPasswordByPhoneVerifiesTheOtpThenOpensLogin() {
        ForgetPasswordActivity forgot = open(ForgetPasswordActivity.class, null);
        type(forgot, R.id.email_or_mobile_edit_txt, PHONE);
        click(forgot.findViewById(R.id.reset_pass_button));

        Intent otp = waitForStart();
        assertStarted(VerifyOTPActivity.class, otp);
        assertEquals(Constants.FROM_FORGOT_PASS, otp.getIntExtra("from_where", 0));
        assertEquals(PHONE, prefs().getString(Pref.USER_MOBILE_TEMP, ""));
        verifyOtp(otp, PHONE);
        assertStarted(LoginActivity.class, waitForStart());
        assertFalse(server.otps.containsKey(PHONE));
    }

    @Test
    public void forgotPasswordByEmailSetsANewPasswordToLogInWith() {
        // The reset token kept from an earlier log-in on this device; log-out leaves it.
        logIn();
        prefs().edit().clear().commit();
        started();

        ForgetPasswordActivity forgot = open(ForgetPasswordActivity.class, null);
        type(forgot, R.id.email_or_mobile_edit_txt, SEED_EMAIL);
        click(forgot.findViewById(R.id.reset_pass_button));
        View tooltip = forgot.findViewById(R.id.otp_tooltip_layout);
        waitFor(() -> tooltip.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, forgot.findViewById(R.id.forgot_desc).getVisibility());
        click(forgot.findViewById(R.id.cancel_tooltip));

        Intent next = started();
        assertStarted(ChangePasswordActivity.class, next);
        ChangePasswordActivity change = open(ChangePasswordActivity.class, next);
        assertTrue(texts(change.findViewById(R.id.change_pass_desc)).contains(SEED_EMAIL));
        type(change, R.id.password_edittxt, "newpass77");
        type(change, R.id.confirm_pass_edittxt, "newpass77");
        click(change.findViewById(R.id.btn_change_password));
        assertStarted(LoginActivity.class, waitForStart());
        assertEquals("newpass77", password());

        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.username_edit_txt, SEED_EMAIL);
        type(login, R.id.password_edit_text, "newpass77");
        click(login.findViewById(R.id.signInClick));
        waitFor(() -> prefs().getBoolean(Pref.IS_LOGIN, false));
    }

    @Test
    public void forgotAndChangePasswordRefuseBadInput() {
        ForgetPasswordActivity forgot = open(ForgetPasswordActivity.class, null);
        View reset = forgot.findViewById(R.id.reset_pass_button);
        String[][] cases = {{"", REQUIRED}, {"nimal@example", "Please enter a valid email"},
                {"12345", "Please enter a valid email or mobile number"}};
        for (String[] c : cases) {
            type(forgot, R.id.email_or_mobile_edit_txt, c[0]);
            click(reset);
            assertEquals(c[1], error(forgot, R.id.text_input_layout_email_or_mobile).toString());
        }
        type(forgot, R.id.email_or_mobile_edit_txt, "nobody@example.com");
        assertEquals("No account found with these details", alertAfter(() -> click(reset)));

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
        assertEquals("The reset token is not valid", alertAfter(() -> click(button)));
        assertEquals(SEED_PASSWORD, password());
    }

    @Test
    public void securityDialogOpensAddPasswordOnce() {
        logIn();
        started();
        open(HomeActivity.class, null);
        Dialog security = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.add_security_button) != null) {
                security = d;
            }
        }
        click(security.findViewById(R.id.add_security_button));
        Intent next = started();
        assertStarted(AddPasswordActivity.class, next);
        assertFalse(PreferenceManager.get_def_sharedpreference(RuntimeEnvironment.getApplication())
                .getBoolean(Pref.IS_SECURITY_DIALOG_SHOW, true));

        AddPasswordActivity add = open(AddPasswordActivity.class, next);
        View button = add.findViewById(R.id.add_password_button);
        click(button);
        assertEquals(REQUIRED, error(add, R.id.text_input_layout_password).toString());
        type(add, R.id.password_edittxt, "abc");
        click(button);
        assertEquals(REQUIRED, error(add, R.id.text_input_layout_confirm_password).toString());
        type(add, R.id.confirm_pass_edittxt, "abd");
        click(button);
        assertEquals("Passwords do not match", error(add, R.id.text_input_layout_confirm_password).toString());
        type(add, R.id.confirm_pass_edittxt, "abc");
        assertEquals("The password must have at least 6 characters", alertAfter(() -> click(button)));

        type(add, R.id.password_edittxt, "added123");
        type(add, R.id.confirm_pass_edittxt, "added123");
        click(button);
        waitFor(add::isFinishing);
        assertEquals("added123", password());
    }

    ProfileActivity openProfile() {
        logIn();
        started();
        return open(ProfileActivity.class, new Intent().putExtra("from_where", Constants.FROM_DASHBOARD));
    }

    @Test
    public void profileShowsTheUserAndSavesAnEdit() {
        ProfileActivity profile = openProfile();
        String screen = texts(profile.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Nimal Perera") && screen.contains(SEED_EMAIL) && screen.contains(PHONE));

        click(profile.findViewById(R.id.edit_textview));
        Intent next = started();
        assertStarted(EditProfileActivity.class, next);
        EditProfileActivity edit = open(EditProfileActivity.class, next);
        assertEquals("nimal", ((EditText) edit.findViewById(R.id.username_edit_txt)).getText().toString());
        type(edit, R.id.fullname_edit_txt, "");
        click(edit.findViewById(R.id.save_button));
        assertEquals(REQUIRED, error(edit, R.id.text_input_layout_fullname).toString());

        type(edit, R.id.fullname_edit_txt, "Nimal K Perera");
        click(edit.findViewById(R.id.save_button));
        waitFor(edit::isFinishing);
        assertEquals("Nimal K Perera", server.users.get(0).get("full_name").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        shadowOf(profile).receiveResult(next, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("Nimal K Perera", ((TextView) profile.findViewById(R.id.full_name_textview)).getText().toString());
    }

    @Test
    public void profileChangesTheMobileThroughOtp() {
        ProfileActivity profile = openProfile();
        click(profile.findViewById(R.id.mobile_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View update = dialog.findViewById(R.id.button_update_number);
        String[][] cases = {{"", REQUIRED}, {"07712", "Please enter a valid mobile number"},
                {PHONE, "Please enter a new mobile number"}};
        for (String[] c : cases) {
            type(dialog, R.id.mobile_no_edit_text, c[0]);
            click(update);
            assertEquals(c[1], error(dialog, R.id.mobile_no_textinput_layout).toString());
        }
        type(dialog, R.id.mobile_no_edit_text, "0779876543");
        click(update);

        Intent otp = waitForStart();
        assertStarted(VerifyOTPActivity.class, otp);
        assertEquals(Constants.FROM_PROFILE, otp.getIntExtra("from_where", 0));
        verifyOtp(otp, "0779876543");
        assertStarted(HomeActivity.class, waitForStart());
        assertEquals("0779876543", prefs().getString(Pref.USER_MOBILE, ""));
        assertTrue(prefs().getBoolean(Pref.IS_MOBILE_VERIFIED, false));
    }

    @Test
    public void profileOpensItsSections() {
        ProfileActivity profile = openProfile();
        Object[][] sections = {{R.id.my_cart_layout, MyCartActivity.class}, {R.id.my_wishlist_layout, WishListActivity.class},
                {R.id.my_orders_layout, MyOrderActivity.class}, {R.id.my_wallet_layout, WalletActivity.class},
                {R.id.manage_address_layout, ManageAddressAcrivity.class},
                {R.id.my_return_address_layout, ReturnedOrderActivity.class}};
        for (Object[] s : sections) {
            click(profile.findViewById((Integer) s[0]));
            assertStarted((Class<?>) s[1], started());
        }
    }

    @Test
    public void logOutClearsTheUserAndOpensLogin() {
        ProfileActivity profile = openProfile();
        click(profile.findViewById(R.id.log_out_layout));
        assertStarted(LoginActivity.class, started());
        assertTrue(profile.isFinishing());
        assertFalse(prefs().getBoolean(Pref.IS_LOGIN, false));
        assertNull(prefs().getString(Pref.USER_EMAIL, null));
    }

    @Test
    public void contactUsDialsTheHelpNumberFromDrawerProfileAndOrder() {
        HomeActivity home = open(HomeActivity.class, null);
        click(home.findViewById(R.id.contact_us_layout));
        assertDialsHelp(started());

        ProfileActivity profile = openProfile();
        click(profile.findViewById(R.id.contact_us_layout));
        assertDialsHelp(started());

        String order = server.orders.get(0).get("id").getAsString();
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("order_id", order));
        shadowOf(detail).clickMenuItem(R.id.help);
        assertDialsHelp(started());
    }

    static void assertDialsHelp(Intent dial) {
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15555550100", dial.getDataString());
    }
}
