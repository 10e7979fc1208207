/*
 * Abstract data-binding holder for a control bar layout with a card, an image button, title and
 * subtitle texts, two guidelines and a root ConstraintLayout. The constructor forwards the binding
 * component, root view and observed-field count to ViewDataBinding and stores each child view in a
 * public final field. The protected expanded variable is a boxed Boolean, so a subclass reading it
 * must allow for null.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ControlBarBinding extends ViewDataBinding {

  // bindings
  public final CardView card;
  public final ImageButton button;
  public final TextView titleText;
  public final TextView subtitleText;
  public final Guideline startGuideline;
  public final Guideline endGuideline;
  public final ConstraintLayout rootLayout;

  // variables
  protected Boolean expanded;

  /**
   * Views are passed in already looked up, in the order the subclass gives them; nothing here
   * checks that they are non-null.
   */
  protected ControlBarBinding(Object bindingComponent, View view, int localFieldCount, CardView card, ImageButton button, TextView titleText, TextView subtitleText, Guideline startGuideline, Guideline endGuideline, ConstraintLayout rootLayout) {
    super(bindingComponent, view, localFieldCount);
    this.card = card;
    this.button = button;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.rootLayout = rootLayout;
  }
}
