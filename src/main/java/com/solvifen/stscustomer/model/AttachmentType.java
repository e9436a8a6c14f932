/*
 * Holds upload limits read from JSON: allowed file extensions and a maximum size with its unit. It
 * checks a local Attachment against them. Both extension methods take the text after the last dot
 * in the attachment's filepath. The size check converts the attachment's fileSize into the unit in
 * sizeType through Tools and requires it to be strictly below maxSize. Parcelling writes and reads
 * types, maxSize and sizeType in the same order.
 */
package com.solvifen.stscustomer.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvifen.stscustomer.utils.Tools;

public class AttachmentType implements Parcelable {
    // Tag
    private static final String TAG = "AttachmentType";

    // Parcelable
    public static final Creator<AttachmentType> CREATOR = new Creator<AttachmentType>() {
        @Override
        public AttachmentType createFromParcel(Parcel in) {
            return new AttachmentType(in);
        }

        @Override
        public AttachmentType[] newArray(int size) {
            return new AttachmentType[size];
        }
    };

    // Value type
    public static final String SIZE_TYPE_B = "b";
    public static final String SIZE_TYPE_KB = "kb";
    public static final String SIZE_TYPE_MB = "mb";
    public static final String SIZE_TYPE_GB = "gb";
    public static final String SIZE_TYPE_TB = "tb";

    // Attachment Type
    @Expose
    @SerializedName("types")
    private String[] types;
    @Expose
    @SerializedName("max_size")
    private int maxSize;
    @Expose
    @SerializedName("size_type")
    private String sizeType;

    // Constructor
    public AttachmentType() {

    }

    public AttachmentType(String[] types, int maxSize, String sizeType) {
        this.types = types;
        this.maxSize = maxSize;
        this.sizeType = sizeType;
    }


    // Parcel Constructor
    protected AttachmentType(Parcel in) {
        // Order must match writeToParcel: types, then maxSize, then sizeType.
        types = in.createStringArray();
        maxSize = in.readInt();
        sizeType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(types);
        dest.writeInt(maxSize);
        dest.writeString(sizeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Getter & Setter

    public String[] getTypes() {
        return types;
    }

    /**
     * Joins types with commas inside parentheses: {"jpg","png"} gives "(jpg,png)" and an empty
     * array gives "()". types must be non-null.
     */
    public String getTypesString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("(");
        for (int i = 0; i < types.length; i++) {
            stringBuilder.append(types[i]);
            if (i < types.length - 1) stringBuilder.append(",");
        }
        stringBuilder.append(")");

        return stringBuilder.toString();
    }

    public void setTypes(String[] types) {
        this.types = types;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public String getSizeType() {
        return sizeType;
    }

    public void setSizeType(String sizeType) {
        this.sizeType = sizeType;
    }

    // Function
    public boolean isAttachmentExtensionAllowed(Attachment attachment) {
        boolean isAllowed = false;

        // A path with no dot at all has no extension and is rejected at once.
        if (!attachment.getFilepath().contains(".")) return isAllowed;

        String extension;

        // Split path file
        String[] split = attachment.getFilepath().split("\\.");
        if (split.length > 1) extension = split[split.length - 1];
        else return isAllowed;

        Log.e(TAG, "isAttachmentExtensionAllowed: \nCheck extension: " + extension + "\nPath Attachment: " + attachment.getFilepath());

        // Exact, case-sensitive match, so "PDF" does not match an allowed "pdf".
        for (String extType : types) {
            if (extType.equals(extension)) {
                isAllowed = true;
                break;
            }
        }

        return isAllowed;
    }

    public String getAttachmentExtension(Attachment attachment) {
        // Same parsing as isAttachmentExtensionAllowed, returning "" instead of false when no
        // extension is found.
        if (!attachment.getFilepath().contains(".")) return "";

        String extension;

        // Split path file
        String[] split = attachment.getFilepath().split("\\.");
        if (split.length > 1) extension = split[split.length - 1];
        else return "";

        return extension;
    }

    public boolean isAttachmentSizeAllowed(Attachment attachment) {
        boolean isAllowed = false;

        // Switching on a null sizeType throws a NullPointerException, so sizeType must be set
        // before this is called.
        switch (sizeType) {
            case SIZE_TYPE_B:
                // Strict less-than means a file exactly at the limit fails: maxSize 1024 with unit
                // "b" and fileSize 1024 is not allowed.
                isAllowed = attachment.getFileSize() < maxSize;

                Log.e(TAG, "isAttachmentSizeAllowed: LIMIT: " + maxSize + " " + sizeType + ", DATA: " + attachment.getFileSize() + " " + sizeType + ", Allowed: " + isAllowed);
                break;

            case SIZE_TYPE_KB:
                // The comparison uses whatever value Tools returns for the unit, so any rounding
                // in that conversion decides the borderline cases.
                isAllowed = Tools.GetSizeInKB(attachment.getFileSize()) < maxSize;

                Log.e(TAG, "isAttachmentSizeAllowed: LIMIT: " + maxSize + " " + sizeType + ", DATA: " + Tools.GetSizeInKB(attachment.getFileSize()) + " " + sizeType + ", Allowed: " + isAllowed);
                break;

            case SIZE_TYPE_MB:
                isAllowed = Tools.GetSizeInMB(attachment.getFileSize()) < maxSize;

                Log.e(TAG, "isAttachmentSizeAllowed: LIMIT: " + maxSize + " " + sizeType + ", DATA: " + Tools.GetSizeInMB(attachment.getFileSize()) + " " + sizeType + ", Allowed: " + isAllowed);
                break;

            case SIZE_TYPE_GB:
                isAllowed = Tools.GetSizeInGB(attachment.getFileSize()) < maxSize;

                Log.e(TAG, "isAttachmentSizeAllowed: LIMIT: " + maxSize + " " + sizeType + ", DATA: " + Tools.GetSizeInGB(attachment.getFileSize()) + " " + sizeType + ", Allowed: " + isAllowed);
                break;
        }

        return isAllowed;
    }
}
