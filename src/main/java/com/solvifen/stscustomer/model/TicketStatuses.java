package com.solvifen.stscustomer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One step of a ticket's status timeline: the status, the role and name of who set it, when, and an
 * optional comment.
 */
public class TicketStatuses {

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("role")
    private String role;
    @Expose
    @SerializedName("created_by")
    private String createBy;
    @Expose
    @SerializedName("comment")
    private String comment;
    @Expose
    @SerializedName("created_at")
    private Times createdAt;

    public TicketStatuses() {

    }

    public String getStatus() {
        return status;
    }

    public String getRole() {
        return role;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Times getCreatedAt() {
        return createdAt;
    }
}
