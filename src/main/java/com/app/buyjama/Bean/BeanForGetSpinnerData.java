package com.app.buyjama.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A province, district or city. Parcelable only: SearchCityActivity hands the picked city back
 * with putExtra and ProductDetailActivity reads it with getParcelableExtra. count is the number
 * of children, sent as the page limit of the next list.
 */
public class BeanForGetSpinnerData implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("count")
    private int count;

    @SerializedName("postal_code")
    private String postal_code;

    public BeanForGetSpinnerData() {
    }

    protected BeanForGetSpinnerData(Parcel in) {
        id = in.readString();
        name = in.readString();
        count = in.readInt();
        postal_code = in.readString();
    }

    public static final Creator<BeanForGetSpinnerData> CREATOR = new Creator<BeanForGetSpinnerData>() {
        @Override
        public BeanForGetSpinnerData createFromParcel(Parcel in) {
            return new BeanForGetSpinnerData(in);
        }

        @Override
        public BeanForGetSpinnerData[] newArray(int size) {
            return new BeanForGetSpinnerData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeString(postal_code);
    }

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

    public int getCount() {
        return count;
    }

    public String getPostal_code() {
        return postal_code;
    }
}
