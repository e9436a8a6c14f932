/*
 * Binds a list of attachments to RecyclerView rows. Each row shows an icon chosen by format, a
 * name and an uploader with a placeholder string when either is empty, a description that is
 * hidden when empty, and a creation timestamp split into a date and a time. Tapping a row passes
 * that row's attachment to the listener. The adapter keeps the caller's list by reference, so the
 * item count and each bind read whatever the list holds at that moment.
 */
package com.solvifen.stscustomer.Activity.Attachment.List;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ItemAttachmentListBinding;
import com.solvifen.stscustomer.model.Attachment;
import com.solvifen.stscustomer.model.Ticket;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AttachmentListAdapter extends RecyclerView.Adapter<AttachmentListAdapter.mViewHolder>{
    private static final String TAG = "AttachmentListAdapter";

    public interface Listener {
        void OnSelectAttachment(Attachment attachment);
    }

    private Context context;
    private Ticket ticket;
    private ArrayList<Attachment> data;
    private Listener listener;

    public AttachmentListAdapter(Context context, Ticket ticket, ArrayList<Attachment> data, Listener listener) {
        this.context = context;
        this.ticket = ticket;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new mViewHolder(ItemAttachmentListBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder mViewHolder, int i) {
        final Attachment attachment = data.get(i);

        // Only "image" and "video" get their own icons; any other format gets the document icon. A
        // null format throws NullPointerException, because a switch on a String calls hashCode.
        switch (attachment.getFormat()) {
            case "image":
                mViewHolder.view.logo.setImageResource(R.drawable.design_picture_blue);
                break;
            case "video":
                mViewHolder.view.logo.setImageResource(R.drawable.design_video);
                break;
            default:
                mViewHolder.view.logo.setImageResource(R.drawable.design_document);
                break;
        }
        // The same placeholder string stands in for an empty name and for an uploader that is
        // missing or has no name.
        mViewHolder.view.fileName.setText(TextUtils.isEmpty(attachment.getName()) ? context.getString(R.string.default_empty_number) : attachment.getName());
        if (attachment.getUploader() != null) {
            mViewHolder.view.uploader.setText(TextUtils.isEmpty(attachment.getUploader().getName()) ? context.getString(R.string.default_empty_number) : attachment.getUploader().getName());
        } else {
            mViewHolder.view.uploader.setText(context.getString(R.string.default_empty_number));
        }
        // Rows are recycled, so visibility is set in both branches to stop a description from an
        // earlier row from showing.
        if (!TextUtils.isEmpty(attachment.getDescription())) {
            mViewHolder.view.description.setVisibility(View.VISIBLE);
            mViewHolder.view.description.setText(attachment.getDescription());
        } else mViewHolder.view.description.setVisibility(View.GONE);
        try {
            // Text in the form yyyy-MM-dd HH:mm:ss becomes a date in the form dd/MM/yyyy and a
            // time in the form HH:mm, with the seconds dropped.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", CacheHandler.getLocale(context)).parse(attachment.getCreated_at());
            if (date != null) {
                mViewHolder.view.createAtDate.setText(new SimpleDateFormat("dd/MM/yyyy", CacheHandler.getLocale(context)).format(date));
                mViewHolder.view.createAtTime.setText(new SimpleDateFormat("HH:mm", CacheHandler.getLocale(context)).format(date));
            } else {
                String dateString = Tools.ConvertToFullDate(context, attachment.getCreated_at(), false, true, true, false);
                mViewHolder.view.createAtDate.setText(dateString);
                mViewHolder.view.createAtTime.setText("");
            }
        } catch (ParseException e) {
            String dateString = Tools.ConvertToFullDate(context, attachment.getCreated_at(), false, true, true, false);
            mViewHolder.view.createAtDate.setText(dateString);
            mViewHolder.view.createAtTime.setText("");
        }

        // The listener is set on every bind so that a recycled holder reports the attachment it
        // shows now, not the one it was created for.
        mViewHolder.view.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnSelectAttachment(attachment);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Keeps the generated binding so binds can reach the row's views directly without looking them
     * up.
     */
    public static class mViewHolder extends RecyclerView.ViewHolder {
        private ItemAttachmentListBinding view;

        public mViewHolder(ItemAttachmentListBinding itemView) {
            super(itemView.getRoot());

            view = itemView;
        }
    }
}
