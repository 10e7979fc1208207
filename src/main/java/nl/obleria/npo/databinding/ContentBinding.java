/*
 * Declares a data-binding base class that holds final references to thirteen views of one layout:
 * three text views, two guidelines, four image views and four linear layouts. It adds no binding
 * logic of its own. A concrete subclass passes the inflated views through the protected
 * constructor and inherits ViewDataBinding's rebind scheduling.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView durationView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final AppCompatImageView artworkView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView logoView;

  @NonNull
  public final LinearLayout actionsLayout;

  /**
   * Hands the binding component, the root view and the count of observed fields to
   * ViewDataBinding, then stores each view argument as given. The fields are marked non-null, so a
   * subclass must pass views that really exist in the inflated layout.
   */
  protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView durationView, TextView subtitleView, TextView titleView,
      Guideline leftGuideline, Guideline rightGuideline,
      AppCompatImageView artworkView, AppCompatImageView closeButton,
      LinearLayout bottomLayout, LinearLayout containerLayout, AppCompatImageView iconView,
      LinearLayout contentLayout, AppCompatImageView logoView, LinearLayout actionsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationView = durationView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.artworkView = artworkView;
    this.closeButton = closeButton;
    this.bottomLayout = bottomLayout;
    this.containerLayout = containerLayout;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.logoView = logoView;
    this.actionsLayout = actionsLayout;
  }
}
