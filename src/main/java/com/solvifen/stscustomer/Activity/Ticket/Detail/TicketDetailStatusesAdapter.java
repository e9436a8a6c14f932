/*
 * Draws a vertical timeline of ticket status entries, treating the last entry in the list as the
 * active one. For each row, onBindViewHolder derives the connector lines and colors from the
 * position. It formats the creation time from a fixed source pattern into the selected language's
 * long date form, and fills in status, role, issuer and an optional quoted comment. Inactive rows
 * are drawn in dark gray; the active row uses black text and the enabled backgrounds.
 */
package com.solvifen.stscustomer.Activity.Ticket.Detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ItemTicketStatusesListBinding;
import com.solvifen.stscustomer.model.TicketStatuses;
import com.solvifen.stscustomer.utils.CacheHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TicketDetailStatusesAdapter extends RecyclerView.Adapter<TicketDetailStatusesAdapter.mViewHolder> {

    private static final String TAG = "TicketDetailStatusesAda";

    private Context context;
    private ArrayList<TicketStatuses> data;

    public TicketDetailStatusesAdapter(Context context, ArrayList<TicketStatuses> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public TicketDetailStatusesAdapter.mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TicketDetailStatusesAdapter.mViewHolder(ItemTicketStatusesListBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TicketDetailStatusesAdapter.mViewHolder holder, int position) {

        TicketStatuses statuses = data.get(position);

        // Only the last entry is active; with three entries, position 2 is active and positions 0
        // and 1 are drawn as inactive.
        boolean ACTIVE = (position == data.size()-1);

        int DARK_GRAY = R.color.dark_gray;
        int BLACK = R.color.black;

        int BG_4 = R.color.bg_color_4;
        int TEXT_COLOR_4 = R.color.text_color_4;

        // The top line is hidden on the last row and the bottom line on the first. Tracing three
        // rows: row 0 shows only a dark gray top line. Row 1 shows a BG_4 top line, since it is
        // second to last and links to the active row, plus a dark gray bottom line. Row 2 shows
        // only a BG_4 bottom line and a BG_4 center marker.
        holder.view.lineTop.setVisibility(position < data.size() - 1 ? View.VISIBLE : View.GONE);
        holder.view.lineTop.setBackgroundColor(context.getResources().getColor(!ACTIVE && position != data.size() - 2 ? DARK_GRAY : BG_4));
        holder.view.lineCenter.setColorFilter(context.getResources().getColor(ACTIVE ? BG_4 : DARK_GRAY));
        holder.view.lineBottom.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        holder.view.lineBottom.setBackgroundColor(context.getResources().getColor(!ACTIVE ? DARK_GRAY : BG_4));

        holder.view.date.setTextColor(context.getResources().getColor(ACTIVE ? BLACK : DARK_GRAY));

        try {
            // Both formats use the selected language's locale, so a value stored as year-month-day
            // with seconds is shown as day, full month name in that language, year and
            // hour:minute.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", CacheHandler.LOCALE_SELECTED_LANG(context).getLocale());
            SimpleDateFormat result_date_format = new SimpleDateFormat("dd MMMM yyyy, HH:mm", CacheHandler.LOCALE_SELECTED_LANG(context).getLocale());

            // A null createdAt throws NullPointerException here, and the catch below turns that
            // into the fallback text.
            String sourceDate = statuses.getCreatedAt().getDefaultFormatDate();

            Date date = sdf.parse(sourceDate);

            // Fallback order when no date is parsed: the raw default-format string if it is not
            // empty, otherwise the value of getDate, otherwise the empty placeholder string.
            if(date != null) {
                holder.view.date.setText(result_date_format.format(date));
            } else {
                if (statuses.getCreatedAt() != null) {
                    if (!TextUtils.isEmpty(statuses.getCreatedAt().getDefaultFormatDate())) {
                        holder.view.date.setText(statuses.getCreatedAt().getDefaultFormatDate());
                    } else {
                        holder.view.date.setText(statuses.getCreatedAt().getDate());
                    }
                } else {
                    holder.view.date.setText(context.getString(R.string.default_empty_number));
                }
            }
        } catch(ParseException | NullPointerException e) {
            if (statuses.getCreatedAt() != null) {
                if (!TextUtils.isEmpty(statuses.getCreatedAt().getDefaultFormatDate())) {
                    holder.view.date.setText(statuses.getCreatedAt().getDefaultFormatDate());
                } else {
                    holder.view.date.setText(statuses.getCreatedAt().getDate());
                }
            } else {
                holder.view.date.setText(context.getString(R.string.default_empty_number));
            }
        }

        holder.view.status.setBackgroundResource(ACTIVE ? R.drawable.design_statuses_left_enable : R.drawable.design_statuses_left_disable);
        holder.view.status.setTextColor(context.getResources().getColor(ACTIVE ? TEXT_COLOR_4 : DARK_GRAY));
        // Empty or null status, role and issuer values show the default_empty_number placeholder
        // instead of blank text.
        holder.view.status.setText(TextUtils.isEmpty(statuses.getStatus()) ? context.getString(R.string.default_empty_number) : statuses.getStatus());

        holder.view.role.setBackgroundResource(ACTIVE ? R.drawable.design_statuses_right_enable : R.drawable.design_statuses_right_disable);
        holder.view.role.setText(TextUtils.isEmpty(statuses.getRole()) ? context.getString(R.string.default_empty_number) : statuses.getRole());

        holder.view.issuerTitle.setTextColor(context.getResources().getColor(ACTIVE ? BLACK : DARK_GRAY));
        holder.view.issuerName.setTextColor(context.getResources().getColor(ACTIVE ? BLACK : DARK_GRAY));
        holder.view.issuerName.setText(TextUtils.isEmpty(statuses.getCreateBy()) ? context.getString(R.string.default_empty_number) : statuses.getCreateBy());

        // The comment block is hidden when there is no comment, so a recycled row never keeps an
        // earlier entry's comment; a present comment is shown wrapped in double quotes.
        if(!TextUtils.isEmpty(statuses.getComment())) {
            holder.view.commentLayout.setVisibility(View.VISIBLE);

            String comment = "\"" + statuses.getComment() + "\"";
            holder.view.commentText.setText(comment);
            holder.view.commentText.setTextColor(context.getResources().getColor(ACTIVE ? BLACK : DARK_GRAY));
        } else {
            holder.view.commentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class mViewHolder extends RecyclerView.ViewHolder {

        ItemTicketStatusesListBinding view;

        public mViewHolder(@NonNull ItemTicketStatusesListBinding itemView) {
            super(itemView.getRoot());
            this.view = itemView;
        }
    }
}
