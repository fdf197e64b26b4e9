package com.app.buyjama.Bean;

/**
 * The shipping or billing address of an order; same shape as a saved address.
 */
public class BeanForAddressMyOrder extends BeanForAddress {
}
