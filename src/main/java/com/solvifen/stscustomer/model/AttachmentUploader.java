/*
 * Holds the uploader's name as Gson reads it from the "name" key, and carries it between
 * components as a Parcelable: writeToParcel writes that one string, the Parcel constructor reads
 * it back, and CREATOR is the entry Android calls to rebuild the object.
 */
package com.solvifen.stscustomer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Who uploaded an attachment, read from "uploader" in Attachment.
 */
public class AttachmentUploader implements Parcelable {

    public static final Creator<AttachmentUploader> CREATOR = new Creator<AttachmentUploader>() {
        @Override
        public AttachmentUploader createFromParcel(Parcel in) {
            return new AttachmentUploader(in);
        }

        @Override
        public AttachmentUploader[] newArray(int size) {
            return new AttachmentUploader[size];
        }
    };

    @Expose
    @SerializedName("name")
    private String name;

    public AttachmentUploader() {

    }

    protected AttachmentUploader(Parcel in) {
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // Returns zero, since the single string holds no file descriptor.
        return 0;
    }

    public String getName() {
        return name;
    }
}
