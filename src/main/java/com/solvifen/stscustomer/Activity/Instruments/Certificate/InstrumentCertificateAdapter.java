/*
 * Binds each InstrumentCertificate in a list to a row view, using a fallback text for empty
 * fields. It turns the issued and expiry dates from the server's "dd-MMM-yyyy" format into a long
 * "dd MMMM yyyy" display form. A Listener supplied by the owner gets row taps and is also told
 * each time the last row is bound. The adapter holds the caller's list itself, so changes to that
 * list only appear after the caller notifies the adapter.
 */
package com.solvifen.stscustomer.Activity.Instruments.Certificate;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.stscustomer.databinding.ItemInstrumentCertificateBinding;
import com.solvifen.stscustomer.model.InstrumentCertificate;
import com.solvifen.stscustomer.utils.CacheHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class InstrumentCertificateAdapter extends RecyclerView.Adapter<InstrumentCertificateAdapter.mViewHolder> {
    private static final String TAG = "InstrumentCertificateAd";

    private Context context;
    private ArrayList<InstrumentCertificate> data = new ArrayList<>();
    private Listener listener;

    public InstrumentCertificateAdapter(Context context, ArrayList<InstrumentCertificate> data, Listener listener) {
        this.context = context;
        // The caller's list replaces the empty list from the field initializer, so a null argument
        // would fail in getItemCount.
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemInstrumentCertificateBinding view = ItemInstrumentCertificateBinding.inflate(LayoutInflater.from(context), parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, int position) {
        final InstrumentCertificate item = data.get(position);
        // Both formats use the locale from CacheHandler, so month names are parsed and shown in
        // that language. A date written in another language fails to parse.
        final SimpleDateFormat serverDateFormat = new SimpleDateFormat("dd-MMM-yyyy", CacheHandler.getLocale(context));
        final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd MMMM yyyy", CacheHandler.getLocale(context));

        // An empty certificate name shows "Certificate". Every other empty text field shows "-".
        holder.view.request.setText(TextUtils.isEmpty(item.getCertificate()) ? "Certificate" :
                item.getCertificate());
        holder.view.number.setText(TextUtils.isEmpty(item.getNumber()) ? "-" :
                item.getNumber());
        if (TextUtils.isEmpty(item.getIssuedDate())){
            holder.view.heldDate.setText("-");
        } else {
            try {
                Date date = serverDateFormat.parse(item.getIssuedDate());
                // A date that parses is reformatted, for example a short month name becomes the
                // full month name. A parse failure falls back to the raw server text, so the row
                // still shows something.
                if (date != null) {
                    holder.view.heldDate.setText(displayDateFormat.format(date));
                } else {
                    holder.view.heldDate.setText(item.getIssuedDate());
                }
            } catch (ParseException e){
                Log.e(TAG, "issuedDate onBindViewHolder: " + e.getMessage(), e);
                holder.view.heldDate.setText(item.getIssuedDate());
            }
        }
        holder.view.instrument.setText(TextUtils.isEmpty(item.getInstrument()) ? "-" :
                item.getInstrument());
        holder.view.approvedName.setText(TextUtils.isEmpty(item.getApprovedName()) ? "-" :
                item.getApprovedName());
        holder.view.approvedPosition.setText(TextUtils.isEmpty(item.getApprovedPosition()) ? "-" :
                item.getApprovedPosition());
        // The expiry date follows the same rules as the issued date above.
        if (TextUtils.isEmpty(item.getExpiredDate())){
            holder.view.expiredDate.setText("-");
        } else {
            try {
                Date date = serverDateFormat.parse(item.getExpiredDate());
                if (date != null) {
                    holder.view.expiredDate.setText(displayDateFormat.format(date));
                } else {
                    holder.view.expiredDate.setText(item.getExpiredDate());
                }
            } catch (ParseException e){
                Log.e(TAG, "expiredDate onBindViewHolder: " + e.getMessage(), e);
                holder.view.expiredDate.setText(item.getExpiredDate());
            }
        }

        holder.view.layout.setOnClickListener(view -> {
            // The listener is called with no null check, so the adapter must always be given a
            // listener.
            listener.OnSelectItem(item);
        });

        // This fires every time the last row is bound, including when it is bound again after
        // scrolling, so the listener may be called more than once. It never fires for an empty
        // list, because no rows are bound.
        if (position >= data.size()-1) listener.OnLastPosition();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface Listener {
        void OnSelectItem(InstrumentCertificate item);
        void OnLastPosition();
    }

    /**
     * Holds the row binding so onBindViewHolder can reach the row views without looking them up by
     * id.
     */
    static class mViewHolder extends RecyclerView.ViewHolder {
        ItemInstrumentCertificateBinding view;

        public mViewHolder(ItemInstrumentCertificateBinding itemView) {
            super(itemView.getRoot());
            view = itemView;
        }
    }
}
