package com.solvifen.stscustomer.Activity.Instruments.List;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.stscustomer.databinding.ItemInstrumentListBinding;
import com.solvifen.stscustomer.model.Instruments;
import com.solvifen.stscustomer.model.Interface;
import com.solvifen.stscustomer.model.Module;

import java.util.ArrayList;

/**
 * Shows one section of the instrument screen: instruments, interfaces or modules. The caller
 * passes exactly one non-null list (checked in that order) and the section colour for the row
 * line; a tap reports the row through the matching listener method.
 */
public class InstrumentListAdapter extends RecyclerView.Adapter<InstrumentListAdapter.mViewHolder> {
    private Context context;
    private ArrayList<Instruments> listInstrument;
    private ArrayList<Interface> listInterface;
    private ArrayList<Module> listModule;
    private int lineColor;
    private Listener listener;

    public InstrumentListAdapter(Context context, ArrayList<Instruments> listInstrument, ArrayList<Interface> listInterface,
                                 ArrayList<Module> listModule, int lineColor, Listener listener) {
        this.context = context;
        // Lists are held by reference, like the other adapters.
        this.listInstrument = listInstrument;
        this.listInterface = listInterface;
        this.listModule = listModule;
        this.lineColor = lineColor;
        this.listener = listener;
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemInstrumentListBinding view = ItemInstrumentListBinding.inflate(LayoutInflater.from(context), parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, int position) {
        holder.view.line.setBackgroundColor(lineColor);

        if (listInstrument != null) {
            Instruments get_data = listInstrument.get(position);
            // Serial number as the name, "contract - type" below it, like the certificate header.
            holder.view.name.setText(get_data.getSerialNumber());
            String type = "";
            if (!TextUtils.isEmpty(get_data.getContractType())) type = get_data.getContractType();
            if (!TextUtils.isEmpty(get_data.getType())) type = TextUtils.isEmpty(type) ? get_data.getType() : type + " - " + get_data.getType();
            // Visibility is set in both branches because holders are recycled.
            holder.view.type.setVisibility(TextUtils.isEmpty(type) ? View.GONE : View.VISIBLE);
            holder.view.type.setText(type);
            holder.view.layout.setOnClickListener(v -> listener.onSelectInstrument(get_data));
        } else if (listInterface != null) {
            Interface get_data = listInterface.get(position);
            holder.view.name.setText(get_data.getCode());
            holder.view.type.setVisibility(View.GONE);
            holder.view.layout.setOnClickListener(v -> listener.onSelectInterface(get_data));
        } else if (listModule != null) {
            Module get_data = listModule.get(position);
            holder.view.name.setText(get_data.getVersion());
            holder.view.type.setVisibility(View.GONE);
            holder.view.layout.setOnClickListener(v -> listener.onSelectModule(get_data));
        }
    }

    @Override
    public int getItemCount() {
        if (listInstrument != null) return listInstrument.size();
        if (listInterface != null) return listInterface.size();
        if (listModule != null) return listModule.size();
        return 0;
    }

    static class mViewHolder extends RecyclerView.ViewHolder {
        ItemInstrumentListBinding view;
        public mViewHolder(@NonNull ItemInstrumentListBinding v) {
            super(v.getRoot());
            view = v;
        }
    }

    /**
     * Only the method of the shown section is called.
     */
    public interface Listener {
        void onSelectInstrument(Instruments instruments);
        void onSelectInterface(Interface anInterface);
        void onSelectModule(Module module);
    }
}
