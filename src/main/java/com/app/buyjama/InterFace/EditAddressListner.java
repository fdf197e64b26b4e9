/*
 * Callback that hands a full address object to its implementer.
 */
package com.app.buyjama.InterFace;

import com.app.buyjama.Bean.BeanForAddress;

public interface EditAddressListner {
    public void edit_address(BeanForAddress bean_for_address);
}
