/*
 * Describes an audio output item: a card with an image, title and subtitle texts, a Lottie
 * equaliser animation, a more button, a header and a footer. It provides factories that inflate
 * layout item_audio_output. The three-argument inflate supplies DataBindingUtil's default
 * component and delegates to the four-argument form, which hands the layout id to
 * ViewDataBinding.inflateInternal. No model variable exists, so callers set the content of the
 * views themselves.
 */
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

public abstract class ItemAudioOutputBinding extends ViewDataBinding {
  @NonNull
  public final TextView audioSourceSubtitle;

  @NonNull
  public final TextView audioSourceTitle;

  @NonNull
  public final CardView card;

  @NonNull
  public final LottieAnimationView equaliserAnimation;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final TextView header;

  /**
   * Arguments are positional. Container and footer are both ConstraintLayouts, and the two audio source
   * texts and the header are all TextViews, so a swap compiles but wires the wrong view.
   */
  protected ItemAudioOutputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView audioSourceSubtitle, TextView audioSourceTitle, CardView card, LottieAnimationView equaliserAnimation,
      Guideline guideline, ConstraintLayout container, ImageView image, ImageView moreButton,
      ConstraintLayout footer, TextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioSourceSubtitle = audioSourceSubtitle;
    this.audioSourceTitle = audioSourceTitle;
    this.card = card;
    this.equaliserAnimation = equaliserAnimation;
    this.guideline = guideline;
    this.container = container;
    this.image = image;
    this.moreButton = moreButton;
    this.footer = footer;
    this.header = header;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is not added to it.
   * RecyclerView view holders need this, because the list attaches rows itself.
   */
  @NonNull
  public static ItemAudioOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both factories end in this call, so changing the layout id here changes what either one
   * inflates. The component argument may be null.
   */
  @NonNull
  @Deprecated
  public static ItemAudioOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding the library maps to item_audio_output is returned as this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_output, root, attachToRoot, component);
  }
}
