/*
 * Shows a list of ticket types, one inflated row per TicketType, and reports the chosen type back
 * through the Listener callback. The adapter keeps the caller's list object rather than a copy, so
 * the item count and the bound rows follow whatever that list holds when RecyclerView asks. Each
 * row takes its alias, name, background and logo from its TicketType, and only the row's select
 * button triggers the callback.
 */
package com.solvifen.stscustomer.Activity.Ticket.Open.Type;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.model.TicketType;

import java.util.ArrayList;

public class TicketOpenTypeAdapter extends RecyclerView.Adapter<TicketOpenTypeAdapter.TicketOpenTypeViewHolder> {
    private Context context;
    private ArrayList<TicketType> list_data = new ArrayList<>();
    private Listener listener;

    public TicketOpenTypeAdapter(Context context, ArrayList<TicketType> data, Listener listener) {
        this.context = context;
        this.list_data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TicketOpenTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ticket_open_type_list_item, parent, false);
        return new TicketOpenTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TicketOpenTypeViewHolder holder, int position) {
        TicketType ticketType = list_data.get(position);
        holder.alias.setText(ticketType.getAlias());
        holder.name.setText(ticketType.getName());
        // A resource id of 0 means the type carries no background, so the default curved drawable
        // is used; the same rule picks the default logo on the next line.
        holder.layout.setBackgroundResource(ticketType.getBackground() != 0 ? ticketType.getBackground() : R.drawable.curve_menu_1);
        holder.logo.setImageResource(ticketType.getLogo() != 0 ? ticketType.getLogo() : R.drawable.open_ticket_default_logo);
        // The click listener is set again on every bind because holders are recycled; it captures
        // the ticketType for this position, so a reused button never reports the type of an
        // earlier row.
        holder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnSelectTicketType(ticketType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_data.size();
    }

    /**
     * Looks up the row's views once per inflated item, so each bind only sets values.
     */
    public class TicketOpenTypeViewHolder extends RecyclerView.ViewHolder {
        View layout;
        TextView alias, name, hint;
        ImageView logo;
        Button select;
        public TicketOpenTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.ticket_open_type_adapter_layout);
            alias = itemView.findViewById(R.id.ticket_open_type_adapter_alias);
            name = itemView.findViewById(R.id.ticket_open_type_adapter_name);
            hint = itemView.findViewById(R.id.ticket_open_type_adapter_hint);
            logo = itemView.findViewById(R.id.ticket_open_type_adapter_logo);
            select = itemView.findViewById(R.id.ticket_open_type_adapter_select_btn);
        }
    }





    /**
     * Called with the TicketType whose select button was tapped; the adapter never calls it with
     * any other value.
     */
    public interface Listener {
        public void OnSelectTicketType(TicketType data);
    }
}
