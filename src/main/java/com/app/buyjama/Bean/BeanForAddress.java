package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A saved address. Serializable (not Parcelable) because it goes to AddAddressActivity with
 * putExtra and comes back with getSerializableExtra; so are its zone, district and city.
 */
public class BeanForAddress implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("full_name")
    private String full_name;

    @SerializedName("email")
    private String email;

    @SerializedName("telephone")
    private String telephone;

    @SerializedName("address_line")
    private String address_line;

    @SerializedName("zone")
    private Area zone;

    @SerializedName("district")
    private Area district;

    @SerializedName("city")
    private Area city;

    public String getId() {
        return id;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getEmail() {
        return email;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAddress_line() {
        return address_line;
    }

    public Area getZone() {
        return zone;
    }

    public Area getDistrict() {
        return district;
    }

    public Area getCity() {
        return city;
    }

    /**
     * A province (zone), district or city of an address.
     */
    public static class Area implements Serializable {

        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
