/*
 * Single-item wrapper for an Instruments object: Gson maps it from the JSON key "data", and
 * Parcelable support lets the wrapper pass between Android components with that one object as its
 * whole content.
 */
package com.solvifen.stscustomer.model.BridgeJSON;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvifen.stscustomer.model.Instruments;

public class InstrumentJSON implements Parcelable {

    @Expose
    @SerializedName("data")
    private Instruments data;

    /**
     * Leaves data null until Gson or setData fills it.
     */
    public InstrumentJSON(){}

    public InstrumentJSON(Instruments data) {
        this.data = data;
    }

    protected InstrumentJSON(Parcel in) {
        // Must read exactly what writeToParcel writes, so a new field needs its write and its read
        // in the same order in both places.
        data = in.readParcelable(Instruments.class.getClassLoader());
    }

    public static final Creator<InstrumentJSON> CREATOR = new Creator<InstrumentJSON>() {
        @Override
        public InstrumentJSON createFromParcel(Parcel in) {
            return new InstrumentJSON(in);
        }

        @Override
        public InstrumentJSON[] newArray(int size) {
            return new InstrumentJSON[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(data, i);
    }

    public Instruments getData() {
        return data;
    }

    public void setData(Instruments data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
