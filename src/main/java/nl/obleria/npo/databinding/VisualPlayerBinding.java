package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.player.visual.NowPlayingItemViewModel;

/**
 * Base for image player bindings. It holds the view references handed in by the subclass
 * constructor and the NowPlayingItemViewModel passed to setVisual.
 */
public abstract class VisualPlayerBinding extends ViewDataBinding {
	protected VisualPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
								  ImageButton btnMore, CardView image, TextView titleText, TextView subtitleText,
								  TextView detailText, TextView extraText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnMore = btnMore;
		// The constructor parameter named image is stored as cardView.
		this.cardView = image;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.detailText = detailText;
		this.extraText = extraText;
	}
	public abstract void setVisual(NowPlayingItemViewModel image);

	public NowPlayingItemViewModel getVisual() {
		return image;
	}
	public final ImageButton btnMore;
	public final CardView cardView;
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView detailText;
	public final TextView extraText;
	/**
	 * Stays null until an implementation of setVisual assigns it.
	 */
	protected NowPlayingItemViewModel image;
}
