/*
 * Holds one Department under the JSON key "data" for Gson, and carries it across Android component
 * boundaries as a Parcelable that writes and reads only that nested object.
 */
package com.solvifen.stscustomer.model.BridgeJSON;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvifen.stscustomer.model.Department;

public class DepartmentJSON implements Parcelable {

    /**
     * Expose only takes effect when Gson is built to exclude unannotated fields, while
     * SerializedName binds this field to the key "data".
     */
    @Expose
    @SerializedName("data")
    private Department data;

    public DepartmentJSON(){}

    public DepartmentJSON(Department data) {
        this.data = data;
    }

    protected DepartmentJSON(Parcel in) {
        data = in.readParcelable(Department.class.getClassLoader());
    }

    /**
     * Android calls this factory to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<DepartmentJSON> CREATOR = new Creator<DepartmentJSON>() {
        @Override
        public DepartmentJSON createFromParcel(Parcel in) {
            return new DepartmentJSON(in);
        }

        @Override
        public DepartmentJSON[] newArray(int size) {
            return new DepartmentJSON[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(data, i);
    }

    public Department getData() {
        return data;
    }

    public void setData(Department data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
