/*
 * Abstract binding base that holds one SubjectViewModel; subclasses implement setItem, and getItem
 * returns the protected item field they assign.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.missed.subjects.SubjectViewModel;

public abstract class MissedItemBinding extends ViewDataBinding {

    protected SubjectViewModel item;

    protected MissedItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(SubjectViewModel item);

    public SubjectViewModel getItem() {
        return item;
    }

}
