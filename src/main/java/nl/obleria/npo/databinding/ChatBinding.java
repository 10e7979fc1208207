/*
 * Abstract base for a chat screen binding: it exposes the message input, the message list, an
 * overlay image and the scroll container around it as final views set once in the constructor, and
 * keeps a message view model that subclasses store through setMessageViewModel and callers read
 * back through getMessageViewModel.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.message.MessageInteractor;
import nl.obleria.npo.widget.MessageInputView;

public abstract class ChatBinding extends ViewDataBinding {

    protected ChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MessageInputView messageInput
        , com.stfalcon.chatkit.messages.MessagesList messageList
        , ImageView overlay
        , ScrollView overlayContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageInput = messageInput;
        this.messageList = messageList;
        this.overlay = overlay;
        this.overlayContainer = overlayContainer;
    }


    public final MessageInputView messageInput;
    public final com.stfalcon.chatkit.messages.MessagesList messageList;
    public final ImageView overlay;
    public final ScrollView overlayContainer;
    protected MessageInteractor messageViewModel;

    /**
     * Implementations are expected to store the model in messageViewModel, because the getter
     * below only returns that field.
     */
    public abstract void setMessageViewModel(@Nullable MessageInteractor messageViewModel);

    public MessageInteractor getMessageViewModel() {
        return messageViewModel;
    }
}
