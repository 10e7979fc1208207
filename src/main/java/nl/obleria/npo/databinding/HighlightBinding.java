/*
 * Exposes the card, image and title views of a highlight item and holds the LuisterHighlight they
 * show. Subclasses implement setHighlight. The getter returns the protected field, which nothing
 * in this class assigns, so it is null until set elsewhere.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.data.model.LuisterHighlight;

public abstract class HighlightBinding extends ViewDataBinding {
    @NonNull
    public final CardView highlightCard;
    @NonNull
    public final ImageView highlightImage;
    @NonNull
    public final TextView highlightTitle;
    protected LuisterHighlight highlight;

    protected HighlightBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView highlightCard, ImageView highlightImage, TextView highlightTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.highlightCard = highlightCard;
        this.highlightImage = highlightImage;
        this.highlightTitle = highlightTitle;
    }

    /**
     * Accepts null, per its annotation; how a null highlight is shown depends on the implementing
     * class.
     */
    public abstract void setHighlight(@Nullable LuisterHighlight highlight);

    public LuisterHighlight getHighlight() {
        return highlight;
    }
}
