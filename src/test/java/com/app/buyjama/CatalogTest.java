/*
 * Exercises the browsing side of the app under Robolectric against the test server inherited from
 * AppTestCase: the home feed, the navigation drawer for guests and users, paged product lists with
 * sort and filter, and live search. Tests first change the server's seed data or the shared
 * preferences, then open a screen and poll with waitFor until asynchronous loads land. After that
 * they check counts, texts and the intents that clicks start. Network failure is produced two
 * ways: offline() marks the connectivity shadow disconnected, and pointing the static
 * Urls.BASE_URL at a port where nothing listens makes requests fail. Helpers at the end find rows
 * by visible text, count pager pages and read product titles by position.
 */
package com.app.buyjama;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.app.buyjama.Activity.FilterActivity;
import com.app.buyjama.Activity.HomeActivity;
import com.app.buyjama.Activity.LoginActivity;
import com.app.buyjama.Activity.MyCartActivity;
import com.app.buyjama.Activity.ProductActivity;
import com.app.buyjama.Activity.ProductDetailActivity;
import com.app.buyjama.Activity.RegisterActivity;
import com.app.buyjama.Activity.SearchActivity;
import com.app.buyjama.Activity.WalletActivity;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.app.buyjama.Utility.Urls;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CatalogTest extends AppTestCase {

    // ---------------------------------------------------------------- home feed

    @Test
    public void homeFeedFillsItsSectionsAndViewAllOpensTheLists() {
        // Stores a recently viewed entry in the JSON form the app keeps, so the home screen's
        // recent section has a row to show.
        prefs().edit().putString(Pref.RECENTELY_VIEWED_LIST, "[{\"id\":\"8\",\"name\":\"Handwoven Tote Bag\","
                + "\"price\":\"2400.00\",\"currency\":\"LKR\",\"viewed_time\":\"01-03-2024 10:00:00\"}]").commit();

        HomeActivity home = open(HomeActivity.class, null);
        // Waits for every section together, since each one fills from its own reply.
        waitFor(() -> home.findViewById(R.id.main_content_layout).getVisibility() == View.VISIBLE
                && count(home, R.id.featured_product_recycler) > 0 && pages(home, R.id.newest_arrival_pager) > 0
                && pages(home, R.id.featured_brand_pager) > 0 && pages(home, R.id.metal_secondary_view_pager) > 0
                && "Electronics".equals(text(home, R.id.category_3_text)));

        assertEquals(3, pages(home, R.id.metal_view_pager));
        assertEquals(2, pages(home, R.id.metal_secondary_view_pager));
        assertEquals("Men", text(home, R.id.category_1_text));
        assertEquals(View.VISIBLE, home.findViewById(R.id.see_all_layout).getVisibility());   // 4 top categories
        assertEquals(5, pages(home, R.id.newest_arrival_pager));                               // 10 products, two a page
        assertEquals(2, pages(home, R.id.featured_brand_pager));                               // 4 brands, two a page
        assertEquals(10, count(home, R.id.featured_product_recycler));                         // first page of 11
        assertEquals(7, count(home, R.id.trending_product_recycler));
        assertEquals(View.VISIBLE, home.findViewById(R.id.recentely_viewed_layout).getVisibility());
        assertTrue(texts(home.findViewById(R.id.recentely_viewed_recycler)).contains("Handwoven Tote Bag"));
        assertEquals(View.GONE, home.findViewById(R.id.no_data_layout).getVisibility());

        // the right-hand newest card formats its prices as the left one does; its heart asks a guest to log in
        View newest = ((ViewPager) home.findViewById(R.id.newest_arrival_pager)).getChildAt(0);
        String right = texts(newest.findViewById(R.id.item_layout_1));
        // Prices carry grouping commas, and each must stand on its own line in the card's text.
        assertTrue(right, right.contains("Volta X2 Smartphone\n") && right.contains("\n49,900.00\n") && right.contains("\n54,000.00\n"));
        // A guest's heart tap starts LoginActivity instead of liking the product.
        newest.findViewById(R.id.like_imageview_1).performClick();
        started(LoginActivity.class);
        row(home.findViewById(R.id.recentely_viewed_recycler), "Handwoven Tote Bag").performClick();
        // A recent row opens the detail screen with that product's id.
        assertEquals("8", started(ProductDetailActivity.class).getStringExtra("product_id"));

        // Each view-all link passes its own from_where: 4 for newest, 3 for featured, 6 for
        // trending. A category tile passes its slug and title instead.
        home.findViewById(R.id.newest_arrival_view_all).performClick();
        assertEquals(4, started(ProductActivity.class).getIntExtra("from_where", 0));
        home.findViewById(R.id.featured_product_view_all).performClick();
        assertEquals(3, started(ProductActivity.class).getIntExtra("from_where", 0));
        home.findViewById(R.id.trending_product_view_all).performClick();
        assertEquals(6, started(ProductActivity.class).getIntExtra("from_where", 0));
        home.findViewById(R.id.category_2_layout).performClick();
        Intent category = started(ProductActivity.class);
        assertEquals("women", category.getStringExtra("pro_slug"));
        assertEquals("Women", category.getStringExtra("screen_title"));

        RecyclerView trending = home.findViewById(R.id.trending_product_recycler);
        row(trending, "Batik Maxi Dress").performClick();
        Intent detail = started(ProductDetailActivity.class);
        assertEquals("6", detail.getStringExtra("product_id"));
        // A trending row passes the product's slug as well as its id.
        assertEquals("batik-maxi-dress", detail.getStringExtra("product_slug"));
    }

    @Test
    public void homeHidesALoneBrandTileAndListsTheLatestViewFirst() {
        server.seed.getAsJsonArray("brands").remove(3);   // three brands: the second page has one
        // a view after noon sorts above one of this morning
        TimeZone zone = TimeZone.getDefault();
        // Picks a zone where the local hour is 13. Example: at 20:xx UTC, 13 − 20 = −7, floorMod
        // gives 17, and since that is over 12 it becomes 17 − 24 = −7, so GMT-07:00. At 02:xx UTC
        // the result is 11, so GMT+11:00. The offset always falls between −11 and +12.
        int offset = Math.floorMod(13 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY), 24);
        // %+03d always gives a sign and two digits, such as "+11" or "-07".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
        try {
            // Today's date in the shifted zone, so the stored 11:00 view lands earlier on the same
            // day.
            String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
            // a stored view without a time sorts last and does not stop the screen
            prefs().edit().putString(Pref.RECENTELY_VIEWED_LIST, "[{\"id\":\"8\",\"name\":\"Handwoven Tote Bag\","
                    + "\"price\":\"2400.00\",\"currency\":\"LKR\",\"viewed_time\":\"" + today + " 11:00:00\"},"
                    + "{\"id\":\"14\",\"name\":\"Brass Oil Lamp\",\"price\":\"1800.00\",\"currency\":\"LKR\"}]").commit();
            // Viewing product 6 now, at local 13:xx, adds it to the recent list with the current
            // time.
            open(ProductDetailActivity.class, new Intent().putExtra("product_id", "6").putExtra("product_slug", "batik-maxi-dress"));
            waitFor(() -> prefs().getString(Pref.RECENTELY_VIEWED_LIST, "").contains("Batik Maxi Dress"));

            HomeActivity home = open(HomeActivity.class, null);
            ViewPager brands = home.findViewById(R.id.featured_brand_pager);
            RecyclerView recent = home.findViewById(R.id.recentely_viewed_recycler);
            // Polls until both brand pages are laid out and the recent list has a second row.
            waitFor(() -> pages(home, R.id.featured_brand_pager) == 2 && brands.getChildCount() == 2 && title(recent, 1) != null);
            // The second page holds one brand, so its right-hand tile is INVISIBLE rather than
            // showing empty.
            assertEquals(View.INVISIBLE, brands.getChildAt(1).findViewById(R.id.item_layout_2).getVisibility());
            assertEquals("Batik Maxi Dress", title(recent, 0));
            assertEquals("Handwoven Tote Bag", title(recent, 1));
            // Three rows: the entry with no time is still listed, last.
            assertEquals(3, count(home, R.id.recentely_viewed_recycler));
        } finally {
            // TimeZone.setDefault is JVM-wide, so the old zone comes back even if the test fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void homeShowsNoDataForAnEmptyStoreAndAnAlertOffline() {
        // With no products, no main banner and no brands there is nothing for the feed to show.
        server.products.clear();
        server.seed.getAsJsonObject("banners").add("main-banner", new JsonArray());
        server.seed.add("brands", new JsonArray());
        HomeActivity home = open(HomeActivity.class, null);
        waitFor(() -> home.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.main_content_layout).getVisibility());

        offline();
        open(HomeActivity.class, null);
        // home.getString only supplies the text; the alert comes from the newly opened screen.
        waitFor(() -> home.getString(R.string.internet_error).equals(alert()));
    }

    @Test
    public void homeAndProductListShowTheServersRefusalOfAStaleSession() {
        // Marks a login whose token the server rejects. The server's refusal text comes back as
        // the alert.
        prefs().edit().putBoolean(Pref.IS_LOGIN, true).commit();
        // The access token lives in the default shared preferences, not in the ones prefs()
        // returns.
        PreferenceManager.get_def_sharedpreference(RuntimeEnvironment.getApplication()).edit().putString(Pref.ACCESS_TOKEN, "stale").commit();
        String refusal = "Your session has expired, please log in again";
        HomeActivity home = open(HomeActivity.class, null);
        waitFor(() -> refusal.equals(alert()));
        assertEquals(View.GONE, home.findViewById(R.id.trending_product_layout).getVisibility());

        // Clears the dialogs shown so far, so alert() reads the product list's alert and not the
        // home screen's.
        ShadowDialog.reset();
        ProductActivity list = open(ProductActivity.class, new Intent().putExtra("from_where", 3));
        waitFor(() -> refusal.equals(alert()));
        // The refused list stays empty.
        assertEquals(0, count(list, R.id.product_recycler));
    }

    // ---------------------------------------------------------------- drawer

    @Test
    public void drawerCategoriesOpenTheProductList() {
        HomeActivity home = open(HomeActivity.class, null);
        RecyclerView main = home.findViewById(R.id.main_category_recycle);
        // A category with sub-categories swaps the drawer to its sub list instead of opening a
        // list.
        row(main, "Men").performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.sub_category_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.main_category_layout).getVisibility());
        row(home.findViewById(R.id.sub_category_recycle), "Shoes").performClick();
        Intent shoes = started(ProductActivity.class);
        assertEquals("men-shoes", shoes.getStringExtra("pro_slug"));
        assertEquals("Shoes", shoes.getStringExtra("screen_title"));
        // from_where 1 marks a list opened from a category.
        assertEquals(1, shoes.getIntExtra("from_where", 0));

        home.findViewById(R.id.back_to_all_layout).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_category_layout).getVisibility());
        row(main, "Home & Living").performClick();   // no sub-categories: straight to its list
        assertEquals("home-living", started(ProductActivity.class).getStringExtra("pro_slug"));
    }

    @Test
    public void drawerOfAGuestOffersSignInAndSignUp() {
        HomeActivity home = open(HomeActivity.class, null);
        // The badge view appears only once the toolbar's menu is built, so the test waits for it.
        waitFor(() -> home.findViewById(R.id.cart_badge) != null);
        assertEquals("0", text(home, R.id.cart_badge));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_not_logged_in).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layout_logged_in).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.my_balance_layout).getVisibility());

        shadowOf(home).clickMenuItem(R.id.menu_main_search);
        started(SearchActivity.class);
        home.findViewById(R.id.cart_layout_not_login).performClick();
        started(MyCartActivity.class);
        // Sign up and sign in each finish the home screen, so a new one is opened for the second
        // link.
        home.findViewById(R.id.sign_up_layout).performClick();
        started(RegisterActivity.class);
        assertTrue(home.isFinishing());
        HomeActivity again = open(HomeActivity.class, null);
        again.findViewById(R.id.sign_in_layout).performClick();
        started(LoginActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void drawerOfAUserShowsNameWalletAndCartCount() {
        logIn();
        // The badge reads the stored CART_COUNT.
        prefs().edit().putString(Pref.CART_COUNT, "3").commit();
        HomeActivity home = open(HomeActivity.class, null);
        waitFor(() -> text(home, R.id.wallete_amount_textview).length() > 0 && home.findViewById(R.id.cart_badge) != null);
        assertEquals("Nimal Perera", text(home, R.id.user_name_textview));
        assertEquals(SEED_EMAIL, text(home, R.id.user_email_textview));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_logged_in).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layout_not_logged_in).getVisibility());
        assertEquals("1,500.00", text(home, R.id.wallete_amount_textview));
        assertEquals("LKR", text(home, R.id.wallete_currancy_textview));
        assertEquals("Get 5% cashback when you top up LKR 5,000 or more", text(home, R.id.offer_desc_textview));
        assertEquals("3", text(home, R.id.cart_badge));
        home.findViewById(R.id.bj_pay_layout).performClick();
        started(WalletActivity.class);

        // Product lists carry the same drawer.
        ProductActivity list = open(ProductActivity.class, new Intent().putExtra("from_where", 6));
        waitFor(() -> text(list, R.id.wallete_amount_textview).length() > 0);
        assertEquals("1,500.00", text(list, R.id.wallete_amount_textview));
    }

    // ---------------------------------------------------------------- product list

    @Test
    public void newestListLoadsTheNextPageOnScrollingDown() {
        ProductActivity list = open(ProductActivity.class, new Intent().putExtra("from_where", 4));
        RecyclerView grid = list.findViewById(R.id.product_recycler);
        waitFor(() -> count(list, R.id.product_recycler) == 10);
        assertEquals("Newest Arrival", list.getSupportActionBar().getTitle());
        // The newest list puts the most recent product first.
        assertEquals("Cotton Cushion Covers", title(grid, 0));   // newest first

        Urls.BASE_URL = "http://127.0.0.1:1/api/";                 // nothing listens: the next page fails
        grid.scrollBy(0, 100000);
        waitFor(() -> count(list, R.id.product_recycler) == 11);   // the loading row
        waitFor(() -> count(list, R.id.product_recycler) == 10);   // taken off again on the failure
        Urls.BASE_URL = server.baseUrl();
        grid.scrollBy(0, -10);
        grid.scrollBy(0, 100000);                                  // a later scroll asks again
        waitFor(() -> count(list, R.id.product_recycler) == 15);
        grid.scrollBy(0, 100000);                                  // both pages in: nothing more asked
        // Waits one second of real time to show that no third page adds rows.
        long later = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > later);
        assertEquals(15, count(list, R.id.product_recycler));

        row(grid, "Bluetooth Speaker").performClick();
        Intent detail = started(ProductDetailActivity.class);
        assertEquals("13", detail.getStringExtra("product_id"));
        // A product opened from a list passes from_where 1; one opened from search passes 11.
        assertEquals(1, detail.getIntExtra("from_where", 0));
    }

    @Test
    public void listsOpenedByCategoryFeaturedTrendingAndBrand() {
        // 5 products in the men category, 7 trending, 4 of the Volta brand.
        assertEquals(5, listCount(new Intent().putExtra("from_where", 1).putExtra("pro_slug", "men").putExtra("screen_title", "Men")));
        assertEquals(7, listCount(new Intent().putExtra("from_where", 6)));
        assertEquals(4, listCount(new Intent().putExtra("from_where", 14).putExtra("brand", "Volta")));

        // A category with no products shows no_data and hides the sort and filter tabs.
        ProductActivity empty = open(ProductActivity.class, new Intent().putExtra("from_where", 1).putExtra("pro_slug", "gifts"));
        waitFor(() -> empty.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.filter_tab_layout).getVisibility());

        ProductActivity featured = open(ProductActivity.class, new Intent().putExtra("from_where", 3));
        waitFor(() -> count(featured, R.id.product_recycler) == 10);        // 11 featured, first page
        offline();
        ((RecyclerView) featured.findViewById(R.id.product_recycler)).scrollBy(0, 100000);
        // Offline, scrolling for the next page shows a toast, not an alert.
        assertEquals(featured.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());

        // opened offline: the alert, and no spinner left behind it
        ProductActivity noNetwork = open(ProductActivity.class, new Intent().putExtra("from_where", 6));
        assertEquals(noNetwork.getString(R.string.internet_error), alert());
        // Opened offline, the screen shows its alert with no progress spinner left showing.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void sortKeepsTheCategoryAndOrdersByPriceOrDate() {
        ProductActivity list = open(ProductActivity.class, new Intent().putExtra("from_where", 1).putExtra("pro_slug", "men").putExtra("screen_title", "Men"));
        RecyclerView grid = list.findViewById(R.id.product_recycler);
        waitFor(() -> count(list, R.id.product_recycler) == 5);
        assertEquals("Men", list.getSupportActionBar().getTitle());

        // Each sort reloads the same category, keeping all 5 products.
        sort(list, R.id.high_to_low_textview);
        waitFor(() -> "Leather Loafers".equals(title(grid, 0)));          // 6,900 special price
        assertEquals(5, count(list, R.id.product_recycler));
        sort(list, R.id.low_to_high_textview);
        waitFor(() -> "Classic Oxford Shirt".equals(title(grid, 0)));     // 2,560 special price
        assertEquals("Linen Summer Shirt", title(grid, 1));
        sort(list, R.id.latest_textview);
        waitFor(() -> "Canvas Sneakers".equals(title(grid, 0)));
        assertEquals(5, count(list, R.id.product_recycler));

        // a featured brand's list keeps the brand when sorted or filtered
        ProductActivity brand = open(ProductActivity.class, new Intent().putExtra("from_where", 14).putExtra("brand", "Volta"));
        RecyclerView brandGrid = brand.findViewById(R.id.product_recycler);
        waitFor(() -> count(brand, R.id.product_recycler) == 4);
        sort(brand, R.id.low_to_high_textview);
        waitFor(() -> "Wireless Earbuds".equals(title(brandGrid, 0)));   // 7,500 special price
        assertEquals(4, count(brand, R.id.product_recycler));
        ((TabLayout) brand.findViewById(R.id.filter_tab_layout)).getTabAt(1).select();
        shadowOf(brand).receiveResult(started(FilterActivity.class), Activity.RESULT_OK, new Intent().putExtra("option_string", "")
                .putExtra("rating_string", "").putExtra("price_string", "1000,10000").putExtra("brand_string", ""));
        waitFor(() -> count(brand, R.id.product_recycler) == 1);
        assertEquals("Wireless Earbuds", title(brandGrid, 0));
    }

    // ---------------------------------------------------------------- filter

    @Test
    public void filterPicksNarrowTheList() {
        ProductActivity list = open(ProductActivity.class, new Intent().putExtra("from_where", 1).putExtra("pro_slug", "men").putExtra("screen_title", "Men"));
        waitFor(() -> count(list, R.id.product_recycler) == 5);
        ((TabLayout) list.findViewById(R.id.filter_tab_layout)).getTabAt(1).select();
        Intent ask = started(FilterActivity.class);

        FilterActivity filter = open(FilterActivity.class, new Intent(ask));
        RecyclerView groups = filter.findViewById(R.id.parent_options_recycler);
        RecyclerView values = filter.findViewById(R.id.child_options_recycler);
        waitFor(() -> count(filter, R.id.parent_options_recycler) == 5);  // Size, Color, Brand, Rating, Price
        // The first group's values are on screen when the filter opens, so S is picked without
        // choosing a group.
        row(values, "S").performClick();
        row(groups, "Price").performClick();
        row(values, "LKR 501 to LKR 1000").performClick();
        row(values, "LKR 1000 to LKR 5000").performClick();                 // single choice: replaces the first
        row(groups, "Rating").performClick();
        row(values, "4 & above").performClick();
        row(values, "3 & above").performClick();
        row(groups, "Brand").performClick();
        row(values, "Aurora").performClick();
        row(values, "Lotus").performClick();
        row(values, "Lotus").performClick();                                // picked twice: off again
        assertTrue(((CheckBox) row(values, "Aurora").findViewById(R.id.check_box)).isChecked());
        assertFalse(((CheckBox) row(values, "Lotus").findViewById(R.id.check_box)).isChecked());
        filter.findViewById(R.id.apply_filter_button).performClick();

        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent picked = shadowOf(filter).getResultIntent();
        // The result extras use these forms: options as a JSON object of group to values, price as
        // "min,max", rating as the lower bound, brands as a JSON array.
        assertEquals("{\"Size\":[\"S\"]}", picked.getStringExtra("option_string"));
        assertEquals("1000,5000", picked.getStringExtra("price_string"));
        assertEquals("3", picked.getStringExtra("rating_string"));
        assertEquals("[\"Aurora\"]", picked.getStringExtra("brand_string"));

        // Handing the picks to the list reloads it with every filter at once.
        shadowOf(list).receiveResult(ask, Activity.RESULT_OK, picked);
        RecyclerView grid = list.findViewById(R.id.product_recycler);
        waitFor(() -> count(list, R.id.product_recycler) == 1);
        assertEquals("Classic Oxford Shirt", title(grid, 0));   // rated 3.9; Denim has no rating
    }

    @Test
    public void filterRestoresAppliedPicksAndClearsThem() {
        ProductActivity list = open(ProductActivity.class, new Intent().putExtra("from_where", 1).putExtra("pro_slug", "men").putExtra("screen_title", "Men"));
        waitFor(() -> count(list, R.id.product_recycler) == 5);
        TabLayout.Tab filterTab = ((TabLayout) list.findViewById(R.id.filter_tab_layout)).getTabAt(1);
        filterTab.select();
        shadowOf(list).receiveResult(started(FilterActivity.class), Activity.RESULT_OK, new Intent().putExtra("option_string", "")
                .putExtra("rating_string", "").putExtra("price_string", "1000,5000").putExtra("brand_string", "[\"Aurora\"]"));
        waitFor(() -> count(list, R.id.product_recycler) == 2);          // Aurora shirts at 2,560 and 3,500
        filterTab.select();
        Intent ask = started(FilterActivity.class);
        FilterActivity filter = open(FilterActivity.class, new Intent(ask));
        RecyclerView groups = filter.findViewById(R.id.parent_options_recycler);
        RecyclerView values = filter.findViewById(R.id.child_options_recycler);
        waitFor(() -> count(filter, R.id.parent_options_recycler) == 5);
        row(groups, "Price").performClick();
        // Reopening the filter shows the applied price and brand already checked.
        assertTrue(((CheckBox) row(values, "LKR 1000 to LKR 5000").findViewById(R.id.check_box)).isChecked());
        row(groups, "Brand").performClick();
        assertTrue(((CheckBox) row(values, "Aurora").findViewById(R.id.check_box)).isChecked());

        shadowOf(filter).clickMenuItem(R.id.menu_clear_filter);
        // Clearing asks for confirmation; the positive button clears every pick.
        assertEquals(filter.getString(R.string.clear_filter_desc), alert());
        answer(DialogInterface.BUTTON_POSITIVE);
        row(groups, "Brand").performClick();
        assertFalse(((CheckBox) row(values, "Aurora").findViewById(R.id.check_box)).isChecked());
        row(groups, "Price").performClick();
        assertFalse(((CheckBox) row(values, "LKR 1000 to LKR 5000").findViewById(R.id.check_box)).isChecked());

        // Applying the cleared screen sends empty picks back, so the list drops the old filter.
        filter.findViewById(R.id.apply_filter_button).performClick();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        shadowOf(list).receiveResult(ask, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor(() -> count(list, R.id.product_recycler) == 5);

        // A filter opened with nothing applied and closed unchanged returns RESULT_CANCELED. The
        // cleared screen above returned OK, so that the list could drop its earlier filter.
        FilterActivity untouched = open(FilterActivity.class, new Intent().putExtra("body_json", "{}")
                .putExtra("applied_options", "").putExtra("applied_ratings", "").putExtra("applied_brands", "").putExtra("applied_price", ""));
        waitFor(() -> count(untouched, R.id.parent_options_recycler) > 0);
        untouched.findViewById(R.id.apply_filter_button).performClick();
        assertTrue(untouched.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(untouched).getResultCode());
    }

    // ---------------------------------------------------------------- search

    @Test
    public void searchShowsLiveResultsAndOpensOne() {
        SearchActivity search = open(SearchActivity.class, null);
        // search_src_text is the search view's text field, which exists only once the menu is
        // built.
        waitFor(() -> search.findViewById(R.id.search_src_text) != null);
        EditText query = search.findViewById(R.id.search_src_text);
        RecyclerView results = search.findViewById(R.id.search_recycle);
        query.setText("volta");
        // Each change of text sends a query: "volta" matches 4 products, "volta lite" matches 1.
        waitFor(() -> count(search, R.id.search_recycle) == 4);
        query.setText("volta lite");
        waitFor(() -> count(search, R.id.search_recycle) == 1);
        // the keyboard's search key keeps the results of the typed text
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("volta lite", query.getText().toString());
        assertEquals(1, count(search, R.id.search_recycle));
        assertEquals(View.VISIBLE, search.findViewById(R.id.main_content_layout).getVisibility());
        row(results, "Volta Lite Phone").performClick();
        Intent detail = started(ProductDetailActivity.class);
        assertEquals("11", detail.getStringExtra("product_id"));
        // from_where 11 marks a detail screen opened from search.
        assertEquals(11, detail.getIntExtra("from_where", 0));

        query.setText("");
        // Clearing the field empties the results and hides the content at once, with no wait.
        assertEquals(0, count(search, R.id.search_recycle));
        assertEquals(View.GONE, search.findViewById(R.id.main_content_layout).getVisibility());
        // a reply that comes after the field was cleared is not shown
        query.setText("volta");
        query.setText("");
        // Waits one second of real time so that any late reply for "volta" has had its chance to
        // arrive.
        long later = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > later);
        assertEquals(0, count(search, R.id.search_recycle));
        assertEquals(View.GONE, search.findViewById(R.id.main_content_layout).getVisibility());

        query.setText("umbrella");
        // A query with no match shows no_data.
        waitFor(() -> search.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        Urls.BASE_URL = "http://127.0.0.1:1/api/";   // nothing listens: the request fails
        query.setText("umbrellas");
        // A failed request hides no_data again, so a failure is not shown as an empty result.
        waitFor(() -> search.findViewById(R.id.no_data_layout).getVisibility() == View.GONE);
    }

    // ---------------------------------------------------------------- helpers

    int listCount(Intent intent) {
        ProductActivity list = open(ProductActivity.class, intent);
        // Waits for the first rows and then counts them, so it is suited only to lists that have
        // products.
        waitFor(() -> count(list, R.id.product_recycler) > 0);
        return count(list, R.id.product_recycler);
    }

    static void sort(ProductActivity list, int choice) {
        ((TabLayout) list.findViewById(R.id.filter_tab_layout)).getTabAt(0).select();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(choice).performClick();
    }

    static int pages(Activity screen, int id) {
        ViewPager pager = screen.findViewById(id);
        // Gives 0 while the pager has no adapter, so a waitFor can poll it before any data
        // arrives.
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    static String title(RecyclerView grid, int position) {
        // Gives null for a position that is not laid out, so callers can poll instead of failing.
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.product_title_textview)).getText().toString();
    }

    /** The laid-out row of the list showing the text, once it is there. */
    static View row(RecyclerView list, String text) {
        // A one-element array carries the found row out of the lambda, which can't assign a local.
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Matches a whole line: the text must sit between line breaks, and the leading
                // "\n" added here lets the first line match too. This keeps "Men" from matching
                // "Women".
                if (("\n" + texts(list.getChildAt(i))).contains("\n" + text + "\n")) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static void offline() {
        // Marks both mobile and Wi-Fi as disconnected on the ConnectivityManager shadow. The state
        // lasts for the rest of the test.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
    }
}
