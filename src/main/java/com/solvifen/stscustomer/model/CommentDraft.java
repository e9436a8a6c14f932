/*
 * Holds a draft text tied to an integer criteria value; Gson maps the two fields to the JSON keys
 * "criteria" and "draft", and the no-argument constructor lets Gson create the object before it
 * sets those fields.
 */
package com.solvifen.stscustomer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentDraft {

    @Expose
    @SerializedName("criteria")
    private int criteria;

    @Expose
    @SerializedName("draft")
    private String draft;

    public CommentDraft() {
    }

    /**
     * Both fields are stored exactly as given. The empty constructor leaves criteria at 0 and
     * draft null.
     */
    public CommentDraft(int criteria, String draft) {
        this.criteria = criteria;
        this.draft = draft;
    }

    public int getCriteria() {
        return criteria;
    }

    public void setCriteria(int criteria) {
        this.criteria = criteria;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }
}
