package com.solvifen.stscustomer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A support staff contact: listed in the profile under "supports" and read from "staf" in
 * Plannings. The boolean constructor makes a spacer row for the contact list.
 */
public class Supports implements Parcelable {

    public static final Creator<Supports> CREATOR = new Creator<Supports>() {
        @Override
        public Supports createFromParcel(Parcel in) {
            return new Supports(in);
        }

        @Override
        public Supports[] newArray(int size) {
            return new Supports[size];
        }
    };

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("division")
    private String[] division;
    @Expose
    @SerializedName("position")
    private String position;
    @Expose
    @SerializedName("phone")
    private String phone;

    /**
     * Neither exposed to Gson nor parceled, so an unparcelled copy is never a spacer.
     */
    private boolean spacer = false;

    public Supports() {

    }

    public Supports(boolean spacer) {
        this.spacer = spacer;
    }

    /**
     * Reads in the order writeToParcel writes: name, division, position, phone.
     */
    protected Supports(Parcel in) {
        name = in.readString();
        division = in.createStringArray();
        position = in.readString();
        phone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringArray(division);
        dest.writeString(position);
        dest.writeString(phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String[] getDivision() {
        return division;
    }

    public String getPosition() {
        return position;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isSpacer() {
        return spacer;
    }
}
