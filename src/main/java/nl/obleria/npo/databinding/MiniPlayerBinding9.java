/*
 * Holds the views of a mini player layout, all fixed once by the constructor: toggle, cast and
 * collapse buttons, two images, a loading indicator, title and date texts, a card and the control
 * and root layouts. It also carries a nullable MiniPlayerModel, which is stored by the abstract
 * setPlayer that a concrete subclass implements and read back with getPlayer.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MiniPlayerBinding9 extends ViewDataBinding {
    /**
     * Holds whatever the subclass's setPlayer stored; null before any call.
     */
    @Nullable
    protected nl.obleria.npo.player.mini.MiniPlayerModel player;
    @NonNull
    public final ImageButton btnMiniToggle;
    @NonNull
    public final CardView card;
    @NonNull
    public final LinearLayout controls;
    @NonNull
    public final ImageButton btnMiniCast;
    @NonNull
    public final ImageButton btnCollapse;
    @NonNull
    public final ProgressBar streamLoadingIndicator18;
    @NonNull
    public final ImageView imgBroadcast;
    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView title;

    /**
     * Views arrive in a different order from the field declarations and are assigned by name, so a
     * caller must follow this parameter order. The two TextViews, date and title, share a type, as
     * do the three ImageButtons, so a swap would still compile.
     */
    protected MiniPlayerBinding9(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnMiniToggle
        , ImageButton btnMiniCast
        , ImageButton btnCollapse
        , TextView date
        , CardView card
        , ImageView imgBroadcast
        , ImageView itemImage
        , ConstraintLayout rootLayout
        , LinearLayout controls
        , ProgressBar streamLoadingIndicator18
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMiniToggle = btnMiniToggle;
        this.btnMiniCast = btnMiniCast;
        this.btnCollapse = btnCollapse;
        this.date = date;
        this.card = card;
        this.imgBroadcast = imgBroadcast;
        this.itemImage = itemImage;
        this.rootLayout = rootLayout;
        this.controls = controls;
        this.streamLoadingIndicator18 = streamLoadingIndicator18;
        this.title = title;
    }
    public abstract void setPlayer(@Nullable nl.obleria.npo.player.mini.MiniPlayerModel player) ;

    public nl.obleria.npo.player.mini.MiniPlayerModel getPlayer() {
        return player;
    }
}
