/*
 * Envelope for one TicketType under the JSON key "data": Gson fills the field, and the Parcelable
 * side writes and reads only that nested TicketType so the envelope can cross Android component
 * boundaries.
 */
package com.solvifen.stscustomer.model.BridgeJSON;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvifen.stscustomer.model.TicketType;

public class TicketTypeJSON implements Parcelable {

    @Expose
    @SerializedName("data")
    private TicketType data;

    public TicketTypeJSON() {
    }

    public TicketTypeJSON(TicketType data) {
        this.data = data;
    }

    protected TicketTypeJSON(Parcel in) {
        // Reads the one value writeToParcel writes, so any field added here needs a matching write
        // and read in the same order.
        data = in.readParcelable(TicketType.class.getClassLoader());
    }

    public static final Creator<TicketTypeJSON> CREATOR = new Creator<TicketTypeJSON>() {
        @Override
        public TicketTypeJSON createFromParcel(Parcel in) {
            return new TicketTypeJSON(in);
        }

        @Override
        public TicketTypeJSON[] newArray(int size) {
            return new TicketTypeJSON[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(data, i);
    }

    public TicketType getData() {
        return data;
    }

    public void setData(TicketType data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // No file descriptors are flagged for this content.
        return 0;
    }

}
