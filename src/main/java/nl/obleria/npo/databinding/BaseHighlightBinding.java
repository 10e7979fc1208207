/*
 * Binds a highlight card layout, exposing its image, tag text and card view along with a Highlight
 * model. Subclasses implement setHighlight. getHighlight only reads the protected field, so it
 * returns null until a subclass stores a value there.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.data.model.Highlight;

public abstract class BaseHighlightBinding extends ViewDataBinding {
    public final AppCompatImageView image;
    public final TextView tagText;
    public final CardView highlightCard;

    protected BaseHighlightBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   AppCompatImageView image, TextView tagText, CardView highlightCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.tagText = tagText;
        this.highlightCard = highlightCard;
    }

    /**
     * Written by subclass setters and read back by getHighlight.
     */
    protected Highlight highlight;

    public abstract void setHighlight(Highlight highlight);

    public Highlight getHighlight() {
        return highlight;
    }
}
