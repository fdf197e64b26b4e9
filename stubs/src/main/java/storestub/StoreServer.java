package storestub;

// Stand-in for the store's HTTP API (the server behind the app's Urls.BASE_URL). Written from the
// app's callers: the paths, request forms and reply keys its screens send and read, answered from
// in-memory state loaded from seed.json beside this class.

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Function;

public class StoreServer {

    static final Gson G = new Gson();
    static final long DAY = 24L * 3600 * 1000;
    static final List<String> STATUSES = Arrays.asList("", "Pending", "Processing", "Shipped", "", "Delivered", "", "Canceled");

    // State a test may read or set up.
    public final List<JsonObject> users = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>();           // access token -> user id
    public final Map<String, String> otps = new HashMap<>();      // phone -> OTP not yet used
    public final Map<String, JsonObject> carts = new HashMap<>(); // "u:<user id>" or "d:<deviceId>"
    public final List<JsonObject> orders = new ArrayList<>();
    public final Map<String, JsonObject> products = new LinkedHashMap<>();

    public final JsonObject seed;
    final String cur;
    final Map<String, JsonObject> categories = new LinkedHashMap<>(), provinces = new LinkedHashMap<>(),
            districts = new LinkedHashMap<>(), cities = new LinkedHashMap<>(), addresses = new LinkedHashMap<>();
    final Map<String, String> parentSlug = new HashMap<>();
    final Map<String, Set<String>> wishlists = new HashMap<>();
    public final List<JsonObject> reviews = new ArrayList<>(), txns = new ArrayList<>(), returns = new ArrayList<>();
    final Random random = new Random();
    HttpServer http;
    int seq = 1000;
    String token, msg;

