package nl.obleria.npo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import nl.obleria.npo.luister.R;

/**
 * Row holder for one audio output entry. It declares no view model, so nothing here binds data to
 * the views.
 */
public abstract class AudioOutputItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final CardView card;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final TextView label;

  /**
   * Arguments are positional. Container and footer are both ConstraintLayouts, and title, subtitle
   * and label are all TextViews, so a swap compiles but wires the wrong view.
   */
  protected AudioOutputItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView subtitle, CardView card, LottieAnimationView animation,
      Guideline guideline, ConstraintLayout container, ImageView image, ImageView arrow,
      ConstraintLayout footer, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.card = card;
    this.animation = animation;
    this.guideline = guideline;
    this.container = container;
    this.image = image;
    this.arrow = arrow;
    this.footer = footer;
    this.label = label;
  }

  /**
   * Uses the default binding component, which avoids the deprecated overload below.
   */
  @NonNull
  public static AudioOutputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AudioOutputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates item_audio_output. With attachToRoot false, root only supplies layout params
    // and the row comes back unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_output, root, attachToRoot, component);
  }
}
