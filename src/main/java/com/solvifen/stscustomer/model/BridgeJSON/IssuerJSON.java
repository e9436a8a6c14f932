/*
 * Wraps one Issuer that Gson reads from the JSON key "data" and lets the wrapper be written to and
 * rebuilt from an Android Parcel, with that Issuer as its only parcelled content.
 */
package com.solvifen.stscustomer.model.BridgeJSON;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvifen.stscustomer.model.Issuer;

public class IssuerJSON implements Parcelable {

    @Expose
    @SerializedName("data")
    private Issuer data;

    public IssuerJSON(){}

    public IssuerJSON(Issuer data) {
        this.data = data;
    }

    protected IssuerJSON(Parcel in) {
        // Issuer's class loader resolves the class name stored by writeParcelable. A null Issuer
        // written earlier is read back as null.
        data = in.readParcelable(Issuer.class.getClassLoader());
    }

    public static final Creator<IssuerJSON> CREATOR = new Creator<IssuerJSON>() {
        @Override
        public IssuerJSON createFromParcel(Parcel in) {
            return new IssuerJSON(in);
        }

        @Override
        public IssuerJSON[] newArray(int size) {
            return new IssuerJSON[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(data, i);
    }

    public Issuer getData() {
        return data;
    }

    public void setData(Issuer data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
