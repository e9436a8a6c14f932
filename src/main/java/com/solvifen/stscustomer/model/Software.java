package com.solvifen.stscustomer.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The software a ticket is about, read from "software" in Ticket. It is a Module (id and version,
 * as the profile lists them) that also carries its softwareId.
 */
public class Software extends Module {

    public static final Creator<Software> CREATOR = new Creator<Software>() {
        @Override
        public Software createFromParcel(Parcel in) {
            return new Software(in);
        }

        @Override
        public Software[] newArray(int size) {
            return new Software[size];
        }
    };

    @Expose
    @SerializedName("softwareId")
    private int softwareId;

    public Software() {

    }

    public Software(int id, String version, int softwareId) {
        super(id, version);
        this.softwareId = softwareId;
    }

    /**
     * Module reads id and version first, then softwareId follows, matching writeToParcel.
     */
    protected Software(Parcel in) {
        super(in);
        softwareId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(softwareId);
    }
}
