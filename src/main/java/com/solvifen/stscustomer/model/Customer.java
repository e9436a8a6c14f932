/*
 * Holds a customer's id, name, address, phone number, area and group area, filled either by Gson
 * from the annotated keys or by the six-argument constructor. writeToParcel and the Parcel
 * constructor flatten and rebuild it field by field, and CREATOR is the entry Android calls on the
 * receiving side. Parcel values carry no names, so the write and read orders must stay identical;
 * a new field has to go at the same position in both.
 */
package com.solvifen.stscustomer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The customer (workplace) of the account, read from "customer" in Ticket, in the profile and in a
 * scanned instrument. It travels in Intents, so it is Parcelable.
 */
public class Customer implements Parcelable {

    public static final Creator<Customer> CREATOR = new Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel in) {
            return new Customer(in);
        }

        @Override
        public Customer[] newArray(int size) {
            // Android sizes arrays of unparcelled Customers with this; every slot starts as null.
            return new Customer[size];
        }
    };

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;
    @Expose
    @SerializedName("area")
    private String area;
    @Expose
    @SerializedName("group_area")
    private String groupArea;

    /**
     * Gson builds the object through this constructor, so fields whose keys are missing from the
     * JSON keep their defaults.
     */
    public Customer() {

    }

    public Customer(int id, String name, String address, String phoneNumber, String area, String groupArea) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.phoneNumber = phoneNumber;
        this.area = area;
        this.groupArea = groupArea;
    }

    /**
     * Reads in the order writeToParcel writes: id, then the five strings.
     */
    protected Customer(Parcel in) {
        id = in.readInt();
        name = in.readString();
        address = in.readString();
        phoneNumber = in.readString();
        area = in.readString();
        groupArea = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is a primitive, so JSON without "id" leaves it 0, and 0 is what gets written.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(phoneNumber);
        dest.writeString(area);
        dest.writeString(groupArea);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
