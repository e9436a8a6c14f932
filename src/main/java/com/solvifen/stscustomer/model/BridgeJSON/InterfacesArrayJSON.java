/*
 * Holds an array of the model Interface type, taken from the JSON key "data", and parcels it
 * element by element so the array can cross Android component boundaries.
 */
package com.solvifen.stscustomer.model.BridgeJSON;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InterfacesArrayJSON implements Parcelable {

    @Expose
    @SerializedName("data")
    private com.solvifen.stscustomer.model.Interface[] data;

    public InterfacesArrayJSON(){}

    public InterfacesArrayJSON(com.solvifen.stscustomer.model.Interface[] data) {
        this.data = data;
    }

    protected InterfacesArrayJSON(Parcel in) {
        // Pairs with writeTypedArray below: the array length comes first, then one presence marker
        // per element, so null entries come back as null.
        data = in.createTypedArray(com.solvifen.stscustomer.model.Interface.CREATOR);
    }

    public static final Creator<InterfacesArrayJSON> CREATOR = new Creator<InterfacesArrayJSON>() {
        @Override
        public InterfacesArrayJSON createFromParcel(Parcel parcel) {
            return new InterfacesArrayJSON(parcel);
        }

        @Override
        public InterfacesArrayJSON[] newArray(int size) {
            return new InterfacesArrayJSON[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedArray(data, i);
    }

    /**
     * Returns the stored array itself, so later changes to its elements are also seen through this
     * wrapper.
     */
    public com.solvifen.stscustomer.model.Interface[] getData() {
        return data;
    }

    public void setData(com.solvifen.stscustomer.model.Interface[] data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
