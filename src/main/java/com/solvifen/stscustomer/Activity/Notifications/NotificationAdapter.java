/*
 * Binds Notification objects to rows of a RecyclerView, reading from the list instance the
 * activity passes in, so the activity's changes appear after notifyDataSetChanged. Each bind
 * attaches a tap handler that reports the notification through Listener. It then picks the icon,
 * title, body and status badge from the category, and formats the age relative to a timestamp from
 * Tools. Binding the final row calls OnLastPosition.
 */
package com.solvifen.stscustomer.Activity.Notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ItemNotificationListBinding;
import com.solvifen.stscustomer.model.Notification;
import com.solvifen.stscustomer.utils.Tools;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    private static final String TAG = "NotificationAdapter";

    private Context context;
    /**
     * The constructor replaces this initial list with the caller's list, so the adapter holds that
     * instance and not a copy.
     */
    private ArrayList<Notification> list_data = new ArrayList<>();
    private Listener listener;

    /**
     * OnSelectNotification reports a row tap. OnLastPosition reports that the final position was
     * bound.
     */
    public interface Listener {
        void OnSelectNotification(Notification notification);

        void OnLastPosition();
    }

    public NotificationAdapter(Context context, ArrayList<Notification> arrayList, Listener listener) {
        this.context = context;
        this.list_data = arrayList;
        this.listener = listener;
    }

    @Override
    public NotificationAdapter.NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemNotificationListBinding binding = ItemNotificationListBinding.inflate(LayoutInflater.from(context), parent, false);
        NotificationAdapter.NotificationViewHolder viewHolder = new NotificationAdapter.NotificationViewHolder(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final NotificationAdapter.NotificationViewHolder holder, int position) {
        final Notification notification = list_data.get(position);

        // Holders are reused, so the click handler is set on every bind to capture this position's
        // notification.
        holder.view.panel.setOnClickListener(v -> {
            listener.OnSelectNotification(notification);
        });

        String date = "";
        String title = "";
        String body = "";
        switch (notification.getCategory()) {
            // A ticket notification uses the ticket type alias as its title. That needs the ticket
            // data, its type and the type's data all to be present.
            case 1:
                holder.view.logo.setImageResource(R.drawable.design_ticket);
                title = notification.getTicketJSON().getData().getTicketTypeJSON().getData().getAlias();

                String body_default = notification.getBody();
                // Short bodies like "ticket <status>" are shown as a status badge
                if (body_default.toLowerCase().contains("ticket ") && body_default.length() < 20) {
                    // Every occurrence of "ticket " is removed from the lowercased body, so the
                    // switch below matches lowercase status words.
                    String title_status = body_default.toLowerCase().replace("ticket ", "");

                    body = notification.getTicketJSON().getData().getNumber();
                    holder.view.status.setVisibility(View.VISIBLE);
                    holder.view.status.setText(Tools.FirstLetterToCapital(title_status));

                    // Each known status picks a badge background and text colour. "started" and
                    // "restarted" share one style. Any other word gets the curve_button_yes
                    // background with white text.
                    switch (title_status) {
                        case "closed":
                            holder.view.status.setBackgroundResource(R.drawable.curve_ticket_status_closed);
                            holder.view.status.setTextColor(context.getResources().getColor(R.color.ticket_close_text));
                            break;
                        case "done":
                            holder.view.status.setBackgroundResource(R.drawable.curve_ticket_status_done);
                            holder.view.status.setTextColor(context.getResources().getColor(R.color.ticket_done_text));
                            break;
                        case "failed":
                            holder.view.status.setBackgroundResource(R.drawable.curve_ticket_status_failed);
                            holder.view.status.setTextColor(context.getResources().getColor(R.color.ticket_cancel_text));
                            break;
                        case "confirmed":
                            holder.view.status.setBackgroundResource(R.drawable.curve_ticket_status_confirm);
                            holder.view.status.setTextColor(context.getResources().getColor(R.color.ticket_confirm_text));
                            break;
                        case "new":
                            holder.view.status.setBackgroundResource(R.drawable.curve_ticket_status_new);
                            holder.view.status.setTextColor(context.getResources().getColor(R.color.ticket_new_text));
                            break;
                        case "held":
                            holder.view.status.setBackgroundResource(R.drawable.curve_ticket_status_hold);
                            holder.view.status.setTextColor(context.getResources().getColor(R.color.ticket_hold_text));
                            break;
                        case "started":
                        case "restarted":
                            holder.view.status.setBackgroundResource(R.drawable.curve_ticket_status_start);
                            holder.view.status.setTextColor(context.getResources().getColor(R.color.ticket_start_text));
                            break;
                        default:
                            holder.view.status.setBackgroundResource(R.drawable.curve_button_yes);
                            holder.view.status.setTextColor(context.getResources().getColor(R.color.white));
                            break;
                    }
                } else {
                    // The badge is hidden explicitly because a recycled holder may still show it
                    // from an earlier row. The body then puts the ticket number and the full text
                    // on two lines.
                    holder.view.status.setVisibility(View.GONE);

                    body = notification.getTicketJSON().getData().getNumber() + "\n" + body_default;
                }
                break;
            default:
                // Non-ticket notifications show the profile icon, no title and the raw body.
                holder.view.logo.setImageResource(R.drawable.design_profile);
                holder.view.status.setVisibility(View.GONE);

                title = "";
                body = notification.getBody();
        }

        // An empty title hides the title view rather than leaving a blank line.
        if (!title.isEmpty()) {
            holder.view.title.setVisibility(View.VISIBLE);
            holder.view.title.setText(title);
        } else {
            holder.view.title.setVisibility(View.GONE);
        }
        holder.view.body.setText(body);

        // The age label is chosen from coarse to fine. A day range of 0 with 3 hours gives "3"
        // plus the hour mark. With 0 hours and 12 minutes it gives "12" plus the minute mark. With
        // both 0 it shows the "now" string. Any nonzero day range shows the full converted date
        // instead.
        String dateStart = notification.getCreated_at().getDefaultFormatDate();
        String dateEnd = Tools.GetTimeStamp();

        long total_days = Tools.GetRangeDays(dateStart, dateEnd, Tools.DEFAULT_FORMAT_DATE);
        if (total_days == 0) {
            long total_hours = Tools.GetRangeHours(dateStart, dateEnd);

            if (total_hours > 0) {
                date = String.valueOf(total_hours) + context.getString(R.string.default_mark_hour);
            } else {
                long total_minute = Tools.GetRangeMinute(dateStart, dateEnd);

                if (total_minute > 0) {
                    date = String.valueOf(total_minute) + context.getString(R.string.default_mark_minute);
                } else {
                    date = context.getString(R.string.default_mark_now);
                }
            }
        } else {
            date = Tools.ConvertToFullDate(context, notification.getCreated_at().getDefaultFormatDate(), true, true, true, false);
        }
        holder.view.date.setText(date);

        // This fires whenever the final position is bound, including rebinds while scrolling, so
        // the listener can be called more than once for the same list.
        if (position >= list_data.size() - 1) {
            listener.OnLastPosition();
        }
    }

    @Override
    public int getItemCount() {
        return list_data.size();
    }

    /**
     * Keeps the item binding, so onBindViewHolder reaches the child views through view.
     */
    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        ItemNotificationListBinding view;

        public NotificationViewHolder(ItemNotificationListBinding binding) {
            super(binding.getRoot());
            this.view = binding;
        }
    }
}
