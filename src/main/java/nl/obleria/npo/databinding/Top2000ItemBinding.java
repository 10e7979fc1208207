/*
 * An abstract base for a Top 2000 list-item binding. It exposes six views as public final fields
 * and holds two bindable values, item and favorite. Subclasses implement the setters, and the
 * getters return whatever is stored in the protected fields.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.data.model.Top2000Item;

public abstract class Top2000ItemBinding extends ViewDataBinding {

    public final ImageButton favoriteButton;

    public final CardView card;

    public final TextView txtTime;

    public final TextView positionText;

    public final TextView subtitleText;

    public final TextView txtLive;

    protected Top2000Item item;

    /**
     * Boxed, so it can be null as well as true or false, and isFavorite may return null.
     */
    protected Boolean favorite;

    /**
     * The parameter order (txtLive, subtitleText, txtTime, positionText) differs from the field
     * order. Subclasses must pass the views in this parameter order.
     */
    protected Top2000ItemBinding(Object bindingComponent, View root, int localFieldCount, ImageButton favoriteButton, CardView card, TextView txtLive, TextView subtitleText, TextView txtTime, TextView positionText) {
        super(bindingComponent, root, localFieldCount);
        this.favoriteButton = favoriteButton;
        this.card = card;
        this.txtLive = txtLive;
        this.subtitleText = subtitleText;
        this.txtTime = txtTime;
        this.positionText = positionText;
    }

    /**
     * Subclasses decide how an item reaches the views. getItem returns only what is held in the
     * protected item field.
     */
    public abstract void setItem(Top2000Item item);

    public Top2000Item getItem() {
        return item;
    }

    public abstract void setFavorite(Boolean favorite);

    public Boolean isFavorite() {
        return favorite;
    }

}
