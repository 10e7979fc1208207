package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a small card. It has no variables, only a container and a label for callers to set
 * directly.
 */
public abstract class PodcastCardBinding2 extends ViewDataBinding {
    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final TextView cardLabel;

    protected PodcastCardBinding2(Object _bindingComponent, View _root, int _localFieldCount, CardView cardContainer, TextView cardLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContainer = cardContainer;
        this.cardLabel = cardLabel;
    }
}
