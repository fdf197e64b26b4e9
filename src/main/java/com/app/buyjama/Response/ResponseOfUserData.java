/*
 * Carries user data, a token string and profile data from a JSON response, and each is filled only
 * when its key is present.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForUserData;
import com.google.gson.annotations.SerializedName;

public class ResponseOfUserData {
    /**
     * Both data and profile-data map to BeanForUserData, so one payload can fill either field or
     * both independently.
     */
    @SerializedName("data")
    private BeanForUserData bean_of_user_data;

    /**
     * Stays null when the payload has no token key.
     */
    @SerializedName("token")
    private String token;

    @SerializedName("profile-data")
    private BeanForUserData profile_data;


    public BeanForUserData getProfile_data() {
        return profile_data;
    }

    public void setProfile_data(BeanForUserData profile_data) {
        this.profile_data = profile_data;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public BeanForUserData getBean_of_user_data() {
        return bean_of_user_data;
    }

    public void setBean_of_user_data(BeanForUserData bean_of_user_data) {
        this.bean_of_user_data = bean_of_user_data;
    }
}
