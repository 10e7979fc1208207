/*
 * Base binding for a list screen with left and right guidelines, a RecyclerView, a title text and
 * a LuisterSearchViewModel. A concrete subclass passes the views into the constructor and
 * implements setViewModel to fill the protected mViewModel field.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.search.LuisterSearchViewModel;

public abstract class GuidelinesListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.Guideline leftGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline rightGuideline;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Holds the model the subclass last received. getViewModel returns it unchanged, and it is
     * null before any model is set.
     */
    @Bindable
    protected LuisterSearchViewModel mViewModel;

    protected GuidelinesListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Guideline leftGuideline, androidx.constraintlayout.widget.Guideline rightGuideline, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable LuisterSearchViewModel viewModel);

    public LuisterSearchViewModel getViewModel() {
        return mViewModel;
    }

}
