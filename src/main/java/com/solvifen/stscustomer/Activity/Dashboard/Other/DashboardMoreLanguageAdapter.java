/*
 * RecyclerView adapter that lists LangData rows, each with a flag image, a name and a radio icon.
 * Tapping a row's select button hands that row's LangData to the listener. The radio icon comes
 * only from each item's isSelected flag, so the caller changes the list data and notifies the
 * adapter to move the selection.
 */
package com.solvifen.stscustomer.Activity.Dashboard.Other;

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
import com.solvifen.stscustomer.model.LangData;

import java.util.ArrayList;

public class DashboardMoreLanguageAdapter extends RecyclerView.Adapter<DashboardMoreLanguageAdapter.DashboardMoreLanguageViewHolder> {

    private Context context;
    /**
     * Held by reference as passed in, so changes the caller makes to this list show up after a
     * notify call.
     */
    private ArrayList<LangData> list_data;

    public class DashboardMoreLanguageViewHolder extends RecyclerView.ViewHolder {
        ImageView country_flag;
        TextView country_name;
        ImageView radio;
        Button select;

        /**
         * Looks up the row views once per holder, so binding does not repeat findViewById.
         */
        public DashboardMoreLanguageViewHolder(@NonNull View itemView) {
            super(itemView);

            country_flag = itemView.findViewById(R.id.language_list_item_adapter_country_flag);
            country_name = itemView.findViewById(R.id.language_list_item_adapter_country_name);
            radio = itemView.findViewById(R.id.language_list_item_adapter_radio_image);
            select = itemView.findViewById(R.id.language_list_item_adapter_select_btn);
        }
    }

    public interface Listener{
        void onSelectLanguage(LangData data);
    }
    private Listener listener;



    @NonNull
    @Override
    public DashboardMoreLanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, passing the parent
        // only for layout params without attaching.
        final View view = LayoutInflater.from(context).inflate(R.layout.language_list_item, parent, false);
        return new DashboardMoreLanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DashboardMoreLanguageViewHolder holder, final int position) {
        final LangData langData = list_data.get(position);

        holder.country_name.setText(langData.getName());
        // getImage is used as a drawable resource id.
        holder.country_flag.setImageResource(langData.getImage());
        holder.radio.setImageResource(langData.isSelected() ? R.drawable.ic_radio_button_checked : R.drawable.ic_radio_button_unchecked);

        // The listener is replaced on every bind, so a recycled holder always reports the item it
        // currently shows.
        holder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectLanguage(langData);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is read from the shared list on each call, so it follows the caller's
        // changes.
        return list_data.size();
    }

    public DashboardMoreLanguageAdapter(Context context, ArrayList<LangData> list_data, Listener listener) {
        this.context = context;
        this.list_data = list_data;
        this.listener = listener;
    }
}
