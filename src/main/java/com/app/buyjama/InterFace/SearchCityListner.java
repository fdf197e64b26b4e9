/*
 * Callback that passes the selected spinner data item as the chosen city.
 */
package com.app.buyjama.InterFace;

import com.app.buyjama.Bean.BeanForGetSpinnerData;

public interface SearchCityListner {
    public void select_city(BeanForGetSpinnerData bean_for_get_spinner_data);
}
