/*
 * Carries one instrument certificate record as it arrives in JSON, with Gson filling each field
 * from its snake_case key, and moves it between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must keep the same field order, because a Parcel is read back in
 * sequence with no field names. Issued and expired dates are kept as raw strings.
 * getIssuedDateConvert and getExpiredDateConvert parse them on demand, using a locale obtained
 * from CacheHandler, and return null when the text is missing or cannot be parsed.
 */
package com.solvifen.stscustomer.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvifen.stscustomer.utils.CacheHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class InstrumentCertificate implements Parcelable {

    /**
     * The Android framework looks up CREATOR by name to rebuild instances. It delegates to the
     * protected Parcel constructor, and newArray sizes the array for typed array reads.
     */
    public static final Creator<InstrumentCertificate> CREATOR =
            new Creator<InstrumentCertificate>() {
                @Override
                public InstrumentCertificate createFromParcel(Parcel parcel) {
                    return new InstrumentCertificate(parcel);
                }

                @Override
                public InstrumentCertificate[] newArray(int size) {
                    return new InstrumentCertificate[size];
                }
            };

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("number")
    private String number;
    @Expose
    @SerializedName("certificate")
    private String certificate;

    @Expose
    @SerializedName("customer_id")
    private int customerId;

    @Expose
    @SerializedName("customer_name")
    private String customerName;
    @Expose
    @SerializedName("instrument")
    private String instrument;
    @Expose
    @SerializedName("created_by")
    private String createdBy;
    @Expose
    @SerializedName("approved_name")
    private String approvedName;
    @Expose
    @SerializedName("approved_position")
    private String approvedPosition;
    @Expose
    @SerializedName("issued_date")
    private String issuedDate;
    @Expose
    @SerializedName("expired_date")
    private String expiredDate;
    /**
     * In these three fields the Java names differ from the JSON keys: urlFile reads "file", urlWeb
     * reads "webview" and urlSticker reads "label_sticker".
     */
    @Expose
    @SerializedName("file")
    private String urlFile;
    @Expose
    @SerializedName("webview")
    private String urlWeb;

    @Expose
    @SerializedName("label_sticker")
    private String urlSticker;

    /**
     * Gson and setter-based callers rely on this constructor, and it leaves every field at 0 or
     * null.
     */
    public InstrumentCertificate() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, with ints in the first and
     * fourth positions and strings everywhere else. A new field has to be added at the same
     * position in both methods.
     */
    protected InstrumentCertificate(Parcel in) {
        id = in.readInt();
        number = in.readString();
        certificate = in.readString();
        customerId = in.readInt();
        customerName = in.readString();
        instrument = in.readString();
        createdBy = in.readString();
        approvedName = in.readString();
        approvedPosition = in.readString();
        issuedDate = in.readString();
        expiredDate = in.readString();
        urlFile = in.readString();
        urlWeb = in.readString();
        urlSticker = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(number);
        dest.writeString(certificate);
        dest.writeInt(customerId);
        dest.writeString(customerName);
        dest.writeString(instrument);
        dest.writeString(createdBy);
        dest.writeString(approvedName);
        dest.writeString(approvedPosition);
        dest.writeString(issuedDate);
        dest.writeString(expiredDate);
        dest.writeString(urlFile);
        dest.writeString(urlWeb);
        dest.writeString(urlSticker);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getApprovedName() {
        return approvedName;
    }

    public void setApprovedName(String approvedName) {
        this.approvedName = approvedName;
    }

    public String getApprovedPosition() {
        return approvedPosition;
    }

    public void setApprovedPosition(String approvedPosition) {
        this.approvedPosition = approvedPosition;
    }

    /**
     * Returns null when issuedDate is null or empty. Otherwise it parses the text as a two-digit
     * day, an abbreviated month name and a four-digit year, in the locale that
     * CacheHandler.getLocale returns, so the month name must match that locale's abbreviations.
     */
    public Date getIssuedDateConvert(Context context) {
        if (TextUtils.isEmpty(this.issuedDate)) {
            return null;
        } else {
            // Each call builds a new formatter, so no formatter state is shared between calls.
            // SimpleDateFormat is lenient by default, so an out-of-range day rolls over into the
            // next month instead of failing. parse(String) stops where the pattern ends and
            // ignores any trailing text.
            try {
                return new SimpleDateFormat("dd-MMM-yyyy", CacheHandler.getLocale(context)).parse(this.issuedDate);
            } catch (ParseException e) {
                // unparseable date yields null
            }
        }

        return null;
    }

    public String getIssuedDate() {
        return issuedDate;
    }

    public void setIssuedDate(String issuedDate) {
        this.issuedDate = issuedDate;
    }

    /**
     * Follows the same rules as getIssuedDateConvert but reads expiredDate: missing or unparseable
     * text gives null, and anything else gives the parsed Date.
     */
    public Date getExpiredDateConvert(Context context) {
        if (TextUtils.isEmpty(this.expiredDate)) {
            return null;
        } else {
            try {
                return new SimpleDateFormat("dd-MMM-yyyy", CacheHandler.getLocale(context)).parse(this.expiredDate);
            } catch (ParseException e) {
                // unparseable date yields null
            }
        }
        return null;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getUrlFile() {
        return urlFile;
    }

    public void setUrlFile(String urlFile) {
        this.urlFile = urlFile;
    }

    public String getUrlWeb() {
        return urlWeb;
    }

    public void setUrlWeb(String urlWeb) {
        this.urlWeb = urlWeb;
    }

    public String getUrlSticker() {
        return urlSticker;
    }

    public void setUrlSticker(String urlSticker) {
        this.urlSticker = urlSticker;
    }
}
