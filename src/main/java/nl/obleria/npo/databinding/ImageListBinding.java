/*
 * Holds references to eight views of one layout (three images, a linear container, two text views
 * and two recycler lists) so a concrete binding subclass can expose them as public final fields
 * after passing them up through its constructor. It declares no variables and no binding logic of
 * its own.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageListBinding extends ViewDataBinding {
 // views
  @NonNull
  public final ImageView leftImage;
  @NonNull
  public final ImageView centerImage;
  @NonNull
  public final ImageView rightImage;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final TextView headerText;
  @NonNull
  public final RecyclerView firstList;
  @NonNull
  public final RecyclerView secondList;
  @NonNull
  public final TextView footerText;

  protected ImageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftImage, ImageView centerImage, ImageView rightImage, LinearLayout container,
      TextView headerText, RecyclerView firstList, RecyclerView secondList, TextView footerText) {
    // The parent records the binding component, the root view and the number of observable slots
    // before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.centerImage = centerImage;
    this.rightImage = rightImage;
    this.container = container;
    this.headerText = headerText;
    this.firstList = firstList;
    this.secondList = secondList;
    this.footerText = footerText;
  }

}
