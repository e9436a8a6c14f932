/*
 * Binds a list of Plannings records to rows of the item_planning_list layout for a RecyclerView.
 * Each bind formats the record's date as a localized month and year, picks a status style, and
 * shows or hides the optional sections (ticket number, assignee, division, instrument) according
 * to which nested data objects are present. The adapter holds the caller's list by reference. It
 * reports back through Listener in two ways: a tap on a row that has ticket data, and a signal
 * each time the final row is bound.
 */
package com.solvifen.stscustomer.Activity.Plannings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ItemPlanningListBinding;
import com.solvifen.stscustomer.model.Instruments;
import com.solvifen.stscustomer.model.Plannings;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PlanningListAdapter extends RecyclerView.Adapter<PlanningListAdapter.mViewHolder> {
    private static final String TAG = "PlanningListAdapter";
    private Context context;
    /**
     * Replaced in the constructor by the caller's own list, so items the caller adds appear once
     * the adapter is notified.
     */
    private ArrayList<Plannings> data = new ArrayList<>();
    private Listener listener;

    /**
     * onSelectPlannings fires only for rows that were given a click handler, which needs ticket
     * data. onLastPosition fires on every bind of the final index, so it can repeat for the same
     * list, for example after scrolling back down.
     */
    public interface Listener {
        void onSelectPlannings(Plannings plannings);
        void onLastPosition();
    }

    public PlanningListAdapter(Context context, ArrayList<Plannings> data, Listener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPlanningListBinding binding = ItemPlanningListBinding.inflate(LayoutInflater.from(context), parent, false);
        return new mViewHolder(binding);
    }

    /**
     * Every branch below sets visibility, text or listener explicitly, because holders are
     * recycled and would otherwise keep the previous row's state.
     */
    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, int position) {
        Plannings datas = this.data.get(position);

        // Set request
        holder.view.request.setText(datas.getRequest());

        // Set createdDate
        String createDate = datas.getDate();
        // The stored value is parsed with the server pattern yyyy-MM-dd HH:mm:ss and shown as MMMM
        // yyyy, meaning full month name and year, in the language selected through CacheHandler. A
        // null or empty value, a parse failure or a null result shows the raw string instead.
        if (datas.getDate() != null && !datas.getDate().isEmpty()) {
            try {
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date parsedDate = serverFormat.parse(datas.getDate());
                if (parsedDate != null) {
                    // Show only month and year in the selected language
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(parsedDate);
                    @SuppressLint("SimpleDateFormat")
                    SimpleDateFormat dateFormatLocalized = new SimpleDateFormat("MMMM yyyy", CacheHandler.LOCALE_SELECTED_LANG(context).getLocale());
                    createDate = dateFormatLocalized.format(calendar.getTime());

                    holder.view.createDate.setText(createDate);
                } else {
                    holder.view.createDate.setText(datas.getDate());
                }
            } catch (ParseException e) {
                Log.e(TAG, "onBindViewHolder DATE ERROR: " + e.getMessage(), e);
                holder.view.createDate.setText(datas.getDate());
            }
        } else {
            holder.view.createDate.setText(datas.getDate());
        }

        // Set status & background
        int res = R.drawable.curve_button_yes;
        // Defaults kept when the status is null or is not plan, pass or fail: the curve_button_yes
        // background with white icon tint and text.
        int color = context.getResources().getColor(R.color.white);
        // Lower-casing with Locale.ROOT keeps matching independent of the device language. A null
        // status becomes "", which matches no case and keeps the defaults.
        switch (datas.getStatus() == null ? "" : datas.getStatus().toLowerCase(Locale.ROOT)) {
            case "plan":
                res = R.drawable.curve_planning_plan;
                color = context.getResources().getColor(R.color.plannings_plan_text);
                break;
            case "pass":
                res = R.drawable.curve_planning_pass;
                color = context.getResources().getColor(R.color.plannings_pass_text);
                break;
            case "fail":
                res = R.drawable.curve_planning_fail;
                color = context.getResources().getColor(R.color.plannings_fail_text);
                break;
        }
        holder.view.statusLayout.setBackgroundResource(res);
        holder.view.statusLogo.setColorFilter(color);
        holder.view.statusValue.setTextColor(color);
        // An empty or null status shows the default_empty_number string. Otherwise the raw status
        // goes through Tools.FirstLetterToCapital.
        holder.view.statusValue.setText(TextUtils.isEmpty(datas.getStatus()) ? context.getString(R.string.default_empty_number) : Tools.FirstLetterToCapital(datas.getStatus()));

        // Set Ticket Number
        if (datas.getTicketJSON() != null) {
            // Only a record with ticket data gets a click handler. The other branches clear it so
            // a recycled row cannot open the record it showed before.
            if (datas.getTicketJSON().getData() != null) {
                holder.view.ticketLayout.setVisibility(View.VISIBLE);
                holder.view.ticketNumber.setText(datas.getTicketJSON().getData().getNumber());
                holder.view.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSelectPlannings(datas);
                    }
                });
            } else {
                holder.view.ticketLayout.setVisibility(View.GONE);
                holder.view.layout.setOnClickListener(null);
            }
        } else {
            holder.view.ticketLayout.setVisibility(View.GONE);
            holder.view.layout.setOnClickListener(null);
        }

        // Set Assignee
        if (datas.getSupportsJSON() != null) {
            if (datas.getSupportsJSON().getData() != null) {
                holder.view.assigneeLayout.setVisibility(View.VISIBLE);
                holder.view.assigneeName.setText(datas.getSupportsJSON().getData().getName());
                // The phone line is hidden on its own, so a named assignee still shows when no
                // phone number is set.
                if (!TextUtils.isEmpty(datas.getSupportsJSON().getData().getPhone())) {
                    holder.view.assigneePhone.setVisibility(View.VISIBLE);
                    holder.view.assigneePhone.setText(datas.getSupportsJSON().getData().getPhone());
                } else
                    holder.view.assigneePhone.setVisibility(View.GONE);
            } else {
                holder.view.assigneeLayout.setVisibility(View.GONE);
            }
        } else {
            holder.view.assigneeLayout.setVisibility(View.GONE);
        }

        // Set Issuer
        holder.view.issuerLayout.setVisibility(View.GONE);

        // Set Division
        if (datas.getDivisionJSON() != null) {
            if (datas.getDivisionJSON().getData() != null) {
                holder.view.divisionLayout.setVisibility(View.VISIBLE);
                holder.view.divisionName.setText(datas.getDivisionJSON().getData().getName());
            } else {
                holder.view.divisionLayout.setVisibility(View.GONE);
            }
        } else {
            holder.view.divisionLayout.setVisibility(View.GONE);
        }

        // Set Instrument
        if (datas.getInstrumentJSON() != null) {
            if (datas.getInstrumentJSON().getData() != null) {
                Instruments instrument = datas.getInstrumentJSON().getData();
                String instrumentName = "";
                // The label adds " - " only after a non-empty type. Type A with serial 1 gives "A
                // - 1", no type gives "1", and a type with no serial gives "A - ". When both are
                // empty the section is hidden.
                if (!TextUtils.isEmpty(instrument.getInstrumentType()))
                    instrumentName = instrumentName + instrument.getInstrumentType();
                if (!TextUtils.isEmpty(instrumentName))
                    instrumentName = instrumentName + " - ";
                if (!TextUtils.isEmpty(instrument.getSerialNumber()))
                    instrumentName = instrumentName + instrument.getSerialNumber();

                if (!TextUtils.isEmpty(instrumentName)) {
                    holder.view.instrumentLayout.setVisibility(View.VISIBLE);
                    holder.view.instrumentName.setText(instrumentName);
                } else
                    holder.view.instrumentLayout.setVisibility(View.GONE);
            } else {
                holder.view.instrumentLayout.setVisibility(View.GONE);
            }
        } else {
            holder.view.instrumentLayout.setVisibility(View.GONE);
        }


        // Last Position
        if (position >= this.data.size() - 1)
            listener.onLastPosition();
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    /**
     * Keeps the generated binding so onBindViewHolder reaches each child view through its fields.
     */
    static class mViewHolder extends RecyclerView.ViewHolder {
        ItemPlanningListBinding view;
        public mViewHolder(ItemPlanningListBinding itemPlanningListBinding) {
            super(itemPlanningListBinding.getRoot());
            this.view = itemPlanningListBinding;
        }
    }
}
