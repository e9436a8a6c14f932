/*
 * Gathers what a user picks while creating a ticket: the selected type, division, instrument,
 * request, category and department objects, the typed text fields, and a picture. Gson can write
 * it as JSON under the request keys shown, and it moves between screens as a Parcelable. The
 * Parcel constructor and writeToParcel must keep one field order. The unannotated fields hold
 * display and attachment state that is not part of the @Expose set.
 */
package com.solvifen.stscustomer.model;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketBuild implements Parcelable {

    /**
     * Whole model objects sit under keys ending in _id. The JSON each key carries is whatever Gson
     * produces for that object type.
     */
    @SerializedName("ticket_type_id")
    @Expose
    private TicketType type = null;
    @SerializedName("division_id")
    @Expose
    private Division division = null;
    @SerializedName("instrument_id")
    @Expose
    private Instruments instrument = null;
    @SerializedName("request_id")
    @Expose
    private RequestDivision request = null;
    @SerializedName("category")
    @Expose
    private Category category = null;
    @SerializedName("department_id")
    @Expose
    private Department department = null;

    @SerializedName("description")
    @Expose
    private String description = null;
    /**
     * The field name and the JSON key differ: customer_name goes out as staff_name, and
     * customer_phone below as staff_phone_number.
     */
    @SerializedName("staff_name")
    @Expose
    private String customer_name = null;
    @SerializedName("staff_phone_number")
    @Expose
    private String customer_phone = null;
    @SerializedName("priority")
    @Expose
    private String priority = null;
    /**
     * Background values for the selected type and division, kept beside the selections; 0 until
     * set.
     */
    private int typeBg = 0;
    private int divisionBg = 0;
    private Bitmap pictureAttachment = null;
    private String pictureUri = null;
    /**
     * Starts as "" rather than null, so getPictureName returns "" when no name was set.
     */
    private String pictureName = "";

    public TicketBuild() { }

    /**
     * Reads in exactly the write order of writeToParcel; shifting one line misassigns every later
     * value.
     */
    protected TicketBuild(Parcel in) {
        type = in.readParcelable(TicketType.class.getClassLoader());
        division = in.readParcelable(Division.class.getClassLoader());
        instrument = in.readParcelable(Instruments.class.getClassLoader());
        request = in.readParcelable(RequestDivision.class.getClassLoader());
        category = in.readParcelable(Category.class.getClassLoader());
        department = in.readParcelable(Department.class.getClassLoader());
        description = in.readString();
        customer_name = in.readString();
        customer_phone = in.readString();
        priority = in.readString();
        typeBg = in.readInt();
        divisionBg = in.readInt();
        // The Bitmap is itself a Parcelable, so the picture's data goes into the parcel along with
        // the text fields.
        pictureAttachment = in.readParcelable(Bitmap.class.getClassLoader());
        pictureUri = in.readString();
        pictureName = in.readString();
    }

    /**
     * Nested selections go first, then strings, the two ints and the picture fields; the Parcel
     * constructor must mirror this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(type, flags);
        dest.writeParcelable(division, flags);
        dest.writeParcelable(instrument, flags);
        dest.writeParcelable(request, flags);
        dest.writeParcelable(category, flags);
        dest.writeParcelable(department, flags);
        dest.writeString(description);
        dest.writeString(customer_name);
        dest.writeString(customer_phone);
        dest.writeString(priority);
        dest.writeInt(typeBg);
        dest.writeInt(divisionBg);
        // Null is allowed here and reads back as null, so a build with no picture still
        // round-trips.
        dest.writeParcelable(pictureAttachment, flags);
        dest.writeString(pictureUri);
        dest.writeString(pictureName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TicketBuild> CREATOR = new Creator<TicketBuild>() {
        @Override
        public TicketBuild createFromParcel(Parcel in) {
            return new TicketBuild(in);
        }

        @Override
        public TicketBuild[] newArray(int size) {
            return new TicketBuild[size];
        }
    };

    public TicketType getType() {
        return type;
    }

    public void setType(TicketType type) {
        this.type = type;
    }

    public Division getDivision() {
        return division;
    }

    public void setDivision(Division division) {
        this.division = division;
    }

    public Instruments getInstrument() {
        return instrument;
    }

    public void setInstrument(Instruments instrument) {
        this.instrument = instrument;
    }

    public RequestDivision getRequest() {
        return request;
    }

    public void setRequest(RequestDivision request) {
        this.request = request;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public int getTypeBg() {
        return typeBg;
    }

    public void setTypeBg(int typeBg) {
        this.typeBg = typeBg;
    }

    public int getDivisionBg() {
        return divisionBg;
    }

    public void setDivisionBg(int divisionBg) {
        this.divisionBg = divisionBg;
    }

    public Bitmap getPictureAttachment() {
        return pictureAttachment;
    }

    public void setPictureAttachment(Bitmap pictureAttachment) {
        this.pictureAttachment = pictureAttachment;
    }

    public String getPictureUri() {
        return pictureUri;
    }

    /**
     * Returns null for both a null and an empty pictureUri, so callers get one "no picture" value.
     * Otherwise it returns Uri.parse of the stored string.
     */
    public Uri getPicture_uri_format() {
        if (pictureUri == null) {
            return null;
        } else if (pictureUri.isEmpty()) {
            return null;
        } else {
            try {
                // Uri.parse does not validate, so a malformed string still yields a Uri object
                // rather than null.
                return Uri.parse(pictureUri);
            } catch (NullPointerException e) {
                return null;
            }
        }
    }

    public void setPictureUri(String pictureUri) {
        this.pictureUri = pictureUri;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public String getPictureName() {
        return pictureName;
    }

    @Override
    public String toString() {
        // A plain new Gson() ignores @Expose, so the unannotated fields appear too. It also omits
        // fields whose value is null, so unselected choices are missing from the string.
        Gson gson = new Gson();
        return gson.toJson(this, this.getClass());
    }
}
