/*
 * Gson fills the user block from the reply. There are no setters, so the values stay as parsed,
 * and any key the reply omits reads null, or false for phone_verified.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * The user block of the auth replies.
 */
public class BeanForUserData {

    @SerializedName("username")
    private String username;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("full_name")
    private String full_name;

    /**
     * Primitive boolean, so it is never null.
     */
    @SerializedName("phone_verified")
    private boolean phone_verified;

    /**
     * The reset token, email token and otp are plain text from the reply; nothing here checks or
     * clears them.
     */
    @SerializedName("password_reset_token")
    private String password_reset_token;

    @SerializedName("email_token")
    private String email_token;

    @SerializedName("otp")
    private String otp;

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getFull_name() {
        return full_name;
    }

    public boolean getPhone_verified() {
        return phone_verified;
    }

    public String getPassword_reset_token() {
        return password_reset_token;
    }

    public String getEmail_token() {
        return email_token;
    }

    public String getOtp() {
        return otp;
    }
}
