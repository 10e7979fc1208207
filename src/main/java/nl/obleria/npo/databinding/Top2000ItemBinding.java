package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.data.model.Top2000Item;

/**
 * Holds the views of a Top 2000 list item; subclasses bind item and favorite through the setters.
 * The constructor takes titleText before subtitleText, so subclasses pass views in parameter
 * order, not field order.
 */
public abstract class Top2000ItemBinding extends ViewDataBinding {

    public final ImageButton button;

    public final CardView card;

    public final TextView durationText;

    public final TextView positionText;

    public final TextView subtitleText;

    public final TextView titleText;

    protected Top2000Item item;

    protected Boolean favorite;

    protected Top2000ItemBinding(Object bindingComponent, View root, int localFieldCount, ImageButton button, CardView card, TextView titleText, TextView subtitleText, TextView durationText, TextView positionText) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.positionText = positionText;
    }

    public abstract void setItem(Top2000Item item);

    public Top2000Item getItem() {
        return item;
    }

    public abstract void setFavorite(Boolean favorite);

    public Boolean getFavorite() {
        return favorite;
    }

}
