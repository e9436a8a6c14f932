package com.solvifen.stscustomer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvifen.stscustomer.model.BridgeJSON.TicketJSON;

/**
 * One entry of the notification list. A notification about a ticket carries it under "ticket".
 */
public class Notification {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("body")
    private String body;
    @Expose
    @SerializedName("ticket")
    private TicketJSON ticketJSON;
    @Expose
    @SerializedName("created_at")
    private Times created_at;

    /**
     * Set by the app, not read from JSON: 1 marks a notification that carries a ticket, 0 any
     * other.
     */
    private int category = 0;

    public Notification() {

    }

    public String getId() {
        return id;
    }

    public String getBody() {
        return body;
    }

    public TicketJSON getTicketJSON() {
        return ticketJSON;
    }

    public Times getCreated_at() {
        return created_at;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
