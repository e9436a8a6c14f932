package com.solvifen.stscustomer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A request that can be chosen for a ticket within a division: an id and a name. Read from the
 * request list of a division and from an instrument scan's "requests".
 */
public class RequestDivision implements Parcelable {

    public static final Creator<RequestDivision> CREATOR = new Creator<RequestDivision>() {
        @Override
        public RequestDivision createFromParcel(Parcel in) {
            return new RequestDivision(in);
        }

        @Override
        public RequestDivision[] newArray(int size) {
            return new RequestDivision[size];
        }
    };

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;

    public RequestDivision() {

    }

    /**
     * Reads id and then name, matching the order in writeToParcel.
     */
    protected RequestDivision(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
