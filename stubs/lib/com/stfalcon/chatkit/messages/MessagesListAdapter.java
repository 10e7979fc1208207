// Stand-in for ChatKit (com.stfalcon.chatkit), which no registry here serves: the chat list's adapter. Messages are
// kept newest first (position 0 is the newest, at the bottom of the reversed list), with a date header after the
// oldest message of each day; add, update (by id), delete and clear keep the rows in step.
package com.stfalcon.chatkit.messages;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the messages newest first and, on every add, update, delete or clear, rebuilds the whole
 * row list, with a date row after each day's oldest message, then calls notifyDataSetChanged.
 * ChatKit's adapter instead inserts or removes only the affected rows and notifies just those
 * positions.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<ViewHolder> {
    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> messages = new ArrayList<>();
    private final List<Object> items = new ArrayList<>();
    private DateFormatter.Formatter dateHeadersFormatter;
    private OnMessageViewClickListener<MESSAGE> onMessageViewClickListener;
    private RecyclerView recyclerView;

    public interface OnMessageViewClickListener<MESSAGE extends IMessage> {
        void onMessageViewClick(android.view.View view, MESSAGE message);
    }

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    public void setDateHeadersFormatter(DateFormatter.Formatter dateHeadersFormatter) {
        this.dateHeadersFormatter = dateHeadersFormatter;
    }

    public void setOnMessageViewClickListener(OnMessageViewClickListener<MESSAGE> listener) {
        this.onMessageViewClickListener = listener;
    }

    public void addToStart(MESSAGE message, boolean scroll) {
        messages.add(0, message);
        refresh();
        if (scroll && recyclerView != null) recyclerView.scrollToPosition(0);
    }

    /** Adds older messages after the ones shown; the list comes newest first unless reverse is set. */
    public void addToEnd(List<MESSAGE> list, boolean reverse) {
        if (list == null) return;
        List<MESSAGE> older = new ArrayList<>(list);
        if (reverse) Collections.reverse(older);
        messages.addAll(older);
        refresh();
    }

    /** Replaces the message with the same id; false when there is none. */
    public boolean update(MESSAGE message) {
        int index = indexOf(message);
        if (index < 0) return false;
        messages.set(index, message);
        refresh();
        return true;
    }

    public void delete(MESSAGE message) {
        int index = indexOf(message);
        if (index >= 0) {
            messages.remove(index);
            refresh();
        }
    }

    public void clear() {
        messages.clear();
        refresh();
    }

    private int indexOf(MESSAGE message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId().equals(message.getId())) return i;
        }
        return -1;
    }

    private void refresh() {
        items.clear();
        for (int i = 0; i < messages.size(); i++) {
            items.add(messages.get(i));
            if (i + 1 == messages.size() || !sameDay(messages.get(i), messages.get(i + 1))) {
                items.add(messages.get(i).getCreatedAt());
            }
        }
        notifyDataSetChanged();
    }

    private static boolean sameDay(IMessage a, IMessage b) {
        return DateFormatter.isSameDay(a.getCreatedAt(), b.getCreatedAt());
    }

    private static boolean sameRun(IMessage a, IMessage b) {
        return a.getUser().getId().equals(b.getUser().getId()) && sameDay(a, b);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        return item instanceof IMessage ? holders.getViewType((IMessage) item, senderId) : MessageHolders.VIEW_TYPE_DATE_HEADER;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return holders.create(parent, viewType, imageLoader, dateHeadersFormatter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object item = items.get(position);
        if (!(item instanceof IMessage)) {
            MessageHolders.bind(holder, item, false, false);
            return;
        }
        MESSAGE message = (MESSAGE) item;
        int index = messages.indexOf(message);
        boolean first = index + 1 == messages.size() || !sameRun(message, messages.get(index + 1));
        boolean last = index == 0 || !sameRun(message, messages.get(index - 1));
        MessageHolders.bind(holder, message, first, last);
        holder.itemView.setOnClickListener(v -> {
            if (onMessageViewClickListener != null) onMessageViewClickListener.onMessageViewClick(v, message);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
