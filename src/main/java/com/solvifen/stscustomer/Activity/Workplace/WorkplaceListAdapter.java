/*
 * Binds Workplace rows into the list layout, reports taps through Listener.OnSelectItem, and calls
 * Listener.OnLastPosition whenever the last row is bound so the host can load the next page. It
 * keeps the caller's list object rather than a copy, so rows the caller appends show up after a
 * notify call.
 */
package com.solvifen.stscustomer.Activity.Workplace;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ItemHospitalListBinding;
import com.solvifen.stscustomer.model.Workplace;

import java.util.ArrayList;

public class WorkplaceListAdapter extends RecyclerView.Adapter<WorkplaceListAdapter.mViewHolder> {
    private Context context;
    private ArrayList<Workplace> data = new ArrayList<>();
    private Listener listener;

    public WorkplaceListAdapter(Context context, ArrayList<Workplace> data, Listener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHospitalListBinding view = ItemHospitalListBinding.inflate(LayoutInflater.from(context), parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, int position) {
        Workplace workplace = data.get(position);

        // An empty name, address or phone falls back to a default string. Area is shown only when
        // the Area object exists and its text is non-empty; otherwise it is set GONE so a recycled
        // holder does not keep an old value.
        holder.view.name.setText(TextUtils.isEmpty(workplace.getName()) ?
                context.getString(R.string.dashboard_profile_placement_name_default) : workplace.getName());
        if (workplace.getArea() != null) {
            if (!TextUtils.isEmpty(workplace.getArea().getArea())) {
                holder.view.area.setVisibility(View.VISIBLE);
                holder.view.area.setText(workplace.getArea().getArea());
            } else {
                holder.view.area.setVisibility(View.GONE);
            }
        } else {
            holder.view.area.setVisibility(View.GONE);
        }
        holder.view.address.setText(TextUtils.isEmpty(workplace.getAddress()) ?
                context.getString(R.string.dashboard_profile_placement_address_default) : workplace.getAddress());
        holder.view.phone.setText(TextUtils.isEmpty(workplace.getPhone()) ?
                context.getString(R.string.dashboard_profile_placement_phone_default) : workplace.getPhone());
        // Visibility is set on every bind in both directions, because holders are reused across
        // rows.
        holder.view.selectedMark.setVisibility(workplace.isSelected() ? View.VISIBLE : View.GONE);

        holder.view.layout.setOnClickListener(view -> {
            listener.OnSelectItem(workplace);
        });

        // Fires on every bind of the last position, including re-binds after scrolling or
        // notifyDataSetChanged, so the listener must ignore repeats. With 11 rows it fires when
        // position 10 is bound; an empty list binds nothing, so it never fires.
        if (position >= data.size() - 1) {
            listener.OnLastPosition();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the generated view binding, so bind code reaches the row's views without lookups.
     */
    static class mViewHolder extends RecyclerView.ViewHolder {
        ItemHospitalListBinding view;
        public mViewHolder(@NonNull ItemHospitalListBinding v) {
            super(v.getRoot());
            view = v;
        }
    }



    /**
     * OnLastPosition is called from inside onBindViewHolder, during RecyclerView layout.
     */
    public interface Listener {
        public void OnSelectItem(Workplace data);
        public void OnLastPosition();
    }
}
