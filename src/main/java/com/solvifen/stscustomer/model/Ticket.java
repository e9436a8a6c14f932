/*
 * Holds one support ticket as Gson reads it from a JSON object, and moves it between Android
 * components as a Parcelable. Gson fills each annotated field from its @SerializedName key. Nested
 * objects such as issuer, customer or division land in the BridgeJSON wrapper types, and Times
 * holds the created and closed timestamps. The Parcel constructor and writeToParcel move the same
 * fields in the same order, so the two lists must always change together. dummyTicket builds a
 * filled sample without any JSON.
 */
package com.solvifen.stscustomer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvifen.stscustomer.model.BridgeJSON.CustomerJSON;
import com.solvifen.stscustomer.model.BridgeJSON.DepartmentJSON;
import com.solvifen.stscustomer.model.BridgeJSON.DivisionJSON;
import com.solvifen.stscustomer.model.BridgeJSON.HardwareJSON;
import com.solvifen.stscustomer.model.BridgeJSON.InstrumentJSON;
import com.solvifen.stscustomer.model.BridgeJSON.IssuerJSON;
import com.solvifen.stscustomer.model.BridgeJSON.SoftwareJSON;
import com.solvifen.stscustomer.model.BridgeJSON.TicketTypeJSON;

/**
 * Every field starts as null, false or 0 unless Gson, a constructor or a setter fills it. The
 * getters return those raw values with no defaults, so callers must expect null for any object or
 * String field.
 */
public class Ticket implements Parcelable {

    /**
     * id and number are kept as Strings exactly as received; Gson also reads a JSON number at
     * these keys into the String field.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("priority")
    @Expose
    private String priority;
    /**
     * status and status_text come from separate keys. In dummyTicket status is "new" while
     * status_text is "Open", so neither is derived from the other here.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("status_text")
    @Expose
    private String status_text;
    /**
     * Filled from is_read; a missing key leaves false, which reads the same as an unread ticket.
     */
    @SerializedName("is_read")
    @Expose
    private boolean read;
    /**
     * Filled from is_closed; a missing key leaves false, so an absent flag looks like an open
     * ticket even when closed_at is set.
     */
    @SerializedName("is_closed")
    @Expose
    private boolean closed;
    @SerializedName("travel_time")
    @Expose
    private String travel_time;
    @SerializedName("customer_name")
    @Expose
    private String customer_name;
    @SerializedName("request")
    @Expose
    private String request;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * A primitive int, so a missing or null assigneeId leaves 0 and cannot be told apart from an
     * id of 0.
     */
    @SerializedName("assigneeId")
    @Expose
    private int assigneeId;
    @SerializedName("assigneeName")
    @Expose
    private String assigneeName;

    /**
     * The JSON key is issuer, but the value goes into the IssuerJSON wrapper; dummyTicket shows it
     * built around an Issuer object.
     */
    @SerializedName("issuer")
    @Expose
    private IssuerJSON issuerJSON;

    @SerializedName("invoice")
    @Expose
    private String invoice;
    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("software")
    @Expose
    private SoftwareJSON softwareJSON;
    @SerializedName("hardware")
    @Expose
    private HardwareJSON hardwareJSON;
    @SerializedName("instrument")
    @Expose
    private InstrumentJSON instrumentJSON;

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("staff_name")
    @Expose
    private String staff_name;
    @SerializedName("staff_phone_number")
    @Expose
    private String staff_phone_number;

    /**
     * closed_at may hold a Times with empty strings rather than null, as dummyTicket sets for an
     * open ticket.
     */
    @SerializedName("closed_at")
    @Expose
    private Times closed_at;
    @SerializedName("created_at")
    @Expose
    private Times created_at;

    @SerializedName("ticket_activity_id")
    @Expose
    private String ticket_activity_id;
    @SerializedName("activity_id")
    @Expose
    private String activity_id;

    @SerializedName("customer")
    @Expose
    private CustomerJSON customerJSON;
    @SerializedName("ticketType")
    @Expose
    private TicketTypeJSON ticketTypeJSON;
    @SerializedName("department")
    @Expose
    private DepartmentJSON departmentJSON;
    @SerializedName("division")
    @Expose
    private DivisionJSON divisionJSON;

