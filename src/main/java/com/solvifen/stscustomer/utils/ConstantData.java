/*
 * Supplies the fixed lookup tables for the ticket screens: ticket types, divisions, departments,
 * priorities, and the drawable resources for menu backgrounds and logos. Each method builds a new
 * collection on every call, so a caller can change its copy without affecting later calls. The
 * maps keyed by name work only while their keys match the names used in the lists.
 */
package com.solvifen.stscustomer.utils;

import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.model.Department;
import com.solvifen.stscustomer.model.Division;
import com.solvifen.stscustomer.model.TicketType;

import java.util.ArrayList;
import java.util.HashMap;

public class ConstantData {
    /**
     * Ids are the strings "1" to "4" in list order; each entry pairs a background drawable with a
     * logo drawable, and the fourth entry uses the default logo.
     */
    public static ArrayList<TicketType> TicketType(){
        ArrayList<TicketType> ticketTypes = new ArrayList<>();
        ticketTypes.add(new TicketType("1", "Service", "Technical Complaint", R.drawable.curve_menu_1, R.drawable.open_ticket_service_logo));
        ticketTypes.add(new TicketType("2", "Other", "Request", R.drawable.curve_menu_2, R.drawable.open_ticket_other_logo));
        ticketTypes.add(new TicketType("3", "Complaint", "Non Technical Complaint", R.drawable.curve_menu_3, R.drawable.open_ticket_complaint_logo));
        ticketTypes.add(new TicketType("4", "Complaint Request", "Non Technical Complaint Request", R.drawable.curve_menu_4, R.drawable.open_ticket_default_logo));
        return ticketTypes;
    }

    public static ArrayList<Division> TicketDivision(){
        ArrayList<Division> divisions = new ArrayList<>();
        divisions.add(new Division(1, "Engineer"));
        divisions.add(new Division(2, "Application"));
        divisions.add(new Division(3, "IT"));
        divisions.add(new Division(4, "Hanter"));
        divisions.add(new Division(5, "Shimadzu-Engineer"));
        return divisions;
    }
    public static ArrayList<Department> TicketDepartment(){
        ArrayList<Department> departments = new ArrayList<>();
        departments.add(new Department(1, "Engineer/Application"));
        departments.add(new Department(2, "SCM"));
        departments.add(new Department(3, "Sales"));
        departments.add(new Department(4, "IT/Hanter"));
        departments.add(new Department(5, "Finance"));
        departments.add(new Department(6, "Shimadzu"));
        return departments;
    }
    /**
     * Values are lowercase and in ascending order, so index 0 is low and index 2 is high.
     */
    public static ArrayList<String> TicketPriority(){
        ArrayList<String> priority = new ArrayList<>();
        priority.add("low");
        priority.add("medium");
        priority.add("high");
        return priority;
    }

    /**
     * Holds five backgrounds, one more than the four ticket types, with the first four in the same
     * order as the backgrounds that TicketType assigns.
     */
    public static ArrayList<Integer> ResourceMenuBackground(){
        ArrayList<Integer> resource = new ArrayList<>();
        resource.add(R.drawable.curve_menu_1);
        resource.add(R.drawable.curve_menu_2);
        resource.add(R.drawable.curve_menu_3);
        resource.add(R.drawable.curve_menu_4);
        resource.add(R.drawable.curve_menu_5);
        return resource;
    }

    /**
     * Keyed by the TicketType names. "Complaint Request" has no key, so get returns null for it
     * and callers must handle that case.
     */
    public static HashMap<String,Integer> ResourceMenuType(){
        HashMap<String,Integer> menu_type = new HashMap<>();
        menu_type.put("Service", R.drawable.open_ticket_service_logo);
        menu_type.put("Other", R.drawable.open_ticket_other_logo);
        menu_type.put("Complaint", R.drawable.open_ticket_complaint_logo);
        return menu_type;
    }

    /**
     * Has keys for four of the five TicketDivision names; get returns null for the fifth name.
     */
    public static HashMap<String,Integer> ResourceMenuDivisionLogo(){
        HashMap<String,Integer> menu_type = new HashMap<>();
        menu_type.put("Engineer", R.drawable.open_ticket_engineer_logo);
        menu_type.put("Application", R.drawable.open_ticket_application_logo);
        menu_type.put("IT", R.drawable.open_ticket_it_logo);
        menu_type.put("Hanter", R.drawable.open_ticket_hanter_logo);
        return menu_type;
    }

}
