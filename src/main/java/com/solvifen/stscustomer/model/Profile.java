/*
 * Gson fills this holder from the profile response. The five scalar fields map straight from their
 * keys. Customer, supports, instruments, interfaces and modules each map to a BridgeJSON wrapper
 * whose inner data carries the content. Callers take a wrapper through its getter and unwrap it
 * themselves, so a null check comes before reaching the data. There are no setters, so the values
 * are whatever deserialization left.
 */
package com.solvifen.stscustomer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvifen.stscustomer.model.BridgeJSON.CustomerJSON;
import com.solvifen.stscustomer.model.BridgeJSON.InstrumentsArrayJSON;
import com.solvifen.stscustomer.model.BridgeJSON.InterfacesArrayJSON;
import com.solvifen.stscustomer.model.BridgeJSON.ModulesArrayJSON;
import com.solvifen.stscustomer.model.BridgeJSON.SupportsArrayJSON;

/**
 * The signed-in user as the profile route returns it under "data": the user's own fields, plus the
 * customer, support contacts, instruments, interfaces and modules, each wrapped as {"data": ...}.
 * Any section the server leaves out stays null.
 */
public class Profile {

    /**
     * A primitive, so a response without "id" gives 0 rather than null.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("phone_number")
    private String phone_number;
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("customer")
    private CustomerJSON customerJSON;
    @Expose
    @SerializedName("supports")
    private SupportsArrayJSON supportsArrayJSON;
    @Expose
    @SerializedName("instruments")
    private InstrumentsArrayJSON instrumentsArrayJSON;
    @Expose
    @SerializedName("interfaces")
    private InterfacesArrayJSON interfacesArrayJSON;
    @Expose
    @SerializedName("modules")
    private ModulesArrayJSON modulesArrayJSON;

    /**
     * Gson creates the object through this constructor and then sets fields by reflection, so a
     * key absent from the JSON leaves its field at the Java default.
     */
    public Profile() {

    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getType() {
        return type;
    }

    public CustomerJSON getCustomerJSON() {
        return customerJSON;
    }

    public SupportsArrayJSON getSupportsArrayJSON() {
        return supportsArrayJSON;
    }

    public InstrumentsArrayJSON getInstrumentsArrayJSON() {
        return instrumentsArrayJSON;
    }

    public InterfacesArrayJSON getInterfacesArrayJSON() {
        return interfacesArrayJSON;
    }

    public ModulesArrayJSON getModulesArrayJSON() {
        return modulesArrayJSON;
    }
}
