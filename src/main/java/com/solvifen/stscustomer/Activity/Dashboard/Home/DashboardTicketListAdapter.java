/*
 * Renders ticket summaries in a RecyclerView: each row gets a type icon chosen from the ticket
 * type id, the type alias and name, optional assignee, division or department, request,
 * instrument, issuer and description sections, priority and status badges styled by their text,
 * and a created date and time reformatted from "yyyy-MM-dd HH:mm:ss". onBindViewHolder does all
 * the per-row work, reading the Ticket at that position from the list passed to the constructor,
 * which is held by reference. Optional sections are always switched explicitly between VISIBLE and
 * GONE so recycled holders don't keep a previous ticket's state. Tapping a row's layout passes its
 * Ticket to the Listener.
 */
package com.solvifen.stscustomer.Activity.Dashboard.Home;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ItemTicketDashboardBinding;
import com.solvifen.stscustomer.model.Ticket;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class DashboardTicketListAdapter extends RecyclerView.Adapter<DashboardTicketListAdapter.mViewHolder> {
    /**
     * Log tag used only for the date-parse error below.
     */
    private static final String TAG = "DashboardTicketList";
    private Context context;
    /**
     * The initial empty list is replaced by the constructor argument.
     */
    private ArrayList<Ticket> data = new ArrayList<>();
    private Listener listener;

    /**
     * Receives the Ticket whose row was tapped.
     */
    public interface Listener{
        void OnSelectItem(Ticket ticket);
    }

    public DashboardTicketListAdapter(Context context, ArrayList<Ticket> data, Listener listener){
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new mViewHolder(ItemTicketDashboardBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, which is the size of this
        // same list.
        final Ticket ticket = data.get(position);

        // The type id is compared as a string; "1" and any unmatched id share the service icon, so
        // an id of "7" also shows design_ticket_service.
        switch (ticket.getTicketTypeJSON().getData().getId()){
            case "2":
                holder.view.logo.setImageResource(R.drawable.design_ticket_other);
                break;
            case "3":
                holder.view.logo.setImageResource(R.drawable.design_ticket_complaint);
                break;
            case "4":
                holder.view.logo.setImageResource(R.drawable.design_ticket_complaint_request);
                break;
            case "1":
            default:
                holder.view.logo.setImageResource(R.drawable.design_ticket_service);
                break;
        }

        holder.view.typeAlias.setText(ticket.getTicketTypeJSON().getData().getAlias());
        // Prefixes "Ticket " to the type name, e.g. a name of "Repair" displays as "Ticket
        // Repair".
        holder.view.typeName.setText("Ticket " + ticket.getTicketTypeJSON().getData().getName());

        // Shown only when the assignee name is non-empty and the assignee id is not 86; otherwise
        // the whole assignee section is hidden.
        if(!ticket.getAssigneeName().isEmpty() && ticket.getAssigneeId() != 86){
            holder.view.assigneeLayout.setVisibility(View.VISIBLE);
            holder.view.assigneeName.setText(ticket.getAssigneeName());
        }else {
            holder.view.assigneeLayout.setVisibility(View.GONE);
        }

        // Type "3" tickets take the label from getDepartmentJSON, all others from getDivisionJSON,
        // and both write into the same divisionName view; a null wrapper hides the section.
        if(ticket.getTicketTypeJSON().getData().getId().equals("3")){
            if(ticket.getDepartmentJSON() != null){
                holder.view.divisionLayout.setVisibility(View.VISIBLE);
                holder.view.divisionName.setText(ticket.getDepartmentJSON().getData().getName());
            }else {
                holder.view.divisionLayout.setVisibility(View.GONE);
            }
        }else {
            if(ticket.getDivisionJSON() != null){
                holder.view.divisionLayout.setVisibility(View.VISIBLE);
                holder.view.divisionName.setText(ticket.getDivisionJSON().getData().getName());
            }else {
                holder.view.divisionLayout.setVisibility(View.GONE);
            }
        }

        if(!ticket.getRequest().isEmpty()){
            holder.view.requestLayout.setVisibility(View.VISIBLE);
            holder.view.requestName.setText(ticket.getRequest());
        }else {
            holder.view.requestLayout.setVisibility(View.GONE);
        }

        // The instrument section needs both a non-null data object and an id above zero; its label
        // is that data object's toString().
        if(ticket.getInstrumentJSON().getData() != null){
            if(ticket.getInstrumentJSON().getData().getId() > 0){
                holder.view.instrumentLayout.setVisibility(View.VISIBLE);
                holder.view.instrumentName.setText(ticket.getInstrumentJSON().getData().toString());
            }else {
                holder.view.instrumentLayout.setVisibility(View.GONE);
            }
        }else {
            holder.view.instrumentLayout.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(ticket.getStaff_name())){
            holder.view.issuerLayout.setVisibility(View.VISIBLE);
            holder.view.issuerName.setText(ticket.getStaff_name());
        }else {
            holder.view.issuerLayout.setVisibility(View.GONE);
        }

        // Priority is matched in lowercase, so "High" and "HIGH" both get the high style; any
        // other value falls to the default badge.
        switch (ticket.getPriority().toLowerCase()){
            case "high":
                holder.view.priority.setBackgroundResource(R.drawable.curve_priority_high);
                holder.view.priority.setTextColor(context.getResources().getColor(R.color.priority_high_text));
                break;
            case "medium":
                holder.view.priority.setBackgroundResource(R.drawable.curve_priority_medium);
                holder.view.priority.setTextColor(context.getResources().getColor(R.color.priority_medium_text));
                break;
            case "low":
                holder.view.priority.setBackgroundResource(R.drawable.curve_priority_low);
                holder.view.priority.setTextColor(context.getResources().getColor(R.color.priority_low_text));
                break;
            default:
                holder.view.priority.setBackgroundResource(R.drawable.curve_priority_default);
                holder.view.priority.setTextColor(context.getResources().getColor(R.color.priority_default_text));
                break;
        }

        // The status text is shown as received; only the styling switch uses the lowercase copy.
        // "started" and "restarted" share the start style, and unknown statuses get dark gray text
        // on the default priority background.
        holder.view.status.setText(ticket.getStatus());
        switch (ticket.getStatus().toLowerCase()){
            case "started":
            case "restarted":
                holder.view.status.setTextColor(context.getResources().getColor(R.color.ticket_start_text));
                holder.view.status.setBackgroundResource(R.drawable.curve_ticket_status_start);
                break;
            case "held":
                holder.view.status.setTextColor(context.getResources().getColor(R.color.ticket_hold_text));
                holder.view.status.setBackgroundResource(R.drawable.curve_ticket_status_hold);
                break;
            case "closed":
                holder.view.status.setTextColor(context.getResources().getColor(R.color.ticket_close_text));
                holder.view.status.setBackgroundResource(R.drawable.curve_ticket_status_closed);
                break;
            case "failed":
                holder.view.status.setTextColor(context.getResources().getColor(R.color.ticket_cancel_text));
                holder.view.status.setBackgroundResource(R.drawable.curve_ticket_status_failed);
                break;
            case "done":
                holder.view.status.setTextColor(context.getResources().getColor(R.color.ticket_done_text));
                holder.view.status.setBackgroundResource(R.drawable.curve_ticket_status_done);
                break;
            case "confirmed":
                holder.view.status.setTextColor(context.getResources().getColor(R.color.ticket_confirm_text));
                holder.view.status.setBackgroundResource(R.drawable.curve_ticket_status_confirm);
                break;
            case "new":
                holder.view.status.setTextColor(context.getResources().getColor(R.color.ticket_new_text));
                holder.view.status.setBackgroundResource(R.drawable.curve_ticket_status_new);
                break;
            default:
                holder.view.status.setTextColor(context.getResources().getColor(R.color.dark_gray));
                holder.view.status.setBackgroundResource(R.drawable.curve_priority_default);
                break;
        }

        holder.view.number.setText(ticket.getNumber());
        holder.view.createDate.setText(Tools.ConvertToFullDate(context, ticket.getCreated_at().getDate(), true, true, false, false));

        final String oldDate = ticket.getCreated_at().getDate();
        // All three formats use the locale from CacheHandler, so the month abbreviation produced
        // by "dd MMM yyyy" follows that locale; an input whose time part is 14:05:09 yields
        // "14:05" in createTime.
        SimpleDateFormat oldDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", CacheHandler.getLocale(context));
        SimpleDateFormat newDateDateFormat = new SimpleDateFormat("dd MMM yyyy", CacheHandler.getLocale(context));
        SimpleDateFormat newTimeDateFormat = new SimpleDateFormat("HH:mm", CacheHandler.getLocale(context));

        // Falls back to the raw date string when it can't be parsed
        String newDate = oldDate;
        // Stays empty if parsing fails, so createTime is cleared rather than keeping a recycled
        // row's time.
        String newTime = "";

        try {
            // The same string is parsed twice, once for the date part and once for the time part;
            // if the first parse throws, neither fallback is overwritten.
            newDate = newDateDateFormat.format(oldDateFormat.parse(oldDate));
            newTime = newTimeDateFormat.format(oldDateFormat.parse(oldDate));

            holder.view.createDate.setText(newDate);
            holder.view.createTime.setText(newTime);
        } catch (ParseException e) {
            Log.e(TAG, "onBindViewHolder: " + e.getMessage(), e);
            // Both parses read the same string, so reaching here means the first one failed:
            // newDate is still the raw server string and newTime is empty.
            holder.view.createDate.setText(newDate);
            holder.view.createTime.setText(newTime);
        }

        if(!TextUtils.isEmpty(ticket.getDescription())){
            holder.view.description.setVisibility(View.VISIBLE);
            holder.view.description.setText(ticket.getDescription());
        }else {
            holder.view.description.setVisibility(View.GONE);
        }

        // The click handler is rebuilt on each bind so it captures this position's final ticket
        // rather than an earlier one from a recycled holder.
        holder.view.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnSelectItem(ticket);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Keeps the row binding so onBindViewHolder can set the row's views directly.
     */
    static class mViewHolder extends RecyclerView.ViewHolder{
        ItemTicketDashboardBinding view;
        public mViewHolder(@NonNull ItemTicketDashboardBinding view) {
            super(view.getRoot());
            this.view = view;
        }
    }
}
