/*
 * Wraps one Customer under the JSON key "data" so Gson can map a response envelope, and lets the
 * wrapper travel between Android components as a Parcelable whose only content is that nested
 * Customer.
 */
package com.solvifen.stscustomer.model.BridgeJSON;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvifen.stscustomer.model.Customer;

public class CustomerJSON implements Parcelable {

    @Expose
    @SerializedName("data")
    private Customer data;

    public CustomerJSON(){}

    public CustomerJSON(Customer data) {
        this.data = data;
    }

    protected CustomerJSON(Parcel in) {
        // Reads back the single value written by writeToParcel, so a null data written there comes
        // back as null.
        data = in.readParcelable(Customer.class.getClassLoader());
    }

    public static final Creator<CustomerJSON> CREATOR = new Creator<CustomerJSON>() {
        @Override
        public CustomerJSON createFromParcel(Parcel in) {
            return new CustomerJSON(in);
        }

        @Override
        public CustomerJSON[] newArray(int size) {
            return new CustomerJSON[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is passed straight on to the nested Customer when it is written.
        parcel.writeParcelable(data, i);
    }

    public Customer getData() {
        return data;
    }

    public void setData(Customer data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
