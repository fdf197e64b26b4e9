/*
 * Holds a signup or login response as Gson parses it. Three JSON objects, under the keys user,
 * profile and profile-data, each become the same user-data type. A token string sits alongside
 * them, and any key missing from the response leaves its field null.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

public class BeanForSignup {

    /**
     * Gson uses the annotated key and ignores the field name, so this field takes the user object
     * while login_data takes profile-data.
     */
    @SerializedName("user")
    private BeanForUserData social_login_data;

    @SerializedName("profile")
    private BeanForUserData profile_data;

    @SerializedName("profile-data")
    private BeanForUserData login_data;

    @SerializedName("token")
    private String token;

    public BeanForUserData getSocial_login_data() {
        return social_login_data;
    }

    public void setSocial_login_data(BeanForUserData social_login_data) {
        this.social_login_data = social_login_data;
    }

    public BeanForUserData getProfile_data() {
        return profile_data;
    }

    public void setProfile_data(BeanForUserData profile_data) {
        this.profile_data = profile_data;
    }

    public BeanForUserData getLogin_data() {
        return login_data;
    }

    public void setLogin_data(BeanForUserData login_data) {
        this.login_data = login_data;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
