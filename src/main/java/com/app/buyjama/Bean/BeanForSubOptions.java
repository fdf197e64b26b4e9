/*
 * Gson fills each value from JSON, and the setters let app code build values itself or change the
 * selection. image, quantity and low_counter have getters only.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * A value of an option or filter group; min/max and is_selected are also set by the app.
 */
public class BeanForSubOptions {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    /**
     * quantity and low_counter are ints that read 0 when absent.
     */
    @SerializedName("quantity")
    private int quantity;

    @SerializedName("low_counter")
    private int low_counter;

    /**
     * min and max are text, stored as given with no ordering check between them.
     */
    @SerializedName("min")
    private String min;

    @SerializedName("max")
    private String max;

    @SerializedName("is_selected")
    private boolean is_selected;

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

    public String getImage() {
        return image;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getLow_counter() {
        return low_counter;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public boolean getIs_selected() {
        return is_selected;
    }

    /**
     * Changes this object only; lists holding it see the new flag.
     */
    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
