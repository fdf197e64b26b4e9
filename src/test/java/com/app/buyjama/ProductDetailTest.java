/*
 * Exercises the product detail screen end to end against the test server, together with the
 * screens it leads to: image preview, size chart, city search, wishlist, all-reviews and login,
 * plus the order screens that also take reviews. Each test opens activities with intents built the
 * way the app builds them. It waits until the server-backed content has rendered, then drives the
 * views and checks text, icons, started intents, shared preferences and the server's own lists.
 * Some tests point Urls.BASE_URL at a closed local port to force network failures, and one test
 * sets it back to server.baseUrl() afterwards.
 */
package com.app.buyjama;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.buyjama.Activity.AddReviewActivity;
import com.app.buyjama.Activity.HomeActivity;
import com.app.buyjama.Activity.LoginActivity;
import com.app.buyjama.Activity.MyOrderActivity;
import com.app.buyjama.Activity.OrderDetailActivity;
import com.app.buyjama.Activity.ProductDetailActivity;
import com.app.buyjama.Activity.SearchCityActivity;
import com.app.buyjama.Activity.ShowProductImagesActivity;
import com.app.buyjama.Activity.SizeChartActivity;
import com.app.buyjama.Activity.WishListActivity;
import com.app.buyjama.Fragment.SizeChartFragment;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.Urls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shares the server, the activity helpers and the preference access of AppTestCase with the other
 * tests.
 */
public class ProductDetailTest extends AppTestCase {

    /** Opens the detail screen with the extras every caller puts, once the product has loaded. */
    private ProductDetailActivity detail(String id) {
        // Needs a product id that exists in server.products, because the slug extra is read from
        // that entry.
        Intent intent = new Intent();
        intent.putExtra("product_id", id);
        intent.putExtra("product_slug", server.products.get(id).get("slug").getAsString());
        intent.putExtra("from_where", Constants.FROM_FEATURED_PRODUCT);
        ProductDetailActivity pda = open(ProductDetailActivity.class, intent);
        // The screen counts as ready only once its content layout is visible and the toolbar menu
        // has the share item, so menu taps in the tests below find their items.
        waitFor(() -> pda.findViewById(R.id.main_content_layout).getVisibility() == View.VISIBLE && menu(pda, R.id.menu_share) != null);
        return pda;
    }

