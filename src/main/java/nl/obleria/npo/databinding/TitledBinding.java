/*
 * Abstract binding base that adds only a nullable title string for subclasses, with no views or
 * setter of its own.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TitledBinding extends ViewDataBinding {
    @Nullable
    protected String title;

    protected TitledBinding(Object _bindingComponent, View _root, int _localFieldCount
) {
        super(_bindingComponent, _root, _localFieldCount);
}
}
