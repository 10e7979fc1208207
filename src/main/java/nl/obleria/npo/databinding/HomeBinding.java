package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.luister.home.LuisterHomeViewModel;

/**
 * Exposes every view of the home layout as a final, non-null field. Four separate RecyclerViews
 * (primaryList, secondaryList, tertiaryList, listView) are bound from this one screen.
 */
public abstract class HomeBinding extends ViewDataBinding {
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView placeholder;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final RecyclerView tertiaryList;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView footer;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView note;

  protected LuisterHomeViewModel mHomeViewModel;

  /**
   * Arguments are matched by position only. Ten TextViews, seven ImageViews, four RecyclerViews
   * and three Guidelines share types, so swapping two of a kind compiles but wires the wrong view.
   */
  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline startGuideline, Guideline endGuideline, ScrollView scrollView,
      Guideline topGuideline, TextView title, TextView subtitle, ImageView cover, ImageView avatar,
      TextView label, TextView info, TextView duration, ImageView icon, TextView emptyText,
      ImageView placeholder, RecyclerView primaryList, RecyclerView secondaryList,
      RecyclerView tertiaryList, TextView headline, ImageView background, TextView caption,
      ImageView badge, ImageView arrow, TextView footer, RecyclerView listView, TextView note) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.scrollView = scrollView;
    this.topGuideline = topGuideline;
    this.title = title;
    this.subtitle = subtitle;
    this.cover = cover;
    this.avatar = avatar;
    this.label = label;
    this.info = info;
    this.duration = duration;
    this.icon = icon;
    this.emptyText = emptyText;
    this.placeholder = placeholder;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.tertiaryList = tertiaryList;
    this.headline = headline;
    this.background = background;
    this.caption = caption;
    this.badge = badge;
    this.arrow = arrow;
    this.footer = footer;
    this.listView = listView;
    this.note = note;
  }

  /**
   * Null is accepted, so implementations must cope with a screen that has no home view model.
   */
  public abstract void setHomeViewModel(@Nullable LuisterHomeViewModel homeViewModel);
}
