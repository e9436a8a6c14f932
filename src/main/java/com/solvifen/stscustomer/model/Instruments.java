/*
 * Represents one instrument as a JSON-mapped, parcelable value. It can also be built from an
 * InstrumentScanData.Instrument, or as a placeholder marked empty. Gson fills the annotated
 * fields. The empty flag has no annotation and changes only through the boolean constructor or
 * setEmpty. toString joins type and serial number into one label.
 */
package com.solvifen.stscustomer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Instruments implements Parcelable {

    public static final Creator<Instruments> CREATOR = new Creator<Instruments>() {
        @Override
        public Instruments createFromParcel(Parcel in) {
            return new Instruments(in);
        }

        @Override
        public Instruments[] newArray(int size) {
            return new Instruments[size];
        }
    };

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("serial_number")
    private String serialNumber;
    @Expose
    @SerializedName("instrument type id")
    private String instrumentTypeId;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("contract_type")
    private String contractType;

    @Expose
    @SerializedName("is_active")
    private boolean isActive;

    @Expose
    @SerializedName("is_install")
    private boolean isInstall;

    @Expose
    @SerializedName("instrument_type")
    private String instrumentType;

    /**
     * This field has no annotation, so Gson leaves it false. A value of true marks an instance
     * made by the boolean constructor, whose other fields all stay at their defaults.
     */
    private boolean empty = false;

    public Instruments() {

    }

    public Instruments(int id, String serialNumber, String instrumentTypeId, String type, String contractType, boolean isActive, boolean isInstall) {
        this.id = id;
        this.serialNumber = serialNumber;
        this.instrumentTypeId = instrumentTypeId;
        this.type = type;
        this.contractType = contractType;
        this.isActive = isActive;
        this.isInstall = isInstall;
    }

    /**
     * Reads the fields in writeToParcel's order. Booleans travel as ints, so 1 reads back as true
     * and any other value reads back as false.
     */
    protected Instruments(Parcel in) {
        id = in.readInt();
        serialNumber = in.readString();
        instrumentTypeId = in.readString();
        type = in.readString();
        contractType = in.readString();
        isActive = in.readInt() == 1;
        isInstall = in.readInt() == 1;

    }

    /**
     * Copies data from a scanned instrument. The int type id becomes a decimal string, so 12
     * becomes "12". type and contractType come from the names of the nested instrument type and
     * contract, so getInstrumentType() and getContract() must not return null. instrumentType is
     * left null.
     */
    public Instruments(InstrumentScanData.Instrument instrument) {
        this.id = instrument.getId();
        this.serialNumber = instrument.getSerialNumber();
        this.instrumentTypeId = Integer.toString(instrument.getInstrumentTypeId());
        this.type = instrument.getInstrumentType().getName();
        this.contractType = instrument.getContract().getName();
        this.isActive = instrument.isActive();
        this.isInstall = instrument.isInstall();
    }

    /**
     * Builds a placeholder in which only the flag is set: id stays 0 and every string stays null.
     */
    public Instruments(boolean empty) {
        this.empty = empty;
    }

    /**
     * This order is what the Parcel constructor reads back: id, serial number, type id, type,
     * contract type, then active and install each written as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(serialNumber);
        dest.writeString(instrumentTypeId);
        dest.writeString(type);
        dest.writeString(contractType);
        dest.writeInt(isActive ? 1 : 0);
        dest.writeInt(isInstall ? 1 : 0);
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

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getInstrumentTypeId() {
        return instrumentTypeId;
    }

    public void setInstrumentTypeId(String instrumentTypeId) {
        this.instrumentTypeId = instrumentTypeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isInstall() {
        return isInstall;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public String getInstrumentType() {
        return instrumentType;
    }

    public void setInstrumentType(String instrumentType) {
        this.instrumentType = instrumentType;
    }

    /**
     * String concatenation prints a null field as the text null. A type "T" with serial "S1" gives
     * "T - S1", and an empty placeholder gives "null - null".
     */
    @Override
    public String toString() {
        return type + " - " + serialNumber;
    }
}
