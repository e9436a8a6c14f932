/*
 * Carries one Hardware record read by Gson from the JSON key "data" and moves it through Android
 * Parcels. writeToParcel and the Parcel constructor must stay in step, each handling exactly that
 * one nested value.
 */
package com.solvifen.stscustomer.model.BridgeJSON;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvifen.stscustomer.model.Hardware;

public class HardwareJSON implements Parcelable {

    @Expose
    @SerializedName("data")
    private Hardware data;

    public HardwareJSON(){}

    public HardwareJSON(Hardware data) {
        this.data = data;
    }

    protected HardwareJSON(Parcel in) {
        data = in.readParcelable(Hardware.class.getClassLoader());
    }

    public static final Creator<HardwareJSON> CREATOR = new Creator<HardwareJSON>() {
        @Override
        public HardwareJSON createFromParcel(Parcel in) {
            return new HardwareJSON(in);
        }

        @Override
        public HardwareJSON[] newArray(int size) {
            return new HardwareJSON[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the nested object's class name ahead of its fields, which lets readParcelable
        // rebuild it. A null Hardware is written as a null marker.
        parcel.writeParcelable(data, i);
    }

    public Hardware getData() {
        return data;
    }

    public void setData(Hardware data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
