/*
 * Represents one planning record from JSON. It holds an id, plus request, status and date as
 * strings, and four nested objects under the keys staf, ticket, instrument and division. The whole
 * tree is parcelable: nested values go through writeParcelable and readParcelable, so each nested
 * type must itself be Parcelable, and reads must follow the write order exactly.
 */
package com.solvifen.stscustomer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvifen.stscustomer.model.BridgeJSON.DivisionJSON;
import com.solvifen.stscustomer.model.BridgeJSON.InstrumentJSON;
import com.solvifen.stscustomer.model.BridgeJSON.SupportsJSON;
import com.solvifen.stscustomer.model.BridgeJSON.TicketJSON;

public class Plannings implements Parcelable {

    public static final Creator<Plannings> CREATOR = new Creator<Plannings>() {
        @Override
        public Plannings createFromParcel(Parcel in) {
            return new Plannings(in);
        }

        @Override
        public Plannings[] newArray(int size) {
            return new Plannings[size];
        }
    };

    @Expose
    @SerializedName("id")
    private int id;

    /**
     * Here the JSON key has a suffix the Java name drops: request comes from "request_is", and
     * date comes from "date_is". date is kept as an unparsed string.
     */
    @Expose
    @SerializedName("request_is")
    private String request;

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("date_is")
    private String date;

    /**
     * Gson deserializes these keys into the BridgeJSON types and leaves a field null when its key
     * is absent from the JSON.
     */
    @Expose
    @SerializedName("staf")
    private SupportsJSON supportsJSON;
    @Expose
    @SerializedName("ticket")
    private TicketJSON ticketJSON;
    @Expose
    @SerializedName("instrument")
    private InstrumentJSON instrumentJSON;
    @Expose
    @SerializedName("division")
    private DivisionJSON divisionJSON;

    public Plannings() {

    }

    /**
     * Primitives and strings come first, then the four nested objects, matching writeToParcel.
     * Each nested type's class loader lets readParcelable find that type's CREATOR.
     */
    protected Plannings(Parcel in) {
        id = in.readInt();
        request = in.readString();
        status = in.readString();
        date = in.readString();

        supportsJSON = in.readParcelable(SupportsJSON.class.getClassLoader());
        ticketJSON = in.readParcelable(TicketJSON.class.getClassLoader());
        instrumentJSON = in.readParcelable(InstrumentJSON.class.getClassLoader());
        divisionJSON = in.readParcelable(DivisionJSON.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(request);
        dest.writeString(status);
        dest.writeString(date);

        // writeParcelable records the class name before the contents, and for a null object it
        // writes a null marker that readParcelable turns back into null.
        dest.writeParcelable(supportsJSON, flags);
        dest.writeParcelable(ticketJSON, flags);
        dest.writeParcelable(instrumentJSON, flags);
        dest.writeParcelable(divisionJSON, flags);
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

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public SupportsJSON getSupportsJSON() {
        return supportsJSON;
    }

    public void setSupportsJSON(SupportsJSON supportsJSON) {
        this.supportsJSON = supportsJSON;
    }

    public TicketJSON getTicketJSON() {
        return ticketJSON;
    }

    public void setTicketJSON(TicketJSON ticketJSON) {
        this.ticketJSON = ticketJSON;
    }

    public InstrumentJSON getInstrumentJSON() {
        return instrumentJSON;
    }

    public void setInstrumentJSON(InstrumentJSON instrumentJSON) {
        this.instrumentJSON = instrumentJSON;
    }

    public DivisionJSON getDivisionJSON() {
        return divisionJSON;
    }

    public void setDivisionJSON(DivisionJSON divisionJSON) {
        this.divisionJSON = divisionJSON;
    }
}
