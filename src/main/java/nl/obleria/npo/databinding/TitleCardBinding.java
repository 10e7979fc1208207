/*
 * Binds a card's title, subtitle and duration text views and the card itself to a
 * ShowInfoViewModel. The constructor stores the four views. getItem returns the protected model
 * field as is, null until a subclass stores one through setItem.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.guide.show2.ShowInfoViewModel;

public abstract class TitleCardBinding extends ViewDataBinding {
    public final TextView titleView;

    protected TitleCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView titleView, CardView cardView, TextView subtitleView, TextView durationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.cardView = cardView;
        this.subtitleView = subtitleView;
        this.durationView = durationView;
    }

    /**
     * Declared below the constructor yet still assigned there, since each final field must be
     * assigned exactly once in every constructor, wherever in the class it is declared.
     */
    public final CardView cardView;
    public final TextView subtitleView;
    public final TextView durationView;
    protected ShowInfoViewModel item;

    public abstract void setItem(ShowInfoViewModel item);

    public ShowInfoViewModel getItem() {
        return item;
    }
}
