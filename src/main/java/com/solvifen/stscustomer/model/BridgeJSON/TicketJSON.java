/*
 * Wraps one Ticket that Gson takes from the JSON key "data" and makes the wrapper a Parcelable
 * whose whole parcelled form is that Ticket, written with its class name.
 */
package com.solvifen.stscustomer.model.BridgeJSON;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvifen.stscustomer.model.Ticket;

public class TicketJSON implements Parcelable {

    @Expose
    @SerializedName("data")
    private Ticket data;

    public TicketJSON(){}

    public TicketJSON(Ticket data) {
        this.data = data;
    }

    protected TicketJSON(Parcel in) {
        // Resolves the class name stored by writeToParcel through Ticket's class loader. A null
        // Ticket comes back as null.
        data = in.readParcelable(Ticket.class.getClassLoader());
    }

    /**
     * Android finds this public static field by name to rebuild TicketJSON objects and arrays.
     */
    public static final Creator<TicketJSON> CREATOR = new Creator<TicketJSON>() {
        @Override
        public TicketJSON createFromParcel(Parcel in) {
            return new TicketJSON(in);
        }

        @Override
        public TicketJSON[] newArray(int size) {
            return new TicketJSON[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(data, i);
    }

    public Ticket getData() {
        return data;
    }

    public void setData(Ticket data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
