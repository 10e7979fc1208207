/*
 * Abstract binding for the station list item layout. It holds the four guidelines of the inflated
 * view and the Station bound to it. The static inflate methods create a concrete instance through
 * the data binding library.
 */
package nl.obleria.npo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.data.model.Station;
import nl.obleria.npo.luister.R;

public abstract class ItemStationBinding extends ViewDataBinding {

    public final Guideline bottomGuideline;
    public final Guideline leftGuideline;
    public final Guideline rightGuideline;
    public final Guideline topGuideline;
    protected Station station;

    protected ItemStationBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline bottomGuideline, Guideline leftGuideline, Guideline rightGuideline, Guideline topGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomGuideline = bottomGuideline;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.topGuideline = topGuideline;
    }

    /**
     * Uses the process-wide default binding component, so callers that need no custom component
     * can skip inflateWithComponent.
     */
    public static ItemStationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemStationBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                          Object bindingComponent) {
        // inflateInternal builds the binding registered for R.layout.item_station; the cast holds
        // only because that layout's binding extends this class.
        return (ItemStationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_station, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Implementations decide how the value reaches the station field that getStation reads.
     */
    public abstract void setStation(Station station);

    public Station getStation() {
        return station;
    }

}
