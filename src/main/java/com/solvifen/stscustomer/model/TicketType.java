package com.solvifen.stscustomer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Ticket type, as listed by the ticket-types route and nested under "ticketType" in Ticket. The id
 * is kept as a string ("1" to "4"). background and logo are drawable ids set by the app, not read
 * from JSON.
 */
public class TicketType implements Parcelable {

    public static final Creator<TicketType> CREATOR = new Creator<TicketType>() {
        @Override
        public TicketType createFromParcel(Parcel in) {
            return new TicketType(in);
        }

        @Override
        public TicketType[] newArray(int size) {
            return new TicketType[size];
        }
    };

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("alias")
    private String alias;
    /**
     * Null when the server sends no group; callers then fall back to the alias.
     */
    @Expose
    @SerializedName("group")
    private TicketTypeGroup group;

    private int background = 0;
    private int logo = 0;

    public TicketType() {

    }

    public TicketType(String id, String name, String alias) {
        this.id = id;
        this.name = name;
        this.alias = alias;
    }

    public TicketType(String id, String name, String alias, int background, int logo) {
        this.id = id;
        this.name = name;
        this.alias = alias;
        this.background = background;
        this.logo = logo;
    }

    /**
     * Reads in the order writeToParcel writes: id, name, alias, group, background, logo.
     */
    protected TicketType(Parcel in) {
        id = in.readString();
        name = in.readString();
        alias = in.readString();
        group = in.readParcelable(TicketTypeGroup.class.getClassLoader());
        background = in.readInt();
        logo = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(alias);
        dest.writeParcelable(group, flags);
        dest.writeInt(background);
        dest.writeInt(logo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public TicketTypeGroup getGroup() {
        return group;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }
}
