/*
 * Base binding that only keeps the LottieAnimationView passed in by a subclass, with no bound
 * variable and no rebind logic of its own.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBaseBinding extends ViewDataBinding {
  public final LottieAnimationView lottieView;

  protected LottieBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lottieView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieView = lottieView;
  }
}
