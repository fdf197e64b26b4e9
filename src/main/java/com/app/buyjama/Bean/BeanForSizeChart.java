/*
 * Gson fills the charts list and the image text from JSON, and charts is null when its key is
 * absent. Each Chart is written to a Parcel and rebuilt from it when handed between screens, so
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.app.buyjama.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A product's size charts and chart image. The charts go to SizeChartActivity with
 * putParcelableArrayListExtra, so a Chart is Parcelable.
 */
public class BeanForSizeChart {

    @SerializedName("charts")
    private ArrayList<Chart> charts;

    @SerializedName("image")
    private String image;

    public ArrayList<Chart> getCharts() {
        return charts;
    }

    public String getImage() {
        return image;
    }

    /**
     * One chart: its name and its HTML details (shown by SizeChartFragment).
     */
    public static class Chart implements Parcelable {

        @SerializedName("name")
        private String name;

        @SerializedName("details")
        private String details;

        /**
         * Reads in the order writeToParcel writes, name then details. Swapping either side would
         * swap the two strings.
         */
        protected Chart(Parcel in) {
            name = in.readString();
            details = in.readString();
        }

        /**
         * Android finds this field by its name to rebuild Charts, and newArray makes typed arrays
         * of the requested size.
         */
        public static final Creator<Chart> CREATOR = new Creator<Chart>() {
            @Override
            public Chart createFromParcel(Parcel in) {
                return new Chart(in);
            }

            @Override
            public Chart[] newArray(int size) {
                return new Chart[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 because a Chart holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(details);
        }

        public String getName() {
            return name;
        }

        public String getDetails() {
            return details;
        }
    }
}
