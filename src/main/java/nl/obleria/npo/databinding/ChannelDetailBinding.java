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

/**
 * Abstract binding holding the channel detail views; concrete bindings pass each view in and
 * implement setChannelViewModel.
 */
public abstract class ChannelDetailBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final View overlay;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView episodesList;

    @NonNull
    public final TextView countView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView relatedList;

    @NonNull
    public final RecyclerView showsList;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView durationView;


    protected LuisterSearchViewModel mChannelViewModel;
    /**
     * Many parameters share a type: eight TextViews, three RecyclerViews, two each of Guideline,
     * ImageView and ConstraintLayout. A swapped argument in a subclass's super call still compiles
     * but binds the wrong view, so keep the order in step.
     */
    protected ChannelDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ConstraintLayout rootLayout, TextView nameView, View overlay, Guideline guidelineStart,
                                   Guideline guidelineEnd, ImageView imageView, TextView dateView, ContentLoadingProgressBar progressBar,
                                   TextView descriptionView, TextView titleView, ImageView coverImage, ConstraintLayout contentLayout,
                                   RecyclerView episodesList, TextView countView, NestedScrollView scrollView, RecyclerView relatedList,
                                   RecyclerView showsList, TextView emptyView, TextView subtitleView, TextView durationView) {
        // The local field count sizes the observer slots; it must cover every id a subclass
        // registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.nameView = nameView;
        this.overlay = overlay;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.imageView = imageView;
        this.dateView = dateView;
        this.progressBar = progressBar;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.episodesList = episodesList;
        this.countView = countView;
        this.scrollView = scrollView;
        this.relatedList = relatedList;
        this.showsList = showsList;
        this.emptyView = emptyView;
        this.subtitleView = subtitleView;
        this.durationView = durationView;
    }

    /**
     * Marked nullable; implementations must accept null.
     */
    public abstract void setChannelViewModel(@Nullable LuisterSearchViewModel channelViewModel);
}
