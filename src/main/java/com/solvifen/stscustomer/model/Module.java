/*
 * Pairs a numeric id with a version string. Gson fills it from JSON, and it moves between
 * components as a Parcelable. The boolean constructor builds a placeholder with the empty flag
 * set, id 0 and version null.
 */
package com.solvifen.stscustomer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Module implements Parcelable {

    public static final Creator<Module> CREATOR = new Creator<Module>() {
        @Override
        public Module createFromParcel(Parcel in) {
            return new Module(in);
        }

        @Override
        public Module[] newArray(int size) {
            return new Module[size];
        }
    };

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("version")
    private String version;

    /**
     * This field has no annotation, so Gson never sets it. Only the boolean constructor and
     * setEmpty change it.
     */
    private boolean empty = false;

    public Module() {

    }

    public Module(int id, String version) {
        this.id = id;
        this.version = version;
    }

    /**
     * Reads id and then version, the same order writeToParcel uses. The two methods must change
     * together.
     */
    protected Module(Parcel in) {
        id = in.readInt();
        version = in.readString();
    }

    public Module(boolean empty) {
        this.empty = empty;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(version);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
