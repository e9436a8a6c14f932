/*
 * Carries an array of the model Module type from the JSON key "data" and moves it through Android
 * Parcels as a typed array. Each element is written by its own writeToParcel and read back through
 * Module.CREATOR, so those two must agree.
 */
package com.solvifen.stscustomer.model.BridgeJSON;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModulesArrayJSON implements Parcelable {

    @Expose
    @SerializedName("data")
    private com.solvifen.stscustomer.model.Module[] data;

    public ModulesArrayJSON(){}

    public ModulesArrayJSON(com.solvifen.stscustomer.model.Module[] data) {
        this.data = data;
    }

    protected ModulesArrayJSON(Parcel in) {
        // The length is parcelled before any element, so an empty array comes back as an empty
        // array and a null one as null.
        data = in.createTypedArray(com.solvifen.stscustomer.model.Module.CREATOR);
    }

    public static final Creator<ModulesArrayJSON> CREATOR = new Creator<ModulesArrayJSON>() {
        @Override
        public ModulesArrayJSON createFromParcel(Parcel in) {
            return new ModulesArrayJSON(in);
        }

        @Override
        public ModulesArrayJSON[] newArray(int size) {
            return new ModulesArrayJSON[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags value i is handed to every element's writeToParcel.
        parcel.writeTypedArray(data, i);
    }

    public com.solvifen.stscustomer.model.Module[] getData() {
        return data;
    }

    public void setData(com.solvifen.stscustomer.model.Module[] data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