    private boolean highlight = false;

    /**
     * Gson can use this no-arg constructor, which keeps the false initializer on highlight.
     */
    public Ticket() { }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel has no field names, so
     * one swapped or missing line shifts every later value into the wrong field.
     */
    protected Ticket(Parcel in) {
        id = in.readString();
        number = in.readString();
        priority = in.readString();
        status = in.readString();
        status_text = in.readString();
        // Booleans travel as ints; any value other than 1 reads back as false.
        read = in.readInt() == 1;
        closed = in.readInt() == 1;
        travel_time = in.readString();
        customer_name = in.readString();
        request = in.readString();
        comment = in.readString();
        assigneeId = in.readInt();
        assigneeName = in.readString();
        // Each nested Parcelable is read with its own class loader. A null written by
        // writeParcelable reads back as null here.
        issuerJSON = in.readParcelable(IssuerJSON.class.getClassLoader());
        invoice = in.readString();
        category = in.readString();
        softwareJSON = in.readParcelable(SoftwareJSON.class.getClassLoader());
        hardwareJSON = in.readParcelable(HardwareJSON.class.getClassLoader());
        instrumentJSON = in.readParcelable(InstrumentJSON.class.getClassLoader());
        description = in.readString();
        staff_name = in.readString();
        staff_phone_number = in.readString();
        closed_at = in.readParcelable(Times.class.getClassLoader());
        created_at = in.readParcelable(Times.class.getClassLoader());
        ticket_activity_id = in.readString();
        activity_id = in.readString();
        customerJSON = in.readParcelable(CustomerJSON.class.getClassLoader());
        ticketTypeJSON = in.readParcelable(TicketTypeJSON.class.getClassLoader());
        departmentJSON = in.readParcelable(DepartmentJSON.class.getClassLoader());
        divisionJSON = in.readParcelable(DivisionJSON.class.getClassLoader());
        // highlight is read last, matching the last write in writeToParcel.
        highlight = in.readInt() == 1;
    }

