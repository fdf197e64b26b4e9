/*
 * Drives the cart, coupon, checkout, address and wallet screens end to end under Robolectric
 * against the test server inherited from AppTestCase. Each test seeds that server's carts,
 * products or stock directly, opens an activity, polls with waitFor until its asynchronous loads
 * land, acts on views, and then checks both the screen and what the server stored. When one screen
 * starts another, the test opens the started intent itself and hands the finished screen's result
 * back with receiveResult. Helpers build a cart, reach DeliveryActivity with an address already
 * chosen, fill the address form and top the wallet up. PaymentGateway.paid is static state that
 * decides the payment outcome and is cleared after each test.
 */
package com.app.buyjama;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.buyjama.Activity.*;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import payment.PaymentGateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartCheckoutTest extends AppTestCase {

    /**
     * Runs after each test. paid is static, so one test that turns it on would otherwise make the
     * next test's payments succeed.
     */
    @After
    public void unpaid() {
        PaymentGateway.paid = false;
    }

    /** Puts lines (product id, quantity, ...) in the server's cart under key ("u:1": the seed user's). */
    void setCart(String key, int... lines) {
        // Arguments are read in pairs, so lines must hold an even count and at least one pair.
        // Each line becomes a fragment led by a comma, and substring(1) drops the first comma,
        // which throws on an empty string. Gson's fromJson reads leniently, so the single quotes
        // and bare keys parse.
        String json = "";
        for (int i = 0; i < lines.length; i += 2) {
            // Example: the pair 8, 2 gives ",{id:'l8',product_id:'8',quantity:2,options:[]}". The
            // explicit %1$d reuses the first argument, while the two ordinary %d take arguments
            // one and two in turn.
            json += String.format(",{id:'l%d',product_id:'%1$d',quantity:%d,options:[]}", lines[i], lines[i + 1]);
        }
        // put replaces whatever cart the key held, so each call starts that cart afresh.
        server.carts.put(key, new Gson().fromJson("{lines:[" + json.substring(1) + "]}", JsonObject.class));
    }

    /**
     * The logged-in seed user's cart, read live from the server, so assertions see what the app
     * sent rather than what the screen shows.
     */
    JsonObject serverCart() {
        return server.carts.get("u:1");
    }

    /**
     * The order placed most recently. It assumes the test has already placed at least one.
     */
    JsonObject lastOrder() {
        return server.orders.get(server.orders.size() - 1);
    }

    static boolean shown(Activity screen, int id) {
        // Only VISIBLE counts as shown. INVISIBLE and GONE both give false.
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits for an alert with this message and presses its positive button. */
    static void answerAlert(String message) {
        // waitFor polls until an alert with exactly this text, after trimming, is up. Only then is
        // its positive button pressed.
        waitFor(() -> message.equals(String.valueOf(alert()).trim()));
        answer(AlertDialog.BUTTON_POSITIVE);
    }

    static long alerts() {
        // Counts every dialog shown so far in the test except progress spinners, so a test can
        // prove that an action raised no alert of its own.
        return ShadowDialog.getShownDialogs().stream().filter(d -> !(d instanceof ProgressDialog)).count();
    }

    // ---- cart

    @Test
    public void cartShowsLinesAndTotalsAndChangesThem() {
        logIn();
        // Two of product 8 and one of product 14. The later steps show their prices to be 2400 and
        // 1800.
        setCart("u:1", 8, 2, 14, 1);
        MyCartActivity cart = open(MyCartActivity.class, null);
        waitFor(() -> count(cart, R.id.my_cart_recycler) == 2);
        String screen = texts(cart.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Handwoven Tote Bag") && screen.contains("Brass Oil Lamp"));
        // 2 × 2400 + 1 × 1800 = 6600.00.
        assertEquals("6600.00", text(cart, R.id.total_text));
        // CART_COUNT counts lines, not units: two lines holding three items give "2".
        assertEquals("2", prefs().getString(Pref.CART_COUNT, ""));
        // the grand total shows below the list, not as a totals row
        assertEquals(1, count(cart, R.id.totals_recycle));

        // Plus on the second line (product 14) adds 1800, taking 6600 to 8400. Minus on the first
        // line takes off 2400, giving 6000 and leaving that line at quantity 1.
        click(row(cart, R.id.my_cart_recycler, 1).findViewById(R.id.plus_image));
        waitFor(() -> text(cart, R.id.total_text).equals("8400.00"));
        click(row(cart, R.id.my_cart_recycler, 0).findViewById(R.id.minus_image));
        waitFor(() -> text(cart, R.id.total_text).equals("6000.00"));
        assertEquals("1", ((TextView) row(cart, R.id.my_cart_recycler, 0).findViewById(R.id.total_product_textview)).getText().toString());

        // Deletes the first row twice, confirming the alert each time. One row remains after the
        // first pass, and the empty layout shows after the second. lines copies left because the
        // lambda needs an effectively final variable.
        for (int left = 1; left >= 0; left--) {
            click(row(cart, R.id.my_cart_recycler, 0).findViewById(R.id.delete_imageview));
            answerAlert(cart.getString(R.string.cart_product_delete_message));
            int lines = left;
            waitFor(() -> lines > 0 ? count(cart, R.id.my_cart_recycler) == 1
                    : shown(cart, R.id.no_data_layout));
            // The server's cart must shrink in step with the screen: 1 line, then 0.
            assertEquals(lines, serverCart().getAsJsonArray("lines").size());
        }
        assertEquals("0", prefs().getString(Pref.CART_COUNT, ""));
    }

    @Test
    public void cartQuantityRulesAndGuestCheckout() {
        // A guest's cart is keyed "d:" plus the device id kept in the default shared preferences,
        // where a logged-in user's is "u:1".
        setCart("d:" + PreferenceManager.get_def_sharedpreference(RuntimeEnvironment.getApplication()).getString(Pref.DEVICE_ID, ""), 8, 1, 14, 2);
        // Stock of 2 for product 14, which the cart already holds two of, so any plus goes over
        // stock.
        server.products.get("14").addProperty("quantity", 2);
        MyCartActivity cart = open(MyCartActivity.class, null);
        waitFor(() -> count(cart, R.id.my_cart_recycler) == 2);
        // minus at quantity 1 sends nothing (no refusal); more than the stock is refused
        click(row(cart, R.id.my_cart_recycler, 0).findViewById(R.id.minus_image));
        click(row(cart, R.id.my_cart_recycler, 1).findViewById(R.id.plus_image));
        answerAlert("Only 2 of Brass Oil Lamp in stock");
        // Exactly one alert: the minus at quantity 1 raised none.
        assertEquals(1, alerts());

        // a guest logs in before checking out
        click(cart, R.id.checkout_button);
        // A guest's checkout starts LoginActivity tagged LOGIN_FROM_CHECKOUT instead of going on
        // to the address step.
        assertEquals(Constants.LOGIN_FROM_CHECKOUT, started(LoginActivity.class).getIntExtra("from_where", 0));
    }

    // ---- coupons

    @Test
    public void couponsAreListedAppliedAndRemoved() {
        logIn();
        setCart("u:1", 8, 1, 14, 1);
        MyCartActivity cart = open(MyCartActivity.class, null);
        // 2400 + 1800 = 4200.00 with no coupon applied.
        waitFor(() -> text(cart, R.id.total_text).equals("4200.00"));
        click(cart, R.id.apply_couponcode_btn);
        // The request intent is kept so the coupon screen's result can later be fed back against
        // it.
        Intent request = started(ApplyCouponActivity.class);

        ApplyCouponActivity coupons = open(ApplyCouponActivity.class, request);
        waitFor(() -> count(coupons, R.id.coupon_recycler) == 2);
        String list = texts(coupons.findViewById(R.id.coupon_recycler));
        assertTrue(list, list.contains("SAVE10\n") && list.contains("10% off your order"));
        // an empty code sends nothing; a bad typed code and one from the list are refused by the server
        EditText code = coupons.findViewById(R.id.coupon_code_edittxt);
        click(coupons, R.id.apply_couponcode_btn);
        code.setText("NOPE");
        click(coupons, R.id.apply_couponcode_btn);
        answerAlert("The coupon code is not valid");
        // The list's second coupon needs a higher total than the 4200 cart holds, so the server
        // refuses it.
        click(row(coupons, R.id.coupon_recycler, 1).findViewById(R.id.apply_couponcode_btn));
        answerAlert("This coupon needs a cart total of at least LKR 5000.00");
        // Two alerts in all: the empty code raised none.
        assertEquals(2, alerts());

        // The code is typed in lowercase, yet it is accepted as the listed SAVE10.
        code.setText("save10");
        click(coupons, R.id.apply_couponcode_btn);
        // On success the coupon screen finishes. Its result code and intent are handed to the cart
        // by hand.
        waitFor(coupons::isFinishing);
        shadowOf(cart).receiveResult(request, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 10% of 4200 is 420, so 4200 − 420 = 3780.00.
        waitFor(() -> text(cart, R.id.total_text).equals("3780.00"));
        assertEquals("SAVE10", text(cart, R.id.applied_coupon_code_textview));
        assertEquals("10% off your order", text(cart, R.id.save_amount_textview));
        assertEquals(cart.getString(R.string.remove), text(cart, R.id.apply_couponcode_btn));

        // The same button now reads Remove. Pressing it drops the coupon on the screen and on the
        // server cart.
        click(cart, R.id.apply_couponcode_btn);
        waitFor(() -> text(cart, R.id.total_text).equals("4200.00"));
        assertEquals(cart.getString(R.string.apply), text(cart, R.id.apply_couponcode_btn));
        assertEquals("Coupon removed", ShadowToast.getTextOfLatestToast());
        assertFalse(serverCart().has("coupon"));
    }

    // ---- checkout

    @Test
    public void buyNowOrCheckoutPicksAnAddressAndPlacesACashOrder() {
        logIn();
        // Buy now starts the address step directly. The cart opened next shows the product as its
        // one line.
        ProductDetailActivity detail = open(ProductDetailActivity.class, new Intent().putExtra("product_id", "8"));
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("Handwoven Tote Bag"));
        click(detail, R.id.buy_now_btn);
        started(ShippingAddressActivity.class);
        MyCartActivity cart = open(MyCartActivity.class, null);
        waitFor(() -> count(cart, R.id.my_cart_recycler) == 1);
        click(cart, R.id.checkout_button);

        // Opens the address list with the very intent that checkout started.
        ShippingAddressActivity shipping = open(ShippingAddressActivity.class, started(ShippingAddressActivity.class));
        waitFor(() -> count(shipping, R.id.address_recycler) == 1);
        click(shipping, R.id.continue_button);
        // Continue with no address selected is refused with an alert.
        answerAlert("Please select an address");
        // an address added in AddAddressActivity brings a reload of the list
        RecyclerView.Adapter before = ((RecyclerView) shipping.findViewById(R.id.address_recycler)).getAdapter();
        click(shipping, R.id.add_new_address);
        // RESULT_OK from the add-address form is what makes the list reload.
        shadowOf(shipping).receiveResult(started(AddAddressActivity.class), Activity.RESULT_OK, null);
        waitFor(() -> ((RecyclerView) shipping.findViewById(R.id.address_recycler)).getAdapter() != before);
        click(row(shipping, R.id.address_recycler, 0).findViewById(R.id.item_layout));
        click(shipping, R.id.continue_button);
        Intent next = started(DeliveryActivity.class);
        // Continue stores the picked address id on the server cart before DeliveryActivity starts.
        assertEquals("1", serverCart().get("address_id").getAsString());

        DeliveryActivity delivery = open(DeliveryActivity.class, next);
        waitFor(() -> count(delivery, R.id.my_cart_recycler) == 1 && count(delivery, R.id.payment_method_recycle) == 2);
        // The delivery total for this single 2400 item is 2650.00, 250 above the line price the
        // cart showed.
        assertEquals("2650.00", text(delivery, R.id.total_text));
        String screen = texts(delivery.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Handwoven Tote Bag") && screen.contains("Cash on delivery"));
        click(delivery, R.id.confirm_order_button);
        // Confirming with no payment method picked is refused with an alert.
        answerAlert(delivery.getString(R.string.select_payment_method));

        // Row 0 is the method stored as "cod", as the order check below shows.
        row(delivery, R.id.payment_method_recycle, 0).performClick();
        click(delivery, R.id.confirm_order_button);
        // A cash order needs no payment screen. My Orders opens tagged FROM_CHECKOUT, the local
        // count drops to "0", and the server cart is emptied.
        assertEquals(Constants.FROM_CHECKOUT, started(MyOrderActivity.class).getIntExtra("from_where", 0));
        assertEquals("0", prefs().getString(Pref.CART_COUNT, ""));
        assertEquals("cod", lastOrder().get("payment_method_code").getAsString());
        assertEquals(0, serverCart().getAsJsonArray("lines").size());
    }

    /** DeliveryActivity as ShippingAddressActivity leaves it: the address set on the cart. */
    DeliveryActivity delivery(int product, int method) {
        // The cart and its address_id are set straight on the server, which skips
        // ShippingAddressActivity.
        setCart("u:1", product, 1);
        serverCart().addProperty("address_id", "1");
        DeliveryActivity delivery = open(DeliveryActivity.class, null);
        waitFor(() -> count(delivery, R.id.my_cart_recycler) == 1 && count(delivery, R.id.payment_method_recycle) == 2);
        // A negative method leaves the order unconfirmed so the caller can act on the screen
        // first. Otherwise the method at that row is picked and the order confirmed.
        if (method >= 0) {
            row(delivery, R.id.payment_method_recycle, method).performClick();
            click(delivery, R.id.confirm_order_button);
        }
        return delivery;
    }

    @Test
    public void onlineOrderStaysUnpaidUnlessTheGatewayPays() {
        logIn();
        // the payment stand-in answers unpaid: the order stays unpaid and My Orders opens
        delivery(8, 1);
        // Method 1 starts PaymentActivity. The test opens that activity itself, and the payment
        // outcome follows PaymentGateway.paid.
        open(PaymentActivity.class, started(PaymentActivity.class));
        assertEquals(Constants.FROM_CHECKOUT, started(MyOrderActivity.class).getIntExtra("from_where", 0));
        // The order is stored with payment_successful false.
        assertFalse(lastOrder().get("payment_successful").getAsBoolean());

        // paid: the confirmation screen, whose track button opens that order and cancel goes Home
        PaymentGateway.paid = true;
        delivery(14, 1);
        open(PaymentActivity.class, started(PaymentActivity.class));
        // When paid, PaymentActivity goes on to CheckOutActivity, carrying the id of the order the
        // server just stored.
        Intent done = started(CheckOutActivity.class);
        String order = lastOrder().get("id").getAsString();
        assertEquals(order, done.getStringExtra("order_id"));
        CheckOutActivity check_out = open(CheckOutActivity.class, done);
        // The congratulations layout shows and the gateway layout is hidden once the paid order is
        // confirmed.
        waitFor(() -> shown(check_out, R.id.congrates_layout) && !shown(check_out, R.id.gateway_layout));
        click(check_out, R.id.track_order_button);
        assertEquals(order, started(OrderDetailActivity.class).getStringExtra("order_id"));
        // Cancel starts HomeActivity and finishes the confirmation screen.
        click(check_out, R.id.cancel_button);
        started(HomeActivity.class);
        assertTrue(check_out.isFinishing());
    }

    @Test
    public void walletCreditIsAppliedAndRemovedAndCanPayTheWholeOrder() {
        logIn();
        // Product 15 gives a total of 1200.00, and the seed wallet holds 1,500.00, so credit can
        // cover the whole order.
        DeliveryActivity delivery = delivery(15, -1);
        assertEquals("1200.00", text(delivery, R.id.total_text));
        String apply = delivery.getString(R.string.apply_wallet_credit);
        click(delivery, R.id.apply_wallet_credit_textview);
        // Applying credit brings the total to 0.00, and the payment methods hide because nothing
        // is left to pay.
        waitFor(() -> text(delivery, R.id.total_text).equals("0.00"));
        assertEquals(delivery.getString(R.string.remove_wallet_credit), text(delivery, R.id.apply_wallet_credit_textview));
        assertFalse(shown(delivery, R.id.payment_method_recycle));

        click(delivery, R.id.apply_wallet_credit_textview);
        // Removing credit asks for confirmation, while applying it does not.
        answerAlert(delivery.getString(R.string.remove_credit_desc));
        waitFor(() -> text(delivery, R.id.total_text).equals("1200.00"));
        assertEquals(apply, text(delivery, R.id.apply_wallet_credit_textview));
        assertTrue(shown(delivery, R.id.payment_method_recycle));

        // with nothing left to pay no method is picked: the first one goes with the order
        click(delivery, R.id.apply_wallet_credit_textview);
        waitFor(() -> text(delivery, R.id.total_text).equals("0.00"));
        // No method was picked, yet confirming succeeds because the total is zero.
        click(delivery, R.id.confirm_order_button);
        started(MyOrderActivity.class);
        assertEquals("cod", lastOrder().get("payment_method_code").getAsString());
        // wallet_used records the full 1200 taken from the wallet.
        assertEquals(1200.0, lastOrder().get("wallet_used").getAsDouble(), 0);
    }

    @Test
    public void orderWaitsForAVerifiedPhone() {
        logIn();
        // no number: the dialog checks it, the server sends an OTP, VerifyOTPActivity confirms it
        prefs().edit().putString(Pref.USER_MOBILE, "").commit();
        // Confirms a cash order for product 8. The phone dialog it raises is the latest dialog.
        DeliveryActivity delivery = delivery(8, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextInputLayout layout = dialog.findViewById(R.id.mobile_no_textinput_layout);
        View update = dialog.findViewById(R.id.button_update_number);
        click(update);
        // An empty field gives empty_error. Typing into it then clears the error, as the next
        // check shows.
        assertEquals(delivery.getString(R.string.empty_error), layout.getError().toString());
        layout.getEditText().setText("07712");
        assertEquals(null, layout.getError());
        click(update);
        // "07712" is too short, so the number is refused with enter_valid_mobile.
        assertEquals(delivery.getString(R.string.enter_valid_mobile), layout.getError().toString());
        layout.getEditText().setText("0779876543");
        click(update);

        // A valid number goes to USER_MOBILE_TEMP and the server issues an OTP kept under that
        // number.
        Intent request = started(VerifyOTPActivity.class);
        assertEquals("0779876543", prefs().getString(Pref.USER_MOBILE_TEMP, ""));
        String otp = server.otps.get("0779876543");
        VerifyOTPActivity verify = open(VerifyOTPActivity.class, request);
        // The OTP is typed one character per box. substring(3) takes the rest, so four characters
        // are expected.
        type(verify, R.id.otp_txt_1, otp.substring(0, 1));
        type(verify, R.id.otp_txt_2, otp.substring(1, 2));
        type(verify, R.id.otp_txt_3, otp.substring(2, 3));
        type(verify, R.id.otp_txt_4, otp.substring(3));
        click(verify, R.id.verify_otp_btn_primary);
        waitFor(verify::isFinishing);
        // Verification's result goes back to the delivery screen, which then places the order. The
        // number also becomes the stored USER_MOBILE.
        shadowOf(delivery).receiveResult(request, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        started(MyOrderActivity.class);
        assertEquals("0779876543", prefs().getString(Pref.USER_MOBILE, ""));

        // a number not verified yet gets a new OTP first
        prefs().edit().putBoolean(Pref.IS_MOBILE_VERIFIED, false).commit();
        // The number is present but marked unverified, so confirming requests a fresh OTP before
        // placing anything.
        delivery(8, 0);
        started(VerifyOTPActivity.class);
        assertEquals("0779876543", prefs().getString(Pref.USER_MOBILE_TEMP, ""));
        assertTrue(server.otps.containsKey("0779876543"));
    }

    /**
     * The address form with a calling activity, as the list starts it: then the Facebook SDK adds no extra.
     * As on a device, it is laid out before the store answers (held back by the server's lock): laid out
     * later, its first spinner events would overwrite the ids of the address being edited.
     */
    AddAddressActivity openForm(Intent intent) {
        // setClass makes the intent explicit, so it builds AddAddressActivity whatever component
        // it carried.
        intent.setClass(RuntimeEnvironment.getApplication(), AddAddressActivity.class);
        ActivityController<AddAddressActivity> form = Robolectric.buildActivity(AddAddressActivity.class, intent);
        // The calling activity is set as though the list had started the form for a result.
        shadowOf(form.get()).setCallingActivity(new ComponentName(RuntimeEnvironment.getApplication(), ManageAddressAcrivity.class));
        // Holding the server's monitor during setup and 100 ms of main-looper time keeps the store
        // from answering until the form is laid out.
        synchronized (server) {
            form.setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return form.get();
    }

    /**
     * Picks the spinner's entry at position once the spinner has been handed the list holding it
     * (Robolectric's setSelection(int) would tell the listener twice, so twice ask for the next list).
     */
    static void pick(Activity screen, int spinner, int position) {
        Spinner view = screen.findViewById(spinner);
        // setSelection needs the entry to exist, so this polls until the spinner's list is long
        // enough.
        waitFor(() -> view.getCount() > position);
        // false means no animation. The idle afterwards lets the listener's follow-up request,
        // such as the next spinner's list, go out.
        view.setSelection(position, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Saves the form and hands its result back to the list. */
    static void save(AddAddressActivity form, ManageAddressAcrivity list, Intent request) {
        // next_button saves. The form finishing is the sign that the save was accepted.
        click(form, R.id.next_button);
        waitFor(form::isFinishing);
        shadowOf(list).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    // ---- addresses

    @Test
    public void addressesAreListedAddedEditedAndDeleted() {
        logIn();
        ManageAddressAcrivity list = open(ManageAddressAcrivity.class, null);
        // The seed user starts with one address.
        waitFor(() -> count(list, R.id.address_recycler) == 1);
        assertTrue(texts(list.findViewById(R.id.address_recycler)).contains("12 Galle Road, Dehiwala, Colombo, Western"));

        click(list, R.id.add_new_address);
        Intent request = started(AddAddressActivity.class);
        AddAddressActivity add = openForm(request);
        type(add, R.id.full_name_edit_txt, "Kamal Silva");
        type(add, R.id.phone_edit_txt, "0712345678");
        type(add, R.id.email_edit_txt, "kamal@example.com");
        type(add, R.id.address_edit_text, "3 Flower Road");
        // Province, then district, then city, each pick loading the next spinner's list. That is
        // why pick waits before selecting.
        pick(add, R.id.provience_spinner, 1);
        pick(add, R.id.district_spinner, 1);
        pick(add, R.id.city_spinner, 1);
        save(add, list, request);
        waitFor(() -> count(list, R.id.address_recycler) == 2);
        // A row joins the address line, city, district and province with commas.
        assertTrue(texts(list.findViewById(R.id.address_recycler)).contains("3 Flower Road, Colombo 03, Colombo, Western"));

        // editing opens the form filled with the row's address, down to its city
        click(row(list, R.id.address_recycler, 0).findViewById(R.id.edit_layout));
        request = started(AddAddressActivity.class);
        AddAddressActivity edit = openForm(request);
        // City position 2 shows the saved city restored, after province and district have loaded
        // in turn.
        waitFor(() -> ((Spinner) edit.findViewById(R.id.city_spinner)).getSelectedItemPosition() == 2);
        assertEquals("Nimal Perera", text(edit, R.id.full_name_edit_txt));
        // In edit mode the save button reads Edit instead of its add label.
        assertEquals(edit.getString(R.string.edit), text(edit, R.id.next_button));
        type(edit, R.id.address_edit_text, "14 Galle Road");
        save(edit, list, request);
        waitFor(() -> texts(list.findViewById(R.id.address_recycler)).contains("14 Galle Road, Dehiwala"));

        // Deletes the new address (row 1) first, then the seed one, after which the empty layout
        // shows.
        click(row(list, R.id.address_recycler, 1).findViewById(R.id.delete_layout));
        waitFor(() -> count(list, R.id.address_recycler) == 1);
        click(row(list, R.id.address_recycler, 0).findViewById(R.id.delete_layout));
        waitFor(() -> shown(list, R.id.no_data_layout));
    }

    /** Saving is refused with this field's error (and message, if not 0). */
    static void refused(AddAddressActivity add, int error, int message) {
        // message 0 means only the error view's visibility is checked, not its text.
        click(add, R.id.next_button);
        assertTrue(shown(add, error));
        if (message != 0) {
            assertEquals(add.getString(message), text(add, error));
        }
    }

    @Test
    public void addressFormChecksEachFieldInTurn() {
        logIn();
        click(open(ManageAddressAcrivity.class, null), R.id.add_new_address);
        AddAddressActivity add = openForm(started(AddAddressActivity.class));
        // Each save attempt stops at the next unmet field, in the order name, phone, email,
        // province, district, city, address. Filling one field moves the error on.
        refused(add, R.id.full_name_error, 0);
        type(add, R.id.full_name_edit_txt, "Kamal Silva");
        assertFalse(shown(add, R.id.full_name_error));
        refused(add, R.id.phone_error, R.string.empty_error);
        type(add, R.id.phone_edit_txt, "07123");
        refused(add, R.id.phone_error, R.string.enter_valid_mobile);
        type(add, R.id.phone_edit_txt, "0712345678");
        refused(add, R.id.email_error, R.string.empty_error);
        type(add, R.id.email_edit_txt, "kamal@");
        refused(add, R.id.email_error, R.string.enter_valid_email);
        type(add, R.id.email_edit_txt, "kamal@example.com");
        refused(add, R.id.province_error, 0);
        pick(add, R.id.provience_spinner, 1);
        refused(add, R.id.district_error, 0);
        pick(add, R.id.district_spinner, 1);
        refused(add, R.id.city_error, 0);
        pick(add, R.id.city_spinner, 1);
        refused(add, R.id.address_error, 0);
        // another province drops the district and city picked under the old one
        pick(add, R.id.provience_spinner, 2);
        waitFor(() -> ((Spinner) add.findViewById(R.id.district_spinner)).getCount() == 2);
        refused(add, R.id.district_error, 0);
    }

    // ---- wallet

    /** Tops the wallet up through the credit dialog and runs the payment screen it opens. */
    static int topUp(WalletActivity wallet, String amount) {
        click(wallet, R.id.add_credit_layout);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.credit_edittxt)).setText(amount);
        click(dialog.findViewById(R.id.apply_credit));
        Intent pay = started(PaymentActivity.class);
        // The payment screen is tagged FROM_ADD_WALLETE_CREDIT, so it handles a top-up and not an
        // order.
        assertEquals(Constants.FROM_ADD_WALLETE_CREDIT, pay.getIntExtra("from_where", 0));
        PaymentActivity payment = open(PaymentActivity.class, pay);
        // PaymentActivity finishes right after opening, with its result code already set by the
        // payment outcome.
        assertTrue(payment.isFinishing());
        // Only the result code is handed back; the wallet gets no result intent.
        shadowOf(wallet).receiveResult(pay, shadowOf(payment).getResultCode(), null);
        return shadowOf(payment).getResultCode();
    }

    @Test
    public void walletShowsBalanceOffersTransactionsAndTopsUp() {
        logIn();
        WalletActivity wallet = open(WalletActivity.class, null);
        waitFor(() -> shown(wallet, R.id.main_content_layout) && count(wallet, R.id.transection_recycler) == 1
                && count(wallet, R.id.offers_recycler) == 2);
        // The seed balance is shown with a grouping comma.
        assertEquals("1,500.00", text(wallet, R.id.my_balance_texview));

        // an empty or zero amount is refused in the dialog
        click(wallet, R.id.add_credit_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty amount and "0" both show credit_error_textview inside the same dialog.
        for (String amount : new String[]{"", "0"}) {
            ((EditText) dialog.findViewById(R.id.credit_edittxt)).setText(amount);
            click(dialog.findViewById(R.id.apply_credit));
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.credit_error_textview).getVisibility());
        }
        dialog.dismiss();

        // the payment stand-in answers unpaid: no result, the balance stays
        assertEquals(Activity.RESULT_CANCELED, topUp(wallet, "500"));
        assertEquals("1,500.00", text(wallet, R.id.my_balance_texview));

        // paid: RESULT_OK, the wallet and its transactions reload (both top-ups listed, pending)
        PaymentGateway.paid = true;
        assertEquals(Activity.RESULT_OK, topUp(wallet, "300"));
        // One seed transaction plus both top-ups gives 3 rows. The unpaid top-up is listed as
        // well.
        waitFor(() -> count(wallet, R.id.transection_recycler) == 3);
        assertTrue(texts(wallet.findViewById(R.id.transection_recycler)).contains("Wallet top-up"));
    }
}
