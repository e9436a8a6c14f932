/*
 * Models one selectable request option, identified by name and MODE. Its selected flag starts
 * false, and its department, request and category links stay null until they are set.
 */
package com.solvifen.stscustomer.model;

public class OpenTicketRequestModel {

    private String name;
    private String MODE;
    private boolean selected;
    private Department department;
    private RequestDivision request;
    private Category category;

    /**
     * Only name and MODE are set here. Neither has a setter, so they never change, while every
     * other field starts as false or null.
     */
    public OpenTicketRequestModel(String name, String MODE) {
        this.name = name;
        this.MODE = MODE;
    }

    public String getName() {
        return name;
    }

    public String getMODE() {
        return MODE;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public RequestDivision getRequest() {
        return request;
    }

    public void setRequest(RequestDivision request) {
        this.request = request;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }
}
