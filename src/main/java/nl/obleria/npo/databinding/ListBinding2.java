/*
 * Abstract binding base holding one RecyclerView handed in by a subclass constructor, exposed as a
 * final public field.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding2 extends ViewDataBinding {
	protected ListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
						   RecyclerView recyclerView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.recyclerView = recyclerView;
	}
	public final RecyclerView recyclerView;
}
