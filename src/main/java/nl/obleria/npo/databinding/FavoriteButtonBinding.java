/*
 * Binds a podcast row to a PodcastViewModel. It shows the title and podcast name, with lowercased
 * content descriptions, a thumbnail, and a favorite icon whose drawable and description follow the
 * view model's subscribed LiveData. Clicks on the icon and on the container both go through
 * IndexedClickListener back into onViewClicked, which dispatches by index. In dirtyFlags, bit 0x1
 * marks a subscription change, 0x2 a new view model and 0x4 a full invalidation. executeBindings
 * copies and clears these bits under the lock, then refreshes only the views each bit affects, so
 * a subscription change alone leaves the texts and thumbnail untouched.
 */
package nl.obleria.npo.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.data.model.Podcast;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.podcast.PodcastViewModel;
import nl.obleria.npo.luister.detail.ProgramDetailLinks;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

/**
 * There are two click events: one on the favorite image (that toggles the subscription) and one
 * on the layout, which opens the podcast.
 */
public class FavoriteButtonBinding extends ItemPodcastBinding implements IndexedClickListener.ClickCallback {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		// R.id.image is looked up by id into slot 5, which the constructor passes to the
		// superclass as its CardView.
		viewsWithIds.put(R.id.image, 5);
	}

	private final ConstraintLayout container;
	private final ImageView icon;
	private final View.OnClickListener favoriteClickListener;
	private final View.OnClickListener podcastClickListener;

	/**
	 * Holds -1 until the constructor's invalidateAll sets it to 0x4.
	 */
	private long dirtyFlags = -1L;

	public FavoriteButtonBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
	}

	/**
	 * Called for LiveData slot 0, the subscribed state. Only field id 0 sets bit 0x1 and asks for
	 * a rebind.
	 */
	private boolean onFavoriteChanged(LiveData<Boolean> favorite, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					this.dirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This overwrites rather than ORs, because 0x4 passes every mask in executeBindings,
			// so no pending work is lost.
			this.dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onFavoriteChanged((LiveData<Boolean>) object, fieldId);
		}
		return false;
	}

	@Override
	public void setViewModel(PodcastViewModel viewModel) {
		// Bit 0x2 passes both the 0x6 text mask and the 0x7 favorite mask, so a new view model
		// refreshes every view except the click listeners.
		this.mViewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(41);
		super.requestRebind();
	}

	@Override
	public final void onViewClicked(int index, View view) {
		switch(index) {
			case 1: {
				PodcastViewModel viewModel = this.mViewModel;
				boolean viewModelNotNull = (viewModel != null);
				if (viewModelNotNull) {

					Podcast viewModelPodcast = viewModel.getPodcast();
					Context context = getRoot().getContext();

					// The podcast id is turned into a string with String.valueOf and handed on
					// together with the root view's context.
					ProgramDetailLinks.INSTANCE.openPodcast(context, String.valueOf(viewModelPodcast.getId()));
				}
				break;
			}
			case 2: {
				PodcastViewModel viewModel = this.mViewModel;
				boolean viewModelNotNull = (viewModel != null);
				if (viewModelNotNull) {

					viewModel.toggleSubscription();
				}
				break;
			}
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		PodcastViewModel viewModel = this.mViewModel;
		Podcast viewModelPodcast = null;
		String viewModelTitle = null;
		String viewModelTitleLowerCase = null;
		String viewModelPodcastName = null;
		String viewModelPodcastThumbUrl = null;
		String viewModelPodcastNameLowerCase = null;
		Drawable androidxDatabindingViewDataBindingSafeUnboxViewModelSubscribedLiveDataEBooleanDrawableDrawableValueImageViewGetContextRDrawableFavoriteActiveRDrawableFavoriteLightGetDrawableValueImageViewGetContextRDrawableFavoriteActiveRDrawableFavoriteLight = null;
		String viewModelSubscribedContentDescription = null;
		LiveData<Boolean> viewModelSubscribedLiveData = null;
		Boolean viewModelSubscribedLiveDataGetValue = null;
		boolean viewModelEnabled = false;
		boolean viewModelEnabledBooleanFalse = false;
		boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSubscribedLiveDataGetValue = false;

		// The subscription block runs for any of the three bits. The view-model reads nested
		// inside it run only for 0x2 or 0x4, since mask 0x6 excludes the LiveData bit.
		if ((dirtyFlags & 0x7L) != 0) {

			// read viewModel.subscribedLiveData
			if (viewModel != null) {
				viewModelSubscribedLiveData = viewModel.getSubscribedLiveData();
			}

			// Re-registration moves observation to the current view model's LiveData, or drops it
			// when the view model is null.
			updateLiveDataRegistration(0, viewModelSubscribedLiveData);


			if (viewModelSubscribedLiveData != null) {
				// read viewModel.subscribedLiveData.getValue()
				viewModelSubscribedLiveDataGetValue = viewModelSubscribedLiveData.getValue();
			}

			// read safeUnbox(viewModel.subscribedLiveData.getValue())
			androidxDatabindingViewDataBindingSafeUnboxViewModelSubscribedLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelSubscribedLiveDataGetValue);
			// These bits are set only in the local copy: true sets 0x10 and 0x40, false sets 0x8
			// and 0x20. None of them is written back to the field.
			if((dirtyFlags & 0x7L) != 0) {
				// A null view model or a null value unboxes to false, which selects the light
				// drawable and the favorite_button description.
				if(androidxDatabindingViewDataBindingSafeUnboxViewModelSubscribedLiveDataGetValue) {
						dirtyFlags |= 0x10L;
						dirtyFlags |= 0x40L;
					}
					else {
						dirtyFlags |= 0x8L;
						dirtyFlags |= 0x20L;
					}
			}

			// read safeUnbox(viewModel.subscribedLiveData.getValue()) ? @drawable/ic_favorite_active : @drawable/ic_favorite_light
			androidxDatabindingViewDataBindingSafeUnboxViewModelSubscribedLiveDataEBooleanDrawableDrawableValueImageViewGetContextRDrawableFavoriteActiveRDrawableFavoriteLightGetDrawableValueImageViewGetContextRDrawableFavoriteActiveRDrawableFavoriteLight = AppCompatResources.getDrawable(this.imageView.getContext(), androidxDatabindingViewDataBindingSafeUnboxViewModelSubscribedLiveDataGetValue ? R.drawable.ic_favorite_active : R.drawable.ic_favorite_light);
			// read safeUnbox(viewModel.subscribedLiveData.getValue()) ? @string/un_favorite_button : @string/favorite_button
			viewModelSubscribedContentDescription = (androidxDatabindingViewDataBindingSafeUnboxViewModelSubscribedLiveDataGetValue) ? (this.imageView.getResources().getString(R.string.un_favorite_button)) : (this.imageView.getResources().getString(R.string.favorite_button));

			// For example, after a subscription change the flags are 0x1, and 0x1 & 0x6 is 0, so
			// the title, podcast and enabled state are not reread.
			if ((dirtyFlags & 0x6L) != 0) {
				if (viewModel != null) {
					viewModelTitle = viewModel.getTitle();
					// read viewModel.podcast
					viewModelPodcast = viewModel.getPodcast();
					// read viewModel.enabled
					viewModelEnabled = viewModel.isEnabled();
				}
				if (viewModelTitle != null) {
					// read viewModel.title.toLowerCase()
					viewModelTitleLowerCase = viewModelTitle.toLowerCase();
				}
				if (viewModelPodcast != null) {
					// read viewModel.podcast.thumbUrl
					viewModelPodcastThumbUrl = viewModelPodcast.getThumbUrl();
					// read viewModel.podcast.name
					viewModelPodcastName = viewModelPodcast.getName();
				}
				// read !viewModel.enabled
				viewModelEnabledBooleanFalse = !viewModelEnabled;
				if (viewModelPodcastName != null) {
					// read viewModel.podcast.name.toLowerCase()
					viewModelPodcastNameLowerCase = viewModelPodcastName.toLowerCase();
				}
			}
		}
		// setVisibleOrGone receives the negation of isEnabled. With no view model, enabled stays
		// false, so true is passed.
		if ((dirtyFlags & 0x6L) != 0) {

			// Content descriptions use the lowercased strings, behind the SDK check. A null title
			// or name leaves its description null.
			if (ViewDataBinding.getBuildSdkInt() >= 4) {
				this.titleText.setContentDescription(viewModelTitleLowerCase);
				this.subtitleText.setContentDescription(viewModelPodcastNameLowerCase);
			}
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
			ViewBindingAdaptersKt.setVisibleOrGone(this.imageView, viewModelEnabledBooleanFalse);
			// A null podcast leaves the thumbnail URL null, and that null is what loadImage
			// receives.
			ViewBindingAdaptersKt.loadImage(this.icon, viewModelPodcastThumbUrl, false, "1to1", null, null, false, null, false, null, null);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelPodcastName);
		}
		if ((dirtyFlags & 0x7L) != 0) {

			if (ViewDataBinding.getBuildSdkInt() >= 4) {
				this.imageView.setContentDescription(viewModelSubscribedContentDescription);
			}
			androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, androidxDatabindingViewDataBindingSafeUnboxViewModelSubscribedLiveDataEBooleanDrawableDrawableValueImageViewGetContextRDrawableFavoriteActiveRDrawableFavoriteLightGetDrawableValueImageViewGetContextRDrawableFavoriteActiveRDrawableFavoriteLight);
		}
		// The listeners are attached only on a full invalidation, which the constructor triggers.
		// The listener objects never change after construction.
		if ((dirtyFlags & 0x4L) != 0) {

			this.imageView.setOnClickListener(this.favoriteClickListener);
			this.container.setOnClickListener(this.podcastClickListener);
		}
	}

	private FavoriteButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots 1 to 4 are views located by mapBindings without the id map, and slot 5 comes from
		// the id map. Slot 0 is the ConstraintLayout root, kept as container.
		super(bindingComponent, root, 1
				, (TextView) bindings[4]
				, (AppCompatImageView) bindings[2]
				, (CardView) bindings[5]
				, (TextView) bindings[3]
			);
		this.titleText.setTag(null);
		this.imageView.setTag(null);
		this.container = (ConstraintLayout) bindings[0];
		this.container.setTag(null);
		this.icon = (ImageView) bindings[1];
		this.icon.setTag(null);
		this.subtitleText.setTag(null);
		setRootTag(root);
		// Both listeners are built before invalidateAll, so they already exist when the first
		// rebind attaches them.
		this.favoriteClickListener = new IndexedClickListener(this, 2);
		this.podcastClickListener = new IndexedClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// No variable id is accepted here, so the view model can be supplied only through
		// setViewModel.
		return false;
	}
}
