/*
 * Abstract data-binding holder for a search screen layout. It keeps public final references to its
 * text views, lists, guidelines, empty-state and loading views, plus the LuisterSearchViewModel it
 * is bound to. A concrete subclass passes every view into the constructor in a fixed order and
 * must implement setChannelViewModel. getChannelViewModel only returns the value stored in
 * mChannelViewModel.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.luister.search.LuisterSearchViewModel;

public abstract class ChannelDetailBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final View divider;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final ImageView emptyStateImage;

    @NonNull
    public final TextView emptyStateText;

    @NonNull
    public final ContentLoadingProgressBar loadingIndicator;

    @NonNull
    public final TextView noResultsTitle;

    @NonNull
    public final TextView channels;

    @NonNull
    public final ImageView podcastsMoreIcon;

    @NonNull
    public final ConstraintLayout recentSearchQueries;

    @NonNull
    public final RecyclerView recentSearchQueriesList;

    @NonNull
    public final TextView countView;

    @NonNull
    public final NestedScrollView searchContainer;

    @NonNull
    public final RecyclerView relatedList;

    @NonNull
    public final RecyclerView searchRecyclerViewPodcasts;

    @NonNull
    public final TextView episodesTitle;

    @NonNull
    public final TextView hint;

    @NonNull
    public final TextView noResultsDescription;


    protected LuisterSearchViewModel mChannelViewModel;
    /**
     * Assigns each view argument to the field of the same name. Arguments are positional, so
     * swapping two of the same type, such as the two Guideline or the three RecyclerView
     * parameters, compiles but wires the wrong view.
     */
    protected ChannelDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ConstraintLayout rootLayout, TextView nameView, View divider, Guideline guidelineStart,
                                   Guideline guidelineEnd, ImageView emptyStateImage, TextView emptyStateText, ContentLoadingProgressBar loadingIndicator,
                                   TextView noResultsTitle, TextView channels, ImageView podcastsMoreIcon, ConstraintLayout recentSearchQueries,
                                   RecyclerView recentSearchQueriesList, TextView countView, NestedScrollView searchContainer, RecyclerView relatedList,
                                   RecyclerView searchRecyclerViewPodcasts, TextView episodesTitle, TextView hint, TextView noResultsDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.nameView = nameView;
        this.divider = divider;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.emptyStateImage = emptyStateImage;
        this.emptyStateText = emptyStateText;
        this.loadingIndicator = loadingIndicator;
        this.noResultsTitle = noResultsTitle;
        this.channels = channels;
        this.podcastsMoreIcon = podcastsMoreIcon;
        this.recentSearchQueries = recentSearchQueries;
        this.recentSearchQueriesList = recentSearchQueriesList;
        this.countView = countView;
        this.searchContainer = searchContainer;
        this.relatedList = relatedList;
        this.searchRecyclerViewPodcasts = searchRecyclerViewPodcasts;
        this.episodesTitle = episodesTitle;
        this.hint = hint;
        this.noResultsDescription = noResultsDescription;
    }

    /**
     * Must accept null, per its annotation. getChannelViewModel reads mChannelViewModel, so the
     * value should be stored there.
     */
    public abstract void setChannelViewModel(@Nullable LuisterSearchViewModel channelViewModel);

    /**
     * Returns the last value a subclass stored, or null before any model is set.
     */
    public LuisterSearchViewModel getChannelViewModel() {
        return mChannelViewModel;
    }
}
