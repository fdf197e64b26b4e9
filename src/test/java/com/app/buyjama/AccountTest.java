/*
 * Drives the login, registration, OTP and social sign-in screens end to end under Robolectric,
 * against the StoreServer that AppTestCase starts. The tests check field errors, server alert
 * texts, stored preferences and which activity starts next. Each test opens a screen, types and
 * clicks through the shared helpers, then runs the main looper with waitFor until an alert, a
 * preference or a started intent shows the app's response. Facebook sign-in goes through the SDK's
 * own FacebookActivity with GraphRequest shadowed. Google sign-in results are fed straight into
 * the screen with receiveResult. The server's users, carts and otps maps are read and changed
 * directly to set up and check cases.
 */
package com.app.buyjama;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.app.buyjama.Activity.HomeActivity;
import com.app.buyjama.Activity.LoginActivity;
import com.app.buyjama.Activity.ProfileActivity;
import com.app.buyjama.Activity.RegisterActivity;
import com.app.buyjama.Activity.VerifyOTPActivity;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.facebook.FacebookActivity;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphRequestBatch;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestCase {

    /**
     * The registering phone number; the change-number dialog later refuses it with
     * enter_new_mobile because it is the number already being verified.
     */
    static final String NEW_PHONE = "0719876543";

    @Test
    public void logInWritesTheUserAndGoesHome() {
        logIn();
        // logIn returns only after IS_LOGIN is set, so the full name from the login reply is
        // already stored when it is read here.
        assertEquals("Nimal Perera", prefs().getString(Pref.USER_FULL_NAME, ""));
        started(HomeActivity.class);
    }

    @Test
    public void logInRefusesBadInputAndShowsServerAndNetworkErrors() {
        LoginActivity login = open(LoginActivity.class, null);
        // Both fields are empty, but the username check comes first, so only its layout carries
        // the error.
        type(login, R.id.username_edit_txt, "");
        click(login, R.id.signInClick);
        assertEquals(text(R.string.empty_error), error(login, R.id.text_input_layout_username));
        type(login, R.id.username_edit_txt, SEED_EMAIL);
        click(login, R.id.signInClick);
        // Once a username is present, the still-empty password is the next field reported.
        assertEquals(text(R.string.empty_error), error(login, R.id.text_input_layout_password));
        type(login, R.id.password_edit_text, "wrong-pass");
        // A value with '@' but no domain suffix is judged as an email and gets enter_valid_email;
        // a bare word fits neither form and gets the generic enter_valid_field.
        type(login, R.id.username_edit_txt, "nimal@example");
        click(login, R.id.signInClick);
        assertEquals(text(R.string.enter_valid_email), error(login, R.id.text_input_layout_username));
        type(login, R.id.username_edit_txt, "nimal");
        click(login, R.id.signInClick);
        assertEquals(text(R.string.enter_valid_field), error(login, R.id.text_input_layout_username));

        type(login, R.id.username_edit_txt, SEED_EMAIL);
        click(login, R.id.signInClick);
        // A well-formed but wrong password reaches the server, and its message is shown word for
        // word in an alert.
        waitFor(() -> "Invalid login details, please check and try again".equals(alert()));
        // The store is down: NetworkClass hands the failure to AppUtils.handle_error.
        server.stop();
        // The same click with the server stopped; IS_LOGIN must stay false after both failures.
        click(login, R.id.signInClick);
        waitFor(() -> text(R.string.internet_error).equals(alert()));
        assertFalse(prefs().getBoolean(Pref.IS_LOGIN, false));
    }

    @Test
    public void logInByPhoneFromCheckoutMergesTheGuestCartAndReturnsToTheCaller() {
        // Guest carts are keyed on the server by "d:" plus the device id from the default shared
        // preferences, and a logged-in user's cart by "u:" plus the user id.
        String device = PreferenceManager.get_def_sharedpreference(RuntimeEnvironment.getApplication()).getString(Pref.DEVICE_ID, "");
        server.carts.put("d:" + device, new Gson().fromJson(
                "{lines:[{id:'g1',product_id:'8',quantity:2,options:[]}]}", JsonObject.class));
        // With from_where set to LOGIN_FROM_CHECKOUT, a successful login finishes the screen with
        // RESULT_OK instead of starting HomeActivity.
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("from_where", Constants.LOGIN_FROM_CHECKOUT));
        // A phone number works as the username too; the seed user's number logs in with the seed
        // password.
        type(login, R.id.username_edit_txt, "0771234567");
        type(login, R.id.password_edit_text, SEED_PASSWORD);
        click(login, R.id.signInClick);
        waitFor(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(prefs().getBoolean(Pref.IS_LOGIN, false));
        assertEquals("0771234567", prefs().getString(Pref.USER_MOBILE, ""));
        // The seed user's cart now holding product 8 shows the guest line was merged into it
        // during login.
        assertTrue(server.carts.get("u:1").toString().contains("\"product_id\":\"8\""));
    }

    @Test
    public void skipContinuesAsGuestFromLoginAndRegister() {
        // IS_LOGIN is set to true first, so the assertion shows Skip actively clears the flag
        // rather than leaving a default.
        prefs().edit().putBoolean(Pref.IS_LOGIN, true).commit();
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.Skip);
        assertFalse(prefs().getBoolean(Pref.IS_LOGIN, true));
        started(HomeActivity.class);

        prefs().edit().putBoolean(Pref.IS_LOGIN, true).commit();
        RegisterActivity register = open(RegisterActivity.class, null);
        click(register, R.id.skip_text);
        assertFalse(prefs().getBoolean(Pref.IS_LOGIN, true));
        started(HomeActivity.class);
    }

    @Test
    public void registerByPhoneOpensOtpAndByEmailAsksToVerifyTheEmail() {
        VerifyOTPActivity otp = registerByPhone();
        assertEquals(Constants.FROM_SIGNUP, otp.getIntent().getIntExtra("from_where", 0));
        // The code the server issued for the number is also stored under Pref.OTP on the device.
        assertEquals(server.otps.get(NEW_PHONE), prefs().getString(Pref.OTP, ""));
        // the person types the code sent by SMS: the screen fills in none
        assertEquals("", code(otp));

        RegisterActivity register = open(RegisterActivity.class, null);
        // An email takes the other branch: no OTP screen, but an alert asking to verify the email,
        // then the login screen after OK, with the email stored.
        fill(register, "Kamala Silva", "kamala@example.com", "secret99");
        click(register, R.id.register_btn);
        waitFor(() -> text(R.string.sent_email_to_verify).equals(alert()));
        answer(DialogInterface.BUTTON_POSITIVE);
        started(LoginActivity.class);
        assertEquals("kamala@example.com", prefs().getString(Pref.USER_EMAIL, ""));
    }

    @Test
    public void registerRefusesEmptyShortAndBadInputAndATakenEmail() {
        RegisterActivity register = open(RegisterActivity.class, null);
        // Each step fixes the field the previous step complained about, so each assertion sees the
        // next failing check in the order name, email or mobile, password.
        fill(register, "", "", "");
        click(register, R.id.register_btn);
        assertEquals(text(R.string.empty_error), error(register, R.id.text_input_layout_username));
        fill(register, "Sunil Jay", "", "");
        click(register, R.id.register_btn);
        assertEquals(text(R.string.empty_error), error(register, R.id.text_input_layout_email_or_mobile));
        fill(register, "Sunil Jay", "sunil@example.com", "");
        click(register, R.id.register_btn);
        assertEquals(text(R.string.empty_error), error(register, R.id.text_input_layout_password));
        // A five-character password gets enter_valid_password, while the eight-character one used
        // from here on passes.
        fill(register, "Sunil Jay", "sunil@example.com", "12345");
        click(register, R.id.register_btn);
        assertEquals(text(R.string.enter_valid_password), error(register, R.id.text_input_layout_password));
        fill(register, "Sunil Jay", "sunil@example", "secret99");
        click(register, R.id.register_btn);
        assertEquals(text(R.string.enter_valid_email), error(register, R.id.text_input_layout_email_or_mobile));
        fill(register, "Sunil Jay", "sunil", "secret99");
        click(register, R.id.register_btn);
        assertEquals(text(R.string.enter_valid_field), error(register, R.id.text_input_layout_email_or_mobile));

        // A well-formed but already registered email is refused by the server, not by the form.
        fill(register, "Sunil Jay", SEED_EMAIL, "secret99");
        click(register, R.id.register_btn);
        waitFor(() -> "This email is already registered".equals(alert()));
    }

    @Test
    public void verifyOtpAfterAResendAndANewNumberLogsInAndGoesHome() {
        VerifyOTPActivity otp = registerByPhone();
        View resend = otp.findViewById(R.id.resend_otp);
        assertEquals(View.GONE, resend.getVisibility());
        // idleFor moves the main looper's clock 30 seconds ahead without real waiting, which is
        // enough for the resend link to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        // The resend request shows a progress dialog, so that dialog closing marks the reply as
        // handled.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", code(otp));

        // Not my number: the OTP goes to the new number, and the person types it in.
        click(otp, R.id.not_my_number_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mobile_no_edit_text)).setText("0725550101");
        dialog.findViewById(R.id.button_update_number).performClick();
        // The change-number reply stores the new number under USER_MOBILE_TEMP; it reaches
        // USER_MOBILE only after the OTP for it is verified, as the final assertions show.
        waitFor(() -> "0725550101".equals(prefs().getString(Pref.USER_MOBILE_TEMP, "")));
        assertEquals("OTP sent to 0725550101", ShadowToast.getTextOfLatestToast());
        // The code typed is the one the server issued for the new number, not the first one.
        enter(otp, server.otps.get("0725550101"));
        click(otp, R.id.verify_otp_btn_primary);
        waitFor(() -> prefs().getBoolean(Pref.IS_LOGIN, false));

        assertEquals("0725550101", prefs().getString(Pref.USER_MOBILE, ""));
        assertTrue(prefs().getBoolean(Pref.IS_MOBILE_VERIFIED, false));
        started(HomeActivity.class);
    }

    @Test
    public void otpScreenRefusesIncompleteAndWrongCodesAndBadNumbers() {
        VerifyOTPActivity otp = registerByPhone();
        // With the fourth box cleared, the primary verify button is hidden and the grey one is
        // shown.
        type(otp, R.id.otp_txt_4, "");
        assertEquals(View.GONE, otp.findViewById(R.id.verify_otp_btn_primary).getVisibility());
        assertEquals(View.VISIBLE, otp.findViewById(R.id.verify_otp_btn_grey).getVisibility());
        // Picks a four-digit code sure to differ from the issued one: 2222 if the server issued
        // 1111, otherwise 1111.
        enter(otp, server.otps.get(NEW_PHONE).equals("1111") ? "2222" : "1111");
        click(otp, R.id.verify_otp_btn_primary);
        waitFor(() -> "The OTP is not valid".equals(alert()));

        click(otp, R.id.not_my_number_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog checks each value locally and puts the error on its own TextInputLayout:
        // empty, too short, and the current number each get their own message.
        String[][] refused = {{"", text(R.string.empty_error)}, {"12345", text(R.string.enter_valid_mobile)},
                {NEW_PHONE, text(R.string.enter_new_mobile)}};
        for (String[] c : refused) {
            ((EditText) dialog.findViewById(R.id.mobile_no_edit_text)).setText(c[0]);
            dialog.findViewById(R.id.button_update_number).performClick();
            assertEquals(c[1], String.valueOf(((TextInputLayout) dialog.findViewById(R.id.mobile_no_textinput_layout)).getError()));
        }
        ((EditText) dialog.findViewById(R.id.mobile_no_edit_text)).setText("0771234567");
        dialog.findViewById(R.id.button_update_number).performClick();
        waitFor(() -> "This mobile number is already in use".equals(alert()));

        // Back asks first; yes forgets the OTP and leaves.
        otp.onBackPressed();
        // The back prompt's message begins with a newline, so the expected text is built the same
        // way.
        assertEquals("\n" + text(R.string.otp_back_message), alert());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(otp.isFinishing());
        // Pref.OTP is reset to an empty string, not removed: if the key were gone, reading it with
        // a null default would give null.
        assertEquals("", prefs().getString(Pref.OTP, null));
    }

    @Test
    @Config(shadows = GraphService.class)
    public void facebookSignUpOnRegisterGoesHomeAndSignInOnLoginAsksForANumber() {
        RegisterActivity register = open(RegisterActivity.class, null);
        click(register, R.id.fb_button);
        facebookAnswers(register, "fb-token-1");
        waitFor(() -> prefs().getBoolean(Pref.IS_LOGIN, false));
        started(HomeActivity.class);
        // The server makes one account per social key, "facebook:" plus the token, and the app
        // must store that account's full_name.
        assertEquals(socialUser("facebook:fb-token-1").get("full_name").getAsString(), prefs().getString(Pref.USER_FULL_NAME, ""));

        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.login_with_facebook);
        facebookAnswers(login, "fb-token-1");
        // The same account signed in from the login screen has no phone yet, so the app asks for
        // one before going on.
        waitFor(() -> alertTitled(text(R.string.add_mobile_no)));
        answer(DialogInterface.BUTTON_POSITIVE);
        // OK on the popup opens ProfileActivity, marked FROM_LOGIN so it knows where the user came
        // from.
        assertEquals(Constants.FROM_LOGIN, started(ProfileActivity.class).getIntExtra("from_where", 0));

        // an account that has a number goes home without the popup, its number stored
        socialUser("facebook:fb-token-1").addProperty("phone", "0715550001");
        login = open(LoginActivity.class, null);
        click(login, R.id.login_with_facebook);
        facebookAnswers(login, "fb-token-1");
        started(HomeActivity.class);
        assertEquals("0715550001", prefs().getString(Pref.USER_MOBILE, ""));
    }

    @Test
    public void googleSignUpOnRegisterGoesHomeAndSignInOnLoginAsksForANumber() throws JSONException {
        RegisterActivity register = open(RegisterActivity.class, null);
        click(register, R.id.google_login_btn);
        googleAnswers(register, "g-token-1");
        waitFor(() -> prefs().getBoolean(Pref.IS_LOGIN, false));
        started(HomeActivity.class);
        // As with Facebook, the account is keyed "google:" plus the ID token.
        assertEquals(socialUser("google:g-token-1").get("full_name").getAsString(), prefs().getString(Pref.USER_FULL_NAME, ""));

        // "Cancel" on the number popup goes home without one.
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.login_with_google);
        googleAnswers(login, "g-token-1");
        waitFor(() -> alertTitled(text(R.string.add_mobile_no)));
        answer(DialogInterface.BUTTON_NEGATIVE);
        started(HomeActivity.class);

        socialUser("google:g-token-1").addProperty("phone", "0715550002");
        login = open(LoginActivity.class, null);
        click(login, R.id.login_with_google);
        googleAnswers(login, "g-token-1");
        started(HomeActivity.class);
        assertEquals("0715550002", prefs().getString(Pref.USER_MOBILE, ""));
    }

    @Test
    public void networkClassSendsANullParamAsEmpty() throws JSONException {
        // An account without an ID token: the null access_token reaches the store as "", which it refuses.
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.login_with_google);
        // A null ID token leaves the account's tokenId null.
        googleAnswers(login, null);
        waitFor(() -> "The google sign-in failed".equals(alert()));
        assertFalse(prefs().getBoolean(Pref.IS_LOGIN, false));
    }

    // ---------------------------------------------------------------- helpers

    /** Registers NEW_PHONE through the Register screen and opens the OTP screen it starts. */
    private VerifyOTPActivity registerByPhone() {
        RegisterActivity register = open(RegisterActivity.class, null);
        fill(register, "Sunil Jay", NEW_PHONE, "secret99");
        click(register, R.id.register_btn);
        // The intent taken by started is reused to open the OTP screen, so it gets the extras the
        // register screen set.
        return open(VerifyOTPActivity.class, started(VerifyOTPActivity.class));
    }

    /** The SDK's login screen shows Facebook's sign-in page, which ends on its redirect with the token. */
    private static void facebookAnswers(Activity screen, String token) {
        // Installing grants the declared INTERNET permission, which the SDK checks; Robolectric does not.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // The start that the screen made for Facebook's login, with the request code needed to
        // route the result back.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        ActivityController<FacebookActivity> controller = Robolectric.buildActivity(FacebookActivity.class, started.intent);
        // Robolectric leaves getCallingActivity null for activities it builds, so it is set to the
        // screen that asked for the result.
        shadowOf(controller.get()).setCallingActivity(screen.getComponentName());
        FacebookActivity facebook = controller.setup().get();
        // setup ran FacebookActivity's lifecycle, which shows the login dialog; its WebView is
        // found by searching the dialog's view tree.
        WebView page = webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // signed_request is sent as two dot-separated parts; the second is this URL-safe,
        // unwrapped base64 of a JSON user id.
        String user = Base64.encodeToString("{\"user_id\":\"7001\"}".getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        // Passing the success redirect to the page's WebViewClient is how the page hands over the
        // result; the SDK reads access_token, expires_in and signed_request from the fragment and
        // sets FacebookActivity's result.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "fbconnect://success#access_token=" + token + "&expires_in=3600&signed_request=sig." + user);
        // That result is delivered to the screen with the original intent, whose request code lets
        // the SDK callback claim it.
        shadowOf(screen).receiveResult(started.intent, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
    }

    /**
     * What Google's sign-in screen (it needs Play services, so it is not run) hands back: the chosen
     * account, made by the SDK's public JSON factory, under the key getSignedInAccountFromIntent reads.
     */
    private static void googleAnswers(Activity screen, String idToken) throws JSONException {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // The account is built from JSON, and a null idToken leaves tokenId null, which the
        // null-param test relies on.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new org.json.JSONObject().put("tokenId", idToken)
                .put("email", "asha@example.com").put("expirationTime", "4102444800").put("grantedScopes", new org.json.JSONArray())
                .put("obfuscatedIdentifier", "7002").toString());
        // RESULT_OK with the account extra is all the screen's result handling needs to go on to
        // the store's social login.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    }

    /** Facebook's Graph service: it answers the "me" request with the signed-in person's profile. */
    @Implements(GraphRequest.class)
    public static class GraphService {
        @RealObject
        GraphRequest request;

        @Implementation
        protected GraphRequestAsyncTask executeAsync() throws Exception {
            // An HttpURLConnection subclass that never opens a socket; the SDK reads only the
            // members overridden here.
            HttpURLConnection reply = new HttpURLConnection(new URL("https://graph.facebook.com/me")) {
                public InputStream getInputStream() {
                    return new ByteArrayInputStream(("{\"id\":\"7001\",\"name\":\"Asha Fernando\",\"first_name\":\"Asha\","
                            + "\"last_name\":\"Fernando\",\"email\":\"asha@example.com\"}").getBytes());
                }

                public int getResponseCode() {
                    // A 200 status makes the SDK parse the body as a successful reply.
                    return 200;
                }

                // connect and disconnect do nothing, since there is no real connection to open or
                // close.
                public void connect() {
                }

                public void disconnect() {
                }

                public boolean usingProxy() {
                    return false;
                }
            };
            // executeConnectionAndWait parses the body and calls the request's callback on this
            // thread, so the app gets the profile before executeAsync returns.
            GraphRequest.executeConnectionAndWait(reply, new GraphRequestBatch(request));
            return null;
        }
    }

    /**
     * Depth-first search that returns the first WebView under view, or null if there is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The loop condition also tests instanceof, so a plain View ends the loop at once and
        // falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Sets all three fields every time, so each call replaces what an earlier call typed, empty
     * strings included.
     */
    private static void fill(RegisterActivity register, String name, String emailOrPhone, String password) {
        type(register, R.id.name_edit_txt, name);
        type(register, R.id.email_or_mobile_edit_text, emailOrPhone);
        type(register, R.id.password_edit_text, password);
    }

    /**
     * Puts one character in each box; the code needs at least four characters, or substring
     * throws.
     */
    private static void enter(VerifyOTPActivity otp, String code) {
        int[] boxes = {R.id.otp_txt_1, R.id.otp_txt_2, R.id.otp_txt_3, R.id.otp_txt_4};
        for (int i = 0; i < 4; i++) {
            type(otp, boxes[i], code.substring(i, i + 1));
        }
    }

    /**
     * Joins the four boxes' texts; empty boxes add nothing, so four empty boxes give "".
     */
    private static String code(VerifyOTPActivity otp) {
        int[] boxes = {R.id.otp_txt_1, R.id.otp_txt_2, R.id.otp_txt_3, R.id.otp_txt_4};
        StringBuilder code = new StringBuilder();
        for (int box : boxes) {
            code.append(((EditText) otp.findViewById(box)).getText());
        }
        return code.toString();
    }

    /**
     * Resolves a string resource, beside the inherited text(Activity, int) that reads a view's
     * text.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * contentEquals compares the title, a CharSequence, by content; no showing alert gives false.
     */
    private static boolean alertTitled(String title) {
        AlertDialog alert = alertDialog();
        return alert != null && title.contentEquals(shadowOf(alert).getTitle());
    }

    /** The one store account the sign-in service's token names. */
    private JsonObject socialUser(String key) {
        // Matches users whose "social" field equals key; asserting exactly one match makes a
        // duplicate account fail the test.
        JsonObject[] found = server.users.stream().filter(u -> u.has("social") && u.get("social").getAsString().equals(key))
                .toArray(JsonObject[]::new);
        assertEquals(1, found.length);
        return found[0];
    }
}
