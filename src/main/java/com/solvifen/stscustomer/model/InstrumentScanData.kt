/*
 * Models a JSON payload holding one Instrument record and arrays of Division, TicketType and
 * RequestDivision, and lets the whole tree travel between Android components as a Parcel. Gson
 * fills the properties from the keys named in @SerializedName. On the Parcelable side, each
 * writeToParcel writes its fields in a fixed sequence, and the matching Parcel constructor,
 * reached through its CREATOR, reads them back in that same sequence. Nested objects (Instrument
 * holding Type, Contract and Customer, and Type holding Category) are written with writeParcelable
 * and rebuilt with readParcelable. Every write and read pair must therefore keep exactly the same
 * field order and types. A null Parcel produces an object holding only default values.
 */
package com.solvifen.stscustomer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Top-level container whose Parcel layout is the instrument first and then the three typed arrays,
 * in the order its constructor reads them.
 */
class InstrumentScanData : Parcelable {

    @Expose
    @SerializedName("instrument")
    var instrument: Instrument? = null

    @Expose
    @SerializedName("divisions")
    var divisions: Array<Division> = arrayOf()

    /**
     * Filled from the JSON key "tickets" even though the property is named type, so renaming
     * either side breaks deserialization.
     */
    @Expose
    @SerializedName("tickets")
    var type: Array<TicketType> = arrayOf()

    @Expose
    @SerializedName("requests")
    var requests: Array<RequestDivision> = arrayOf()

    /**
     * Reads in exactly the order writeToParcel writes. createTypedArray reads a length and then
     * that many elements through the given CREATOR, and it returns null for a negative length, in
     * which case the array falls back to empty. A null parcel leaves instrument null and all three
     * arrays empty.
     */
    constructor(parcel: Parcel?) {
        instrument = parcel?.readParcelable(Instrument::class.java.classLoader)
        divisions = parcel?.createTypedArray(Division.CREATOR) ?: arrayOf()
        type = parcel?.createTypedArray(TicketType.CREATOR) ?: arrayOf()
        requests = parcel?.createTypedArray(RequestDivision.CREATOR) ?: arrayOf()
    }

