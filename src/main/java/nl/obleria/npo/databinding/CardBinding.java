/*
 * Gives code typed, public final references to the six views of a card layout: the title and
 * subtitle texts, the image, the badge, the CardView and its ConstraintLayout. The constructor
 * only stores the views it is given. No variables or binding logic live here, so filling these
 * views is left to the code that uses the binding.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {
    @NonNull
    public final TextView cardTitle;
    @NonNull
    public final TextView cardSubtitle;
    @NonNull
    public final ImageView cardImage;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView cardBadge;
    @NonNull
    public final ConstraintLayout cardLayout;

    protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cardTitle, TextView cardSubtitle, ImageView cardImage, CardView cardView, ImageView cardBadge, ConstraintLayout cardLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardTitle = cardTitle;
        this.cardSubtitle = cardSubtitle;
        this.cardImage = cardImage;
        this.cardView = cardView;
        this.cardBadge = cardBadge;
        this.cardLayout = cardLayout;
    }
}
