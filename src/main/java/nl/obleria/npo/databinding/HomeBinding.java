/*
 * Holds the views of a home screen built inside a ScrollView, aligned by three Guidelines, with
 * section title TextViews, chevron and button ImageViews, and lists. It pairs them with one
 * LuisterHomeViewModel variable. The constructor only stores the views. The model reaches
 * mHomeViewModel only through implementations of setHomeViewModel, and getHomeViewModel hands it
 * back.
 */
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
 * (rvLiveRadio, rvRecommendedPodcasts, tertiaryList, listView) are bound from this one screen.
 */
public abstract class HomeBinding extends ViewDataBinding {
  @NonNull
  public final Guideline alignEnd;

  @NonNull
  public final Guideline alignStart;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Guideline guidelineSpinner;

  @NonNull
  public final TextView highlightItemsTitle;

  @NonNull
  public final TextView lastestNosJournalTitle;

  @NonNull
  public final ImageView latestNosJournalButton;

  @NonNull
  public final ImageView latestNosJournalListImage;

  @NonNull
  public final TextView latestNosJournalListSubtext;

  @NonNull
  public final TextView latestNosJournalListText;

  @NonNull
  public final TextView liveRadioTitle;

  @NonNull
  public final ImageView liveRadioTitleChevron;

  @NonNull
  public final TextView popularPodcastsTitle;

  @NonNull
  public final ImageView popularPodcastsTitleChevron;

  @NonNull
  public final RecyclerView rvLiveRadio;

  @NonNull
  public final RecyclerView rvRecommendedPodcasts;

  @NonNull
  public final RecyclerView tertiaryList;

  @NonNull
  public final TextView suggestedSeriesTitle;

  @NonNull
  public final ImageView top50Button;

  @NonNull
  public final TextView top50ButtonText;

  @NonNull
  public final ImageView top50HeadphoneImage;

  @NonNull
  public final ImageView top50ListBackgroundImage;

  @NonNull
  public final TextView top50Title;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView yourEpisodesTitle;

  /**
   * This field is null until an implementation of setHomeViewModel stores a value. Because that
   * setter accepts null, it can also be null after a call.
   */
  protected LuisterHomeViewModel mHomeViewModel;

  /**
   * Twenty-five views follow the three superclass arguments, in field order: three Guidelines, one
   * ScrollView, ten TextViews, seven ImageViews and four RecyclerViews. Arguments of the same type
   * can be swapped without a compile error, so any edit here must keep the order in step with the
   * fields.
   */
  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline alignEnd, Guideline alignStart, ScrollView scrollView,
      Guideline guidelineSpinner, TextView highlightItemsTitle, TextView lastestNosJournalTitle, ImageView latestNosJournalButton, ImageView latestNosJournalListImage,
      TextView latestNosJournalListSubtext, TextView latestNosJournalListText, TextView liveRadioTitle, ImageView liveRadioTitleChevron, TextView popularPodcastsTitle,
      ImageView popularPodcastsTitleChevron, RecyclerView rvLiveRadio, RecyclerView rvRecommendedPodcasts,
      RecyclerView tertiaryList, TextView suggestedSeriesTitle, ImageView top50Button, TextView top50ButtonText,
      ImageView top50HeadphoneImage, ImageView top50ListBackgroundImage, TextView top50Title, RecyclerView listView, TextView yourEpisodesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alignEnd = alignEnd;
    this.alignStart = alignStart;
    this.scrollView = scrollView;
    this.guidelineSpinner = guidelineSpinner;
    this.highlightItemsTitle = highlightItemsTitle;
    this.lastestNosJournalTitle = lastestNosJournalTitle;
    this.latestNosJournalButton = latestNosJournalButton;
    this.latestNosJournalListImage = latestNosJournalListImage;
    this.latestNosJournalListSubtext = latestNosJournalListSubtext;
    this.latestNosJournalListText = latestNosJournalListText;
    this.liveRadioTitle = liveRadioTitle;
    this.liveRadioTitleChevron = liveRadioTitleChevron;
    this.popularPodcastsTitle = popularPodcastsTitle;
    this.popularPodcastsTitleChevron = popularPodcastsTitleChevron;
    this.rvLiveRadio = rvLiveRadio;
    this.rvRecommendedPodcasts = rvRecommendedPodcasts;
    this.tertiaryList = tertiaryList;
    this.suggestedSeriesTitle = suggestedSeriesTitle;
    this.top50Button = top50Button;
    this.top50ButtonText = top50ButtonText;
    this.top50HeadphoneImage = top50HeadphoneImage;
    this.top50ListBackgroundImage = top50ListBackgroundImage;
    this.top50Title = top50Title;
    this.listView = listView;
    this.yourEpisodesTitle = yourEpisodesTitle;
  }

  /**
   * Null is allowed, so implementations must leave the home views in a usable state when no model
   * is present.
   */
  public abstract void setHomeViewModel(@Nullable LuisterHomeViewModel homeViewModel);

  /**
   * This getter reads the field with no locking and returns null before any model has been set.
   */
  public LuisterHomeViewModel getHomeViewModel() {
    return mHomeViewModel;
  }
}
