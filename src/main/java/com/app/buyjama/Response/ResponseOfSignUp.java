/*
 * Carries the user data returned under the generic data key as a single BeanForSignup object,
 * which Gson maps.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForSignup;
import com.google.gson.annotations.SerializedName;

public class ResponseOfSignUp {

    @SerializedName("data")
    private BeanForSignup bean_of_user_data;

    public BeanForSignup getBean_of_user_data() {
        return bean_of_user_data;
    }

    public void setBean_of_user_data(BeanForSignup bean_of_user_data) {
        this.bean_of_user_data = bean_of_user_data;
    }
}
