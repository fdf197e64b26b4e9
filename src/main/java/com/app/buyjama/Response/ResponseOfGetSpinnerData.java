/*
 * Carries three lists of BeanForGetSpinnerData for provinces, districts and cities, each read by
 * Gson from its own key of a JSON response.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForGetSpinnerData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseOfGetSpinnerData {

    /**
     * A payload may carry only some of the three keys, and any absent list stays null.
     */
    @SerializedName("provinces")
    private ArrayList<BeanForGetSpinnerData> provinces_list;

    /**
     * The fields are declared in the order provinces, districts, cities, but Gson matches by key,
     * so field order has no effect on parsing.
     */
    @SerializedName("districts")
    private ArrayList<BeanForGetSpinnerData> districts_list;

    @SerializedName("cities")
    private ArrayList<BeanForGetSpinnerData> cities_list;

    public ArrayList<BeanForGetSpinnerData> getCities_list() {
        return cities_list;
    }

    public void setCities_list(ArrayList<BeanForGetSpinnerData> cities_list) {
        this.cities_list = cities_list;
    }

    public ArrayList<BeanForGetSpinnerData> getDistricts_list() {
        return districts_list;
    }

    public void setDistricts_list(ArrayList<BeanForGetSpinnerData> districts_list) {
        this.districts_list = districts_list;
    }

    public ArrayList<BeanForGetSpinnerData> getProvinces_list() {
        return provinces_list;
    }

    public void setProvinces_list(ArrayList<BeanForGetSpinnerData> provinces_list) {
        this.provinces_list = provinces_list;
    }
}
