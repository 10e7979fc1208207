package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.message.MessageInteractor;
import nl.obleria.npo.widget.MessageInputView;

/**
 * Abstract base holding the chat views as final fields. The view model arrives later through
 * setMessageViewModel, which subclasses implement.
 */
public abstract class ChatBinding extends ViewDataBinding {

    protected ChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MessageInputView messageInput
        , com.stfalcon.chatkit.messages.MessagesList messagesList
        , ImageView imageView
        , ScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageInput = messageInput;
        this.messagesList = messagesList;
        this.imageView = imageView;
        this.scrollView = scrollView;
    }


    public final MessageInputView messageInput;
    public final com.stfalcon.chatkit.messages.MessagesList messagesList;
    public final ImageView imageView;
    public final ScrollView scrollView;
    /**
     * The setter accepts null, so this may be unset when a pass runs.
     */
    protected MessageInteractor messageViewModel;

    public abstract void setMessageViewModel(@Nullable MessageInteractor messageViewModel);
}
