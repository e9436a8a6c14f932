package com.solvifen.stscustomer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An interface of the customer, listed in the profile under "interfaces". It is passed to the
 * ticket list and certificate screens in an Intent, so it is Parcelable.
 */
public class Interface implements Parcelable {

    public static final Creator<Interface> CREATOR = new Creator<Interface>() {
        @Override
        public Interface createFromParcel(Parcel in) {
            return new Interface(in);
        }

        @Override
        public Interface[] newArray(int size) {
            return new Interface[size];
        }
    };

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("code")
    private String code;

    public Interface() {

    }

    public Interface(int id, String code) {
        this.id = id;
        this.code = code;
    }

    /**
     * Reads id and then code, matching the order in writeToParcel.
     */
    protected Interface(Parcel in) {
        id = in.readInt();
        code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }
}
