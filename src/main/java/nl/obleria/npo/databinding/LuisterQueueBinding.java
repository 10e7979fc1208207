package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.luister.queue.PlayerQueueViewModel;
import nl.obleria.npo.player.mini.LuisterMiniPlayerView;

/**
 * Holds the views of the queue screen as final fields, each set once in the constructor. The model
 * is kept in mQueue, and setQueue is left to a subclass.
 */
public abstract class LuisterQueueBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final TextView bottomCenterLabel;
    public final ImageView coverImage;
    public final ImageView backgroundImage;
    public final ConstraintLayout topMessageContainer;
    public final Guideline startGuideline;
    public final ImageView logoImage;
    public final Guideline endGuideline;
    public final LuisterMiniPlayerView miniPlayer;
    public final TextView moduleText;
    public final Group coverImageGroup;
    public final ImageView shareButton;
    public final TextView scheduleIndicator;
    public final TextView subtitleText;
    /**
     * This is a nested binding for an included row, not a plain view. Its own variable is set
     * through that binding, not through this class.
     */
    public final QueueItemBinding4 nowPlaying;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final Guideline topGuideline;
    public final NestedScrollView scrollView;
    public final Guideline bottomGuideline;
    public final TextView titleText;
    public final TextView topMessageText;
    public final TextView topZeroLabel;
    public final Toolbar toolbar;
    public final View statusbar;
    public final Group contentGroup;
    /**
     * Null until setQueue is called.
     */
    protected PlayerQueueViewModel mQueue;

    /**
     * Every view arrives already resolved from the inflated layout. _localFieldCount tells the
     * base class how many observable slots a subclass may register.
     */
    protected LuisterQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backButton, TextView bottomCenterLabel, ImageView coverImage,
            ImageView backgroundImage, ConstraintLayout topMessageContainer, Guideline startGuideline,
            ImageView logoImage, Guideline endGuideline, LuisterMiniPlayerView miniPlayer,
            TextView moduleText, Group coverImageGroup, ImageView shareButton,
            TextView scheduleIndicator, TextView subtitleText, QueueItemBinding4 nowPlaying,
            RecyclerView recyclerView, ProgressBar progressBar, Guideline topGuideline,
            NestedScrollView scrollView, Guideline bottomGuideline, TextView titleText,
            TextView topMessageText, TextView topZeroLabel, Toolbar toolbar, View statusbar,
            Group contentGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.bottomCenterLabel = bottomCenterLabel;
        this.coverImage = coverImage;
        this.backgroundImage = backgroundImage;
        this.topMessageContainer = topMessageContainer;
        this.startGuideline = startGuideline;
        this.logoImage = logoImage;
        this.endGuideline = endGuideline;
        this.miniPlayer = miniPlayer;
        this.moduleText = moduleText;
        this.coverImageGroup = coverImageGroup;
        this.shareButton = shareButton;
        this.scheduleIndicator = scheduleIndicator;
        this.subtitleText = subtitleText;
        this.nowPlaying = nowPlaying;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.topGuideline = topGuideline;
        this.scrollView = scrollView;
        this.bottomGuideline = bottomGuideline;
        this.titleText = titleText;
        this.topMessageText = topMessageText;
        this.topZeroLabel = topZeroLabel;
        this.toolbar = toolbar;
        this.statusbar = statusbar;
        this.contentGroup = contentGroup;
    }

    /**
     * Declared here so callers can set the model without knowing the concrete binding class.
     */
    public abstract void setQueue(PlayerQueueViewModel queue);
}
