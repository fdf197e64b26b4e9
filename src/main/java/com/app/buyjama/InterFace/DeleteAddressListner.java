/*
 * Callback that receives an address id together with its list position.
 */
package com.app.buyjama.InterFace;

public interface DeleteAddressListner {
    public void delete_address(String address_id,int position);
}
