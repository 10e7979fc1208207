/*
 * Abstract binding base that only holds final references to a layout's views: a recycler list,
 * header and subtitle text, artwork, two guidelines, a progress indicator, the mini player view
 * and a coordinator layout. It declares no variables and no binding logic, so subclasses supply
 * the views by position through the constructor.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.obleria.npo.player.mini.LuisterMiniPlayerView;

public abstract class MiniPlayerBinding extends ViewDataBinding {
    public final ImageView artwork;
    public final CoordinatorLayout coordinatorLayout;
    public final Guideline endGuideline;
    public final TextView headerText;
    public final LuisterMiniPlayerView miniPlayer;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;
    public final Guideline startGuideline;
    public final TextView subtitleText;

    /**
     * Arguments are assigned by position. The two Guidelines and the two TextViews share types, so
     * passing them in the wrong order compiles but swaps start with end or header with subtitle.
     */
    protected MiniPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView headerText, ImageView artwork, Guideline startGuideline, Guideline endGuideline, CircularProgressIndicator progressIndicator, TextView subtitleText, LuisterMiniPlayerView miniPlayer, CoordinatorLayout coordinatorLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.headerText = headerText;
        this.artwork = artwork;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.progressIndicator = progressIndicator;
        this.subtitleText = subtitleText;
        this.miniPlayer = miniPlayer;
        this.coordinatorLayout = coordinatorLayout;
    }
}
