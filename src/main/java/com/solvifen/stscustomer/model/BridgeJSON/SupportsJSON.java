/*
 * Single-record counterpart of SupportsArrayJSON: one Supports object under the JSON key "data",
 * parcelled with its class name so it can be rebuilt from a Parcel using the Supports class
 * loader.
 */
package com.solvifen.stscustomer.model.BridgeJSON;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvifen.stscustomer.model.Supports;

public class SupportsJSON implements Parcelable {

    @Expose
    @SerializedName("data")
    private Supports data;

    /**
     * Leaves data null until setData or Gson fills it.
     */
    public SupportsJSON(){}

    public SupportsJSON(Supports data) {
        this.data = data;
    }

    protected SupportsJSON(Parcel in) {
        data = in.readParcelable(Supports.class.getClassLoader());
    }

    public static final Creator<SupportsJSON> CREATOR = new Creator<SupportsJSON>() {
        @Override
        public SupportsJSON createFromParcel(Parcel in) {
            return new SupportsJSON(in);
        }

        @Override
        public SupportsJSON[] newArray(int size) {
            return new SupportsJSON[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable stores the class name before the fields, so the constructor reads with
        // readParcelable rather than calling a CREATOR directly.
        parcel.writeParcelable(data, i);
    }

    public Supports getData() {
        return data;
    }

    public void setData(Supports data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
