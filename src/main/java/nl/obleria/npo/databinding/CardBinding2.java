/*
 * Base binding for a card layout with a card view, a constraint container, title and subtitle
 * texts, an actions row and a FavoriteItemViewModel slot. The constructor only stores the view
 * references a concrete subclass passes in. That subclass implements setViewModel, and
 * getViewModel returns whatever it last stored.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.favoritelist.FavoriteItemViewModel;

public abstract class CardBinding2 extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.LinearLayout actionsLayout;
    @NonNull
    public final android.widget.TextView subtitleText;

    /**
     * Stays null until a subclass's setViewModel stores a model, so callers of getViewModel must
     * allow for null.
     */
    @Bindable
    protected FavoriteItemViewModel mViewModel;

    protected CardBinding2(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cardView, androidx.constraintlayout.widget.ConstraintLayout container, android.widget.TextView titleText, android.widget.LinearLayout actionsLayout, android.widget.TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.container = container;
        this.titleText = titleText;
        this.actionsLayout = actionsLayout;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(@Nullable FavoriteItemViewModel viewModel);

    public FavoriteItemViewModel getViewModel() {
        return mViewModel;
    }

}
