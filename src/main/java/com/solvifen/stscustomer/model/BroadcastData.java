package com.solvifen.stscustomer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One broadcast message of the broadcast list. published_at is kept as the server's text, in the
 * form "HH:mm - dd/MM/yy".
 */
public class BroadcastData {

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("published_at")
    private String published_at;

    public BroadcastData() {

    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getPublished_at() {
        return published_at;
    }
}