    /**
     * Looks the item up on the toolbar's own menu each time, so the icon checks see the item as it
     * is now.
     */
    private static MenuItem menu(Activity a, int id) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /**
     * Runs the item's action through the menu, as a user tap would, with no flags.
     */
    private static void tapMenu(Activity a, int id) {
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    /** Fills the open review dialog and submits it; returns the dialog. */
    private static Dialog review(float stars, String text) {
        // Acts on the most recently shown dialog, so the caller must have just opened the review
        // dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((RatingBar) d.findViewById(R.id.rating_bar)).setRating(stars);
        ((EditText) d.findViewById(R.id.review_edit_text)).setText(text);
        // The dialog may stay open after the click when validation fails, so callers check its
        // state or its error fields afterwards.
        d.findViewById(R.id.button_submit).performClick();
        return d;
    }

    /**
     * Counts reviews the server has stored, so tests can confirm a submit reached the server and
     * not only the UI.
     */
    private int reviewCount() {
        // Reads the size while holding the server object's monitor, so it does not interleave with
        // code that changes the list under that lock.
        synchronized (server) {
            return server.reviews.size();
        }
    }

    @Test
    public void detailShowsProductPricesOptionsOffersSimilarReviewsAndShares() {
        // Product 1 has 2 similar products, 4 reviews in the preview list and 2 offers; the test
        // waits for all three lists before asserting.
        ProductDetailActivity pda = detail("1");
        waitFor(() -> count(pda, R.id.similar_product_recycle) == 2 && count(pda, R.id.review_recycle) == 4
                && count(pda, R.id.offer_recycler) == 2);

        assertEquals("Aurora Classic Oxford Shirt", text(pda, R.id.product_name_textview));
        // 20% off 3,200.00 gives 3,200 × 0.8 = 2,560.00, shown as the price, with the original
        // price as the struck-through amount.
        assertEquals("2,560.00", text(pda, R.id.amount_textview));
        assertEquals("3,200.00", text(pda, R.id.dummy_amount_textview));
        assertEquals("20% off", text(pda, R.id.offer_textview));
        assertTrue(text(pda, R.id.coupon_code_textview).endsWith(": SAVE10"));
        assertEquals("12 Ratings and 12 Reviews", text(pda, R.id.rating_review_textview));
        assertEquals(3, ((ViewPager) pda.findViewById(R.id.product_pager)).getAdapter().getCount());
        assertEquals(2, count(pda, R.id.options_recycler));
        assertEquals(View.VISIBLE, pda.findViewById(R.id.view_all_review_textview).getVisibility());
        // Opening the detail screen adds the product to the recently viewed list kept in
        // preferences.
        assertTrue(prefs().getString(Pref.RECENTELY_VIEWED_LIST, "").contains("Classic Oxford Shirt"));
        // The heart starts empty because no one is logged in and nothing is in the wishlist.
        assertEquals(R.drawable.ic_like_empty, shadowOf(menu(pda, R.id.menu_add_remove_wishlist).getIcon()).getCreatedFromResId());

        tapMenu(pda, R.id.menu_share);
        // Sharing starts a chooser, and the actual send intent travels inside it as EXTRA_INTENT.
        Intent chooser = next();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared link is built from the product slug.
        assertEquals("https://www.shop.example/p/classic-oxford-shirt", share.getStringExtra(Intent.EXTRA_TEXT));

        // a similar product opens its own detail screen
        row(pda, R.id.similar_product_recycle, 0).performClick();
        // The first similar product of product 1 is product 2.
        assertEquals("2", started(ProductDetailActivity.class).getStringExtra("product_id"));
    }

    @Test
    public void pagerImageOpensThePreviewAndThumbnailsMoveIt() {
        ProductDetailActivity pda = detail("1");
        ViewPager pager = pda.findViewById(R.id.product_pager);
        // The pager creates its pages lazily, so the test waits for a child before clicking its
        // image.
        waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).findViewById(R.id.product_detail_imageview).performClick();

        // The preview is opened with the exact intent the detail screen started, so it gets the
        // same extras.
        ShowProductImagesActivity preview = open(ShowProductImagesActivity.class, started(ShowProductImagesActivity.class));
        ViewPager big = preview.findViewById(R.id.image_pager);
        assertEquals(3, big.getAdapter().getCount());
        row(preview, R.id.image_recycler, 2).performClick();
        // Clicking the third thumbnail moves the large pager to index 2.
        assertEquals(2, big.getCurrentItem());
    }

