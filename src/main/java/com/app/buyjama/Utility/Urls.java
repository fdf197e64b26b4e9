/*
 * The server base URL that NetworkClass puts before each path, plus string request codes. A caller
 * passes a code with a request and gets it back in the listener's onResult or onError to tell
 * which call answered.
 */
package com.app.buyjama.Utility;

public class Urls {
	
	/**
	 * Paths are concatenated directly, so the trailing slash here must stay and paths must not
	 * start with one, or the URL gets a double separator.
	 */
	public static String BASE_URL = "https://api.storefront.example/api/";
	
	/**
	 * Codes are compared as strings by the receiving listener; each must differ from the others a
	 * listener handles, or their responses cannot be told apart.
	 */
	public static String REQUEST_CODE_LOGIN = "1";
	public static String REQUEST_CODE_SIGNUP = "2";
	public static String REQUEST_CODE_VERIFY_OTP = "3";
	public static String REQUEST_CODE_RESEND_OTP = "4";
	public static String REQUEST_CODE_ADD_PASSWORD = "5";
	public static String REQUEST_CODE_GET_DRAWER_CATEGORY = "6";
	public static String REQUEST_CODE_FORGOT_PASSWORD = "7";
	public static String REQUEST_CODE_CHANGE_PASSWORD = "8";
	public static String REQUEST_CODE_PRODUCTS = "9";
	public static String REQUEST_CODE_GET_HOME_BANNERS = "10";
	/**
	 * "10.1" is a different string from "10", so the secondary banners reply is kept apart from
	 * the main banners even though its number sits between them.
	 */
	public static String REQUEST_CODE_GET_HOME_SECONDARY_BANNERS = "10.1";
	public static String REQUEST_CODE_GET_ADDRESSES = "11";
	public static String REQUEST_CODE_DELETE_MANAGE_ADDRESSES = "12";
	public static String REQUEST_CODE_ADD_ADDRESSES = "13";
	public static String REQUEST_CODE_GET_WALLET = "14";
	public static String REQUEST_CODE_GET_CART_DATA = "15";
	public static String REQUEST_CODE_GET_PRODUCT_DETAIL = "16";
	public static String REQUEST_CODE_GET_SIMILAR_PRODUCT = "17";
	public static String REQUEST_CODE_ADD_TO_CART = "18";
	public static String REQUEST_CODE_DELETE_FROM_CART = "19";
	public static String REQUEST_CODE_GET_WISHLIST_DATA = "20";
	public static String REQUEST_CODE_UPDATE_CART = "21";
	public static String REQUEST_CODE_EDIT_PROFILE = "22";
	public static String REQUEST_CODE_NEWEST_ARRIVAL = "23";
	public static String REQUEST_CODE_FEATURED_BRAND = "24";
	public static String REQUEST_CODE_FEATURED_PRODUCTS = "25";
	public static String REQUEST_CODE_TRENDING_PRODUCTS = "26";
	public static String REQUEST_CODE_SEARCH = "27";
	public static String REQUEST_CODE_ADD_TO_WISHLIST = "28";
	public static String REQUEST_CODE_REMOVE_FROM_WISHLIST = "29";
	public static String REQUEST_CODE_CHECKOUT = "30";
	public static String REQUEST_CODE_ADD_WALLET_CREDIT = "31";
	public static String REQUEST_CODE_UPDATE_MOBILE = "32";
	public static String REQUEST_CODE_REGISTER_FCM_TOKEN = "33";
	public static String REQUEST_CODE_GET_FILTER_OPTIONS = "34";
	/**
	 * Load-more variants (35, 40, 60) have codes of their own so a listener can tell a follow-up
	 * page from the first request.
	 */
	public static String REQUEST_CODE_PRODUCTS_LOAD_MORE = "35";
	public static String REQUEST_CODE_GET_REVIEW = "36";
	public static String REQUEST_CODE_MY_ORDER = "37";
	public static String REQUEST_CODE_ORDER_DETAIL = "38";
	public static String REQUEST_CODE_FB_LOGIN = "39";
	public static String REQUEST_CODE_GET_REVIEW_LOAD_MORE = "40";
	public static String REQUEST_CODE_GET_PROVIENCE = "41";
	public static String REQUEST_CODE_GET_DISTRICT = "42";
	public static String REQUEST_CODE_GET_CITY = "43";
	public static String REQUEST_CODE_ADD_SHIPPING_ADDRESS_TO_CART = "44";
	public static String REQUEST_CODE_APPLY_COUPON_CODE = "45";
	public static String REQUEST_CODE_GET_PAYMENT_METHODS = "46";
	public static String REQUEST_CODE_GET_RETURN_REASONS = "47";
	public static String REQUEST_CODE_RETURN_PRODUCT = "48";
	public static String REQUEST_CODE_CHECK_SHIPPING_AVAILIBILITY = "49";
	public static String REQUEST_CODE_GET_RETURNED_ORDER = "50";
	public static String REQUEST_CODE_GET_PAYMENT_DETAIL = "51";
	public static String REQUEST_CODE_GET_WALLETRE_OFFERS_PRO_DETAILS = "52";
	public static String REQUEST_CODE_APPLY_WALLET_CREDIT = "53";
	public static String REQUEST_CODE_GOOGLE_LOGIN = "54";
	public static String REQUEST_CODE_EDIT_ADDRESSES = "55";
	public static String REQUEST_CODE_ADD_PRODUCT_REVIEW = "56";
	public static String REQUEST_CODE_GET_PRODUCT_DETAIL_AFTER_RATED = "57";
	public static String REQUEST_CODE_ORDER_TRACKING = "58";
	public static String REQUEST_CODE_CANCEL_ORDER = "59";
	public static String REQUEST_CODE_MY_ORDER_LOAD_MORE = "60";
	public static String REQUEST_CODE_GET_WALLETE_TRANSECTIONS = "61";
	public static String REQUEST_CODE_REMOVE_WALLET_CREDIT = "62";
	public static String REQUEST_CODE_GET_TOP_CATEGORIES_HOME = "63";
	public static String REQUEST_CODE_SEARCH_CITY = "64";
	public static String REQUEST_CODE_GET_COUPON_LIST = "65";
	public static String REQUEST_CODE_REMOVE_COUPON_CODE = "66";
	/**
	 * All values above are distinct; a new code should take one not yet used, such as "68".
	 */
	public static String REQUEST_CODE_REPLACE_NON_LOGGEDIN_CART = "67";
}
