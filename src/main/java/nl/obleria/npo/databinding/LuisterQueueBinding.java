/*
 * Abstract binding for the play-queue screen. It holds final references to every view a concrete
 * subclass resolves, plus the queue view model in mQueue. Subclasses pass the views by position to
 * the constructor, which copies each one into its field. They also implement setQueue, and
 * getQueue reads the same field back. The base adds no binding logic of its own.
 */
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

public abstract class LuisterQueueBinding extends ViewDataBinding {
    public final ImageView backArrow;
    public final TextView bottomCenterLabel;
    public final ImageView coverImage;
    public final ImageView closeQueueOverlay;
    public final ConstraintLayout topMessageContainer;
    public final Guideline endGuideline;
    public final ImageView iconEmptyQueue;
    public final Guideline leftGuideline;
    public final LuisterMiniPlayerView miniplayer;
    public final TextView moduleText;
    public final Group coverImageGroup;
    public final ImageView noQueueImg;
    public final TextView noQueueSubtitle;
    public final TextView noQueueTitle;
    /**
     * This is a nested binding of type QueueItemBinding4, the base that NowPlayingBinding extends,
     * so the current-item row is fed through its own setQueueItem rather than through this
     * binding.
     */
    public final QueueItemBinding4 nowPlaying;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final Guideline rightGuideline;
    public final NestedScrollView scroller;
    public final Guideline startGuideline;
    public final TextView subtitle;
    public final TextView topMessageText;
    public final TextView titleTextView;
    public final Toolbar toolbar;
    public final View touchAreaClearQueue;
    public final Group contentGroup;
    /**
     * Holds whatever the subclass's setQueue last stored; it is null until then.
     */
    protected PlayerQueueViewModel mQueue;

    /**
     * The parameter order differs from the field declaration order, and neighbouring parameters
     * often share a type (four Guidelines, several ImageViews and TextViews). A subclass that
     * swaps two arguments still compiles but wires the wrong view.
     */
    protected LuisterQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backArrow, TextView bottomCenterLabel, ImageView coverImage,
            ImageView closeQueueOverlay, ConstraintLayout topMessageContainer, Guideline endGuideline,
            ImageView iconEmptyQueue, Guideline leftGuideline, LuisterMiniPlayerView miniplayer,
            TextView moduleText, Group coverImageGroup, ImageView noQueueImg,
            TextView noQueueSubtitle, TextView noQueueTitle, QueueItemBinding4 nowPlaying,
            RecyclerView recyclerView, ProgressBar progressBar, Guideline rightGuideline,
            NestedScrollView scroller, Guideline startGuideline, TextView subtitle,
            TextView topMessageText, TextView titleTextView, Toolbar toolbar, View touchAreaClearQueue,
            Group contentGroup) {
        // The base call runs before the assignments below, so the view fields are still null while
        // ViewDataBinding's constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrow = backArrow;
        this.bottomCenterLabel = bottomCenterLabel;
        this.coverImage = coverImage;
        this.closeQueueOverlay = closeQueueOverlay;
        this.topMessageContainer = topMessageContainer;
        this.endGuideline = endGuideline;
        this.iconEmptyQueue = iconEmptyQueue;
        this.leftGuideline = leftGuideline;
        this.miniplayer = miniplayer;
        this.moduleText = moduleText;
        this.coverImageGroup = coverImageGroup;
        this.noQueueImg = noQueueImg;
        this.noQueueSubtitle = noQueueSubtitle;
        this.noQueueTitle = noQueueTitle;
        this.nowPlaying = nowPlaying;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.rightGuideline = rightGuideline;
        this.scroller = scroller;
        this.startGuideline = startGuideline;
        this.subtitle = subtitle;
        this.topMessageText = topMessageText;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
        this.touchAreaClearQueue = touchAreaClearQueue;
        this.contentGroup = contentGroup;
    }

    /**
     * Declared without a body, so storing into mQueue and scheduling a rebind is up to the
     * concrete subclass.
     */
    public abstract void setQueue(PlayerQueueViewModel queue);

    public PlayerQueueViewModel getQueue() {
        return mQueue;
    }
}