    /**
     * Android finds this factory through the public static CREATOR field when it rebuilds a Ticket
     * or a Ticket array from a Parcel.
     */
    public static final Creator<Ticket> CREATOR = new Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel in) {
            return new Ticket(in);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sets only id; every other field stays null, false or 0, so this form only suits code that
     * needs the id alone.
     */
    public Ticket(String ticketId) {
        id = ticketId;
    }

    /**
     * The parameter order follows the field order. Many String parameters sit next to each other,
     * so passing two of them swapped still compiles and silently stores values in the wrong
     * fields.
     */
    public Ticket(String id, String number, String priority, String status, String status_text, boolean read,
                  boolean closed, String travel_time, String customer_name, String request, String comment,
                  int assigneeId, String assigneeName, IssuerJSON issuerJSON, String invoice, String category,
                  SoftwareJSON softwareJSON, HardwareJSON hardwareJSON, InstrumentJSON instrumentJSON,
                  String description, String staff_name, String staff_phone_number, Times closed_at,
                  Times created_at, String ticket_activity_id, String activity_id, CustomerJSON customerJSON,
                  TicketTypeJSON ticketTypeJSON, DepartmentJSON departmentJSON, DivisionJSON divisionJSON,
                  boolean highlight) {
        this.id = id;
        this.number = number;
        this.priority = priority;
        this.status = status;
        this.status_text = status_text;
        this.read = read;
        this.closed = closed;
        this.travel_time = travel_time;
        this.customer_name = customer_name;
        this.request = request;
        this.comment = comment;
        this.assigneeId = assigneeId;
        this.assigneeName = assigneeName;
        this.issuerJSON = issuerJSON;
        this.invoice = invoice;
        this.category = category;
        this.softwareJSON = softwareJSON;
        this.hardwareJSON = hardwareJSON;
        this.instrumentJSON = instrumentJSON;
        this.description = description;
        this.staff_name = staff_name;
        this.staff_phone_number = staff_phone_number;
        this.closed_at = closed_at;
        this.created_at = created_at;
        this.ticket_activity_id = ticket_activity_id;
        this.activity_id = activity_id;
        this.customerJSON = customerJSON;
        this.ticketTypeJSON = ticketTypeJSON;
        this.departmentJSON = departmentJSON;
        this.divisionJSON = divisionJSON;
        this.highlight = highlight;
    }

    /**
     * The write order here is the read order in Ticket(Parcel). A field added to one method must
     * be added at the same position in the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(number);
        dest.writeString(priority);
        dest.writeString(status);
        dest.writeString(status_text);
        // Stores true as 1 and false as 0, which the Parcel constructor decodes with == 1.
        dest.writeInt(read ? 1 : 0);
        dest.writeInt(closed ? 1 : 0);
        dest.writeString(travel_time);
        dest.writeString(customer_name);
        dest.writeString(request);
        dest.writeString(comment);
        dest.writeInt(assigneeId);
        dest.writeString(assigneeName);
        // writeParcelable also accepts a null object and records it, so a ticket with no issuer,
        // or any other null nested object, still round-trips.
        dest.writeParcelable(issuerJSON, flags);
        dest.writeString(invoice);
        dest.writeString(category);
        dest.writeParcelable(softwareJSON, flags);
        dest.writeParcelable(hardwareJSON, flags);
        dest.writeParcelable(instrumentJSON, flags);
        dest.writeString(description);
        dest.writeString(staff_name);
        dest.writeString(staff_phone_number);
        dest.writeParcelable(closed_at, flags);
        dest.writeParcelable(created_at, flags);
        dest.writeString(ticket_activity_id);
        dest.writeString(activity_id);
        dest.writeParcelable(customerJSON, flags);
        dest.writeParcelable(ticketTypeJSON, flags);
        dest.writeParcelable(departmentJSON, flags);
        dest.writeParcelable(divisionJSON, flags);
        // Written last so the Parcel constructor can read it last.
        dest.writeInt(highlight ? 1 : 0);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    /**
     * Returns the is_read flag from JSON, or the value given to setRead since then.
     */
    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Returns only the is_closed flag; closed_at is kept separately and is not checked here.
     */
    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public String getTravel_time() {
        return travel_time;
    }

    public void setTravel_time(String travel_time) {
        this.travel_time = travel_time;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getAssigneeId() {
        return assigneeId;
    }

    public void setAssigneeId(int assigneeId) {
        this.assigneeId = assigneeId;
    }

    public String getAssigneeName() {
        return assigneeName;
    }

    public void setAssigneeName(String assigneeName) {
        this.assigneeName = assigneeName;
    }

    public IssuerJSON getIssuerJSON() {
        return issuerJSON;
    }

    public void setIssuerJSON(IssuerJSON issuerJSON) {
        this.issuerJSON = issuerJSON;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public SoftwareJSON getSoftwareJSON() {
        return softwareJSON;
    }

    public void setSoftwareJSON(SoftwareJSON softwareJSON) {
        this.softwareJSON = softwareJSON;
    }

    public HardwareJSON getHardwareJSON() {
        return hardwareJSON;
    }

    public void setHardwareJSON(HardwareJSON hardwareJSON) {
        this.hardwareJSON = hardwareJSON;
    }

    public InstrumentJSON getInstrumentJSON() {
        return instrumentJSON;
    }

    public void setInstrumentJSON(InstrumentJSON instrumentJSON) {
        this.instrumentJSON = instrumentJSON;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getStaff_phone_number() {
        return staff_phone_number;
    }

    public void setStaff_phone_number(String staff_phone_number) {
        this.staff_phone_number = staff_phone_number;
    }

    /**
     * May return null, or a Times with empty strings as in dummyTicket.
     */
    public Times getClosed_at() {
        return closed_at;
    }

    public void setClosed_at(Times closed_at) {
        this.closed_at = closed_at;
    }

    public Times getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Times created_at) {
        this.created_at = created_at;
    }

    public String getTicket_activity_id() {
        return ticket_activity_id;
    }

    public void setTicket_activity_id(String ticket_activity_id) {
        this.ticket_activity_id = ticket_activity_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public CustomerJSON getCustomerJSON() {
        return customerJSON;
    }

    public void setCustomerJSON(CustomerJSON customerJSON) {
        this.customerJSON = customerJSON;
    }

    public TicketTypeJSON getTicketTypeJSON() {
        return ticketTypeJSON;
    }

    public void setTicketTypeJSON(TicketTypeJSON ticketTypeJSON) {
        this.ticketTypeJSON = ticketTypeJSON;
    }

    public DepartmentJSON getDepartmentJSON() {
        return departmentJSON;
    }

    public void setDepartmentJSON(DepartmentJSON departmentJSON) {
        this.departmentJSON = departmentJSON;
    }

    /**
     * May return null when the JSON had no division key.
     */
    public DivisionJSON getDivisionJSON() {
        return divisionJSON;
    }

    public void setDivisionJSON(DivisionJSON divisionJSON) {
        this.divisionJSON = divisionJSON;
    }

    public boolean isHighlight() {
        return highlight;
    }

    /**
     * Changes only this object's local flag; it is never part of the Gson mapping and reaches
     * other components only through the Parcel.
     */
    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    // generate dummy ticket
    public static Ticket dummyTicket() {
        // Builds a sample ticket by writing the fields directly rather than through the long
        // constructor, so any field not set below keeps its default.
        Ticket ticket = new Ticket();
        ticket.id = "108913";
        ticket.number = "TR2/202203/0068";
        ticket.priority = "low";
        ticket.status = "new";
        ticket.status_text = "Open";
        ticket.read = false;
        ticket.closed = false;
        // travel_time is null while request and comment below are empty strings, so callers must
        // handle both null and "" for text fields.
        ticket.travel_time = null;
        ticket.customer_name = "RS Sample Test";
        ticket.request = "";
        ticket.comment = "";
        ticket.assigneeId = 102;
        ticket.assigneeName = "Mas Sample TSO (Test) test";
        // Each BridgeJSON wrapper is built around the model object it carries, the same shape Gson
        // fills from the nested JSON object.
        ticket.issuerJSON = new IssuerJSON(new Issuer("Account Testsdsf", "customer"));
        ticket.invoice = "http://203.0.113.10:1459/api/invoice/108913/print";
        ticket.category = "";
        // Software and hardware are filled with 0 and empty strings rather than null, so getters
        // return non-null wrappers here.
        ticket.softwareJSON = new SoftwareJSON(new Software(0, "", 0));
        ticket.hardwareJSON = new HardwareJSON(new Hardware(0, "", 0));
        ticket.instrumentJSON = new InstrumentJSON(new Instruments(6567,
                "Sample test checklist", "57", "Starrsed RS",
                "Sold", true, true));
        ticket.description = "catatan ditulis disini ya bro";
        ticket.staff_name = "dr android run";
        ticket.staff_phone_number = "0811234567890";
        // An empty-string Times instead of null; passing it through getDefaultFormatDate returns
        // "" unchanged, since empty input fails to parse.
        ticket.closed_at = new Times("", "", "");
        ticket.created_at = new Times("2022-03-06 12:38:32", "0", "Asia/Jakarta");
        ticket.ticket_activity_id = "";
        ticket.activity_id = "";
        ticket.customerJSON = new CustomerJSON(new Customer(6881, "RS Sample Test",
                "Jl. Contoh No. 1, Example City",
                "080000000000", "Trial 2", "Trial"));
        ticket.ticketTypeJSON = new TicketTypeJSON(new TicketType("1", "Service", "Technical Complaint"));
        // Left null, unlike the other nested objects, so getDepartmentJSON callers must handle
        // null.
        ticket.departmentJSON = null;
        ticket.divisionJSON = new DivisionJSON(new Division(1, "Engineer"));
        // highlight is left at its false initializer.
        return ticket;
    }

}
