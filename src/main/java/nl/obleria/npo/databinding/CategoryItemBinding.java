/*
 * Abstract data-binding holder for one category item layout. It keeps final references to an icon,
 * a card, a container and a name text view, all handed in by a subclass constructor, and one
 * LuisterCategory variable that subclasses fill through setCategory and callers read back through
 * getCategory.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.data.model.LuisterCategory;

public abstract class CategoryItemBinding extends ViewDataBinding {

  // bindings
  public final ImageView icon;
  public final CardView card;
  public final ConstraintLayout container;
  public final AppCompatTextView categoryName;

  // variables
  protected LuisterCategory category;

  /**
   * The views arrive already resolved, so the constructor only stores them; localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected CategoryItemBinding(Object bindingComponent, View view, int localFieldCount, ImageView icon, CardView card, ConstraintLayout container, AppCompatTextView categoryName) {
    super(bindingComponent, view, localFieldCount);
    this.icon = icon;
    this.card = card;
    this.container = container;
    this.categoryName = categoryName;
  }

  /**
   * getCategory returns only the protected category field, so an implementation must store its
   * argument there for the getter to see it.
   */
  public abstract void setCategory(LuisterCategory luisterCategory);

  public LuisterCategory getCategory() {
    return category;
  }
}
