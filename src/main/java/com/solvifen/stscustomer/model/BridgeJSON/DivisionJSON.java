/*
 * Envelope for one Division: Gson fills the field from the JSON key "data", and the Parcelable
 * methods pass that single Division through a Parcel so the wrapper can travel inside an Intent or
 * Bundle.
 */
package com.solvifen.stscustomer.model.BridgeJSON;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvifen.stscustomer.model.Division;

public class DivisionJSON implements Parcelable {

    @Expose
    @SerializedName("data")
    private Division data;

    public DivisionJSON(){}

    public DivisionJSON(Division data) {
        this.data = data;
    }

    protected DivisionJSON(Parcel in) {
        // Division's class loader is handed over so the nested object's class can be resolved when
        // the parcel is read.
        data = in.readParcelable(Division.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name when unparcelling.
     */
    public static final Creator<DivisionJSON> CREATOR = new Creator<DivisionJSON>() {
        @Override
        public DivisionJSON createFromParcel(Parcel in) {
            return new DivisionJSON(in);
        }

        @Override
        public DivisionJSON[] newArray(int size) {
            return new DivisionJSON[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(data, i);
    }

    public Division getData() {
        return data;
    }

    public void setData(Division data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