    public static StoreServer start() throws IOException {
        StoreServer s = new StoreServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.http.createContext("/api/", s::handle);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    StoreServer() {
        seed = G.fromJson(new InputStreamReader(StoreServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        cur = s(seed, "currency");
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            categories.put(s(c, "slug"), c);
            for (JsonElement ch : c.getAsJsonArray("children")) {
                categories.put(s(ch.getAsJsonObject(), "slug"), ch.getAsJsonObject());
                parentSlug.put(s(ch.getAsJsonObject(), "slug"), s(c, "slug"));
            }
        }
        index("products", products);
        index("provinces", provinces);
        index("districts", districts);
        index("cities", cities);
        index("addresses", addresses);
        for (JsonElement e : seed.getAsJsonArray("users")) users.add(e.getAsJsonObject());
        for (JsonObject u : users) u.addProperty("password_reset_token", UUID.randomUUID().toString());
        for (JsonElement e : seed.getAsJsonArray("reviews")) reviews.add(e.getAsJsonObject());
        for (JsonObject r : reviews) r.addProperty("id", next());
        for (JsonElement e : seed.getAsJsonArray("wallet_transactions")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject x = txn(user(s(t, "user_id")), s(t, "remark"), s(t, "txn_type"), d(t, "value"), true);
            x.addProperty("date_commenced", s(t, "date"));
            x.addProperty("date_fulfilled", s(t, "date"));
            txns.add(x);
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject so = e.getAsJsonObject();
            JsonObject cart = obj("lines", new JsonArray(), "address_id", s(so, "address_id"));
            for (JsonElement l : so.getAsJsonArray("products")) {
                JsonObject line = l.getAsJsonObject().deepCopy();
                line.addProperty("id", next());
                cart.getAsJsonArray("lines").add(line);
            }
            JsonObject u = user(s(so, "user_id"));
            long placed = System.currentTimeMillis() - (long) (d(so, "days_ago") + 3) * DAY;
            JsonObject o = placeOrder(u, cart, method(s(so, "payment_method_code")), placed);
            o.addProperty("payment_successful", true);
            status(o, "Processing", placed + DAY);
            status(o, "Shipped", placed + 2 * DAY);
            status(o, "Delivered", placed + 3 * DAY);
            o.addProperty("delivered", placed + 3 * DAY);
        }
    }

    void index(String key, Map<String, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(key)) into.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    // ---------------------------------------------------------------- HTTP

    static class Fail extends RuntimeException {
        final int status;

        Fail(String message, int status) {
            super(message);
            this.status = status;
        }
    }

    static Fail fail(String message) {
        return new Fail(message, 200);
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        JsonObject reply;
        int status = 200;
        msg = "Success";
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/api/", "").replaceAll("/+$", "");
            JsonObject in = new JsonObject();
            form(ex.getRequestURI().getRawQuery(), in);
            String body = read(ex.getRequestBody()).trim();
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : G.fromJson(body, JsonObject.class).entrySet()) in.add(e.getKey(), e.getValue());
            } else {
                form(body, in);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth == null ? "" : auth.replaceFirst("^JWT", "").trim();
            reply = obj("success", true, "message", "", "data", route(path, in));
            reply.addProperty("message", msg);
        } catch (Fail f) {
            status = f.status;
            reply = obj("success", false, "message", f.getMessage(), "data", new JsonObject());
        } catch (RuntimeException e) {
            status = 500;
            reply = obj("success", false, "message", String.valueOf(e), "data", new JsonObject());
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    static String read(InputStream is) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = is.read(buf)) > 0; ) bo.write(buf, 0, n);
        return new String(bo.toByteArray(), StandardCharsets.UTF_8);
    }

    static void form(String text, JsonObject into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) into.addProperty(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    JsonObject route(String path, JsonObject in) {
        switch (path) {
            // account
            case "v1/auth/register": return register(in);
            case "v1/auth/login": return login(in);
            case "v1/auth/facebook": return social("facebook", in);
            case "v1/auth/google": return social("google", in);
            case "v1/auth/verify-otp": return verifyOtp(in);
            case "v1/auth/resend-otp": return resendOtp(in);
            case "v1/auth/add-phone": return addPhone(in);
            case "v1/auth/add-password": return addPassword(in);
            case "v1/auth/forgot-password": return forgotPassword(in);
            case "v1/auth/update-password": return updatePassword(in);
            case "v1/auth/edit-profile": return editProfile(in);
            case "v1/client/add-user-device": return addDevice(in);
            case "v1/client/replace-non-loggedin-cart": return mergeCart(in);
            // catalog
            case "v1/client/category-mega-menu": return obj("categories", map(topCategories(false), this::category));
            case "v1/client/category": return obj("top_categories", map(topCategories(b(in, "featured")), this::category));
            case "v1/client/banners/main-banner":
            case "v1/client/banners/secondary-banner":
                return obj("banner", obj("banners", seed.getAsJsonObject("banners").get(path.substring(path.lastIndexOf('/') + 1))));
            case "v1/client/list-brands": return obj("brands", seed.get("brands"));
            case "v1/client/list-products": return listProducts(in);
            case "v1/client/list-filters": return listFilters(in);
            case "v1/client/product-detail": return obj("product", detail(product(s(in, "productId")), optUser()));
            case "v1/client/related-products": return related(in);
            case "v1/client/get-review": return getReviews(in);
            case "v1/client/add-review": return addReview(in);
            case "v1/offer/list": return offers(in);
            case "v1/client/shipping-available": return shippingAvailable(in);
            // wishlist
            case "v1/client/add-wishlist": return wishlist(in, true);
            case "v1/client/remove-from-wishlist": return wishlist(in, false);
            case "v1/client/get-wishlist": return getWishlist();
            // cart
            case "v1/client/add-to-cart": return addToCart(in);
            case "v1/client/get-cart-details": return cartData(cartOf(in, optUser()), optUser());
            case "v1/client/update-cart-product-quantity": return updateQuantity(in);
            case "v1/client/delete-cart-products": return deleteFromCart(in);
            case "v1/client/list-coupons": return obj("coupons", map(list(seed, "coupons"), this::coupon));
            case "v1/client/apply-coupon": return applyCoupon(in);
            case "v1/client/remove-coupon": return removeCoupon();
            case "v1/client/apply-wallet-credit": return walletCredit(true);
            case "v1/client/remove-wallet-credit": return walletCredit(false);
            // addresses and checkout
            case "v1/client/get-addresses": return obj("addresses", map(addressesOf(user()), this::address));
            case "v1/client/add-address": return saveAddress(in, false);
            case "v1/client/edit-address": return saveAddress(in, true);
            case "v1/client/delete-ship_address": return deleteAddress(in);
            case "v1/client/add-shipping-address": return setShippingAddress(in);
            case "v1/client/get-provinces": return regions(in, "provinces", provinces, "country_id", districts, "zone_id");
            case "v1/client/get-districts": return regions(in, "districts", districts, "zone_id", cities, "district_id");
            case "v1/client/get-cities": return regions(in, "cities", cities, "district_id", null, null);
            case "v1/payment/payment-methods": return obj("payment-methods", map(list(seed, "payment_methods"), m -> obj("code", s(m, "code"), "name", s(m, "name"))));
            case "v1/client/checkout": return checkout(in);
            case "v1/client/order-retry-payment": return retryPayment(in);
            // wallet
            case "v1/client/get-wallet": return getWallet();
            case "v1/client/list-wallet-txn": return walletTxns();
            case "v1/client/add-to-wallet": return addToWallet(in);
            // orders and returns
            case "v1/client/order": return listOrders(in);
            case "v1/client/order-details": return obj("order", orderJson(order(s(in, "orderId"))));
            case "v1/client/order-history": return obj("order_history", order(s(in, "orderId")).get("history"));
            case "v1/client/cancel-order": return cancelOrder(in);
            case "v1/return/reason": return obj("return-reason", seed.get("return_reasons"));
            case "v1/return/request": return returnRequest(in);
            case "v1/return/list": return returnList();
            default: throw new Fail("Unknown path: " + path, 404);
        }
    }

    // ---------------------------------------------------------------- account

    JsonObject optUser() {
        if (token.isEmpty()) return null;
        String id = tokens.get(token);
        if (id == null) throw fail("Your session has expired, please log in again");
        return user(id);
    }

    JsonObject user() {
        JsonObject u = optUser();
        if (u == null) throw fail("Please log in to continue");
        return u;
    }

    JsonObject user(String id) {
        return userBy("id", id);
    }

    JsonObject userBy(String field, String value) {
        for (JsonObject u : users) if (!value.isEmpty() && s(u, field).equalsIgnoreCase(value)) return u;
        return null;
    }

    String newToken(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, s(u, "id"));
        return t;
    }

    String newOtp(String phone) {
        String otp = String.format(Locale.US, "%04d", random.nextInt(10000));
        otps.put(phone, otp);
        return otp;
    }

    static JsonObject profile(JsonObject u) {
        JsonObject p = u.deepCopy();
        p.remove("password");
        p.remove("social");
        p.remove("devices");
        return p;
    }

    JsonObject register(JsonObject in) {
        String email = s(in, "email"), phone = s(in, "phone");
        if (email.isEmpty() && phone.isEmpty()) throw fail("Please enter an email or a mobile number");
        if (s(in, "password").length() < 6) throw fail("The password must have at least 6 characters");
        if (userBy("email", email) != null) throw fail("This email is already registered");
        if (userBy("phone", phone) != null) throw fail("This mobile number is already registered");
        JsonObject u = obj("id", next(), "username", email.isEmpty() ? phone : email.split("@")[0],
                "full_name", s(in, "fullname"), "email", email, "phone", phone, "password", s(in, "password"), "phone_verified", false,
                "verified", false, "password_reset_token", UUID.randomUUID().toString(), "email_token", UUID.randomUUID().toString());
        users.add(u);
        JsonObject p = profile(u);
        if (!phone.isEmpty()) p.addProperty("otp", newOtp(phone));
        msg = phone.isEmpty() ? "Registered. We have sent you an email to verify your address" : "Registered. Enter the OTP sent to your mobile number";
        return obj("profile", p, "token", newToken(u));
    }

    JsonObject login(JsonObject in) {
        JsonObject u = s(in, "email").isEmpty() ? userBy("phone", s(in, "phone")) : userBy("email", s(in, "email"));
        if (u == null || s(u, "password").isEmpty() || !s(u, "password").equals(s(in, "password"))) throw fail("Invalid login details, please check and try again");
        msg = "Logged in";
        return obj("profile-data", profile(u), "token", newToken(u));
    }

    // The sign-in services are not rebuilt: the provider's token itself names the account.
    JsonObject social(String provider, JsonObject in) {
        if (s(in, "access_token").isEmpty()) throw fail("The " + provider + " sign-in failed");
        String key = provider + ":" + s(in, "access_token");
        JsonObject u = userBy("social", key);
        if (u == null) {
            String id = next();
            u = obj("id", id, "username", provider + "_" + id, "full_name", provider + " user " + id, "email", "", "phone", "", "password", "",
                    "phone_verified", false, "verified", true, "password_reset_token", UUID.randomUUID().toString(), "email_token", "", "social", key);
            users.add(u);
        }
        msg = "Logged in";
        return obj("user", profile(u), "token", newToken(u));
    }

    JsonObject verifyOtp(JsonObject in) {
        String phone = s(in, "phone");
        JsonObject u = userBy("phone", phone);
        if (u == null || !s(in, "otp").equals(otps.get(phone))) throw fail("The OTP is not valid");
        otps.remove(phone);
        u.addProperty("phone_verified", true);
        msg = "Mobile number verified";
        return obj("profile-data", profile(u), "token", newToken(u));
    }

    JsonObject resendOtp(JsonObject in) {
        if (userBy("phone", s(in, "phone")) == null) throw fail("No account has this mobile number");
        msg = "OTP sent";
        return obj("otp", newOtp(s(in, "phone")));
    }

    JsonObject addPhone(JsonObject in) {
        JsonObject u = user();
        String phone = s(in, "phone");
        if (phone.isEmpty()) throw fail("Please enter a mobile number");
        JsonObject other = userBy("phone", phone);
        if (other != null && other != u) throw fail("This mobile number is already in use");
        u.addProperty("phone", phone);
        u.addProperty("phone_verified", false);
        msg = "OTP sent to " + phone;
        return obj("otp", newOtp(phone));
    }

    JsonObject addPassword(JsonObject in) {
        JsonObject u = user();
        if (s(in, "password").length() < 6) throw fail("The password must have at least 6 characters");
        u.addProperty("password", s(in, "password"));
        msg = "Password added";
        return new JsonObject();
    }

    JsonObject forgotPassword(JsonObject in) {
        String phone = s(in, "phone");
        JsonObject u = phone.isEmpty() ? userBy("email", s(in, "email")) : userBy("phone", phone);
        if (u == null) throw fail("No account found with these details");
        if (phone.isEmpty()) {
            msg = "We have sent a reset link to your email";
            return new JsonObject();
        }
        msg = "OTP sent to " + phone;
        return obj("otp", newOtp(phone));
    }

    JsonObject updatePassword(JsonObject in) {
        JsonObject u = userBy("password_reset_token", s(in, "reset-token"));
        if (u == null) throw fail("The reset token is not valid");
        if (s(in, "new-password").length() < 6) throw fail("The password must have at least 6 characters");
        u.addProperty("password", s(in, "new-password"));
        msg = "Password updated";
        return new JsonObject();
    }

    JsonObject editProfile(JsonObject in) {
        JsonObject u = user();
        JsonObject other = userBy("email", s(in, "email"));
        if (other != null && other != u) throw fail("This email is already registered");
        for (String k : new String[]{"username", "email", "full_name"}) {
            if (s(in, k).isEmpty()) throw fail("Please enter " + k.replace('_', ' '));
            u.addProperty(k, s(in, k));
        }
        msg = "Profile updated";
        return obj("profile", profile(u));
    }

    JsonObject addDevice(JsonObject in) {
        JsonObject u = user();
        if (!u.has("devices")) u.add("devices", new JsonArray());
        if (!strings(u.getAsJsonArray("devices")).contains(s(in, "deviceId"))) u.getAsJsonArray("devices").add(s(in, "deviceId"));
        msg = "Device registered";
        return new JsonObject();
    }

    // The guest cart of deviceId joins the user's cart.
    JsonObject mergeCart(JsonObject in) {
        JsonObject u = user();
        JsonObject guest = carts.remove("d:" + s(in, "deviceId"));
        JsonObject cart = cart("u:" + s(u, "id"));
        if (guest != null) {
            for (JsonElement e : guest.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject(), same = sameLine(cart, s(l, "product_id"), l.getAsJsonArray("options"));
                if (same == null) cart.getAsJsonArray("lines").add(l);
                else same.addProperty("quantity", (int) d(same, "quantity") + (int) d(l, "quantity"));
            }
        }
        msg = "Cart updated";
        return new JsonObject();
    }

    // ---------------------------------------------------------------- catalog

    List<JsonObject> topCategories(boolean featuredOnly) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("categories")) if (!featuredOnly || b(e.getAsJsonObject(), "featured")) l.add(e.getAsJsonObject());
        return l;
    }

    JsonObject category(JsonObject c) {
        return obj("id", s(c, "id"), "name", s(c, "name"), "slug", s(c, "slug"), "icon", s(c, "icon"),
                "children", map(list(c, "children"), ch -> obj("id", s(ch, "id"), "name", s(ch, "name"), "slug", s(ch, "slug"))));
    }

    JsonObject product(String id) {
        JsonObject p = products.get(id);
        if (p == null) throw fail("Product not found");
        return p;
    }

    static double unit(JsonObject p) {
        return p.has("special") ? d(p, "special") : d(p, "price");
    }

    JsonObject special(JsonObject p) {
        if (!p.has("special")) return null;
        return obj("price", money(d(p, "special")), "percentage", Math.round(100 - 100 * d(p, "special") / d(p, "price")) + "% off");
    }

    List<JsonObject> reviewsOf(String productId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : reviews) if (s(r, "product_id").equals(productId)) l.add(r);
        l.sort((a, b) -> s(b, "date_added").compareTo(s(a, "date_added")));
        return l;
    }

    double rating(JsonObject p) {
        List<JsonObject> l = reviewsOf(s(p, "id"));
        double sum = 0;
        for (JsonObject r : l) sum += d(r, "rating");
        return l.isEmpty() ? 0 : sum / l.size();
    }

    JsonObject card(JsonObject p, JsonObject u) {
        JsonObject c = coupon(s(p, "coupon"));
        return obj("id", s(p, "id"), "model", s(p, "model"), "name", s(p, "name"), "slug", s(p, "slug"),
                "product_main_image", image(p), "meta_title", s(p, "name"),
                "price", money(d(p, "price")), "currency", cur, "minimum_quantity", "1", "quantity", s(p, "quantity"), "brand", s(p, "brand"),
                "special", special(p), "coupon", c == null ? null : obj("name", s(c, "name"), "code", s(c, "code")),
                "wishlist", u != null && wishlistOf(u).contains(s(p, "id")));
    }

    JsonObject detail(JsonObject p, JsonObject u) {
        JsonObject d = card(p, u);
        d.addProperty("description", s(p, "description"));
        d.addProperty("rating", String.format(Locale.US, "%.1f", rating(p)));
        d.addProperty("rating_count", reviewsOf(s(p, "id")).size());
        d.addProperty("review_count", reviewsOf(s(p, "id")).size());
        JsonArray images = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("images")) images.add(obj("image", e.getAsString(), "sort_order", images.size()));
        d.add("images", images);
        int low = (int) d(seed, "low_counter");
        d.add("options", map(list(p, "options"), o -> obj("id", s(o, "id"), "name", s(o, "name"), "required", b(o, "required"), "show_image", b(o, "show_image"),
                "option_values", map(list(o, "values"), v -> obj("id", s(v, "id"), "name", s(v, "name"), "image", s(v, "image"),
                        "quantity", (int) d(v, "quantity"), "low_counter", low)))));
        d.add("size_chart", p.has("size_chart") ? seed.getAsJsonObject("size_charts").get(s(p, "size_chart")) : null);
        return d;
    }

    // Products matching the body's category, search and (when asked) filters, in the body's sort.
    List<JsonObject> match(JsonObject in, boolean useFilters) {
        Set<String> cats = new HashSet<>();
        for (JsonObject c : list(in, "category")) cats.add(s(c, "slug"));
        String q = s(in, "search").toLowerCase(Locale.US);
        JsonObject f = useFilters && in.has("filters") ? in.getAsJsonObject("filters") : new JsonObject();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products.values()) {
            String cat = s(p, "category");
            if (!cats.isEmpty() && !cats.contains(cat) && !cats.contains(parentSlug.get(cat))) continue;
            if (!(s(p, "name") + " " + s(p, "brand") + " " + s(categories.get(cat), "name")).toLowerCase(Locale.US).contains(q)) continue;
            if (b(f, "featured") && !b(p, "featured") || b(f, "trending") && !b(p, "trending")) continue;
            if (f.has("brands") && !strings(f.getAsJsonArray("brands")).contains(s(p, "brand"))) continue;
            if (f.has("rating") && rating(p) < d(f, "rating")) continue;
            if (f.has("priceRange") && (unit(p) < d(f.getAsJsonObject("priceRange"), "min") || unit(p) > d(f.getAsJsonObject("priceRange"), "max"))) continue;
            if (f.has("options") && !hasOptions(p, f.getAsJsonObject("options"))) continue;
            out.add(p);
        }
        JsonObject sort = in.has("sort") ? in.getAsJsonObject("sort") : new JsonObject();
        if (sort.has("price")) {
            int dir = (int) d(sort, "price");
            out.sort((a, b) -> dir * Double.compare(unit(a), unit(b)));
        } else if (b(sort, "latest")) {
            out.sort((a, b) -> s(b, "date_added").compareTo(s(a, "date_added")));
        }
        return out;
    }

    static boolean hasOptions(JsonObject p, JsonObject wanted) {
        for (Map.Entry<String, JsonElement> w : wanted.entrySet()) {
            boolean found = false;
            for (JsonObject o : list(p, "options"))
                if (s(o, "name").equalsIgnoreCase(w.getKey()))
                    for (JsonObject v : list(o, "values")) found |= strings(w.getValue().getAsJsonArray()).contains(s(v, "name"));
            if (!found) return false;
        }
        return true;
    }

    JsonObject listProducts(JsonObject in) {
        JsonObject u = optUser();
        List<JsonObject> all = match(in, true);
        return obj("products", map(pageOf(in, all), p -> card(p, u)), "total_pages", pages(in, all.size()), "total_products", all.size());
    }

    JsonObject listFilters(JsonObject in) {
        Map<String, JsonObject> options = new LinkedHashMap<>(), brands = new LinkedHashMap<>();
        for (JsonObject p : match(in, false)) {
            for (JsonObject b : list(seed, "brands")) if (s(b, "name").equals(s(p, "brand"))) brands.put(s(b, "name"), b);
            for (JsonObject o : list(p, "options")) {
                JsonObject agg = options.computeIfAbsent(s(o, "name"), n -> obj("id", s(o, "id"), "name", n, "show_image", b(o, "show_image"), "option_values", new JsonArray()));
                Set<String> names = new HashSet<>();
                for (JsonObject v : list(agg, "option_values")) names.add(s(v, "name"));
                for (JsonObject v : list(o, "values"))
                    if (names.add(s(v, "name"))) agg.getAsJsonArray("option_values").add(obj("id", s(v, "id"), "name", s(v, "name"), "image", s(v, "image")));
            }
        }
        return obj("options", el(options.values()), "brands", el(brands.values()));
    }

    JsonObject related(JsonObject in) {
        JsonObject u = optUser();
        JsonObject p = null;
        for (JsonObject x : products.values()) if (s(x, "slug").equals(s(in, "productSlug"))) p = x;
        if (p == null) throw fail("Product not found");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : products.values()) if (x != p && s(x, "category").equals(s(p, "category"))) l.add(x);
        return obj("related_products", map(l, x -> card(x, u)));
    }

    JsonObject getReviews(JsonObject in) {
        List<JsonObject> all = reviewsOf(s(product(s(in, "productId")), "id"));
        JsonArray stats = new JsonArray();
        for (int r = 5; r >= 1; r--) {
            int n = 0;
            for (JsonObject x : all) if (Math.round(d(x, "rating")) == r) n++;
            stats.add(obj("rating", r, "total", n));
        }
        return obj("total", all.size(), "total_pages", pages(in, all.size()), "reviews", el(pageOf(in, all)), "rating-statistics", stats);
    }

    JsonObject addReview(JsonObject in) {
        optUser();
        // No product_id (the order list's review): a review of the order in order_id.
        JsonObject p = s(in, "product_id").isEmpty() ? new JsonObject() : product(s(in, "product_id"));
        long rating = Math.round(d(in, "rating"));
        if (s(in, "text").isEmpty()) throw fail("Please write your review");
        if (rating < 1 || rating > 5) throw fail("Please give a rating from 1 to 5");
        reviews.add(obj("id", next(), "product_id", s(p, "id"), "order_id", s(in, "order_id"), "author", s(in, "author"), "email", s(in, "email"), "rating", rating,
                "text", s(in, "text"), "date_added", date(System.currentTimeMillis(), false)));
        msg = "Thank you for your review";
        return new JsonObject();
    }

    JsonObject offers(JsonObject in) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : list(seed, "offers")) if (s(in, "type").isEmpty() || s(o, "type").equals(s(in, "type"))) l.add(o);
        return obj("offers", el(pageOf(in, l)));
    }

    JsonObject shippingAvailable(JsonObject in) {
        JsonObject c = cities.get(s(in, "id"));
        for (JsonObject x : cities.values()) if (c == null && !s(in, "postal_code").isEmpty() && s(x, "postal_code").equals(s(in, "postal_code"))) c = x;
        if (c == null) throw fail("Unknown city");
        msg = b(c, "shipping_available") ? "Delivery is available to " + s(c, "name") : "Delivery is not available to " + s(c, "name");
        return obj("shipping-availability", b(c, "shipping_available"), "shipping-charges", obj("price", money(d(c, "shipping_charge")), "currency", cur));
    }

    // ---------------------------------------------------------------- wishlist

    Set<String> wishlistOf(JsonObject u) {
        return wishlists.computeIfAbsent(s(u, "id"), k -> new LinkedHashSet<>());
    }

    JsonObject wishlist(JsonObject in, boolean add) {
        Set<String> w = wishlistOf(user());
        String id = s(product(s(in, "productId")), "id");
        if (add) w.add(id);
        else if (!w.remove(id)) throw fail("This product is not in your wishlist");
        msg = add ? "Added to your wishlist" : "Removed from your wishlist";
        return new JsonObject();
    }

    JsonObject getWishlist() {
        JsonObject u = user();
        List<JsonObject> l = new ArrayList<>();
        for (String id : wishlistOf(u)) l.add(products.get(id));
        return obj("wishlist", obj("products", map(l, p -> card(p, u))));
    }

    // ---------------------------------------------------------------- cart

    JsonObject cart(String key) {
        return carts.computeIfAbsent(key, k -> obj("lines", new JsonArray()));
    }

    JsonObject cartOf(JsonObject in, JsonObject u) {
        if (u != null) return cart("u:" + s(u, "id"));
        if (s(in, "deviceId").isEmpty()) throw fail("deviceId is required");
        return cart("d:" + s(in, "deviceId"));
    }

    static JsonObject sameLine(JsonObject cart, String productId, JsonArray options) {
        for (JsonObject l : list(cart, "lines")) if (s(l, "product_id").equals(productId) && l.get("options").equals(options)) return l;
        return null;
    }

    static JsonObject value(JsonObject p, String valueId) {
        for (JsonObject o : list(p, "options")) for (JsonObject v : list(o, "values")) if (s(v, "id").equals(valueId)) return v;
        return null;
    }

    // What can be bought of a product with these chosen option values.
    static int stock(JsonObject p, JsonArray options) {
        int n = (int) d(p, "quantity");
        for (JsonObject o : list(options)) n = Math.min(n, (int) d(value(p, s(o, "product_option_value_id")), "quantity"));
        return n;
    }

    JsonObject addToCart(JsonObject in) {
        JsonObject u = optUser(), cart = cartOf(in, u);
        try {
            for (JsonObject r : list(in, "products")) {
                JsonObject p = product(s(r, "product_id"));
                int qty = (int) d(r, "quantity");
                if (qty < 1) throw fail("Please choose a quantity");
                Map<String, String> picked = new HashMap<>();
                for (JsonObject o : list(r, "options")) if (!s(o, "product_option_value_id").isEmpty()) picked.put(s(o, "product_option_id"), s(o, "product_option_value_id"));
                JsonArray chosen = new JsonArray();
                for (JsonObject o : list(p, "options")) {
                    String vid = picked.remove(s(o, "id"));
                    if (vid == null && b(o, "required")) throw fail("Please select " + s(o, "name"));
                    if (vid == null) continue;
                    if (value(p, vid) == null || !list(o, "values").contains(value(p, vid))) throw fail("Please select a valid " + s(o, "name"));
                    chosen.add(obj("product_option_id", s(o, "id"), "product_option_value_id", vid));
                }
                if (!picked.isEmpty()) throw fail("Unknown option for " + s(p, "name"));
                JsonObject line = sameLine(cart, s(p, "id"), chosen);
                int have = line == null ? 0 : (int) d(line, "quantity"), left = stock(p, chosen) - have;
                if (qty > left) throw fail(left <= 0 ? s(p, "name") + " is out of stock" : "Only " + left + " more of " + s(p, "name") + " can be added");
                if (line == null) cart.getAsJsonArray("lines").add(obj("id", next(), "product_id", s(p, "id"), "quantity", qty, "options", chosen));
                else line.addProperty("quantity", have + qty);
            }
        } catch (Fail f) {
            throw new Fail(f.getMessage(), 400); // ProductDetailActivity reads this one from the error reply
        }
        msg = "Product added to cart";
        return cartData(cart, u);
    }

    JsonObject line(JsonObject cart, String id) {
        for (JsonObject l : list(cart, "lines")) if (s(l, "id").equals(id)) return l;
        throw fail("This item is no longer in your cart");
    }

    JsonObject updateQuantity(JsonObject in) {
        JsonObject u = optUser(), cart = cartOf(in, u), l = line(cart, s(in, "cart_product_id"));
        JsonObject p = products.get(s(l, "product_id"));
        int qty = (int) d(in, "quantity"), left = stock(p, l.getAsJsonArray("options"));
        if (qty < 1) throw fail("The quantity must be at least 1");
        if (qty > left) throw fail("Only " + left + " of " + s(p, "name") + " in stock");
        l.addProperty("quantity", qty);
        msg = "Cart updated";
        return cartData(cart, u);
    }

    // The app sends the cart line's id under "product_id" (AdapterForMyCart passes getId()).
    JsonObject deleteFromCart(JsonObject in) {
        JsonObject u = optUser(), cart = cartOf(in, u);
        for (JsonObject r : list(in, "products")) cart.getAsJsonArray("lines").remove(line(cart, s(r, "product_id")));
        msg = "Product removed from cart";
        return cartData(cart, u);
    }

    JsonObject coupon(String code) {
        for (JsonObject c : list(seed, "coupons")) if (!code.isEmpty() && s(c, "code").equalsIgnoreCase(code)) return c;
        return null;
    }

    JsonObject coupon(JsonObject c) {
        return c == null ? null : obj("code", s(c, "code"), "name", s(c, "name"), "coupon_description", s(c, "coupon_description"));
    }

    static JsonObject row(String code, String title, double value, int sort, String cur) {
        return obj("code", code, "title", title, "value", money(value), "currency", cur, "sort_order", sort);
    }

    // Totals rows in sort order, the grand total last.
    JsonArray totals(JsonObject cart, JsonObject u) {
        JsonArray rows = new JsonArray();
        double sub = 0;
        for (JsonObject l : list(cart, "lines")) sub += unit(products.get(s(l, "product_id"))) * d(l, "quantity");
        rows.add(row("sub-total", "Sub-Total", sub, 1, cur));
        double total = sub;
        JsonObject city = cityOf(cart);
        if (city != null) {
            rows.add(row("shipping", "Shipping (" + s(city, "name") + ")", d(city, "shipping_charge"), 2, cur));
            total += d(city, "shipping_charge");
        }
        JsonObject c = coupon(s(cart, "coupon"));
        if (c != null && sub >= d(c, "min_total")) {
            double off = Math.min(sub, "percent".equals(s(c, "type")) ? sub * d(c, "discount") / 100 : d(c, "discount"));
            rows.add(row("coupon", "Coupon (" + s(c, "code") + ")", -off, 3, cur));
            total -= off;
        } else {
            cart.remove("coupon");
        }
        if (b(cart, "wallet") && u != null) {
            double w = Math.min(balance(u), total);
            rows.add(row("wallet-credit", "Wallet credit", -w, 4, cur));
            total -= w;
        }
        rows.add(row("grand-total", "Total", total, 9, cur));
        return rows;
    }

    static double grand(JsonArray totals) {
        return d(totals.get(totals.size() - 1).getAsJsonObject(), "value");
    }

    JsonObject cityOf(JsonObject cart) {
        JsonObject a = addresses.get(s(cart, "address_id"));
        return a == null ? null : cities.get(s(a, "city_id"));
    }

    static String image(JsonObject p) {
        return p.getAsJsonArray("images").get(0).getAsString();
    }

    JsonObject mini(JsonObject p) {
        return obj("id", s(p, "id"), "name", s(p, "name"), "slug", s(p, "slug"), "brand", s(p, "brand"), "image", image(p), "product_main_image", image(p),
                "currency", cur, "price", money(d(p, "price")), "special", special(p));
    }

    static JsonArray optionNames(JsonObject p, JsonArray chosen) {
        JsonArray a = new JsonArray();
        for (JsonObject c : list(chosen))
            for (JsonObject o : list(p, "options"))
                if (s(o, "id").equals(s(c, "product_option_id"))) a.add(obj("name", s(o, "name"), "value", s(value(p, s(c, "product_option_value_id")), "name")));
        return a;
    }

    JsonObject cartData(JsonObject cart, JsonObject u) {
        JsonArray totals = totals(cart, u);
        JsonArray lines = map(list(cart, "lines"), l -> {
            JsonObject p = products.get(s(l, "product_id"));
            return obj("id", s(l, "id"), "quantity", s(l, "quantity"), "price", money(d(p, "price")), "total", money(unit(p) * d(l, "quantity")),
                    "out_of_stock", stock(p, l.getAsJsonArray("options")) < d(l, "quantity"), "options", optionNames(p, l.getAsJsonArray("options")), "product_detail", mini(p));
        });
        return obj("cart", obj("products", lines, "coupon", coupon(coupon(s(cart, "coupon")))), "cart-total", totals);
    }

    JsonObject applyCoupon(JsonObject in) {
        JsonObject u = user(), cart = cart("u:" + s(u, "id")), c = coupon(s(in, "couponCode"));
        if (c == null) throw fail("The coupon code is not valid");
        if (list(cart, "lines").isEmpty()) throw fail("Your cart is empty");
        if (d(totals(cart, u).get(0).getAsJsonObject(), "value") < d(c, "min_total"))
            throw fail("This coupon needs a cart total of at least " + cur + " " + money(d(c, "min_total")));
        cart.addProperty("coupon", s(c, "code"));
        msg = "Coupon applied";
        return obj("applied-coupon", coupon(c), "cart_total", totals(cart, u));
    }

    JsonObject removeCoupon() {
        JsonObject u = user(), cart = cart("u:" + s(u, "id"));
        if (cart.remove("coupon") == null) throw fail("No coupon is applied");
        msg = "Coupon removed";
        return obj("cart_total", totals(cart, u));
    }

    JsonObject walletCredit(boolean apply) {
        JsonObject u = user(), cart = cart("u:" + s(u, "id"));
        if (apply && balance(u) <= 0) throw fail("Your wallet has no balance");
        if (apply && list(cart, "lines").isEmpty()) throw fail("Your cart is empty");
        cart.addProperty("wallet", apply);
        msg = apply ? "Wallet credit applied" : "Wallet credit removed";
        return cartData(cart, u);
    }

    // ---------------------------------------------------------------- addresses

    List<JsonObject> addressesOf(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : addresses.values()) if (s(a, "user_id").equals(s(u, "id"))) l.add(a);
        return l;
    }

    JsonObject address(JsonObject a) {
        JsonObject c = cities.get(s(a, "city_id")), d = districts.get(s(c, "district_id")), z = provinces.get(s(d, "zone_id"));
        return obj("id", s(a, "id"), "full_name", s(a, "full_name"), "email", s(a, "email"), "telephone", s(a, "telephone"), "address_line", s(a, "address_line"),
                "zone", obj("id", s(z, "id"), "name", s(z, "name")), "district", obj("id", s(d, "id"), "name", s(d, "name")),
                "city", obj("id", s(c, "id"), "name", s(c, "name"), "postal_code", s(c, "postal_code")));
    }

    JsonObject ownAddress(JsonObject u, String id) {
        JsonObject a = addresses.get(id);
        if (a == null || !s(a, "user_id").equals(s(u, "id"))) throw fail("Address not found");
        return a;
    }

    // Adding sends zone/district/city, editing zone_id/district_id/city_id (AddAddressActivity).
    JsonObject saveAddress(JsonObject in, boolean edit) {
        JsonObject u = user();
        String sfx = edit ? "_id" : "";
        JsonObject a = edit ? ownAddress(u, s(in, "address_id")) : obj("id", next(), "user_id", s(u, "id"));
        for (String k : new String[]{"full_name", "telephone", "email", "address_line"}) if (s(in, k).isEmpty()) throw fail("Please enter " + k.replace('_', ' '));
        JsonObject c = cities.get(s(in, "city" + sfx));
        if (c == null || !s(c, "district_id").equals(s(in, "district" + sfx)) || !s(districts.get(s(c, "district_id")), "zone_id").equals(s(in, "zone" + sfx)))
            throw fail("Please select the province, district and city");
        for (String k : new String[]{"full_name", "telephone", "email", "address_line"}) a.addProperty(k, s(in, k));
        a.addProperty("city_id", s(c, "id"));
        addresses.put(s(a, "id"), a);
        msg = edit ? "Address updated" : "Address added";
        return obj("address", address(a));
    }

    JsonObject deleteAddress(JsonObject in) {
        addresses.remove(s(ownAddress(user(), s(in, "addressId")), "id"));
        msg = "Address deleted";
        return new JsonObject();
    }

    // Not called by the first commit: the shipping-address screen sets the cart's address with it.
    JsonObject setShippingAddress(JsonObject in) {
        JsonObject u = user(), a = ownAddress(u, s(in, "address_id")), c = cities.get(s(a, "city_id"));
        if (!b(c, "shipping_available")) throw fail("Delivery is not available to " + s(c, "name"));
        JsonObject cart = cart("u:" + s(u, "id"));
        cart.addProperty("address_id", s(a, "id"));
        msg = "Shipping address added";
        return cartData(cart, u);
    }

    // Provinces, districts or cities under search.<parentKey>, or cities by search.name; count = children.
    JsonObject regions(JsonObject in, String key, Map<String, JsonObject> all, String parentKey, Map<String, JsonObject> children, String childKey) {
        JsonObject search = in.has("search") ? in.getAsJsonObject("search") : new JsonObject();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : all.values()) {
            if (search.has(parentKey) && !s(r, parentKey).equals(s(search, parentKey))) continue;
            if (!s(r, "name").toLowerCase(Locale.US).contains(s(search, "name").toLowerCase(Locale.US))) continue;
            int count = 0;
            if (children != null) for (JsonObject ch : children.values()) if (s(ch, childKey).equals(s(r, "id"))) count++;
            l.add(obj("id", s(r, "id"), "name", s(r, "name"), "postal_code", s(r, "postal_code"), "count", count));
        }
        return obj(key, el(pageOf(in, l)));
    }

    // ---------------------------------------------------------------- checkout and orders

    JsonObject method(String code) {
        for (JsonObject m : list(seed, "payment_methods")) if (s(m, "code").equals(code)) return m;
        return null;
    }

    JsonObject checkout(JsonObject in) {
        JsonObject u = user(), cart = cart("u:" + s(u, "id"));
        if (list(cart, "lines").isEmpty()) throw fail("Your cart is empty");
        if (!addresses.containsKey(s(cart, "address_id"))) throw fail("Please select a shipping address");
        if (!b(cityOf(cart), "shipping_available")) throw fail("Delivery is not available to " + s(cityOf(cart), "name"));
        for (JsonObject l : list(cart, "lines")) {
            JsonObject p = products.get(s(l, "product_id"));
            if (stock(p, l.getAsJsonArray("options")) < d(l, "quantity")) throw fail(s(p, "name") + " is out of stock");
        }
        JsonObject m = method(s(in, "payment_method_code"));
        double grand = grand(totals(cart, u));
        if (m == null && grand > 0) throw fail("Please select a payment method");
        if (m == null) m = obj("code", "wallet", "name", "Wallet", "online", false);
        JsonObject o = placeOrder(u, cart, m, System.currentTimeMillis());
        for (JsonObject l : list(cart, "lines")) {
            JsonObject p = products.get(s(l, "product_id"));
            p.addProperty("quantity", (int) d(p, "quantity") - (int) d(l, "quantity"));
            for (JsonObject c : list(l, "options")) {
                JsonObject v = value(p, s(c, "product_option_value_id"));
                v.addProperty("quantity", (int) d(v, "quantity") - (int) d(l, "quantity"));
            }
        }
        if (d(o, "wallet_used") > 0) txns.add(txn(u, "Paid for order #" + s(o, "id"), "debit", d(o, "wallet_used"), true));
        carts.put("u:" + s(u, "id"), obj("lines", new JsonArray()));
        msg = "Your order has been placed";
        JsonObject data = obj("order_id", s(o, "id"));
        if (b(o, "online") && !b(o, "payment_successful")) data.add("payment_details", paymentDetails(o));
        return data;
    }

    // An order from the cart's lines, address and totals.
    JsonObject placeOrder(JsonObject u, JsonObject cart, JsonObject m, long time) {
        JsonArray totals = totals(cart, u);
        double wallet = 0;
        for (JsonObject r : list(totals)) if (s(r, "code").equals("wallet-credit")) wallet = -d(r, "value");
        JsonArray items = map(list(cart, "lines"), l -> {
            JsonObject p = products.get(s(l, "product_id"));
            return obj("id", next(), "product_id", s(p, "id"), "name", s(p, "name"), "image", image(p), "currency", cur,
                    "price", money(d(p, "price")), "quantity", s(l, "quantity"), "aggregated_discount", special(p), "options", l.get("options"),
                    "product_options", optionNames(p, l.getAsJsonArray("options")), "product_detail", mini(p), "returned", false, "return_requested", false);
        });
        JsonObject a = address(addresses.get(s(cart, "address_id")));
        JsonObject o = obj("id", next(), "user_id", s(u, "id"), "date_added", date(time, false), "currency_code", cur, "total", money(grand(totals)),
                "payment_method", s(m, "name"), "payment_method_code", s(m, "code"), "online", b(m, "online"), "payment_successful", grand(totals) <= 0,
                "is_canceled", false, "is_cancel_requested", false, "order_products", items, "shipping_address", a, "billing_address", a,
                "totals", totals, "wallet_used", wallet, "history", new JsonArray());
        status(o, "Pending", time);
        orders.add(o);
        return o;
    }

    static void status(JsonObject o, String name, long time) {
        o.addProperty("status", name);
        o.getAsJsonArray("history").add(obj("date_added", date(time, false), "order_status_id", obj("id", String.valueOf(STATUSES.indexOf(name)), "name", name)));
    }

    static boolean canCancel(JsonObject o) {
        return !b(o, "is_canceled") && (s(o, "status").equals("Pending") || s(o, "status").equals("Processing"));
    }

    JsonObject returnInfo(JsonObject o) {
        long until = (long) d(o, "delivered") + (long) d(seed, "return_days") * DAY;
        boolean open = false;
        for (JsonObject i : list(o, "order_products")) open |= !b(i, "returned") && !b(i, "return_requested");
        boolean ok = s(o, "status").equals("Delivered") && System.currentTimeMillis() < until && open;
        return obj("status", ok, "expiry_date", o.has("delivered") ? date(until, true) : "");
    }

    JsonObject orderJson(JsonObject o) {
        JsonObject r = o.deepCopy();
        r.add("order_status", obj("id", String.valueOf(STATUSES.indexOf(s(o, "status"))), "name", s(o, "status")));
        r.addProperty("can_cancel", canCancel(o));
        r.addProperty("retry_payment", b(o, "online") && !b(o, "payment_successful") && !b(o, "is_canceled"));
        r.add("order_return", returnInfo(o));
        return r;
    }

    JsonObject order(String id) {
        JsonObject u = user();
        for (JsonObject o : orders) if (s(o, "id").equals(id) && s(o, "user_id").equals(s(u, "id"))) return o;
        throw fail("Order not found");
    }

    JsonObject paymentDetails(JsonObject o) {
        JsonObject u = user(s(o, "user_id")), a = o.getAsJsonObject("shipping_address");
        return obj("email", s(u, "email").isEmpty() ? s(a, "email") : s(u, "email"), "full_name", s(u, "full_name"), "phone", s(a, "telephone"),
                "order_id", s(o, "id"), "amount", s(o, "total"), "currency", cur);
    }

    JsonObject retryPayment(JsonObject in) {
        JsonObject o = order(s(in, "order_id"));
        if (!b(orderJson(o), "retry_payment")) throw fail("This order has nothing to pay");
        msg = "Payment details";
        return obj("payment_details", paymentDetails(o));
    }

    JsonObject listOrders(JsonObject in) {
        JsonObject u = user();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders) if (s(o, "user_id").equals(s(u, "id"))) l.add(0, o);
        return obj("orders", map(pageOf(in, l), this::orderJson));
    }

    JsonObject cancelOrder(JsonObject in) {
        JsonObject o = order(s(in, "orderId"));
        if (!canCancel(o)) throw fail("This order can no longer be cancelled");
        for (JsonObject i : list(o, "order_products")) {
            JsonObject p = products.get(s(i, "product_id"));
            p.addProperty("quantity", (int) d(p, "quantity") + (int) d(i, "quantity"));
            for (JsonObject c : list(i, "options")) {
                JsonObject v = value(p, s(c, "product_option_value_id"));
                v.addProperty("quantity", (int) d(v, "quantity") + (int) d(i, "quantity"));
            }
        }
        if (d(o, "wallet_used") > 0) txns.add(txn(user(), "Refund for order #" + s(o, "id"), "credit", d(o, "wallet_used"), true));
        o.addProperty("is_canceled", true);
        status(o, "Canceled", System.currentTimeMillis());
        msg = "Your order has been cancelled";
        return new JsonObject();
    }

    JsonObject returnRequest(JsonObject in) {
        JsonObject u = user(), o = order(s(in, "order_id")), reason = null;
        if (!b(returnInfo(o), "status")) throw fail("This order can no longer be returned");
        for (JsonObject r : list(seed, "return_reasons")) if (s(r, "id").equals(s(in, "return_reason_id"))) reason = r;
        if (reason == null) throw fail("Please choose a reason for the return");
        List<JsonObject> picked = new ArrayList<>();
        for (String id : strings(in.getAsJsonArray("products")))
            for (JsonObject i : list(o, "order_products")) if (s(i, "id").equals(id) && !b(i, "returned") && !b(i, "return_requested")) picked.add(i);
        if (picked.isEmpty() || picked.size() != in.getAsJsonArray("products").size()) throw fail("Please choose products of this order that can be returned");
        for (JsonObject i : picked) {
            i.addProperty("return_requested", true);
            returns.add(obj("id", next(), "user_id", s(u, "id"), "order_id", s(o, "id"), "order_product_id", s(i, "id"), "product_detail", i.get("product_detail"),
                    "return_reason", s(reason, "name"), "product_quantity", (int) d(i, "quantity"), "opened", b(in, "opened"), "comment", s(in, "comment"),
                    "status", "Requested", "date_added", date(System.currentTimeMillis(), false)));
        }
        msg = "Your return request has been sent";
        return new JsonObject();
    }

    JsonObject returnList() {
        JsonObject u = user();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : returns) if (s(r, "user_id").equals(s(u, "id"))) l.add(0, r);
        return obj("product_return_list", el(l));
    }

    // ---------------------------------------------------------------- wallet

    JsonObject txn(JsonObject u, String remark, String type, double value, boolean done) {
        String id = next(), now = date(System.currentTimeMillis(), false);
        return obj("id", id, "user_id", s(u, "id"), "remark", remark, "reference_number", "TXN" + id, "txn_type", type, "value", money(value),
                "date_commenced", now, "date_fulfilled", done ? now : null, "txn_success", done, "wallet", s(u, "id"));
    }

    double balance(JsonObject u) {
        double sum = 0;
        for (JsonObject t : txns)
            if (s(t, "user_id").equals(s(u, "id")) && b(t, "txn_success")) sum += ("debit".equals(s(t, "txn_type")) ? -1 : 1) * d(t, "value");
        return sum;
    }

    JsonObject getWallet() {
        JsonObject u = user();
        return obj("wallet", obj("id", s(u, "id"), "currency", cur, "cashbacks", "0.00", "amount", money(balance(u)), "advance_amount", "0.00",
                "offers", offers(obj("type", "wallet")).get("offers")));
    }

    JsonObject walletTxns() {
        JsonObject u = user();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : txns) if (s(t, "user_id").equals(s(u, "id"))) l.add(0, t);
        return obj("wallet_transactions", el(l));
    }

    // A top-up waits for the payment; the balance grows only when it is paid.
    JsonObject addToWallet(JsonObject in) {
        JsonObject u = user();
        if (d(in, "amount") <= 0) throw fail("Please enter an amount");
        JsonObject t = txn(u, "Wallet top-up", "credit", d(in, "amount"), false);
        txns.add(t);
        msg = "Continue to payment";
        return obj("paymentDetails", obj("email", s(u, "email"), "full_name", s(u, "full_name"), "phone", s(u, "phone"),
                "reference_number", s(t, "reference_number"), "amount", s(t, "value"), "currency", cur));
    }

    // ---------------------------------------------------------------- JSON helpers

    String next() {
        return String.valueOf(++seq);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        try {
            return s(o, k).isEmpty() ? 0 : Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            throw fail("Not a number: " + k);
        }
    }

    static boolean b(JsonObject o, String k) {
        return "true".equals(s(o, k));
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String date(long time, boolean zulu) {
        SimpleDateFormat f = new SimpleDateFormat(zulu ? "yyyy-MM-dd'T'HH:mm:ss.'000000Z'" : "yyyy-MM-dd'T'HH:mm:ss.'000000'Z", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(time));
    }

    static List<JsonObject> list(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? list(o.getAsJsonArray(k)) : new ArrayList<JsonObject>();
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    static JsonArray map(Collection<JsonObject> l, Function<JsonObject, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(f.apply(o));
        return a;
    }

    static <T> List<T> pageOf(JsonObject in, List<T> all) {
        int limit = (int) d(in, "limit"), page = Math.max(1, (int) d(in, "page"));
        if (limit <= 0) return all;
        int from = Math.min(all.size(), (page - 1) * limit);
        return all.subList(from, Math.min(all.size(), from + limit));
    }

    static int pages(JsonObject in, int n) {
        int limit = (int) d(in, "limit");
        return limit <= 0 ? 1 : (n + limit - 1) / limit;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        JsonArray a = new JsonArray();
        for (Object x : (Iterable<?>) v) a.add(el(x));
        return a;
    }
}
