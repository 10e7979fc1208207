/*
 * Binds a card with title, subtitle and duration text views to an EpgItemViewModel. The
 * constructor fixes the four views. The model lives in a protected field that getItem returns
 * unchanged, so it is null until a subclass's setItem stores one.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.guide.EpgItemViewModel;

public abstract class CardItemBinding3 extends ViewDataBinding {
    public final CardView cardView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView durationView;

    protected CardItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                               CardView cardView, TextView titleView, TextView subtitleView, TextView durationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.durationView = durationView;
    }

    protected EpgItemViewModel item;

    public abstract void setItem(EpgItemViewModel item);

    public EpgItemViewModel getItem() {
        return item;
    }
}
