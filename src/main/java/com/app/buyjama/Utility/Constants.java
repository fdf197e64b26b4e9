/*
 * App-wide values: integer codes telling a screen which screen or list opened it, string flags for
 * add and remove, the token prefix, date patterns, filter option keys, notification type names and
 * payment status strings.
 */
package com.app.buyjama.Utility;

public class Constants{
	
	public static int HANDLER_TIME_CLICK = 2000;
	
	/**
	 * Ends in a space so a token appended directly after it is kept apart from the prefix.
	 */
	public static String TOKEN_PREFIX = "JWT ";
	
	public static String TYPE_ADD = "1";
	public static String TYPE_REMOVE = "2";
	
	
	/**
	 * Numbers recur across groups, e.g. FROM_PRODUCTS and FROM_CHECKOUT are both 1 and
	 * FROM_PRODUCT_DETAIL and FROM_NEWEST_ARRIVAL_PRODUCT are both 4, so a code only has meaning
	 * together with the group it was picked from.
	 */
	public static int FROM_PRODUCTS = 1;
	public static int FROM_SEARCH_PRODUCTS = 11;
	public static int FROM_SORT_LATEST_PRODUCTS= 7;
	public static int FROM_SORT_LOW_TO_HIGH_PRODUCTS= 9;
	public static int FROM_SORT_HIGH_TO_LOW_PRODUCTS= 8;
	public static int FROM_PAYMENT = 16;
	public static int FROM_WISHLIST = 2;
	
	  
	
	public static int FROM_FEATURED_PRODUCT = 3;
	public static int FROM_NEWEST_ARRIVAL_PRODUCT = 4;
	public static int FROM_SIMILAR_PRODUCT = 5;
	public static int FROM_TRENDING_PRODUCT = 6;
	
	
	public static int FROM_CHECKOUT = 1;
	public static int FROM_ADD_WALLETE_CREDIT = 2;
	
	public static int FROM_PROFILE = 6;
	public static int FROM_SIGNUP = 7;
	public static int FROM_FORGOT_PASS = 8;
	public static int FROM_DASHBOARD = 9;
	public static int FROM_LOGIN = 10;
	public static int FROM_PRODUCT_DETAIL = 4;
	public static int FROM_EDIT_ADDRESS = 13;
	public static int FROM_IMAGE_PREVIEW = 5;
	public static int FROM_FEATURED_BRAND = 14;
	public static int  FROM_RECENTELY_VIEWED_PRODUCT= 15;
	
	
	
	
	public static int FROM_FILTER_PRODUCTS = 10;
	
	public static int FROM_PENDING_PAYMENT = 3;
	
	/**
	 * Unquoted Z in these patterns reads a zone offset such as +0530, while the quoted 'Z' in the
	 * expiry pattern only matches the letter Z and reads no offset.
	 */
	public static String DATE_FORMAT_TRANSECTION = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ";
	public static String DATE_FORMAT_ORDER_EXPIRY = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'";
	public static String DATE_FORMAT_ORDER_STATUS = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ";
	public static String DATE_FORMAT_RECENTELY_VIEWED = "dd-MM-yyyy HH:mm:ss";
	public static String DATE_FORMAT_REVIEW_POSTED = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ";
	
	
	public static String FILTER_OPTION_BRAND = "-1";
	public static String FILTER_OPTION_RATING = "-2";
	public static String FILTER_OPTION_PRICE = "-3";
	public static int MINIMUM_LIST_SIZE = 7;
	public static int LOAD_MORE_TIME = 250;
	
	public static int LOGIN_FROM_CHECKOUT = 11;
	
	public static int LOGIN_FROM_BUY_NOW = 12;
	
	public static int LOGIN_FROM_FROM_ADD_OR_REMOVE_WISHLIST = 13;
	
	public static String NOTIFICATION_TYPE_ORDER = "order";
	public static String NOTIFICATION_TYPE_PRODUCT = "product";
	public static String NOTIFICATION_TYPE_WALLET = "wallet";
	
	public static String ADD_OR_REMOVE_WISHLIST_RECEIVER = "add_or_remove_wishlist";
	
	public static final String PAYMENT_STATUS_SUCESS = "success";
	
	public static final String PAYMENT_STATUS_FAIL = "error";
	
	
}
