/*
 * Shows a list of Data rows in a RecyclerView as a single-choice dropdown, each with a title, an
 * optional subtitle and a tick when checked. Tapping a row unchecks every row, checks the tapped
 * one, refreshes all rows and passes the chosen Data to the Listener. The adapter holds the
 * caller's list object itself, so changes the caller makes to it show up on the next refresh.
 */
package com.solvifen.stscustomer.CustomView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.stscustomer.databinding.ItemDropdownFormBinding;

import java.util.ArrayList;

public class DropdownAdapter
        extends RecyclerView.Adapter<DropdownAdapter.mViewHolder> {
    private Context
            context;
    private ArrayList<Data> listData = new ArrayList<>();
    private Listener listener;

    public DropdownAdapter(Context context, ArrayList<Data> listData, Listener listener) {
        this.context = context;
        this.listData = listData;
        this.listener = listener;
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new mViewHolder(ItemDropdownFormBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DropdownAdapter.mViewHolder holder, int position) {
        // The item is captured as final so that the click handler set below acts on this row's
        // item; the handler is replaced on every bind, so a reused holder never keeps an older
        // item.
        final Data data = listData.get(position);

        // A null or empty title is shown as an empty string.
        holder.view.title.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());

        // The subtitle view is removed from layout when the subtitle is null or empty, so rows
        // without one collapse instead of leaving a blank line.
        if (!TextUtils.isEmpty(data.getSubTitle())) {
            holder.view.subTitle.setVisibility(View.VISIBLE);
            holder.view.subTitle.setText(data.getSubTitle());
        } else {
            holder.view.subTitle.setVisibility(View.GONE);
        }
        // The tick marks the checked row.
        holder.view.check.setVisibility(data.isChecked() ? View.VISIBLE : View.GONE);

        // Clearing every item first leaves exactly one checked after a tap, even if the list was
        // built with several checked. notifyDataSetChanged rebinds all rows so the old tick
        // disappears. Tapping the row that is already checked still refreshes the list and calls
        // the listener again.
        holder.view.layout.setOnClickListener(view -> {
            for (Data data1 : listData) {
                data1.setChecked(false);
            }
            data.setChecked(true);
            DropdownAdapter.this.notifyDataSetChanged();
            listener.OnSelectItem(data);
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public interface Listener {
        void OnSelectItem(Data data);
    }

    /**
     * One dropdown entry. The adapter reads only title, subTitle and checked; id and dataId are
     * kept for the caller.
     */
    public static class Data {
        private int
                id = 0,
                dataId = 0;
        private String
                title = null,
                subTitle = null;
        public boolean
                checked = false;


        public Data() {
        }

        public Data(int id, int dataId, String title, String subTitle, boolean checked) {
            this.id = id;
            this.dataId = dataId;
            this.title = title;
            this.subTitle = subTitle;
            this.checked = checked;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDataId() {
            return dataId;
        }

        public void setDataId(int dataId) {
            this.dataId = dataId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    static class mViewHolder
            extends RecyclerView.ViewHolder {
        ItemDropdownFormBinding
                view;

        public mViewHolder(@NonNull ItemDropdownFormBinding view) {
            super(view.getRoot());
            this.view = view;
        }
    }
}
