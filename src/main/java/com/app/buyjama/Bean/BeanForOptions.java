/*
 * Gson binds each field to the JSON key in its annotation, and the accessors read or write the
 * fields with no checks. value and required come only from parsing; the other fields also have
 * setters for app code.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A product option (or filter group) with its values; selected_option_id and show_image are also
 * set by the app.
 */
public class BeanForOptions {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    /**
     * Primitive, so an absent "required" key reads as false rather than null.
     */
    @SerializedName("required")
    private boolean required;

    @SerializedName("show_image")
    private boolean show_image;

    /**
     * Null until either the reply or setSelected_option_id supplies it.
     */
    @SerializedName("selected_option_id")
    private String selected_option_id;

    @SerializedName("option_values")
    private ArrayList<BeanForSubOptions> option_values;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public boolean getRequired() {
        return required;
    }

    public boolean isShow_image() {
        return show_image;
    }

    public void setShow_image(boolean show_image) {
        this.show_image = show_image;
    }

    public String getSelected_option_id() {
        return selected_option_id;
    }

    public void setSelected_option_id(String selected_option_id) {
        this.selected_option_id = selected_option_id;
    }

    public ArrayList<BeanForSubOptions> getOption_values() {
        return option_values;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through
     * getOption_values.
     */
    public void setOption_values(ArrayList<BeanForSubOptions> option_values) {
        this.option_values = option_values;
    }
}
