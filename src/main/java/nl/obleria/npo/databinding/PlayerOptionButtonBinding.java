/*
 * Binds one option button whose LinearLayout root holds an icon and a label. inflate creates it
 * from player_option_button, and bind looks up both children by id, throwing when either one is
 * absent. The binding also carries an optional item view model that callers set and read; nothing
 * here reads it.
 */
package nl.obleria.npo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.player.mini.OnDemandMiniPlayerViewModel;

/**
 * View binding of player_option_button, one icon-and-label option of the expanded Luister mini
 * player; LuisterMiniPlayerBinding binds each include of it.
 */
public final class PlayerOptionButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    /** The mini player's item model, which the download option is given (set by LuisterMiniPlayerView). */
    @Nullable
    private OnDemandMiniPlayerViewModel mItemViewModel;

    private PlayerOptionButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
                                      @NonNull TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    public void setItemViewModel(@Nullable OnDemandMiniPlayerViewModel itemViewModel) {
        mItemViewModel = itemViewModel;
    }

    @Nullable
    public OnDemandMiniPlayerViewModel getItemViewModel() {
        return mItemViewModel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerOptionButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view afterwards, so bind receives the button's
        // own root rather than parent. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.player_option_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerOptionButtonBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the exception names whichever of icon or label is
        // missing.
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                // The cast requires the root to be a LinearLayout; any other root type throws
                // ClassCastException.
                return new PlayerOptionButtonBinding((LinearLayout) rootView, icon, label);
            }
        }
        // Reached only when a child is missing. getResourceName turns the numeric id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
