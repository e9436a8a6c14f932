/*
 * Binds a list of support contacts into RecyclerView rows, one ItemContactListBinding per row, and
 * forwards taps on a row's message, call and WhatsApp buttons to a Listener together with the
 * tapped Supports object and the matching ACTION_ constant. The list given to the constructor is
 * kept by reference and read by both getItemCount and onBindViewHolder, so a caller that changes
 * it must notify the adapter itself. Entries flagged as spacers show only the spacer view and hide
 * the contact layout.
 */
package com.solvifen.stscustomer.Activity.Dashboard.Contact;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.stscustomer.databinding.ItemContactListBinding;
import com.solvifen.stscustomer.model.Supports;

import java.util.ArrayList;

public class DashboardContactListAdapter extends RecyclerView.Adapter<DashboardContactListAdapter.mViewHolder> {

    public static final int ACTION_CALL = 1;
    public static final int ACTION_MESSAGE = 2;
    public static final int ACTION_WHATSAPP = 3;
    public static final int ACTION_ADD = 4;

    private Context context;
    private Listener listener;
    private ArrayList<Supports> data;

    /**
     * Callback for the hosting screen; in onBindViewHolder actionType is set to ACTION_CALL,
     * ACTION_MESSAGE or ACTION_WHATSAPP.
     */
    public interface Listener{
        void onSelectAction(Supports supports, int actionType);
    }

    public DashboardContactListAdapter(Context context, ArrayList<Supports> data, Listener listener){
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public DashboardContactListAdapter.mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DashboardContactListAdapter.mViewHolder(ItemContactListBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DashboardContactListAdapter.mViewHolder holder, int position) {
        final Supports supports = data.get(position);

        // Each branch here sets visibility both ways because holders are recycled; a row that was
        // a spacer would otherwise keep its layout hidden when reused for a contact.
        if(supports.isSpacer()){
            holder.view.spacer.setVisibility(View.VISIBLE);
            holder.view.layout.setVisibility(View.GONE);
        }else {
            holder.view.spacer.setVisibility(View.GONE);
            holder.view.layout.setVisibility(View.VISIBLE);
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing name hides the view instead of
        // showing blank text.
        if(!TextUtils.isEmpty(supports.getName())){
            holder.view.name.setVisibility(View.VISIBLE);
            holder.view.name.setText(supports.getName());
        }else {
            holder.view.name.setVisibility(View.GONE);
        }

        if(supports.getDivision() != null){
            if(supports.getDivision().length > 0){
                holder.view.division.setVisibility(View.VISIBLE);

                // Joins the division entries with " | " and no trailing separator, e.g. {"Sales",
                // "Service"} becomes "Sales | Service"; a null or zero-length array hides the view
                // instead.
                StringBuilder stringBuilder = new StringBuilder();
                for(int i = 0; i < supports.getDivision().length; i++){
                    stringBuilder.append(supports.getDivision()[i]);
                    if(i < (supports.getDivision().length - 1)){
                        stringBuilder.append(" | ");
                    }
                }

                holder.view.division.setText(stringBuilder.toString());
            }else {
                holder.view.division.setVisibility(View.GONE);
            }
        }else {
            holder.view.division.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(supports.getPosition())){
            holder.view.position.setVisibility(View.VISIBLE);
            holder.view.position.setText(supports.getPosition());
        }else {
            holder.view.position.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(supports.getPhone())){
            holder.view.phone.setVisibility(View.VISIBLE);
            holder.view.phone.setText(supports.getPhone());
        }else {
            holder.view.phone.setVisibility(View.GONE);
        }

        // Listeners are reattached on every bind so each lambda captures this position's Supports
        // rather than the one the recycled holder showed before.
        holder.view.navMessage.setOnClickListener(view -> listener.onSelectAction(supports, ACTION_MESSAGE));
        holder.view.navCall.setOnClickListener(view -> listener.onSelectAction(supports, ACTION_CALL));
        holder.view.navWhatsapp.setOnClickListener(view -> listener.onSelectAction(supports, ACTION_WHATSAPP));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the inflated row binding so onBindViewHolder can reach the row's views directly.
     */
    static class mViewHolder extends RecyclerView.ViewHolder{

        ItemContactListBinding view;
        public mViewHolder(@NonNull ItemContactListBinding view) {
            super(view.getRoot());
            this.view = view;
        }
    }
}
