/*
 * Wraps an array of Instruments found under the JSON key "data" and parcels it as a typed array,
 * so a whole list can be passed between Android components in one object.
 */
package com.solvifen.stscustomer.model.BridgeJSON;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvifen.stscustomer.model.Instruments;

public class InstrumentsArrayJSON implements Parcelable {

    @Expose
    @SerializedName("data")
    private Instruments[] data;

    public InstrumentsArrayJSON(){}

    public InstrumentsArrayJSON(Instruments[] data) {
        this.data = data;
    }

    protected InstrumentsArrayJSON(Parcel in) {
        // Reads the length and then each element through Instruments.CREATOR. A length written as
        // -1 for a null array gives back null rather than an empty array.
        data = in.createTypedArray(Instruments.CREATOR);
    }

    public static final Creator<InstrumentsArrayJSON> CREATOR = new Creator<InstrumentsArrayJSON>() {
        @Override
        public InstrumentsArrayJSON createFromParcel(Parcel parcel) {
            return new InstrumentsArrayJSON(parcel);
        }

        @Override
        public InstrumentsArrayJSON[] newArray(int size) {
            return new InstrumentsArrayJSON[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the length and then each element behind a presence marker; no class name is
        // stored.
        parcel.writeTypedArray(data, i);
    }

    public Instruments[] getData() {
        return data;
    }

    public void setData(Instruments[] data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
