/*
 * Binds BroadcastData items to row views that show the title, the message and a publish time. The
 * time appears as clock time alone for items from today and with the date for earlier ones. It
 * works on the caller's own ArrayList, so rows change after the caller edits that list and
 * notifies the adapter. Tapping a row's button passes that item to the Listener, and binding the
 * final position calls OnLastPosition, which the caller uses to load the next page.
 */
package com.solvifen.stscustomer.Activity.Broadcast;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.stscustomer.databinding.ItemBroadcastLayoutBinding;
import com.solvifen.stscustomer.model.BroadcastData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BroadcastListAdapter extends RecyclerView.Adapter<BroadcastListAdapter.mViewHolder> {

    /* Declare Static Variables                 */
    private static final String TAG = "BroadcastListAdapter";
    /* End of Declare Static Variables          */

    /* Component's Initiate                     */
    private Context context;
    /**
     * The empty list here is replaced by the one given to the constructor.
     */
    private ArrayList<BroadcastData> data = new ArrayList<>();

    private Listener listener;
    /**
     * OnClickReadMore gets the tapped row's item; OnLastPosition is called each time the final row
     * is bound, which can happen again when rows are rebound.
     */
    public interface Listener{
        void OnClickReadMore(final BroadcastData data);
        void OnLastPosition();
    }
    /* End of Component's Initiate              */

    /* Basic Functions                          */
    public BroadcastListAdapter(final Context context, final ArrayList<BroadcastData> data, final Listener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }
    /* End of Basic Functions                   */

    /* OVERRIDE Class                           */
    static class mViewHolder extends RecyclerView.ViewHolder {
        ItemBroadcastLayoutBinding view;

        public mViewHolder(ItemBroadcastLayoutBinding itemBroadcastLayoutBinding) {
            super(itemBroadcastLayoutBinding.getRoot());
            this.view = itemBroadcastLayoutBinding;
        }
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the row itself.
        final ItemBroadcastLayoutBinding itemBroadcastLayoutBinding = ItemBroadcastLayoutBinding.inflate(LayoutInflater.from(context),parent, false);
        return new mViewHolder(itemBroadcastLayoutBinding);
    }

    /* OVERRIDE Class support                               */
    @Override
    public void onBindViewHolder(@NonNull final mViewHolder holder, final int position) {
        final BroadcastData model = data.get(position);
        holder.view.title.setText(model.getTitle());
        holder.view.body.setText(model.getMessage());
        try{
            // getPublished_at must match the pattern "HH:mm - dd/MM/yy". A value that does not
            // parse, or a null value, lands in the catch block, which shows the raw string as it
            // came.
            final String BROADCAST_TIME = model.getPublished_at();
            final SimpleDateFormat sdf =  new SimpleDateFormat("HH:mm - dd/MM/yy", Locale.getDefault());

            Calendar broadcastCalendar = Calendar.getInstance();
            broadcastCalendar.setTime(sdf.parse(BROADCAST_TIME));

            final Date broadcastTime = broadcastCalendar.getTime();
            final Calendar now = Calendar.getInstance();

            // Today's midnight is found by formatting the current date as yyyy-MM-dd and parsing
            // it back with the time 00:00:00.
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String strDateOnly = dayFormat.format(now.getTime());

            dayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            now.setTime(dayFormat.parse(strDateOnly + " 00:00:00"));
            final Date nowTimeDateOnly = now.getTime();

            final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("HH:mm - dd/MM/yy", Locale.getDefault());
            final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            // Example: an item published at 23:50 yesterday is before today's midnight and shows
            // "23:50 - dd/MM/yy", while one from 08:15 today shows only "08:15".
            if(nowTimeDateOnly.after(broadcastTime))
            {
                Log.e(TAG, "SHOW DATE: " + dateTimeFormat.format(broadcastTime));
                holder.view.date.setText(dateTimeFormat.format(broadcastTime));
            }
            else
            {
                Log.e(TAG, "SHOW TIME: " + timeFormat.format(broadcastTime));
                holder.view.date.setText(timeFormat.format(broadcastTime));
            }
            Log.e(TAG, "TEST TIME Now: " + nowTimeDateOnly.toString() + " | Target: " + broadcastTime.toString());
        }
        catch (final ParseException | NullPointerException e){
            Log.e(TAG, "onBindViewHolder Broadcast: ",e );
            holder.view.date.setText(model.getPublished_at());
        }

        // The listener keeps the item bound at this moment, so a tap always reports the item this
        // row was last bound to.
        holder.view.selectBtn.setOnClickListener(view -> listener.OnClickReadMore(model));

        /* Reach end of the list */
        if(position >= data.size()-1)
            listener.OnLastPosition();
    }

    @Override
    public int getItemCount() {
        // The count always matches the caller's list, including items added before the next
        // notify.
        return data.size();
    }
    /* End of OVERRIDE Class support                        */
    /* End of OVERRIDE Class                    */
}
