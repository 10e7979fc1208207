/*
 * Abstract base for a download queue binding: it exposes an icon, a list and two text views as
 * final views set once in the constructor, and keeps a downloads view model that subclasses store
 * through setQueueViewModel and callers read back through getQueueViewModel.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.queue.downloadlist.DownloadsViewModel;

public abstract class QueueBinding extends ViewDataBinding {

    protected QueueBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , androidx.recyclerview.widget.RecyclerView list
        , android.widget.TextView primaryText
        , android.widget.TextView secondaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.list = list;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }


    public final android.widget.ImageView icon;
    public final androidx.recyclerview.widget.RecyclerView list;
    public final android.widget.TextView primaryText;
    public final android.widget.TextView secondaryText;
    protected DownloadsViewModel queueViewModel;

    /**
     * Implementations are expected to keep the model in queueViewModel, because the getter below
     * only returns that field.
     */
    public abstract void setQueueViewModel(@Nullable DownloadsViewModel queue);

    public DownloadsViewModel getQueueViewModel() {
        return queueViewModel;
    }
}
