/*
 * Shows comment drafts as tappable message rows and passes the tapped draft to the Listener given
 * at construction.
 */
package com.solvifen.stscustomer.Activity.Ticket.Close;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.stscustomer.databinding.ItemTemplateMessageListBinding;
import com.solvifen.stscustomer.model.CommentDraft;

import java.util.ArrayList;

public class TicketCloseTemplateMessageAdapter extends RecyclerView.Adapter<TicketCloseTemplateMessageAdapter.mViewHolder> {

    private Context context;
    private ArrayList<CommentDraft> data;

    /**
     * Receives the draft of a tapped row; it is called without a null check, so the adapter needs
     * a non-null listener.
     */
    private Listener listener;
    public interface Listener {
        void OnClickTemplateMessage(CommentDraft commentDraft);
    }

    public TicketCloseTemplateMessageAdapter(Context context, ArrayList<CommentDraft> data, Listener listener) {
        this.context = context;
        // The list is kept by reference, and the row count follows its current size.
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TicketCloseTemplateMessageAdapter.mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TicketCloseTemplateMessageAdapter.mViewHolder(ItemTemplateMessageListBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TicketCloseTemplateMessageAdapter.mViewHolder holder, int position) {

        CommentDraft commentDraft = data.get(position);

        holder.view.message.setText(commentDraft.getDraft());
        // The click listener is reset on every bind, so a recycled row always reports the draft it
        // currently shows.
        holder.view.message.setOnClickListener(v -> listener.OnClickTemplateMessage(commentDraft));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class mViewHolder extends RecyclerView.ViewHolder {

        ItemTemplateMessageListBinding view;

        public mViewHolder(@NonNull ItemTemplateMessageListBinding itemView) {
            super(itemView.getRoot());
            this.view = itemView;
        }
    }
}
