/*
 * Abstract data-binding base that holds a LinearLayout container and five nested bindings. Four of
 * them are BaseItemBinding instances, for title, subtitle, duration and progress text, and one is
 * a MiniItemBinding for artwork. Subclasses pass the views they resolved to the protected
 * constructor, which hands the component, root and observed-field count to ViewDataBinding and
 * keeps each reference in a final field.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ItemBaseBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final nl.obleria.npo.databinding.BaseItemBinding titleText;
    @NonNull
    public final nl.obleria.npo.databinding.MiniItemBinding artImage;
    @NonNull
    public final nl.obleria.npo.databinding.BaseItemBinding subtitleText;
    @NonNull
    public final nl.obleria.npo.databinding.BaseItemBinding durationText;
    @NonNull
    public final nl.obleria.npo.databinding.BaseItemBinding progressText;

    protected ItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout container
        , nl.obleria.npo.databinding.BaseItemBinding titleText
        , nl.obleria.npo.databinding.MiniItemBinding artImage
        , nl.obleria.npo.databinding.BaseItemBinding subtitleText
        , nl.obleria.npo.databinding.BaseItemBinding durationText
        , nl.obleria.npo.databinding.BaseItemBinding progressText
    ) {
        // The superclass must be built first, and because every reference field is final, this
        // constructor is the only place they can be set.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.artImage = artImage;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.progressText = progressText;
    }
}
