/*
 * Inflates the npo_player_view layout straight into a caller-supplied parent, since the layout has
 * no root of its own, and keeps the parent plus the player view found in it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.bitmovin.player.PlayerView;
import nl.obleria.npo.luister.R;

/**
 * View binding of layout npo_player_view, which merges into its parent.
 */
public final class NpoPlayerViewBinding implements ViewBinding {
    private final View rootView;
    public final PlayerView bitmovinPlayerView;

    private NpoPlayerViewBinding(View rootView, PlayerView bitmovinPlayerView) {
        this.rootView = rootView;
        this.bitmovinPlayerView = bitmovinPlayerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static NpoPlayerViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // This two-argument form adds the inflated views to parent, and a layout that merges into
        // its parent cannot be inflated without one, so parent must not be null.
        inflater.inflate(R.layout.npo_player_view, parent);
        // findViewById yields null if the id is absent from the inflated layout.
        return new NpoPlayerViewBinding(parent, parent.findViewById(R.id.bitmovin_player_view));
    }
}
