/*
 * Abstract binding for an error layout; it holds no bound variables, only final references to a
 * retry button and a message text view.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ErrorStateBinding extends ViewDataBinding {
  public final Button retryButton;

  public final TextView messageText;

  protected ErrorStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button retryButton, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
    this.messageText = messageText;
  }
}