    /**
     * Every constructor parameter has a default, so Kotlin also generates the no-argument
     * constructor that the Parcel constructor chains to with this().
     */
    data class Instrument(
        @Expose
        @SerializedName("id")
        var id: Int = 0,

        @Expose
        @SerializedName("instrument_type_id")
        var instrumentTypeId: Int = 0,

        @Expose
        @SerializedName("customer_id")
        var customerId: Int = 0,

        @Expose
        @SerializedName("contract_type_id")
        var contractTypeId: Int = 0,

        @Expose
        @SerializedName("serial_number")
        var serialNumber: String = "",

        @Expose
        @SerializedName("is_active")
        var isActive: Boolean = false,

        @Expose
        @SerializedName("is_install")
        var isInstall: Boolean = false,

        @Expose
        @SerializedName("remarks")
        var remarks: String = "",

        @Expose
        @SerializedName("deleted_at")
        var deleteAt: String = "",

        @Expose
        @SerializedName("created_at")
        var createdAt: String = "",

        @Expose
        @SerializedName("updated_at")
        var updatedAt: String = "",

        @Expose
        @SerializedName("instrument_type")
        var instrumentType: Type? = null,

        @Expose
        @SerializedName("contract_type")
        var contract: Contract? = null,

        @Expose
        @SerializedName("customer")
        var customer: Customer? = null
    ) : Parcelable {
        /**
         * Starts from all defaults and then overwrites each field from the parcel, following the
         * sequence of writeToParcel: four ints, a string, two booleans stored as ints, four
         * strings, and three nested parcelables. Any reordering here or in writeToParcel shifts
         * every later field.
         */
        constructor(parcel: Parcel?) : this() {
            id = parcel?.readInt() ?: 0
            instrumentTypeId = parcel?.readInt() ?: 0
            customerId = parcel?.readInt() ?: 0
            contractTypeId = parcel?.readInt() ?: 0
            serialNumber = parcel?.readString() ?: ""
            // Booleans travel as ints, so a stored 1 reads as true while 0, a null parcel or any
            // other value reads as false.
            isActive = (parcel?.readInt() ?: 0) == 1
            isInstall = (parcel?.readInt() ?: 0) == 1
            remarks = parcel?.readString() ?: ""
            deleteAt = parcel?.readString() ?: ""
            createdAt = parcel?.readString() ?: ""
            updatedAt = parcel?.readString() ?: ""
            // readParcelable first reads the class name that writeParcelable stored and loads it
            // with the given class loader. A null written on the other side comes back as null.
            instrumentType = parcel?.readParcelable(Type::class.java.classLoader)
            contract = parcel?.readParcelable(Contract::class.java.classLoader)
            customer = parcel?.readParcelable(Customer::class.java.classLoader)
        }

        /**
         * Mirrors the Parcel constructor field for field. For example, isActive true and isInstall
         * false are written as 1 then 0 in the sixth and seventh slots.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (parcel != null) {
                parcel.writeInt(id)
            }
            if (parcel != null) {
                parcel.writeInt(instrumentTypeId)
            }
            if (parcel != null) {
                parcel.writeInt(customerId)
            }
            if (parcel != null) {
                parcel.writeInt(contractTypeId)
            }
            if (parcel != null) {
                parcel.writeString(serialNumber)
            }
            if (parcel != null) {
                parcel.writeInt(if (isActive) 1 else 0)
            }
            if (parcel != null) {
                parcel.writeInt(if (isInstall) 1 else 0)
            }
            if (parcel != null) {
                parcel.writeString(remarks)
            }
            if (parcel != null) {
                parcel.writeString(deleteAt)
            }
            if (parcel != null) {
                parcel.writeString(createdAt)
            }
            if (parcel != null) {
                parcel.writeString(updatedAt)
            }
            if (parcel != null) {
                parcel.writeParcelable(instrumentType, flags)
            }
            if (parcel != null) {
                parcel.writeParcelable(contract, flags)
            }
            if (parcel != null) {
                parcel.writeParcelable(customer, flags)
            }
        }

        /**
         * Returns 0 because none of the fields carries a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The framework looks up this companion by the name CREATOR when it unparcels an
         * Instrument, including the readParcelable call in the outer constructor.
         */
        companion object CREATOR : Parcelable.Creator<Instrument> {
            override fun createFromParcel(parcel: Parcel): Instrument {
                return Instrument(parcel)
            }

            /**
             * Gives the framework a correctly typed array of nulls when it needs storage for
             * several instances.
             */
            override fun newArray(size: Int): Array<Instrument?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Instrument type record: its Parcel layout is two ints, four strings, an int and then the
     * nested Category, in that order.
     */
    data class Type(
        @Expose
        @SerializedName("id")
        var id: Int = 0,

        @Expose
        @SerializedName("instrument_category_id")
        var instrumentCategoryId: Int = 0,

        @Expose
        @SerializedName("name")
        var name: String = "",

        @Expose
        @SerializedName("deleted_at")
        var deletedAt: String = "",

        @Expose
        @SerializedName("created_at")
        var createdAt: String = "",

        @Expose
        @SerializedName("updated_at")
        var updatedAt: String = "",

        @Expose
        @SerializedName("manufacturer_id")
        var manufacturerId: Int = 0,

        @Expose
        @SerializedName("instrument_category")
        var instrumentCategory: Category? = null
    ) : Parcelable {
        /**
         * The order must match writeToParcel. manufacturerId comes after the three date strings
         * even though it is an int, so it cannot be grouped with the earlier ints.
         */
        constructor(parcel: Parcel?) : this() {
            id = parcel?.readInt() ?: 0
            instrumentCategoryId = parcel?.readInt() ?: 0
            name = parcel?.readString() ?: ""
            deletedAt = parcel?.readString() ?: ""
            createdAt = parcel?.readString() ?: ""
            updatedAt = parcel?.readString() ?: ""
            manufacturerId = parcel?.readInt() ?: 0
            instrumentCategory = parcel?.readParcelable(Category::class.java.classLoader)
        }

        /**
         * Writes id, instrumentCategoryId, name, the three date strings, manufacturerId and then
         * the Category, in the same sequence the Parcel constructor reads them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (parcel != null) {
                parcel.writeInt(id)
            }
            if (parcel != null) {
                parcel.writeInt(instrumentCategoryId)
            }
            if (parcel != null) {
                parcel.writeString(name)
            }
            if (parcel != null) {
                parcel.writeString(deletedAt)
            }
            if (parcel != null) {
                parcel.writeString(createdAt)
            }
            if (parcel != null) {
                parcel.writeString(updatedAt)
            }
            if (parcel != null) {
                parcel.writeInt(manufacturerId)
            }
            if (parcel != null) {
                parcel.writeParcelable(instrumentCategory, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Used by readParcelable in Instrument's constructor to rebuild the nested instrumentType.
         */
        companion object CREATOR : Parcelable.Creator<Type> {
            override fun createFromParcel(parcel: Parcel?): Type {
                return Type(parcel)
            }

            override fun newArray(size: Int): Array<Type?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Plain record of an int id followed by four strings. It sits at the bottom of the nesting and
     * holds no further parcelables.
     */
    data class Category(
        @Expose
        @SerializedName("id")
        var id: Int = 0,

        @Expose
        @SerializedName("name")
        var name: String = "",

        @Expose
        @SerializedName("deleted_at")
        var deletedAt: String = "",

        @Expose
        @SerializedName("created_at")
        var createdAt: String = "",

        @Expose
        @SerializedName("updated_at")
        var updatedAt: String = ""
    ) : Parcelable {
        /**
         * Reads id and then four strings. A null parcel or a null string read gives 0 or an empty
         * string instead of null.
         */
        constructor(parcel: Parcel?) : this() {
            id = parcel?.readInt() ?: 0
            name = parcel?.readString() ?: ""
            deletedAt = parcel?.readString() ?: ""
            createdAt = parcel?.readString() ?: ""
            updatedAt = parcel?.readString() ?: ""
        }

        /**
         * Must keep the sequence of id, name, deletedAt, createdAt, updatedAt so that
         * Category(parcel) reads each value into the right field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (parcel != null) {
                parcel.writeInt(id)
            }
            if (parcel != null) {
                parcel.writeString(name)
            }
            if (parcel != null) {
                parcel.writeString(deletedAt)
            }
            if (parcel != null) {
                parcel.writeString(createdAt)
            }
            if (parcel != null) {
                parcel.writeString(updatedAt)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel?): Category {
                return Category(parcel)
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same shape and Parcel layout as Category, but a separate class with its own CREATOR, which
     * readParcelable in Instrument resolves through the stored class name.
     */
    data class Contract(
        @Expose
        @SerializedName("id")
        var id: Int = 0,

        @Expose
        @SerializedName("name")
        var name: String = "",

        @Expose
        @SerializedName("deleted_at")
        var deletedAt: String = "",

        @Expose
        @SerializedName("created_at")
        var createdAt: String = "",

        @Expose
        @SerializedName("updated_at")
        var updatedAt: String = ""
    ) : Parcelable {
        /**
         * Mirrors writeToParcel. For example, a parcel holding 3, "A", "", "", "" yields id 3 and
         * name "A", with the date strings left empty.
         */
        constructor(parcel: Parcel?) : this() {
            id = parcel?.readInt() ?: 0
            name = parcel?.readString() ?: ""
            deletedAt = parcel?.readString() ?: ""
            createdAt = parcel?.readString() ?: ""
            updatedAt = parcel?.readString() ?: ""
        }

        /**
         * Writes the five fields in the order the Parcel constructor consumes them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (parcel != null) {
                parcel.writeInt(id)
            }
            if (parcel != null) {
                parcel.writeString(name)
            }
            if (parcel != null) {
                parcel.writeString(deletedAt)
            }
            if (parcel != null) {
                parcel.writeString(createdAt)
            }
            if (parcel != null) {
                parcel.writeString(updatedAt)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Contract> {
            override fun createFromParcel(parcel: Parcel?): Contract {
                return Contract(parcel)
            }

            override fun newArray(size: Int): Array<Contract?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes the instrument tree first and then the three arrays, because the constructor reads
     * them in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (parcel != null) {
            parcel.writeParcelable(instrument, flags)
        }
        if (parcel != null) {
            // writeTypedArray stores the array length and then each element through its own
            // writeToParcel, so createTypedArray with Division.CREATOR can rebuild it.
            parcel.writeTypedArray(divisions, flags)
        }
        if (parcel != null) {
            parcel.writeTypedArray(type, flags)
        }
        if (parcel != null) {
            parcel.writeTypedArray(requests, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Entry point the framework uses to rebuild an InstrumentScanData from a Bundle or Intent
     * extra. It delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<InstrumentScanData> {
        override fun createFromParcel(parcel: Parcel?): InstrumentScanData {
            return InstrumentScanData(parcel)
        }

        /**
         * Supplies typed null-filled storage when the framework unparcels arrays of this class.
         */
        override fun newArray(size: Int): Array<InstrumentScanData?> {
            return arrayOfNulls(size)
        }
    }
}
