package com.solvifen.stscustomer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the account's workplace list, which the user can switch to. Its area comes as a
 * nested object.
 */
public class Workplace {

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
    @SerializedName("phone")
    private String phone;
    /**
     * Null when the server sends no area; the list then hides the area line.
     */
    @Expose
    @SerializedName("area")
    private Area area;
    /**
     * True for the workplace the account is on now.
     */
    @Expose
    @SerializedName("is_selected")
    private boolean selected;

    public Workplace() {

    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public Area getArea() {
        return area;
    }

    public boolean isSelected() {
        return selected;
    }

    public static class Area {

        @Expose
        @SerializedName("area")
        private String area;

        public Area() {

        }

        public String getArea() {
            return area;
        }
    }
}
