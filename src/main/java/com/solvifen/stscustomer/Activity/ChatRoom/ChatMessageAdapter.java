/*
 * Binds a list of ChatData messages to chat bubbles in a RecyclerView, picking the sender or
 * receiver layout from each message's type. On every bind it formats the creation time as either
 * today's time or a full weekday date, and shows the name and comment, or a loading text when
 * either is empty. It loads an optional picture with Glide. Rows sent by the user also get a
 * status icon and a bubble background from their sending status. The Listener receives retry taps
 * on failed rows, and picture taps once an image has loaded.
 */
package com.solvifen.stscustomer.Activity.ChatRoom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.model.ChatData;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ChatMessageViewHolder> {

    private static final String TAG = "ChatMessageAdapter";

    /**
     * Callbacks to the hosting screen; in this adapter OnRetrySend fires from the error view of a
     * failed row and OnSelectPicture from a loaded picture.
     */
    public interface Listener {
        public void OnHoldSelect(ChatData data);
        public void OnRetrySend(ChatData data);
        public void OnLastPosition();
        public void OnSelectPicture(ChatData data);
    }

    private Context context;
    private Listener listener;
    private ArrayList<ChatData> data = new ArrayList<>();

    public ChatMessageAdapter(Context context, ArrayList<ChatData> data, Listener listener) {
        this.context = context;
        // The caller's list object itself is kept, replacing the initial empty list, so later
        // edits to it show up after the usual notify calls.
        this.data = data;
        this.listener = listener;
    }

    /**
     * View type codes from getItemViewType; onCreateViewHolder gives TYPE_SENDER the sender layout
     * and every other code, TYPE_NOTHING included, the receiver layout.
     */
    private static final int TYPE_NOTHING = 0;
    private static final int TYPE_SENDER = 1;
    private static final int TYPE_RECEIVER = 2;

    @NonNull
    @Override
    public ChatMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_SENDER:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_message_sender, parent, false);
                break;

            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_message_receiver, parent, false);
                break;
        }

        return new ChatMessageViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (data.size() > 0) {
            // chat type 2 is sent by the user, type 3 is received
            switch (data.get(position).getTypeData()) {
                case 2: {
                    return TYPE_SENDER;
                }

                case 3: {
                    return TYPE_RECEIVER;
                }

                default: {
                    return TYPE_NOTHING;
                }
            }
        }

        return TYPE_NOTHING;
    }

    @Override
    public void onBindViewHolder(@NonNull ChatMessageViewHolder holder, int position) {
        final ChatData chat = data.get(position);

        SimpleDateFormat SDF;

        // Keeps the part of Tools.GetTimeStamp() before its first space and appends midnight, so
        // the comparison below is made against the start of today with the yyyy-MM-dd pattern.
        String TODAY_START = Tools.GetTimeStamp().split(" ")[0] + " 00:00:00";
        String DATA_DATE = chat.getCreated_at().getDefaultFormatDate();

        String FORMAT_TIME;

        // A negative range picks the long form: weekday name, day-month-year and hours:minutes in
        // the cached locale; otherwise the row shows today's mark and the time from
        // Tools.GetFormatTimeOnly.
        if (Tools.GetRangeDays(TODAY_START, DATA_DATE, "yyyy-MM-dd") < 0) {
            SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", CacheHandler.getLocale(context));
            SimpleDateFormat SDF_FORMAT = new SimpleDateFormat("EEEE, dd-MM-yyyy HH:mm", CacheHandler.getLocale(context));

            try {
                Date OLD_DATE = SDF.parse(DATA_DATE);
                FORMAT_TIME = SDF_FORMAT.format(OLD_DATE);
            } catch (ParseException e) {
                // A stored date that does not match yyyy-MM-dd HH:mm:ss is shown as its raw string
                // instead of failing the bind.
                FORMAT_TIME = DATA_DATE;
            }
        } else {
            FORMAT_TIME = context.getString(R.string.default_mark_today) + ", " + Tools.GetFormatTimeOnly(chat.getCreated_at().getDefaultFormatDate(), false);
        }

        holder.date.setText(FORMAT_TIME);
        holder.title.setText(TextUtils.isEmpty(chat.getName()) ? Tools.getString(context, R.string.chat_message_loading) : chat.getName());

        if (!TextUtils.isEmpty(chat.getPicture())) {
            holder.imageLayout.setVisibility(View.VISIBLE);
            holder.imageLoading.setVisibility(View.VISIBLE);
            // Holders are recycled, so the click handler from a previously bound chat is cleared;
            // a tap does nothing until this picture has loaded.
            holder.imagePicture.setOnClickListener(null);

            Glide.with(context)
                    .load(chat.getPicture())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure itself, while the
                            // spinner stays visible and the picture stays unclickable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Once the drawable is ready the spinner hides and a tap passes this
                            // chat to OnSelectPicture; returning false lets Glide still place the
                            // drawable into the view.
                            holder.imageLoading.setVisibility(View.GONE);
                            holder.imagePicture.setOnClickListener(v -> listener.OnSelectPicture(chat));

                            return false;
                        }
                    })
                    .into(holder.imagePicture);
        } else {
            // Hiding the whole image area also resets holders that last showed a picture.
            holder.imageLayout.setVisibility(View.GONE);
        }

        holder.message.setText(TextUtils.isEmpty(chat.getComment()) ? Tools.getString(context, R.string.chat_message_loading) : chat.getComment());

        // Visibility is set on every bind in both branches because a recycled holder keeps
        // whatever the previous row left. Only type 2 rows change the background, and they always
        // get the sender layout.
        if (chat.getTypeData() == 2) {
            holder.title.setVisibility(View.GONE);
            holder.status.setVisibility(View.VISIBLE);
            holder.error.setVisibility(View.GONE);
            holder.layout.setBackgroundResource(R.drawable.curve_chat_sender);

            switch (chat.getSendingStatus()) {
                // sending failed
                case 256: {
                    holder.status.setImageResource(R.drawable.ic_close);
                    holder.error.setVisibility(View.VISIBLE);
                    holder.layout.setBackgroundResource(R.drawable.curve_chat_failed_send);

                    // Tapping the error area hands the chat to OnRetrySend so the host can resend
                    // it.
                    holder.error.setOnClickListener(v -> listener.OnRetrySend(chat));
                    break;
                }

                // sending in progress
                case 257: {
                    holder.status.setImageResource(R.drawable.ic_timer);
                    break;
                }

                // sent
                case 258: {
                    holder.status.setImageResource(R.drawable.ic_done);
                    break;
                }

                default: {
                    holder.status.setImageResource(R.drawable.ic_done_all);
                    break;
                }
            }
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.status.setVisibility(View.GONE);
            holder.error.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches each row's views once per inflation; both the sender and receiver layouts need every
     * id looked up here, or binding would call methods on a null view.
     */
    static class ChatMessageViewHolder extends RecyclerView.ViewHolder {

        View layout;
        TextView title;
        View imageLayout;
        ProgressBar imageLoading;
        ImageView imagePicture;
        TextView message;
        View error;
        ImageView status;
        TextView date;

        public ChatMessageViewHolder(@NonNull View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.layout);
            title = itemView.findViewById(R.id.title);

            imageLayout = itemView.findViewById(R.id.image_layout);
            imageLoading = itemView.findViewById(R.id.image_loading);
            imagePicture = itemView.findViewById(R.id.image_picture);

            message = itemView.findViewById(R.id.message);
            error = itemView.findViewById(R.id.error_layout);
            status = itemView.findViewById(R.id.status);
            date = itemView.findViewById(R.id.date);
        }

    }

}
