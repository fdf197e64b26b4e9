/*
 * Hosts the navigation drawer and toolbar for the app's main screens. onCreate loads the two
 * preference stores, binds the views, wires the click handlers, installs a sub-category adapter
 * over an empty list and requests the drawer categories. For a signed-in user it also requests
 * wallet data and may show a security prompt. Drawer taps either switch between the main and
 * sub-category lists or start other activities, with load_screen turning the screen codes into
 * HomeActivity, ProductActivity or SearchActivity. Login state, name, email and cart count come
 * from preferences, and the static fields let update_drawer_layout refresh the drawer header
 * without an instance.
 */
package com.app.buyjama.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Adapter.AdapterForDrawerCategory;
import com.app.buyjama.Adapter.AdapterForDrawerSubCategory;
import com.app.buyjama.Bean.BeanForMainCategoryDrawer;
import com.app.buyjama.Bean.BeanForSubCategoryDrawer;
import com.app.buyjama.Bean.BeanForWallet;
import com.app.buyjama.Bean.BeanForWalleteOffer;
import com.app.buyjama.InterFace.DrawerMainCategoryListner;
import com.app.buyjama.InterFace.DrawerSubCategoryListner;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Response.ResponseOfDrawerCategory;
import com.app.buyjama.Response.ResponseOfWallet;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.Utility.CheckInternetConnection;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.Utility.NetworkClass;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.app.buyjama.Utility.Urls;
import com.app.buyjama.View.BJTextView;
import com.app.buyjama.View.FullDrawerLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class DashboardActivity extends AppCompatActivity implements DrawerMainCategoryListner, DrawerSubCategoryListner, VolleyResponse {
    ImageView close_drawer;
    /**
     * Static so the static update_drawer_layout can read it. It is set in onCreate, so
     * update_drawer_layout depends on some instance having been created first.
     */
    static SharedPreferences preferences;
    static SharedPreferences.Editor editor;
    Toolbar toolbar;
    CoordinatorLayout coordinator_layout;
    /**
     * Static so update_drawer_layout can reach them. They refer to the views of the instance that
     * last ran initialize_widget_base.
     */
    static BJTextView user_name_textview, user_email_textview;
    static LinearLayout my_balance_layout, layout_logged_in, layout_not_logged_in;
    LinearLayout account_layout, bj_pay_layout, wishlist_layout, cart_layout_login, home_layout,
            cart_layout_not_login, sign_in_layout, sign_up_layout, contact_us_layout;
    BJTextView offer_title_textview, wallete_amount_textview, wallete_currancy_textview, offer_desc_textview;

    RecyclerView main_category_recycle, sub_category_recycle;
    LinearLayout main_category_layout, sub_category_layout, back_to_all_layout, view_all_category_layout;
    ArrayList<BeanForMainCategoryDrawer> drawer_cat_list = new ArrayList<>();
    AdapterForDrawerCategory adapter;
    AdapterForDrawerSubCategory sub_adapter;
    /**
     * Screen codes accepted by load_screen. Within this class LOADED_SCREEN is only read, by the
     * home item's handler.
     */
    public static int HOME_SCREEN = 0;
    public static int PRODUCT_SCREEN = 1;
    public static int SEARCH_SCREEN = 2;
    public static int LOADED_SCREEN = HOME_SCREEN;
    FullDrawerLayout drawer_layout;
    NavigationView navigation_view;
    ArrayList<BeanForSubCategoryDrawer> sub_cat_list = new ArrayList<>();
    /**
     * The default store holds the access token and the security-dialog flag. `preferences` holds
     * login state, profile text and the cart count.
     */
    SharedPreferences preferences_default;
    SharedPreferences.Editor editor_default;
    String TAG = "Dash_New";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // This must run before initialize_widget_base, because update_drawer_layout, called from
        // there, reads `preferences`.
        preferences = PreferenceManager.get_sharedpreference(DashboardActivity.this);
        editor = preferences.edit();
        preferences_default = PreferenceManager.get_def_sharedpreference(DashboardActivity.this);
        editor_default = preferences_default.edit();
        initialize_widget_base();
        onclick_widget_base();
        // The sub-category adapter must exist before any main-category tap, because
        // on_main_category_clicked calls setUpdatedList on it.
        set_sub_category_adapter();
        get_category();
        // The wallet request sends the stored access token, so it and the security prompt run only
        // when the login flag is set.
        if (preferences.getBoolean(Pref.IS_LOGIN, false)) {
            get_wallet_data();
            show_security_dialog();
        }

    }

    /**
     * Finds every view and configures both category lists. update_drawer_layout is called only
     * after all the static header views are assigned, because its guard checks only
     * layout_logged_in.
     */
    public void initialize_widget_base() {

        coordinator_layout = findViewById(R.id.coordinator_layout);
        user_email_textview = findViewById(R.id.user_email_textview);
        user_name_textview = findViewById(R.id.user_name_textview);
        toolbar = findViewById(R.id.toolbar);
        my_balance_layout = findViewById(R.id.my_balance_layout);
        wishlist_layout = findViewById(R.id.wishlist_layout);
        cart_layout_login = findViewById(R.id.cart_layout_login);
        account_layout = findViewById(R.id.account_layout);
        home_layout = findViewById(R.id.home_layout);
        cart_layout_not_login = findViewById(R.id.cart_layout_not_login);
        sign_in_layout = findViewById(R.id.sign_in_layout);
        sign_up_layout = findViewById(R.id.sign_up_layout);
        layout_logged_in = findViewById(R.id.layout_logged_in);
        layout_not_logged_in = findViewById(R.id.layout_not_logged_in);
        bj_pay_layout = findViewById(R.id.bj_pay_layout);
        back_to_all_layout = findViewById(R.id.back_to_all_layout);
        sub_category_layout = findViewById(R.id.sub_category_layout);
        view_all_category_layout = findViewById(R.id.view_all_category_layout);
        main_category_layout = findViewById(R.id.main_category_layout);
        sub_category_recycle = findViewById(R.id.sub_category_recycle);
        main_category_recycle = findViewById(R.id.main_category_recycle);
        drawer_layout = findViewById(R.id.drawer_layout);
        navigation_view = findViewById(R.id.navigation_view);
        close_drawer = findViewById(R.id.close_drawer);
        LinearLayoutManager recycle_manager = new LinearLayoutManager(DashboardActivity.this);
        main_category_recycle.setLayoutManager(recycle_manager);
        // The item views do not change size with their content, so the list can skip measuring
        // itself again when the adapter updates.
        main_category_recycle.setHasFixedSize(true);
        LinearLayoutManager sub_recycle_manager = new LinearLayoutManager(DashboardActivity.this);
        sub_category_recycle.setLayoutManager(sub_recycle_manager);
        sub_category_recycle.setHasFixedSize(true);
        // Sets the header text and the logged-in or logged-out sections.
        update_drawer_layout();

        // The home-as-up button shows the menu icon. Its taps reach onOptionsItemSelected as
        // android.R.id.home, which toggles the drawer.
        if (toolbar != null) {
            toolbar.setTitle(getResources().getString(R.string.home));
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            AppUtils.apply_font_to_toolbar(DashboardActivity.this, toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_menu));
        }
        offer_title_textview = findViewById(R.id.offer_title_textview);
        offer_desc_textview = findViewById(R.id.offer_desc_textview);
        wallete_currancy_textview = findViewById(R.id.wallete_currancy_textview);
        wallete_amount_textview = findViewById(R.id.wallete_amount_textview);
        contact_us_layout = findViewById(R.id.contact_us_layout);
    }

    /**
     * Writes the stored full name and email, defaulting to empty text. It then shows either the
     * logged-in or the logged-out section, with the balance row following login. The null check
     * makes the call a no-op before any instance has bound its views.
     */
    public static void update_drawer_layout() {
        if (layout_logged_in != null) {
            user_name_textview.setText(preferences.getString(Pref.USER_FULL_NAME, ""));
            user_email_textview.setText(preferences.getString(Pref.USER_EMAIL, ""));

            if (preferences.getBoolean(Pref.IS_LOGIN, false)) {
                layout_logged_in.setVisibility(View.VISIBLE);
                layout_not_logged_in.setVisibility(View.GONE);
                my_balance_layout.setVisibility(View.VISIBLE);
            } else {
                layout_not_logged_in.setVisibility(View.VISIBLE);
                layout_logged_in.setVisibility(View.GONE);
                my_balance_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the left-side drawer, the same side that every close call in this class targets.
     */
    public void OpenDrawer() {
        drawer_layout.openDrawer(Gravity.LEFT);
    }

    public void onclick_widget_base() {
        close_drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.closeDrawer(Gravity.LEFT);
            }
        });

        // finishAffinity clears this task's activities, so Back from the sign-up screen does not
        // return to the dashboard. The sign-in entry below does the same.
        sign_up_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, RegisterActivity.class);
                startActivity(intent);
                finishAffinity();
            }
        });
        sign_in_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                startActivity(intent);
                finishAffinity();
            }
        });

        // Closes the drawer first. HomeActivity is started only when LOADED_SCREEN differs from
        // HOME_SCREEN, so a tap while already home just closes the drawer.
        home_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.closeDrawer(Gravity.LEFT);
                Logs.print(TAG, "===========loaded screen is===============" + LOADED_SCREEN);
                if (LOADED_SCREEN != HOME_SCREEN) {
                    load_screen(HOME_SCREEN, null);
                }


            }
        });
        // Shows the main list again. The sub list keeps its last items until another main category
        // is tapped.
        back_to_all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_category_layout.setVisibility(View.VISIBLE);
                sub_category_layout.setVisibility(View.GONE);
            }
        });

        account_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, ProfileActivity.class);
                intent.putExtra("from_where", Constants.FROM_DASHBOARD);
                startActivity(intent);
            }
        });
        wishlist_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, WishListActivity.class);
                startActivity(intent);
            }
        });
        // A signed-in user opens the wallet. Otherwise the login screen opens and the task's
        // activities are cleared, as with sign-in.
        bj_pay_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (preferences.getBoolean(Pref.IS_LOGIN, false)) {
                    Intent intent = new Intent(DashboardActivity.this, WalletActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finishAffinity();
                }
            }
        });

        // Gives the adapter the full stored category list and hides this entry. It relies on
        // set_category_adapter having already created `adapter`.
        view_all_category_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer_cat_list != null) {
                    adapter.setUpdatedList(drawer_cat_list);
                    view_all_category_layout.setVisibility(View.GONE);
                }

            }
        });
        // There are two cart entries, one in each login section, and both open the same cart
        // screen.
        cart_layout_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, MyCartActivity.class);
                startActivity(intent);
            }
        });
        cart_layout_not_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, MyCartActivity.class);
                startActivity(intent);
            }
        });
        contact_us_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + AppUtils.MOBILE_TO_HEP));
                startActivity(callIntent);
            }
        });

    }

    /**
     * Maps a screen code to an activity, and any unknown code falls back to HomeActivity.
     * category_data is read only for PRODUCT_SCREEN, so null is fine for the others. For example,
     * load_screen(PRODUCT_SCREEN, c) sends c's slug as "pro_slug" and c's name as "screen_title".
     */
    public void load_screen(int screen_type, BeanForSubCategoryDrawer category_data) {
        if (screen_type == HOME_SCREEN) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        } else if (screen_type == PRODUCT_SCREEN) {
            Intent intent = new Intent(this, ProductActivity.class);
            intent.putExtra("pro_slug", category_data.getSlug());
            intent.putExtra("screen_title", category_data.getName());
            intent.putExtra("from_where", Constants.FROM_PRODUCTS);
            startActivity(intent);
        } else if (screen_type == SEARCH_SCREEN) {
            Intent intent = new Intent(this, SearchActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Back finishes this activity and the rest of its task's affinity, so the app exits instead of
     * showing earlier screens.
     */
    @Override
    public void onBackPressed() {
        finish();
        finishAffinity();
    }

    /**
     * A null category is ignored. If the category has one or more children, the drawer switches to
     * the sub list. If its child list is null or empty, the drawer closes and ProductActivity
     * opens for the category itself. For example, 3 children give a 3-row sub list, and 0 children
     * open its products.
     */
    @Override
    public void on_main_category_clicked(BeanForMainCategoryDrawer category_data) {
        if (category_data != null) {
            if (category_data.getChild_categoty_list() != null) {
                if (category_data.getChild_categoty_list().size() > 0) {
                    // sub_cat_list now refers to the category's own child list, which is then
                    // pushed to the existing sub adapter.
                    sub_cat_list = category_data.getChild_categoty_list();
                    sub_adapter.setUpdatedList(sub_cat_list);
                    main_category_layout.setVisibility(View.GONE);
                    sub_category_layout.setVisibility(View.VISIBLE);
                } else {
                    drawer_layout.closeDrawer(Gravity.LEFT);
                    Intent intent = new Intent(DashboardActivity.this, ProductActivity.class);
                    intent.putExtra("pro_slug", category_data.getSlug());
                    intent.putExtra("screen_title", category_data.getName());
                    intent.putExtra("from_where", Constants.FROM_PRODUCTS);
                    startActivity(intent);
                }
            } else {
                drawer_layout.closeDrawer(Gravity.LEFT);
                Intent intent = new Intent(DashboardActivity.this, ProductActivity.class);
                intent.putExtra("pro_slug", category_data.getSlug());
                intent.putExtra("screen_title", category_data.getName());
                intent.putExtra("from_where", Constants.FROM_PRODUCTS);
                startActivity(intent);
            }
        }


    }

    /**
     * The handler checks sub_cat_list, not category_data, and ignores position. The tapped item
     * goes straight to load_screen as a product screen.
     */
    @Override
    public void on_sub_category_clicked(int position, BeanForSubCategoryDrawer category_data) {

        if (sub_cat_list != null) {
            drawer_layout.closeDrawer(Gravity.LEFT);
            load_screen(PRODUCT_SCREEN, category_data);
        }
    }

    /**
     * The dialog appears when the flag in the default store is true or missing, since missing
     * defaults to true. The flag is set to false right after showing, so it stays hidden until
     * something stores true again.
     */
    public void show_security_dialog() {
        SharedPreferences sharedPreferences = PreferenceManager.get_def_sharedpreference(DashboardActivity.this);
        if (sharedPreferences.getBoolean(Pref.IS_SECURITY_DIALOG_SHOW, true)) {
            Dialog dialog = new Dialog(DashboardActivity.this, R.style.My_Dialog_Style);
            dialog.setContentView(R.layout.dialog_add_security);
            // The dialog fills the window's width but takes only the height its content needs.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            BJTextView add_security_button = dialog.findViewById(R.id.add_security_button);
            add_security_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(DashboardActivity.this, AddPasswordActivity.class);
                    startActivity(intent);
                }
            });
            dialog.show();
            // commit writes synchronously, so the flag is saved before this method returns.
            PreferenceManager.get_def_sharedpreference(DashboardActivity.this).edit().putBoolean(Pref.IS_SECURITY_DIALOG_SHOW, false).commit();
        }
    }

    /**
     * The cart item uses a custom action view that holds the badge. A custom action view does not
     * pass its clicks to onOptionsItemSelected by itself, so the listener below forwards them.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        final MenuItem alertMenuItem = menu.findItem(R.id.menu_main_cart);
        View rootView = MenuItemCompat.getActionView(alertMenuItem);
        cart_item_count = rootView.findViewById(R.id.cart_badge);
        set_up_cart_count();

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(alertMenuItem);
            }
        });
        return true;
    }

    /**
     * Stays null until the menu is created. onResume can run before that, which is why
     * set_up_cart_count checks for null.
     */
    TextView cart_item_count;

    /**
     * A missing or empty stored count shows "0", and otherwise the stored text is shown as-is, for
     * example "3". The badge is made visible whenever it exists.
     */
    private void set_up_cart_count() {
        if (cart_item_count != null) {
            if (preferences.getString(Pref.CART_COUNT, "").isEmpty()) {
                cart_item_count.setText("0");
            } else {
                cart_item_count.setText(preferences.getString(Pref.CART_COUNT, ""));
            }
            if (cart_item_count.getVisibility() != View.VISIBLE) {
                cart_item_count.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The cart opens MyCartActivity, the home button toggles the drawer and search goes through
     * load_screen. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_main_cart:
                Intent intent = new Intent(DashboardActivity.this, MyCartActivity.class);
                startActivity(intent);
                return true;
            case android.R.id.home:
                if (drawer_layout.isDrawerOpen(Gravity.LEFT)) {
                    drawer_layout.closeDrawer(Gravity.LEFT);
                } else {
                    drawer_layout.openDrawer(Gravity.LEFT);
                }
                return true;
            case R.id.menu_main_search:
                load_screen(SEARCH_SCREEN, null);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The request is sent only when a connection is available, and nothing happens offline. It
     * carries no auth headers, and the request code tags the reply for the VolleyResponse
     * callbacks on this activity.
     */
    public void get_category() {

        if (CheckInternetConnection.isConnectionAvailable(DashboardActivity.this)) {
            HashMap<String, String> headers = new HashMap<>();
            NetworkClass networkClass = new NetworkClass(DashboardActivity.this, DashboardActivity.this);
            networkClass.make_api_call_get("v1/client/category-mega-menu/", false, headers, Urls.REQUEST_CODE_GET_DRAWER_CATEGORY);
        }
    }

    /**
     * The Authorization header is TOKEN_PREFIX followed by the token from the default store, or
     * the prefix alone if no token is saved.
     */
    public void get_wallet_data() {
        if (CheckInternetConnection.isConnectionAvailable(DashboardActivity.this)) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));
            NetworkClass networkClass = new NetworkClass(DashboardActivity.this, DashboardActivity.this);
            networkClass.make_api_call_get("v1/client/get-wallet/", false, headers, Urls.REQUEST_CODE_GET_WALLET);
        }
    }

    /**
     * A null list is ignored and the current list and adapter are kept. Otherwise the list is
     * stored and a new adapter is built around it.
     */
    public void set_drawer_category_data(ArrayList<BeanForMainCategoryDrawer> drawer_data) {
        if (drawer_data != null) {
            drawer_cat_list = drawer_data;
            set_category_adapter();

        }
    }

    /**
     * The response is unpacked on a background thread. The adapter is then rebuilt in
     * onPostExecute on the main thread, because views may only be changed there. With a null
     * response, the adapter is rebuilt over the previous list.
     */
    private void sync_drawer_category_data(final ResponseOfDrawerCategory getdata) {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                if (getdata != null) {
                    drawer_cat_list = getdata.getAll_category_data().getAll_category_list();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                set_category_adapter();
            }
        };
        task.execute();
    }

    /**
     * A new adapter is made on every call and replaces the one the view-all handler uses.
     */
    public void set_category_adapter() {
        adapter = new AdapterForDrawerCategory(DashboardActivity.this, drawer_cat_list, this);
        main_category_recycle.setAdapter(adapter);
    }

    public void set_sub_category_adapter() {
        sub_adapter = new AdapterForDrawerSubCategory(DashboardActivity.this, sub_cat_list, this);
        sub_category_recycle.setAdapter(sub_adapter);
    }

    /**
     * The amount text is parsed with Double.valueOf and formatted, for example "12.5" becomes
     * get_currency_formated(12.5). The first offer's short description is shown, and a null or
     * empty offer list hides the wallet entry. Any exception, such as an unparsable amount or a
     * null field, is logged and ends the method, leaving the later views as they were.
     */
    public void set_wallet_data(ResponseOfWallet wallet_response) {

        try {
            BeanForWallet beanForWallet = wallet_response.getWallet_data();
            wallete_amount_textview.setText(AppUtils.get_currency_formated(Double.valueOf(beanForWallet.getAmount())));
            wallete_currancy_textview.setText(beanForWallet.getCurrency());
            ArrayList<BeanForWalleteOffer> offers_list = wallet_response.getWallet_data().getOffers();
            if (offers_list != null) {
                if (offers_list.size() > 0) {
                    BeanForWalleteOffer offer_data = offers_list.get(0);
                    offer_desc_textview.setText(offer_data.getShort_description());
                } else {
                    bj_pay_layout.setVisibility(View.GONE);
                }
            } else {
                bj_pay_layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logs.print(TAG, "======================exception in set wallet data===================" + e);
        }
    }

    /**
     * Refreshes the badge when the user returns, for example from the cart screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        set_up_cart_count();
    }

    @Override
    public void onError(VolleyError error, String from) {

    }

    @Override
    public void onResult(String response, String from) {

    }

}
