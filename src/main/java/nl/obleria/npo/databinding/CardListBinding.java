/*
 * Abstract binding base that only stores the list, button card and text view passed in by a
 * subclass constructor, as final public fields. It binds no variables itself.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardListBinding extends ViewDataBinding {
	protected CardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
							  RecyclerView list, CardView missedSaveSubjectsBtn, TextView text) {
		super(_bindingComponent, _root, _localFieldCount);
		this.list = list;
		this.missedSaveSubjectsBtn = missedSaveSubjectsBtn;
		this.textView = text;
	}
	public final RecyclerView list;
	public final CardView missedSaveSubjectsBtn;
	public final TextView textView;
}