    @Test
    public void sizeOptionOpensTheSizeChart() {
        ProductDetailActivity pda = detail("1");
        // Only the first option (the size) shows the size-chart link; the second option's title
        // link stays gone.
        TextView link = row(pda, R.id.options_recycler, 0).findViewById(R.id.title_textview);
        assertEquals(View.VISIBLE, link.getVisibility());
        assertEquals(View.GONE, row(pda, R.id.options_recycler, 1).findViewById(R.id.title_textview).getVisibility());
        link.performClick();

        // Built with a Robolectric controller rather than the shared open helper, so the same
        // activity can be recreated below.
        ActivityController<SizeChartActivity> screen = Robolectric.buildActivity(SizeChartActivity.class, started(SizeChartActivity.class)).setup();
        SizeChartActivity chart = screen.get();
        // The chart page is a fragment added after the data loads, so the test waits until one
        // exists.
        waitFor(() -> !chart.getSupportFragmentManager().getFragments().isEmpty());
        assertTrue(texts(chart.findViewById(R.id.size_chart_tabs)).contains("Chest (inches)"));
        SizeChartFragment page = (SizeChartFragment) chart.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.image_layout).getVisibility());

        // recreated (a rotation), the page still shows its chart, read with the bundled font's base
        screen.recreate();
        SizeChartActivity again = screen.get();
        waitFor(() -> !again.getSupportFragmentManager().getFragments().isEmpty()
                && again.getSupportFragmentManager().getFragments().get(0).getView() != null);
        WebView web = again.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.web_view);
        // The base URL points at the app's assets, so the HTML can refer to a bundled font by a
        // relative path.
        assertEquals("file:///android_asset/", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<td>36</td>"));
    }

    /** Picks the city through the city search the way the detail screen does, then checks delivery. */
    private String deliveryTo(ProductDetailActivity pda, String city) {
        // Tapping the city field starts the city search instead of taking typed text.
        pda.findViewById(R.id.city_name_edittxt).performClick();
        Intent asked = started(SearchCityActivity.class);
        SearchCityActivity search = open(SearchCityActivity.class, asked);
        type(search, R.id.city_name_edittxt, city);
        waitFor(() -> count(search, R.id.search_city_recycler) == 1);
        row(search, R.id.search_city_recycler, 0).performClick();
        // Robolectric does not hand results between activities by itself, so the search's result
        // code and intent are delivered to the detail screen by hand.
        shadowOf(pda).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        TextView answer = pda.findViewById(R.id.available_or_not_textview);
        // Checks delivery for the city just picked; the answer view becomes visible once the
        // server replies.
        pda.findViewById(R.id.check_textview).performClick();
        waitFor(() -> answer.getVisibility() == View.VISIBLE);
        return answer.getText().toString();
    }

    @Test
    public void deliveryCheckShowsPriceFreeOrNotAvailable() {
        // Product 8 has delivery rules giving a priced, a free and an unavailable city.
        ProductDetailActivity pda = detail("8");
        // no city picked: nothing is asked
        pda.findViewById(R.id.check_textview).performClick();
        assertEquals(View.GONE, pda.findViewById(R.id.available_or_not_textview).getVisibility());

        // Each call picks a new city, so one screen shows all three answers in turn.
        assertEquals("Delivery available for LKR 250", deliveryTo(pda, "Dehiwala"));
        assertEquals("Free shipping available", deliveryTo(pda, "Colombo 03"));
        assertEquals("Delivery is not available at this place", deliveryTo(pda, "Hikkaduwa"));
    }

    @Test
    public void wishlistAddAndRemoveFromDetailMenuAndHomeCard() {
        logIn();
        ProductDetailActivity pda = detail("1");
        tapMenu(pda, R.id.menu_add_remove_wishlist);
        // A successful add switches the heart from ic_like_empty to ic_like_accent.
        waitFor(() -> shadowOf(menu(pda, R.id.menu_add_remove_wishlist).getIcon()).getCreatedFromResId() == R.drawable.ic_like_accent);

        WishListActivity wishlist = open(WishListActivity.class, null);
        waitFor(() -> count(wishlist, R.id.wish_list_recycler) == 1);
        assertTrue(texts(wishlist.findViewById(R.id.wish_list_recycler)).contains("Classic Oxford Shirt"));

        // removing asks first; the open wishlist screen hears of it and shows its empty state
        tapMenu(pda, R.id.menu_add_remove_wishlist);
        assertEquals("Remove this product from your wishlist?", alert());
        answer(AlertDialog.BUTTON_POSITIVE);
        // The wishlist opened before the removal updates without being reopened, and shows its
        // empty layout.
        waitFor(() -> wishlist.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        WishListActivity empty = open(WishListActivity.class, null);
        waitFor(() -> empty.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);

        // the heart on a home card adds that product
        HomeActivity home = open(HomeActivity.class, null);
        // Featured cards load from the server, so the test waits for at least one before reading
        // it.
        waitFor(() -> count(home, R.id.featured_product_recycler) > 0);
        View card = row(home, R.id.featured_product_recycler, 0);
        String name = ((TextView) card.findViewById(R.id.product_title_textview)).getText().toString();
        card.findViewById(R.id.like_imageview).performClick();
        waitFor(() -> {
            RecyclerView r = home.findViewById(R.id.featured_product_recycler);
            // The holder is looked up again on each check because the row may be rebound when its
            // state changes.
            return shadowOf(((ImageView) r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.like_imageview)).getDrawable()).getCreatedFromResId() == R.drawable.ic_like_accent;
        });
        WishListActivity again = open(WishListActivity.class, null);
        waitFor(() -> count(again, R.id.wish_list_recycler) == 1);
        assertTrue(texts(again.findViewById(R.id.wish_list_recycler)).contains(name));

        // a failed change from a newest card shows the error
        ViewPager newest = home.findViewById(R.id.newest_arrival_pager);
        waitFor(() -> newest.getChildCount() > 0);
        // Port 1 on localhost refuses connections, so the like request fails.
        Urls.BASE_URL = "http://127.0.0.1:1/api/";   // nothing listens: the request fails
        newest.getChildAt(0).findViewById(R.id.like_imageview).performClick();
        // A failed request shows the internet_error string in an alert.
        waitFor(() -> home.getString(R.string.internet_error).equals(alert()));
    }

    @Test
    public void guestWishlistAsksToLogIn() {
        ProductDetailActivity pda = detail("1");
        tapMenu(pda, R.id.menu_add_remove_wishlist);
        // Without logIn the wishlist action starts login and passes a from_where code to say where
        // it came from.
        assertEquals(Constants.LOGIN_FROM_FROM_ADD_OR_REMOVE_WISHLIST, started(LoginActivity.class).getIntExtra("from_where", 0));
    }

    @Test
    public void allReviewsShowRatingBreakdownAndLoadMore() {
        ProductDetailActivity pda = detail("1");
        waitFor(() -> pda.findViewById(R.id.view_all_review_textview).getVisibility() == View.VISIBLE);
        pda.findViewById(R.id.view_all_review_textview).performClick();
        AddReviewActivity all = open(AddReviewActivity.class, started(AddReviewActivity.class));
        // The all-reviews list first shows one page of 10 of product 1's 12 reviews.
        waitFor(() -> count(all, R.id.review_recycle) == 10);

        assertEquals("Rated by\n12 people", text(all, R.id.total_rated_by_textview));
        assertEquals(5, count(all, R.id.rate_analysis_recycler));
        // ratings 5,4,4,3,5,5,2,4,5,4,1,5: 47 / 12, and five 5-star ratings fill 5/12 of their bar
        assertEquals("3.9", text(all, R.id.average_rating_textview));
        // With the seekbar's default max of 100, 5/12 is 41.67, and the expected 41 means the
        // fraction is truncated, not rounded.
        assertEquals(41, ((SeekBar) row(all, R.id.rate_analysis_recycler, 0).findViewById(R.id.seekbar)).getProgress());

        RecyclerView list = all.findViewById(R.id.review_recycle);
        Urls.BASE_URL = "http://127.0.0.1:1/api/";               // nothing listens: the next page fails
        list.scrollBy(0, 100000);
        // Scrolling to the end adds one loading row, making 11 items, while the next page is
        // requested.
        waitFor(() -> count(all, R.id.review_recycle) == 11);   // the loading row
        waitFor(() -> count(all, R.id.review_recycle) == 10);   // taken off again on the failure
        Urls.BASE_URL = server.baseUrl();
        list.scrollBy(0, -10);
        list.scrollBy(0, 100000);                               // a later scroll asks again
        // With the server back, a new scroll loads the remaining 2 reviews: 10 + 2 = 12.
        waitFor(() -> count(all, R.id.review_recycle) == 12);
    }

    @Test
    public void reviewFromDetailAndAllReviewsEmptyTextRefused() {
        logIn();
        ProductDetailActivity pda = detail("1");
        pda.findViewById(R.id.rating_button).performClick();
        // Empty text is refused on the client: the input layout shows the error and the dialog
        // stays open.
        Dialog d = review(4, "");
        assertEquals("This field is required", ((TextInputLayout) d.findViewById(R.id.review_textinput_layout)).getError().toString());
        assertTrue(d.isShowing());

        review(4, "Fits well");
        // After a successful submit, the counts go from 12 to 13 and the new review, under the
        // logged-in user's name, is first in the preview list.
        waitFor(() -> "Thank you for your review".equals(ShadowToast.getTextOfLatestToast())
                && "13 Ratings and 13 Reviews".equals(text(pda, R.id.rating_review_textview))
                && texts(pda.findViewById(R.id.review_recycle)).startsWith("Nimal Perera"));
        assertTrue(texts(pda.findViewById(R.id.review_recycle)).contains("Fits well"));

        pda.findViewById(R.id.view_all_review_textview).performClick();
        Intent asked = started(AddReviewActivity.class);
        AddReviewActivity all = open(AddReviewActivity.class, asked);
        waitFor(() -> count(all, R.id.review_recycle) == 10);
        all.findViewById(R.id.write_review_textview).performClick();
        review(5, "Second look, still good");
        // A second review from the all-reviews screen takes the count to 14.
        waitFor(() -> "Rated by\n14 people".equals(text(all, R.id.total_rated_by_textview)));
        all.onBackPressed();
        // Going back returns RESULT_OK so the detail screen can refresh after the change.
        assertEquals(Activity.RESULT_OK, shadowOf(all).getResultCode());
    }

    @Test
    public void guestReviewNeedsNameAndValidEmail() {
        ProductDetailActivity pda = detail("8");
        pda.findViewById(R.id.rating_button).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // A guest has to give a name; the first submit, with the name empty, is refused.
        review(3, "Sturdy");
        assertEquals("This field is required", ((TextInputLayout) d.findViewById(R.id.fullname_textinput_layout)).getError().toString());
        ((EditText) d.findViewById(R.id.full_name_edit_text)).setText("Ruwan");
        ((EditText) d.findViewById(R.id.email_edit_text)).setText("ruwan@");
        // An address with nothing after the at sign fails email validation.
        review(3, "Sturdy");
        assertEquals("Please enter a valid email", ((TextInputLayout) d.findViewById(R.id.email_textinput_layout)).getError().toString());
        ((EditText) d.findViewById(R.id.email_edit_text)).setText("ruwan@example.com");
        int before = reviewCount();
        review(3, "Sturdy");
        // Only the third submit, with a valid name and email, reaches the server, which stores one
        // more review; the dialog then closes.
        waitFor(() -> reviewCount() == before + 1);
        assertFalse(d.isShowing());
    }

    @Test
    public void reviewFromOrderListAndOrderDetail() {
        logIn();
        // Uses the first seeded order for the order-detail part.
        String orderId = server.orders.get(0).get("id").getAsString();
        MyOrderActivity orders = open(MyOrderActivity.class, null);
        waitFor(() -> count(orders, R.id.order_recycle) == 1);
        row(orders, R.id.order_recycle, 0).findViewById(R.id.review_textview).performClick();
        review(5, "Quick delivery");
        waitFor(() -> "Thank you for your review".equals(ShadowToast.getTextOfLatestToast()));

        Intent intent = new Intent().putExtra("order_id", orderId);
        OrderDetailActivity order = open(OrderDetailActivity.class, intent);
        RecyclerView lines = order.findViewById(R.id.order_recycle);
        waitFor(() -> lines.getAdapter() != null && lines.findViewHolderForAdapterPosition(0) != null);
        int before = reviewCount();
        // Counts toasts because the latest toast text already reads "Thank you" from the
        // order-list review, so only a new toast proves this second submit.
        int toasts = ShadowToast.shownToastCount();
        lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rate_review_textview).performClick();
        review(4, "Linen is soft");
        waitFor(() -> reviewCount() == before + 1 && ShadowToast.shownToastCount() == toasts + 1);
        assertEquals("Thank you for your review", ShadowToast.getTextOfLatestToast());
        // the store's refusal shows too
        lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rate_review_textview).performClick();
        // Zero stars gets past the dialog, and the server's message is shown in an alert.
        review(0, "No stars");
        waitFor(() -> "Please give a rating from 1 to 5".equals(alert()));
    }

    @Test
    public void addToCartNeedsTheRequiredSizeThenCountsInTheBadge() {
        ProductDetailActivity pda = detail("1");
        pda.findViewById(R.id.add_to_cart_btn).performClick();
        // Product 1's size option is required, so adding with nothing picked is refused.
        assertEquals("Selection of Size is required", alert());

        // L is sold out and cannot be picked
        RecyclerView sizes = row(pda, R.id.options_recycler, 0).findViewById(R.id.sub_options_recycler);
        // Position 2 is size L, which is sold out, so clicking it leaves the selection empty.
        sizes.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_layout).performClick();
        pda.findViewById(R.id.add_to_cart_btn).performClick();
        assertEquals("Selection of Size is required", alert());

        // The options row is fetched again in case the click rebound it, and the test waits for
        // its first size to be laid out.
        RecyclerView sizesNow = row(pda, R.id.options_recycler, 0).findViewById(R.id.sub_options_recycler);
        waitFor(() -> sizesNow.findViewHolderForAdapterPosition(0) != null);
        sizesNow.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_layout).performClick();
        pda.findViewById(R.id.add_to_cart_btn).performClick();
        TextView badge = menu(pda, R.id.menu_main_cart).getActionView().findViewById(R.id.cart_badge);
        // The cart badge in the toolbar shows 1, and the same count is stored in CART_COUNT.
        waitFor(() -> "1".equals(badge.getText().toString()));
        assertEquals("1", prefs().getString(Pref.CART_COUNT, ""));
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);

        // more than the 5 in stock: the server's refusal is shown
        for (int i = 0; i < 5; i++) {
            pda.findViewById(R.id.add_to_cart_btn).performClick();
        }
        waitFor(() -> "Classic Oxford Shirt is out of stock".equals(alert()));
    }
}
