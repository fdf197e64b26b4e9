/*
 * Robolectric tests of the order screens: the order list with paging, reviews, order detail,
 * cancelling, retrying payment, the return flow and the returned-items list, plus the date and
 * amount formats these screens use. Each screen test drives activities against the in-process test
 * store (server). It changes that store's state between clicks through call and placeOrder, which
 * hit its endpoints as the logged-in user, and through order, which edits the stored order records
 * in place. The test that changes the default time zone depends on restoreTimeZone running after
 * it.
 */
package com.app.buyjama;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;

import com.app.buyjama.Activity.ConfirmReturnActivity;
import com.app.buyjama.Activity.HomeActivity;
import com.app.buyjama.Activity.MyOrderActivity;
import com.app.buyjama.Activity.OrderDetailActivity;
import com.app.buyjama.Activity.PaymentActivity;
import com.app.buyjama.Activity.ReturnProductActivity;
import com.app.buyjama.Activity.ReturnReasonActivity;
import com.app.buyjama.Activity.ReturnedOrderActivity;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.MyApplication;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends AppTestCase {

    private final TimeZone zone = TimeZone.getDefault();

    /** A request to the store as the logged-in user (body "{...}" = json, else form). */
    private JsonObject call(String path, String body) throws Exception {
        // setDoOutput makes HttpURLConnection send a POST. The token comes from the same shared
        // preferences the app reads, so this only authenticates after logIn has stored one;
        // otherwise only the prefix is sent.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", Constants.TOKEN_PREFIX
                + PreferenceManager.get_def_sharedpreference(RuntimeEnvironment.getApplication()).getString(Pref.ACCESS_TOKEN, ""));
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // getInputStream throws on an error status, so a refused request fails the calling test
        // instead of returning a body.
        return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** Places a new order of one tote bag (product 8) paid by the given method; returns its id. */
    private String placeOrder(String method) throws Exception {
        // The calls run in this order so that checkout has a cart line and a shipping address to
        // act on; the order id is read from data.order_id of the checkout reply.
        call("v1/client/add-to-cart/", "{\"products\":[{\"product_id\":\"8\",\"quantity\":1,\"options\":[]}]}");
        call("v1/client/add-shipping-address/", "address_id=1");
        return call("v1/client/checkout/", "payment_method_code=" + method).getAsJsonObject("data").get("order_id").getAsString();
    }

    /**
     * Returns the store's own record, not a copy, so tests can call addProperty on it to change
     * what the screens load next. Returns null when no order has the id.
     */
    private JsonObject order(String id) {
        for (JsonObject o : server.orders) {
            if (o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    private String seedOrderId() {
        // Index 0 stays the seed order because tests only append copies after it.
        return server.orders.get(0).get("id").getAsString();
    }

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(zone);
    }

    private static Intent withOrder(String id) {
        return new Intent().putExtra("order_id", id);
    }

    private static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * Matches an exact count, not a minimum, so a list that briefly holds an extra loading row
     * does not satisfy it.
     */
    private static void waitForItems(RecyclerView list, int count) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    @Test
    public void myOrdersListsThePagesAndOpensAnOrder() {
        logIn();
        // Ten more copies of the seed order: page 1 holds 10, load more brings the 11th.
        for (int i = 1; i <= 10; i++) {
            JsonObject copy = server.orders.get(0).deepCopy();
            copy.addProperty("id", "50" + i);
            server.orders.add(copy);
        }
        MyOrderActivity orders = open(MyOrderActivity.class, null);
        RecyclerView list = orders.findViewById(R.id.order_recycle);
        waitForItems(list, 10);
        assertTrue(screen(orders), screen(orders).contains("Order # 5010\n"));

        // Scrolling to the end asks for page 2.
        list.scrollBy(0, 100000);
        // Scrolling on while the page is asked for asks for it once; the loading row comes
        // first, then the 11th order in its place.
        list.scrollBy(0, -10);
        list.scrollBy(0, 100000);
        // View type 0 at index 10 shows that the row there is an order, not the loading row.
        waitFor(() -> list.getAdapter().getItemCount() == 11 && list.getAdapter().getItemViewType(10) == 0);
        list.scrollToPosition(10);
        waitFor(() -> list.findViewHolderForAdapterPosition(10) != null);
        View row = list.findViewHolderForAdapterPosition(10).itemView;
        // The 11th row, brought by the second page, is the seed order.
        assertTrue(texts(row), texts(row).startsWith("Order # " + seedOrderId() + "\n"));

        row.performClick();
        // The detail screen is started for a result and carries the clicked order's id.
        Intent detail = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(seedOrderId(), detail.getStringExtra("order_id"));

        // A load more that fails drops its loading row.
        server.stop();
        list.scrollBy(0, -10);
        list.scrollBy(0, 100000);
        waitFor(() -> alert() != null);
        // The count stays at 11, so the failed page added no rows and left no loading row behind.
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void reviewFromAnOrderRowIsSentAndEmptyTextRefused() {
        logIn();
        MyOrderActivity orders = open(MyOrderActivity.class, null);
        RecyclerView list = orders.findViewById(R.id.order_recycle);
        waitForItems(list, 1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.review_textview).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextInputLayout review = dialog.findViewById(R.id.review_textinput_layout);
        // The review dialog opened from an order row hides the full-name field.
        assertEquals(View.GONE, dialog.findViewById(R.id.fullname_textinput_layout).getVisibility());
        dialog.findViewById(R.id.button_submit).performClick();
        assertEquals("This field is required", String.valueOf(review.getError()));
        assertTrue(dialog.isShowing());

        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) dialog.findViewById(R.id.review_edit_text)).setText("Came on time");
        // Typing text clears the required-field error before submitting again.
        assertNull(review.getError());
        dialog.findViewById(R.id.button_submit).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> "Thank you for your review".equals(ShadowToast.getTextOfLatestToast()));
        // The newest stored review is tied to the order whose row was clicked.
        assertEquals(seedOrderId(), server.reviews.get(server.reviews.size() - 1).get("order_id").getAsString());
    }

    @Test
    public void myOrdersEmptyLoggedOutAndBackAfterCheckout() {
        open(MyOrderActivity.class, null);
        waitFor(() -> "Please log in to continue".equals(alert()));

        logIn();
        next();
        // With no orders stored, the list screen must fall back to its empty-state layout.
        server.orders.clear();
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent().putExtra("from_where", Constants.FROM_CHECKOUT));
        waitFor(() -> orders.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, orders.findViewById(R.id.main_content_layout).getVisibility());
        // Coming from checkout, back goes Home and closes the task.
        orders.onBackPressed();
        started(HomeActivity.class);
        assertTrue(orders.isFinishing());
    }

    @Test
    public void orderDetailShowsTheWholeOrder() {
        logIn();
        String id = seedOrderId();
        JsonObject seed = order(id);
        // The seed is a paid, delivered order with two products.
        OrderDetailActivity detail = open(OrderDetailActivity.class, withOrder(id));
        View timeline = detail.findViewById(R.id.order_tracking_card_view);
        waitFor(() -> detail.findViewById(R.id.main_content_layout).getVisibility() == View.VISIBLE
                && timeline.getVisibility() == View.VISIBLE);
        RecyclerView steps = detail.findViewById(R.id.timeline_recycle);
        waitForItems(steps, 4);

        String text = screen(detail);
        // Date and total are built with the same AppUtils helpers the screen uses, so the expected
        // text follows the test machine's time zone and format.
        String date = AppUtils.get_date_of_posted(seed.get("date_added").getAsString());
        String total = AppUtils.get_currency_formated(seed.get("total").getAsDouble());
        for (String part : new String[]{"Order # " + id, date, "LKR " + total + " (2 Items )", "Cash on delivery",
                "Linen Summer Shirt", "Handwoven Tote Bag", "Size : M", "Sub-Total", "Shipping",
                "Nimal Perera", "M: 0771234567", "12 Galle Road,Dehiwala,Colombo,Western\n", "Delivered", "Return eligible through"}) {
            assertTrue(part + " in\n" + text, text.contains(part));
        }
        // The total_text view holds the raw stored total, while the summary line above shows the
        // formatted amount.
        assertEquals(seed.get("total").getAsString(), text(detail, R.id.total_text));
        // A paid order shows no status card and cannot be cancelled.
        assertEquals(View.GONE, detail.findViewById(R.id.order_status_cardview).getVisibility());
        assertFalse(((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().findItem(R.id.cancel_order).isVisible());

        detail.findViewById(R.id.return_order_cardview).performClick();
        Intent reason = started(ReturnReasonActivity.class);
        assertEquals(id, reason.getStringExtra("order_id"));
    }

    @Test
    public void cancelFromTheMenuAfterConfirming() throws Exception {
        logIn();
        // A new cash-on-delivery order is unpaid, so it shows the status card and the cancel menu
        // item.
        String id = placeOrder("cod");
        OrderDetailActivity detail = open(OrderDetailActivity.class, withOrder(id));
        waitFor(() -> detail.findViewById(R.id.order_status_cardview).getVisibility() == View.VISIBLE);
        assertEquals("Cash on Delivery", text(detail, R.id.order_status_textview));
        assertTrue(((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().findItem(R.id.cancel_order).isVisible());

        shadowOf(detail).clickMenuItem(R.id.cancel_order);
        assertEquals("Do you really want to cancel this order?", alert());
        answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming sends the cancel request, and the screen closes with RESULT_OK only after the
        // store has accepted it.
        waitFor(detail::isFinishing);
        assertEquals("Your order has been cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(order(id).get("is_canceled").getAsBoolean());
    }

    @Test
    public void cancelButtonCancelsWithoutConfirmationUnlessShipped() throws Exception {
        logIn();
        String id = placeOrder("cod");
        OrderDetailActivity detail = open(OrderDetailActivity.class, withOrder(id));
        waitFor(() -> detail.findViewById(R.id.order_status_cardview).getVisibility() == View.VISIBLE);

        // The status is changed after the screen has loaded, so the refusal shows that the button
        // checks the store when clicked rather than using the loaded state.
        order(id).addProperty("status", "Shipped");
        detail.findViewById(R.id.cancel_order_button).performClick();
        waitFor(() -> "This order can no longer be cancelled".equals(alert()));
        assertFalse(detail.isFinishing());

        order(id).addProperty("status", "Pending");
        // Back at Pending, the button cancels at once, with no confirmation dialog.
        detail.findViewById(R.id.cancel_order_button).performClick();
        waitFor(detail::isFinishing);
        assertTrue(order(id).get("is_canceled").getAsBoolean());
    }

    @Test
    public void retryPaymentOfAnUnpaidOrderOpensPayment() throws Exception {
        logIn();
        next();
        // A card order starts out unpaid, which shows the retry button and "Payment Pending".
        String id = placeOrder("card");
        OrderDetailActivity detail = open(OrderDetailActivity.class, withOrder(id));
        View retry = detail.findViewById(R.id.retry_payment_button);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("Payment Pending", text(detail, R.id.order_status_textview));

        // Clearing the payment details first proves that the click below is what set them.
        MyApplication.setPay_detail(null);
        retry.performClick();
        Intent pay = started(PaymentActivity.class);
        assertEquals(Constants.FROM_PENDING_PAYMENT, pay.getIntExtra("from_where", 0));
        assertEquals(id, MyApplication.getPay_detail().getOrder_id());

        // Paid meanwhile: the server refuses and the screen says so.
        order(id).addProperty("payment_successful", true);
        retry.performClick();
        waitFor(() -> "This order has nothing to pay".equals(alert()));
        // null here means the refused retry started no screen.
        assertNull(next());
    }

    @Test
    public void returnGoesFromReasonToProductsToConfirmAndHome() {
        logIn();
        next();
        String id = seedOrderId();
        ReturnReasonActivity reasons = open(ReturnReasonActivity.class, withOrder(id));
        RecyclerView reason_list = reasons.findViewById(R.id.return_reason_recycle);
        waitForItems(reason_list, 4);
        // Picking the second reason (position 1) passes its id, "2", to the product step.
        reason_list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_layout).performClick();
        Intent to_products = next();
        assertEquals("2", to_products.getStringExtra("return_reason_id"));

        ReturnProductActivity products = open(ReturnProductActivity.class, to_products);
        RecyclerView product_list = products.findViewById(R.id.return_pro_recycler);
        waitForItems(product_list, 2);
        products.findViewById(R.id.next_button).performClick();
        // Next does nothing until at least one product is selected.
        assertNull(next()); // nothing picked yet
        product_list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_layout).performClick();
        products.findViewById(R.id.next_button).performClick();
        Intent to_confirm = started(ConfirmReturnActivity.class);
        String picked = to_confirm.getStringExtra("return_product_id");
        // The picked product is the order's first product line, passed by its id.
        assertEquals(order(id).getAsJsonArray("order_products").get(0).getAsJsonObject().get("id").getAsString(), picked);

        ConfirmReturnActivity confirm = open(ConfirmReturnActivity.class, to_confirm);
        View error = confirm.findViewById(R.id.comment_error_textview);
        confirm.findViewById(R.id.return_now_button).performClick();
        // Return now with an empty comment shows the comment error and stays on the screen.
        assertEquals(View.VISIBLE, error.getVisibility());
        type(confirm, R.id.comment_edit_txt, "Too small");
        // Typing a comment hides the error again.
        assertEquals(View.GONE, error.getVisibility());
        ((RadioButton) confirm.findViewById(R.id.yes_rd_button)).setChecked(true);
        confirm.findViewById(R.id.return_now_button).performClick();
        waitFor(confirm::isFinishing);
        started(HomeActivity.class);
        // The store marks that product line as having a return requested.
        assertTrue(order(id).getAsJsonArray("order_products").get(0).getAsJsonObject().get("return_requested").getAsBoolean());
    }

    @Test
    public void returnedItemsListAndRequestedItemsLeaveTheReturnChoice() throws Exception {
        logIn();
        ReturnedOrderActivity none = open(ReturnedOrderActivity.class, null);
        waitFor(() -> none.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);

        String id = seedOrderId();
        // Index 1 of the seed order's products is the tote bag, which is requested for return
        // directly through the store.
        String item = order(id).getAsJsonArray("order_products").get(1).getAsJsonObject().get("id").getAsString();
        call("v1/return/request/", "{\"products\":[" + item + "],\"order_id\":\"" + id
                + "\",\"opened\":false,\"comment\":\"Torn\",\"return_reason_id\":\"2\"}");
        ReturnedOrderActivity returned = open(ReturnedOrderActivity.class, null);
        waitForItems(returned.findViewById(R.id.order_recycle), 1);
        String text = screen(returned);
        // The row shows the item, its price, the text of reason id 2 sent above, and a trailing
        // value of 2.
        assertTrue(text, text.contains("Handwoven Tote Bag\nLKR 2400.00\nDamaged item\n2\n"));

        // The requested tote is no longer offered for return.
        ReturnProductActivity products = open(ReturnProductActivity.class, withOrder(id).putExtra("return_reason_id", "1"));
        waitForItems(products.findViewById(R.id.return_pro_recycler), 1);
        assertFalse(screen(products).contains("Handwoven Tote Bag"));
    }

    @Test
    public void orderDatesAndAmountsAsTheScreensShowThem() {
        // UTC is pinned so the expected dates and times do not depend on the machine;
        // restoreTimeZone undoes this after the test.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("01 Mar 2024", AppUtils.get_date_of_posted("2024-03-01T08:05:00.000000+0000"));
        // 23:30 UTC stays on 01 Mar when shown in UTC.
        assertEquals("01 Mar 2024", AppUtils.get_date_of_order_status("2024-03-01T23:30:00.000000+0000"));
        assertEquals("08:05 AM", AppUtils.get_time_of_order_status("2024-03-01T08:05:00.000000+0000"));
        // The offset is honoured: 08:05 in Colombo is 02:35 UTC.
        assertEquals("02:35 AM", AppUtils.get_time_of_order_status("2024-03-01T08:05:00.000000+0530"));
        // 01:00 at +0530 is 19:30 UTC on the day before, and 2024 is a leap year, hence 29 Feb.
        assertEquals("29 Feb 2024", AppUtils.get_date_of_posted("2024-03-01T01:00:00.000000+0530"));
        // The return expiry ends in a plain Z.
        assertEquals("15 Mar 2024", AppUtils.get_date_of_posted_order_expiry("2024-03-15T10:00:00.000000Z"));
        // Text that is no date of that form is shown as given.
        assertEquals("soon", AppUtils.get_date_of_posted_order_expiry("soon"));
        // A bare date with no time part does not match the expected form, so it comes back
        // unchanged.
        assertEquals("2024-03-01", AppUtils.get_date_of_posted("2024-03-01"));
        // Amounts are grouped in thousands with commas and always carry two decimals, so zero
        // prints as "0.00".
        assertEquals("1,234,567.50", AppUtils.get_currency_formated(1234567.5));
        assertEquals("0.00", AppUtils.get_currency_formated(0));
    }
}
