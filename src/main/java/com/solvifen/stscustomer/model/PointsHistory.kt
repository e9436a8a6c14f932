/*
 * Holds one ticket's points record, with nested History entries, mapped from JSON by Gson and
 * passed between components as a Parcelable. The constructor reads each field from the parcel in
 * declaration order, and writeToParcel writes them in that same order, so any change to one must
 * be mirrored in the other. A null parcel gives defaults of 0, "", null or an empty array. The
 * three date strings are parsed into Date values only on request.
 */
package com.solvifen.stscustomer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PointsHistory(p: Parcel?): Parcelable {
    @Expose @SerializedName("id") var id: Int = p?.readInt() ?: 0
    @Expose @SerializedName("ticket_number") var ticketNumber: String = p?.readString() ?: ""
    @Expose @SerializedName("customer_name") var customerName: String = p?.readString() ?: ""
    @Expose @SerializedName("point") var point: Int = p?.readInt() ?: 0
    @Expose @SerializedName("deleted_at") var deleteAt: String? = p?.readString()
    @Expose @SerializedName("created_at") var createAt: String? = p?.readString()
    @Expose @SerializedName("updated_at") var updateAt: String? = p?.readString()
    /**
     * Entries are rebuilt through History's companion CREATOR. A null parcel leaves an empty
     * array, so the adapter's loop simply adds nothing.
     */
    @Expose @SerializedName("histories") var histories: Array<out History> = p?.createTypedArray(History) ?: arrayOf()

    /**
     * A new SimpleDateFormat on each read: Gson builds this class without running its
     * initializers, so a stored instance would be null.
     */
    val formatDate get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeInt(id)
        dest?.writeString(ticketNumber)
        dest?.writeString(customerName)
        dest?.writeInt(point)
        dest?.writeString(deleteAt)
        dest?.writeString(createAt)
        dest?.writeString(updateAt)
        dest?.writeTypedArray(histories, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun deleteAtFormatted(): Date? {
        // A null or empty string returns null, while a non-empty string that does not start with
        // the "yyyy-MM-dd HH:mm:ss" pattern makes parse throw ParseException. The same rule
        // applies to the two methods below.
        return if (deleteAt == null || deleteAt?.isEmpty() == true) null else formatDate.parse(deleteAt)
    }

    fun createAtFormatted(): Date? {
        return if (createAt == null || createAt?.isEmpty() == true) null else formatDate.parse(createAt)
    }

    fun updateAtFormatted(): Date? {
        return if (updateAt == null || updateAt?.isEmpty() == true) null else formatDate.parse(updateAt)
    }

    /**
     * Android looks up a Parcelable's creator through the static field named CREATOR, so this
     * companion must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<PointsHistory> {
        override fun createFromParcel(parcel: Parcel): PointsHistory {
            return PointsHistory(parcel)
        }

        override fun newArray(size: Int): Array<PointsHistory?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each entry contributes a name and a point count to the breakdown text. Entries are parcelled
     * as a string followed by an int.
     */
    class History(p: Parcel?): Parcelable {
        @Expose @SerializedName("name") var name: String = p?.readString() ?: ""
        @Expose @SerializedName("point") var point: Int = p?.readInt() ?: 0

        /**
         * The write order, name then point, must match the order of the property initializers that
         * read the parcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest?.writeString(name)
            dest?.writeInt(point)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<History> {
            override fun createFromParcel(parcel: Parcel): History {
                return History(parcel)
            }

            override fun newArray(size: Int): Array<History?> {
                return arrayOfNulls(size)
            }
        }
    }
}
