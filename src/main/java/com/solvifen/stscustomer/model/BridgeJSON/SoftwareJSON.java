/*
 * Envelope for a single Software object: Gson binds it to the JSON key "data", and the Parcelable
 * methods write and read just that nested object so the envelope can pass between Android
 * components.
 */
package com.solvifen.stscustomer.model.BridgeJSON;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvifen.stscustomer.model.Software;

public class SoftwareJSON implements Parcelable {

    @Expose
    @SerializedName("data")
    private Software data;

    public SoftwareJSON(){}

    public SoftwareJSON(Software data) {
        this.data = data;
    }

    protected SoftwareJSON(Parcel in) {
        // Runs only through CREATOR and must mirror writeToParcel, which writes this one value and
        // nothing else.
        data = in.readParcelable(Software.class.getClassLoader());
    }

    public static final Creator<SoftwareJSON> CREATOR = new Creator<SoftwareJSON>() {
        @Override
        public SoftwareJSON createFromParcel(Parcel in) {
            return new SoftwareJSON(in);
        }

        @Override
        public SoftwareJSON[] newArray(int size) {
            return new SoftwareJSON[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(data, i);
    }

    public Software getData() {
        return data;
    }

    /**
     * Replaces the held object without copying it.
     */
    public void setData(Software data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
