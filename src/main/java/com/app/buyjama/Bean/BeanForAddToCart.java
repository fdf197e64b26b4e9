package com.app.buyjama.Bean;

/**
 * One product of the add-to-cart reply; no caller reads its members.
 */
public class BeanForAddToCart {
}
