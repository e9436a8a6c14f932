/*
 * Holds one entry of an open-ticket menu. Its type, name, category and two int values are fixed at
 * construction. Its division, department and ticket type stay null until their setters are called.
 * The string constants supply shared values for menu types and division names.
 */
package com.solvifen.stscustomer.model;

public class OpenTicketMenuModel {

    public static final String MENU_TYPE = "menu_type";
    public static final String MENU_DIVISION = "menu_division";

    public static final String DIVISION_HANTER = "Hanter";
    public static final String DIVISION_ENGINEER = "Engineer";
    public static final String DIVISION_APPLICATION = "Application";
    public static final String DIVISION_IT = "IT";

    private String type;
    private String name;
    private String category;
    private int background;
    private int logo;

    /**
     * None of these three links has a constructor parameter, so each is null until its setter
     * runs, and readers must handle null.
     */
    private Division ticket_division;

    private Department ticket_department;

    private TicketType ticket_type;

    /**
     * type, name, category, background and logo have no setters, so they keep these values for the
     * lifetime of the object.
     */
    public OpenTicketMenuModel(String type, String name, String category, int background, int logo) {
        this.type = type;
        this.name = name;
        this.category = category;
        this.background = background;
        this.logo = logo;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public int getBackground() {
        return background;
    }

    public int getLogo() {
        return logo;
    }

    public TicketType getTicket_type() {
        return ticket_type;
    }

    public void setTicket_type(TicketType ticket_type) {
        this.ticket_type = ticket_type;
    }

    public Division getTicket_division() {
        return ticket_division;
    }

    public void setTicket_division(Division ticket_division) {
        this.ticket_division = ticket_division;
    }

    public Department getTicket_department() {
        return ticket_department;
    }

    public void setTicket_department(Department ticket_department) {
        this.ticket_department = ticket_department;
    }
}
