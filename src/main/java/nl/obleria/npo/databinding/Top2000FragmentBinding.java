/*
 * Abstract binding base for a Top 2000 screen. It holds twelve views handed in by a subclass
 * constructor, plus a Top2000ViewModel. The model field is protected and read back by getModel.
 * setModel is abstract, so assigning the model is left to a subclass, and getModel returns null
 * until one does.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.top2000.Top2000ViewModel;
import nl.obleria.npo.widget.ClearFocusEditText;

public abstract class Top2000FragmentBinding extends ViewDataBinding {
	protected Top2000FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
									 ContentLoadingProgressBar progressBar, Spinner dateFilter, Guideline guidelineSpinner,
									 AppCompatTextView inactiveSearchButtonText, ImageView inactiveSearchIcon, RecyclerView playedTracksList, LinearLayoutCompat podcastSearch,
									 ClearFocusEditText podcastSearchText, ConstraintLayout searchButtonLayout, Toolbar toolbar,
									 TextView toolbarTitle, FrameLayout viewFlipper) {
		super(_bindingComponent, _root, _localFieldCount);
		this.progressBar = progressBar;
		this.dateFilter = dateFilter;
		this.guidelineSpinner = guidelineSpinner;
		this.inactiveSearchButtonText = inactiveSearchButtonText;
		this.inactiveSearchIcon = inactiveSearchIcon;
		this.playedTracksList = playedTracksList;
		this.podcastSearch = podcastSearch;
		this.podcastSearchText = podcastSearchText;
		this.searchButtonLayout = searchButtonLayout;
		this.toolbar = toolbar;
		this.toolbarTitle = toolbarTitle;
		this.viewFlipper = viewFlipper;
	}
	public abstract void setModel(Top2000ViewModel model);

	/**
	 * Returns the field directly, with no null check.
	 */
	public Top2000ViewModel getModel() {
		return model;
	}
	public final ContentLoadingProgressBar progressBar;
	public final Spinner dateFilter;
	public final Guideline guidelineSpinner;
	public final AppCompatTextView inactiveSearchButtonText;
	public final ImageView inactiveSearchIcon;
	public final RecyclerView playedTracksList;
	public final LinearLayoutCompat podcastSearch;
	public final ClearFocusEditText podcastSearchText;
	public final ConstraintLayout searchButtonLayout;
	public final Toolbar toolbar;
	public final TextView toolbarTitle;
	public final FrameLayout viewFlipper;
	/**
	 * Not final, so a subclass's setModel can assign it after construction.
	 */
	protected Top2000ViewModel model;
}
