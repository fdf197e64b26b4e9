/*
 * Key strings for stored app values: login state, user profile fields, tokens, the recently viewed
 * list, intro and dialog flags, cart count and cached categories.
 */
package com.app.buyjama.Utility;

public class Pref {
   
    public static String IS_LOGIN = "is_user_login";
    public static String USER_FULL_NAME = "user_full_name";
    public static String USER_NAME = "user_name";
    public static String USER_MOBILE = "user_mobile";
    public static String USER_MOBILE_TEMP = "user_mobile_to_verify";
    public static String USER_EMAIL = "user_email";
    public static String ACCESS_TOKEN = "app_acess_token";
    public static String RECENTELY_VIEWED_LIST = "product_list_recentely_viewed";
    /**
     * The key text differs from the field name; changing any key string leaves values saved under
     * the old key unread.
     */
    public static String IS_INTRO_SHOWN = "_frist_time";
    public static String DEVICE_ID = "fcm_device_id";
    public static String IS_MOBILE_VERIFIED = "is_mobile_no_verified";
    public static String CART_COUNT = "my_cart_count";
    public static String OTP = "otp";
    public static String EMAIL_TOKEN = "email_token";
    public static String PASS_RESET_TOKEN = "password_reset_token";
    public static String CATEGORY_LIST = "category_list";
    public static String IS_SECURITY_DIALOG_SHOW = "is_dialog_shown";

}
