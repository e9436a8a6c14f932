/*
 * Pairs a name with a group string that Gson maps from JSON. It is Parcelable, with the
 * constructor reading name then group in the same order writeToParcel writes them. A null parcel
 * leaves both strings empty.
 */
package com.solvifen.stscustomer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TicketTypeGroup(p: Parcel?): Parcelable {
    @Expose @SerializedName("name") var name: String = p?.readString() ?: ""
    @Expose @SerializedName("group") var group: String = p?.readString() ?: ""

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeString(name)
        dest?.writeString(group)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketTypeGroup> {
        override fun createFromParcel(parcel: Parcel): TicketTypeGroup {
            return TicketTypeGroup(parcel)
        }

        override fun newArray(size: Int): Array<TicketTypeGroup?> {
            return arrayOfNulls(size)
        }
    }
}
