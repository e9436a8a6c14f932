package com.solvifen.stscustomer.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server date value with its timezone fields, as nested under closed_at and created_at in Ticket.
 */
public class Times implements Parcelable {

    private static final String TAG = "Times";

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("timezone")
    @Expose
    private String timezone;
    @SerializedName("timezone_type")
    @Expose
    private String timezoneType;

    public Times() { }

    /**
     * Sets only the date; both timezone fields stay null.
     */
    public Times(String closedDate) {
        this.date = closedDate;
    }

    public Times(String date, String timezone, String timezoneType) {
        this.date = date;
        this.timezone = timezone;
        this.timezoneType = timezoneType;
    }

    protected Times(Parcel in) {
        date = in.readString();
        timezone = in.readString();
        timezoneType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(timezone);
        dest.writeString(timezoneType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Times> CREATOR = new Creator<Times>() {
        @Override
        public Times createFromParcel(Parcel in) {
            return new Times(in);
        }

        @Override
        public Times[] newArray(int size) {
            return new Times[size];
        }
    };

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getTimezoneType() {
        return timezoneType;
    }

    public void setTimezoneType(String timezoneType) {
        this.timezoneType = timezoneType;
    }

    /**
     * @return date with format "yyyy-MM-dd HH:mm:ss"
     */
    public String getDefaultFormatDate() {
        // Strips the fraction of a second, which parse leaves unread, so a time of
        // 12:38:32.500000 becomes 12:38:32. Input that does not fit the pattern, empty input
        // included, is returned unchanged. A null date throws from parse, because only
        // ParseException is caught. Parse and format use the device default locale and timezone, so
        // the wall-clock fields pass through as written.
        String defaultFormat = "yyyy-MM-dd HH:mm:ss";
        String formattedDate = date;
        try {
            Date initDate = new SimpleDateFormat(defaultFormat, Locale.getDefault()).parse(date);
            formattedDate = new SimpleDateFormat(defaultFormat, Locale.getDefault()).format(initDate);
        } catch (ParseException e) {
            Log.e(TAG, "getDefaultFormatDate: " + e.getMessage());
        }
        // formattedDate can only be empty when date was, so in that case this returns the input.
        return (TextUtils.isEmpty(formattedDate))? date : formattedDate;
    }
}
