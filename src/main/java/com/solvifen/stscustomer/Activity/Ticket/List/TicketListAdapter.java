/*
 * Binds a list of Ticket objects to RecyclerView rows, one ItemTicketListBinding per row. The
 * constructor receives the backing list and a Listener. onCreateViewHolder inflates a row layout,
 * and onBindViewHolder fills every field of that row from the ticket at its position. It chooses
 * icons, badge drawables and text colours by ticket type id, status and priority, and hides
 * optional sections whose data is empty or absent. Taps on a row, and the binding of the last row,
 * are reported back through the Listener.
 */
package com.solvifen.stscustomer.Activity.Ticket.List;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ItemTicketListBinding;
import com.solvifen.stscustomer.model.Ticket;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Ticket List Adapter
 */
public class TicketListAdapter extends RecyclerView.Adapter<TicketListAdapter.mViewHolder> {

    private static final String TAG = "TicketListAdapter";

    /**
     * The constructor replaces this empty list with the caller's own list object, so getItemCount
     * and binding read whatever that list holds at the time; after changing it the caller still
     * has to notify the adapter for rows to redraw.
     */
    private ArrayList<Ticket> list_data = new ArrayList<>();
    private Context context;
    private Listener listener;

    /**
     * Listener Interface
     */
    public interface Listener {
        /**
         * Receives the ticket captured when the tapped row was last bound.
         */
        void OnSelectTicket(Ticket ticket);
        /**
         * Called from onBindViewHolder each time the final row is bound, so it can fire more than
         * once for the same list, for example when that row is scrolled away and bound again.
         */
        void OnLastPosition();
    }

    /**
     * Constructor
     * @param context Context
     * @param list_data ArrayList<Ticket>
     * @param listener Listener
     */
    public TicketListAdapter(Context context, ArrayList<Ticket> list_data, Listener listener) {
        this.context = context;
        this.list_data = list_data;
        this.listener = listener;
    }

    /**
     * ViewHolder class
     */
    static class mViewHolder extends RecyclerView.ViewHolder {

        /**
         * Generated binding for the row layout; onBindViewHolder reaches every child view through
         * it instead of looking views up by id.
         */
        ItemTicketListBinding view;

