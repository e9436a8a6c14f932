package com.solvifen.stscustomer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One reply in a ticket's chat. typeData and sendingStatus are set by the app, not read from JSON:
 * typeData 2 is the signed-in user's own message and 3 anyone else's; sendingStatus 257 is
 * sending, 258 sent and 256 failed for a message sent from this device.
 */
public class ChatData {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("comment")
    private String comment;
    @Expose
    @SerializedName("picture")
    private String picture;
    @Expose
    @SerializedName("created_at")
    private Times created_at;
    @Expose
    @SerializedName("user")
    private User user;

    private int typeData = 0;
    private int sendingStatus = 0;

    public ChatData() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPicture() {
        return picture;
    }

    public Times getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Times created_at) {
        this.created_at = created_at;
    }

    /**
     * Null on a message made on this device; every reply from the server carries one.
     */
    public User getUser() {
        return user;
    }

    public int getTypeData() {
        return typeData;
    }

    public void setTypeData(int typeData) {
        this.typeData = typeData;
    }

    public int getSendingStatus() {
        return sendingStatus;
    }

    public void setSendingStatus(int sendingStatus) {
        this.sendingStatus = sendingStatus;
    }

    /**
     * The account that wrote the reply. Its id is compared with the cached profile id.
     */
    public static class User {

        @Expose
        @SerializedName("id")
        private int id;

        public User() {

        }

        public int getId() {
            return id;
        }
    }
}
