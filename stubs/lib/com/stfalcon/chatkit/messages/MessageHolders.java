// Stand-in for ChatKit (com.stfalcon.chatkit), which no registry here serves: which row class and layout shows a
// message (registered content types first, then incoming/outgoing text), and the base rows the project's rows extend.
// A message is outgoing when its user id is the adapter's sender id. Rows know whether their message opens or
// closes a run of messages by one user on one day; views they list for the run's first/last message show only there.
// The image configs are kept, but no message the project has is an image message, so they show nothing.
package com.stfalcon.chatkit.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MessageHolders {
    static final int VIEW_TYPE_DATE_HEADER = 130;
    private static final int VIEW_TYPE_TEXT = 131;

    private Config incomingText, outcomingText, incomingImage, outcomingImage, dateHeader;
    private final List<ContentType> contentTypes = new ArrayList<>();

    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    private static final class Config {
        final Class<? extends ViewHolder> holder;
        final int layout;
        final Object payload;

        Config(Class<? extends ViewHolder> holder, int layout, Object payload) {
            this.holder = holder;
            this.layout = layout;
            this.payload = payload;
        }
    }

    private static final class ContentType {
        final byte type;
        final Config incoming, outcoming;
        final ContentChecker checker;

        ContentType(byte type, Config incoming, Config outcoming, ContentChecker checker) {
            this.type = type;
            this.incoming = incoming;
            this.outcoming = outcoming;
            this.checker = checker;
        }
    }

    public MessageHolders setIncomingTextConfig(Class<? extends ViewHolder> holder, int layout) {
        incomingText = new Config(holder, layout, null);
        return this;
    }

    public MessageHolders setOutcomingTextConfig(Class<? extends ViewHolder> holder, int layout) {
        outcomingText = new Config(holder, layout, null);
        return this;
    }

    public MessageHolders setIncomingImageConfig(Class<? extends ViewHolder> holder, int layout) {
        incomingImage = new Config(holder, layout, null);
        return this;
    }

    public MessageHolders setOutcomingImageConfig(Class<? extends ViewHolder> holder, int layout) {
        outcomingImage = new Config(holder, layout, null);
        return this;
    }

    public MessageHolders setDateHeaderConfig(Class<? extends ViewHolder> holder, int layout) {
        dateHeader = new Config(holder, layout, null);
        return this;
    }

    public MessageHolders registerContentType(byte type, Class<? extends ViewHolder> holder, int incomingLayout,
                                              int outcomingLayout, ContentChecker checker) {
        return registerContentType(type, holder, null, incomingLayout, holder, null, outcomingLayout, checker);
    }

    public MessageHolders registerContentType(byte type, Class<? extends ViewHolder> incomingHolder, Object incomingPayload,
                                              int incomingLayout, Class<? extends ViewHolder> outcomingHolder,
                                              Object outcomingPayload, int outcomingLayout, ContentChecker checker) {
        contentTypes.add(new ContentType(type, new Config(incomingHolder, incomingLayout, incomingPayload),
                new Config(outcomingHolder, outcomingLayout, outcomingPayload), checker));
        return this;
    }

    @SuppressWarnings("unchecked")
    int getViewType(IMessage message, String senderId) {
        boolean outcoming = senderId.equals(message.getUser().getId());
        int type = VIEW_TYPE_TEXT;
        for (ContentType contentType : contentTypes) {
            if (contentType.checker.hasContentFor(message, contentType.type)) {
                type = contentType.type;
                break;
            }
        }
        return outcoming ? -type : type;
    }

    ViewHolder create(ViewGroup parent, int viewType, ImageLoader imageLoader, DateFormatter.Formatter dateHeadersFormatter) {
        Config config = configFor(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(config.layout, parent, false);
        ViewHolder holder;
        try {
            Constructor<? extends ViewHolder> withPayload = null;
            for (Constructor<?> c : config.holder.getDeclaredConstructors()) {
                if (c.getParameterTypes().length == 2) withPayload = (Constructor<? extends ViewHolder>) c;
            }
            if (withPayload != null) {
                withPayload.setAccessible(true);
                holder = withPayload.newInstance(view, config.payload);
            } else {
                Constructor<? extends ViewHolder> plain = config.holder.getDeclaredConstructor(View.class);
                plain.setAccessible(true);
                holder = plain.newInstance(view);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + config.holder, e);
        }
        if (holder instanceof BaseMessageViewHolder) ((BaseMessageViewHolder<?>) holder).imageLoader = imageLoader;
        if (holder instanceof DefaultDateHeaderViewHolder) {
            ((DefaultDateHeaderViewHolder) holder).dateHeadersFormatter = dateHeadersFormatter;
        }
        return holder;
    }

    private Config configFor(int viewType) {
        if (viewType == VIEW_TYPE_DATE_HEADER) return dateHeader;
        if (viewType == VIEW_TYPE_TEXT) return incomingText;
        if (viewType == -VIEW_TYPE_TEXT) return outcomingText;
        for (ContentType contentType : contentTypes) {
            if (contentType.type == Math.abs(viewType)) return viewType > 0 ? contentType.incoming : contentType.outcoming;
        }
        throw new IllegalArgumentException("no holder for view type " + viewType);
    }

    @SuppressWarnings("unchecked")
    static void bind(ViewHolder holder, Object item, boolean firstInGroup, boolean lastInGroup) {
        if (holder instanceof BaseMessageViewHolder) {
            BaseMessageViewHolder<IMessage> row = (BaseMessageViewHolder<IMessage>) holder;
            row.firstInGroup = firstInGroup;
            row.lastInGroup = lastInGroup;
            row.onBind((IMessage) item);
            for (View v : row.getFirstInGroupViews()) if (v != null) v.setVisibility(firstInGroup ? View.VISIBLE : View.INVISIBLE);
            for (View v : row.getLastInGroupViews()) if (v != null) v.setVisibility(lastInGroup ? View.VISIBLE : View.GONE);
        } else {
            holder.onBind(item);
        }
    }

    private static <T extends View> T find(View itemView, String name) {
        int id = itemView.getResources().getIdentifier(name, "id", itemView.getContext().getPackageName());
        return id == 0 ? null : itemView.findViewById(id);
    }

    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE> {
        protected Object payload;
        protected ImageLoader imageLoader;
        boolean firstInGroup, lastInGroup;

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        public boolean isFirstInGroup() {
            return firstInGroup;
        }

        public boolean isLastInGroup() {
            return lastInGroup;
        }

        /** Views shown only on the first message of a run. */
        public List<View> getFirstInGroupViews() {
            return Collections.emptyList();
        }

        /** Views shown only on the last message of a run. */
        public List<View> getLastInGroupViews() {
            return Collections.emptyList();
        }
    }

    public abstract static class BaseIncomingMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
        protected ImageView userAvatar;

        public BaseIncomingMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            userAvatar = find(itemView, "messageUserAvatar");
        }

        @Override
        public void onBind(MESSAGE message) {
            // This loads even a null avatar URL and never hides the view; ChatKit hides the avatar
            // and skips loading when there is no loader or no avatar URL.
            if (userAvatar != null && imageLoader != null) {
                imageLoader.loadImage(userAvatar, message.getUser().getAvatar(), null);
            }
        }
    }

    /**
     * Only the avatar is bound here; ChatKit's incoming text row also fills the message text and
     * its time.
     */
    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseIncomingMessageViewHolder<MESSAGE> {
        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }

    public abstract static class BaseOutcomingMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
        public BaseOutcomingMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }

        @Override
        public void onBind(MESSAGE message) {
        }
    }

    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseOutcomingMessageViewHolder<MESSAGE> {
        public OutcomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }

    public static class OutcomingImageMessageViewHolder<MESSAGE extends IMessage> extends BaseOutcomingMessageViewHolder<MESSAGE> {
        protected ImageView image;

        public OutcomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = find(itemView, "image");
        }
    }

    public static class DefaultDateHeaderViewHolder extends ViewHolder<Date> {
        protected TextView text;
        DateFormatter.Formatter dateHeadersFormatter;

        public DefaultDateHeaderViewHolder(View itemView) {
            super(itemView);
            text = find(itemView, "messageText");
        }

        @Override
        public void onBind(Date date) {
            if (text != null) {
                // A formatter that returns null leaves the header empty here, while ChatKit then
                // falls back to the default day-month-year format.
                text.setText(dateHeadersFormatter != null ? dateHeadersFormatter.format(date)
                        : DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR));
            }
        }
    }
}
