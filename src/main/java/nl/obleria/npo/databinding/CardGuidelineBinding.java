/*
 * Abstract base holding the eight views of a card laid out against three guidelines: a title and a
 * description inside a card, plus an image. It declares no bound variables. A subclass constructor
 * maps the inflated views and passes them in the order of this constructor's parameters. The
 * public fields then stay fixed for the life of the binding.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class CardGuidelineBinding extends ViewDataBinding {

    @NonNull
    public final Guideline centerGuideline;
    @NonNull
    public final TextView description;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final ImageView image;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final TextView title;
    @NonNull
    public final CardView titleAndDescriptionCard;
    @NonNull
    public final LinearLayout titleAndDescriptionLayout;

    /**
     * Only stores the views; it sets no listeners or tags and does not request a rebind.
     */
    protected CardGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline centerGuideline, TextView description, Guideline endGuideline,
            ImageView image, Guideline startGuideline, TextView title,
            CardView titleAndDescriptionCard, LinearLayout titleAndDescriptionLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerGuideline = centerGuideline;
        this.description = description;
        this.endGuideline = endGuideline;
        this.image = image;
        this.startGuideline = startGuideline;
        this.title = title;
        this.titleAndDescriptionCard = titleAndDescriptionCard;
        this.titleAndDescriptionLayout = titleAndDescriptionLayout;
    }
}
