/*
 * Wraps an array of Supports under the JSON key "data" and parcels it as a typed array, so a list
 * of Supports records can be handed between Android components inside one Parcelable.
 */
package com.solvifen.stscustomer.model.BridgeJSON;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvifen.stscustomer.model.Supports;

public class SupportsArrayJSON implements Parcelable {

    @Expose
    @SerializedName("data")
    private Supports[] data;

    public SupportsArrayJSON(){}

    public SupportsArrayJSON(Supports[] data) {
        this.data = data;
    }

    protected SupportsArrayJSON(Parcel in) {
        // Reads the length first, then builds each element with Supports.CREATOR. A negative
        // stored length means the array was null, and this gives null here.
        data = in.createTypedArray(Supports.CREATOR);
    }

    public static final Creator<SupportsArrayJSON> CREATOR = new Creator<SupportsArrayJSON>() {
        @Override
        public SupportsArrayJSON createFromParcel(Parcel parcel) {
            return new SupportsArrayJSON(parcel);
        }

        @Override
        public SupportsArrayJSON[] newArray(int size) {
            return new SupportsArrayJSON[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedArray(data, i);
    }

    /**
     * Hands back the held array, not a copy.
     */
    public Supports[] getData() {
        return data;
    }

    public void setData(Supports[] data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