        public mViewHolder(ItemTicketListBinding view) {
            super(view.getRoot());
            this.view = view;
        }

    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        return new mViewHolder(ItemTicketListBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, final int position) {
        // Holders are recycled, so each section below sets both its shown and its hidden state;
        // dropping an else branch would leave values from an earlier ticket on the row.
        final Ticket get = list_data.get(position);

        // Backgound
        if (get.isHighlight()) {
            holder.view.layout.setBackgroundResource(R.drawable.curve_panel_highlight);
        } else {
            // Passing null clears a highlight background left on a recycled row by an earlier
            // ticket.
            holder.view.layout.setBackground(null);
        }

        // Name
        holder.view.typeAlias.setText(get.getTicketTypeJSON().getData().getName());
        // The type name goes into typeAlias, which is then hidden, while the visible typeName
        // shows the alias.
        holder.view.typeAlias.setVisibility(View.GONE);
        holder.view.typeName.setText(get.getTicketTypeJSON().getData().getAlias());

        // Logo
        switch (get.getTicketTypeJSON().getData().getId()) {
            // Type ids are compared as strings; ids "1" to "4" each get their own drawable and any
            // other id falls to the default picture.
            case "1":
                holder.view.logo.setImageResource(R.drawable.design_ticket_service);
                break;
            case "2":
                holder.view.logo.setImageResource(R.drawable.design_ticket_other);
                break;
            case "3":
                holder.view.logo.setImageResource(R.drawable.design_ticket_complaint);
                break;
            case "4":
                holder.view.logo.setImageResource(R.drawable.design_ticket_complaint_request);
                break;

            default:
                holder.view.logo.setImageResource(R.drawable.design_picture);
                break;
        }

        // Status
        holder.view.status.setText(Tools.FirstLetterToCapital(get.getStatus()));
        // Matching uses the lowercased status, so "Done" and "DONE" both pick the done style,
        // while the label above shows the text as returned by FirstLetterToCapital.
        switch (get.getStatus().toLowerCase()) {
            case "confirmed":
                holder.view.status.setBackgroundResource(R.drawable.curve_ticket_status_confirm);
                holder.view.status.setTextColor(context.getResources().getColor(R.color.ticket_confirm_text));
                break;

            case "held":
                holder.view.status.setBackgroundResource(R.drawable.curve_ticket_status_hold);
                holder.view.status.setTextColor(context.getResources().getColor(R.color.ticket_hold_text));
                break;

            // "started" and "restarted" share one style by falling through to the same branch.
            case "started":
            case "restarted":
                holder.view.status.setBackgroundResource(R.drawable.curve_ticket_status_start);
                holder.view.status.setTextColor(context.getResources().getColor(R.color.ticket_start_text));
                break;

            case "done":
                holder.view.status.setBackgroundResource(R.drawable.curve_ticket_status_done);
                holder.view.status.setTextColor(context.getResources().getColor(R.color.ticket_done_text));
                break;

            case "closed":
                holder.view.status.setBackgroundResource(R.drawable.curve_ticket_status_closed);
                holder.view.status.setTextColor(context.getResources().getColor(R.color.ticket_close_text));
                break;

            case "new":
                holder.view.status.setBackgroundResource(R.drawable.curve_ticket_status_new);
                holder.view.status.setTextColor(context.getResources().getColor(R.color.ticket_new_text));
                break;

            case "failed":
                holder.view.status.setBackgroundResource(R.drawable.curve_ticket_status_failed);
                holder.view.status.setTextColor(context.getResources().getColor(R.color.ticket_cancel_text));
                break;

            // Any status not listed above gets the generic button drawable with white text.
            default:
                holder.view.status.setBackgroundResource(R.drawable.curve_button_yes);
                holder.view.status.setTextColor(context.getResources().getColor(R.color.white));
                break;
        }

        // Priority
        holder.view.priority.setText(Tools.FirstLetterToCapital(get.getPriority()));
        // Same lowercase match as for status; a priority other than low, medium or high gets the
        // default drawable and text_color_1.
        switch (get.getPriority().toLowerCase()) {
            case "low":
                holder.view.priority.setBackgroundResource(R.drawable.curve_priority_low);
                holder.view.priority.setTextColor(context.getResources().getColor(R.color.priority_low_text));
                break;

            case "medium":
                holder.view.priority.setBackgroundResource(R.drawable.curve_priority_medium);
                holder.view.priority.setTextColor(context.getResources().getColor(R.color.priority_medium_text));
                break;

            case "high":
                holder.view.priority.setBackgroundResource(R.drawable.curve_priority_high);
                holder.view.priority.setTextColor(context.getResources().getColor(R.color.priority_high_text));
                break;

            default:
                holder.view.priority.setBackgroundResource(R.drawable.curve_priority_default);
                holder.view.priority.setTextColor(context.getResources().getColor(R.color.text_color_1));
                break;
        }

        // Number
        holder.view.number.setText(get.getNumber());

        // Assignee
        if (!TextUtils.isEmpty(get.getAssigneeName()) && get.getAssigneeId() != 86) {
            // Shown only when a name is present and the assignee id is not 86; either an empty
            // name or that id hides the section.
            holder.view.assigneeLayout.setVisibility(View.VISIBLE);
            holder.view.assigneeName.setText(get.getAssigneeName());
        } else {
            holder.view.assigneeLayout.setVisibility(View.GONE);
        }

        // Department
        if (get.getDepartmentJSON() != null) {
            // Reached only when the department wrapper is not null; otherwise the whole section is
            // hidden. Division below follows the same rule.
            holder.view.departmentLayout.setVisibility(View.VISIBLE);
            holder.view.departmentName.setText(get.getDepartmentJSON().getData().getName());
        } else {
            holder.view.departmentLayout.setVisibility(View.GONE);
        }

        // Division
        if (get.getDivisionJSON() != null) {
            holder.view.divisionLayout.setVisibility(View.VISIBLE);
            holder.view.divisionName.setText(get.getDivisionJSON().getData().getName());
        } else {
            holder.view.divisionLayout.setVisibility(View.GONE);
        }

        // Request
        if (!TextUtils.isEmpty(get.getRequest())) {
            holder.view.requestLayout.setVisibility(View.VISIBLE);
            holder.view.requestName.setText(get.getRequest());
        } else {
            holder.view.requestLayout.setVisibility(View.GONE);
        }

        // Instrument
        if (get.getInstrumentJSON().getData() != null) {
            // Needs both a non-null instrument and an id above zero, so an id of 0 hides the
            // section just as missing data does; the shown text is the instrument object's
            // toString.
            if (get.getInstrumentJSON().getData().getId() > 0) {
                holder.view.instrumentLayout.setVisibility(View.VISIBLE);
                holder.view.instrumentName.setText(get.getInstrumentJSON().getData().toString());
            } else {
                holder.view.instrumentLayout.setVisibility(View.GONE);
            }
        } else {
            holder.view.instrumentLayout.setVisibility(View.GONE);
        }

        // Issuer
        if (!TextUtils.isEmpty(get.getStaff_name())) {
            holder.view.issuerLayout.setVisibility(View.VISIBLE);
            holder.view.issuerName.setText(get.getStaff_name());
        } else {
            holder.view.issuerLayout.setVisibility(View.GONE);
        }

        // Description
        holder.view.description.setText(get.getDescription());

        // Date
        holder.view.createDate.setText(Tools.ConvertToFullDate(context, get.getCreated_at().getDate(), true, true, false, false));

        // The createDate text set just above is overwritten in both branches below, so what the
        // row finally shows comes from this parse.
        String inputDate = get.getCreated_at().getDate(); //"2020-09-17 15:30:00" example
        // All three formats use the locale from CacheHandler, so the month name in "dd MMM yyyy"
        // follows that locale; a stored time of 15:30:00 becomes "15:30" through shortTime.
        SimpleDateFormat actualFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", CacheHandler.getLocale(context));
        SimpleDateFormat shortDate = new SimpleDateFormat("dd MMM yyyy", CacheHandler.getLocale(context));
        SimpleDateFormat shortTime = new SimpleDateFormat("HH:mm", CacheHandler.getLocale(context));
        // Falls back to the raw date when it cannot be parsed
        String tempDate = inputDate;
        // Starts empty so that a failed parse clears any time left on a recycled row.
        String tempTime = "";

        try {
            // The same string is parsed once per output format; if the first parse throws, neither
            // field is updated before the catch runs.
            tempDate = shortDate.format(actualFormat.parse(inputDate));
            tempTime = shortTime.format(actualFormat.parse(inputDate));

            holder.view.createDate.setText(tempDate);
            holder.view.createTime.setText(tempTime);
        } catch (ParseException e) {
            Log.e(TAG, "onBindViewHolder: " + e.getMessage(), e);
            // On failure the row shows the raw stored string as the date and an empty time.
            holder.view.createDate.setText(tempDate);
            holder.view.createTime.setText(tempTime);
        }

        // Selected
        holder.view.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // get is the ticket captured at bind time, so the click reports the ticket this
                // row was last bound to.
                listener.OnSelectTicket(get);
            }
        });

        // Finish process
        if (position == list_data.size() - 1) {
            // Compared against the current list size, so once the list grows the previously last
            // row no longer triggers the callback.
            listener.OnLastPosition();
        }

    }

    @Override
    public int getItemCount() {
        // Reads the shared list directly, so the count changes as soon as the caller changes that
        // list.
        return list_data.size();
    }
}
