package com.solvifen.stscustomer.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The hardware a ticket is about, read from "hardware" in Ticket. It is an Interface (id and code,
 * as the profile lists them) that also carries its interfaceTypeId.
 */
public class Hardware extends Interface {

    public static final Creator<Hardware> CREATOR = new Creator<Hardware>() {
        @Override
        public Hardware createFromParcel(Parcel in) {
            return new Hardware(in);
        }

        @Override
        public Hardware[] newArray(int size) {
            return new Hardware[size];
        }
    };

    @Expose
    @SerializedName("interfaceTypeId")
    private int interfaceTypeId;

    public Hardware() {

    }

    public Hardware(int id, String code, int interfaceTypeId) {
        super(id, code);
        this.interfaceTypeId = interfaceTypeId;
    }

    /**
     * Interface reads id and code first, then interfaceTypeId follows, matching writeToParcel.
     */
    protected Hardware(Parcel in) {
        super(in);
        interfaceTypeId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(interfaceTypeId);
    }
}
