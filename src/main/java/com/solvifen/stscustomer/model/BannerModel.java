/*
 * Holds one banner entry as read from JSON: id, display order, alias, image source, whether
 * tapping it triggers something, and the action string. Several JSON keys differ from the field
 * names, so the SerializedName values, not the fields, must match what the server sends. Otherwise
 * it is plain data with getters and setters.
 */
package com.solvifen.stscustomer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerModel {

    @Expose
    @SerializedName("id")
    private int id = 0;
    /**
     * Read from the JSON key "order".
     */
    @Expose
    @SerializedName("order")
    private int sort_order = 0;
    @Expose
    @SerializedName("alias")
    private String alias = "";
    @Expose
    @SerializedName("src")
    private String src = "";
    /**
     * Read from the key spelled "even_click"; renaming the field is harmless, but this key must
     * match the server exactly.
     */
    @Expose
    @SerializedName("even_click")
    private boolean event_click = false;
    /**
     * Read from the key "action" and kept as an opaque string.
     */
    @Expose
    @SerializedName("action")
    private String click_action = "";

    /**
     * Sets all six fields; this is the only constructor shown.
     */
    public BannerModel(int id, int sort_order, String alias, String src, boolean event_click, String click_action) {
        this.id = id;
        this.sort_order = sort_order;
        this.alias = alias;
        this.src = src;
        this.event_click = event_click;
        this.click_action = click_action;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSort_order() {
        return sort_order;
    }

    public void setSort_order(int sort_order) {
        this.sort_order = sort_order;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public boolean isEvent_click() {
        return event_click;
    }

    public void setEvent_click(boolean event_click) {
        this.event_click = event_click;
    }

    public String getClick_action() {
        return click_action;
    }

    public void setClick_action(String click_action) {
        this.click_action = click_action;
    }
}
