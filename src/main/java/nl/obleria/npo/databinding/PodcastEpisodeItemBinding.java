/*
 * Binds a home card to a PodcastEpisodeItemProvider. The episode title fills titleText, with a
 * lowercased copy as its content description, and the episode feed's thumbnail is loaded into an
 * image view. No LiveData is observed, so views change only when setViewModel or invalidateAll
 * sets a flag and a rebind runs. Bit 0x1 marks a new view model and 0x4 a full invalidation, and
 * executeBindings acts on mask 0x5.
 */
package nl.obleria.npo.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.data.model.Podcast;
import nl.obleria.npo.data.model.PodcastEpisode;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.home.PodcastEpisodeItemProvider;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class PodcastEpisodeItemBinding extends HomeCardBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		// R.id.image maps to slot 3, the CardView given to the superclass. The ImageView kept in
		// the private image field is a different view, from slot 1.
		viewsWithIds.put(R.id.image, 3);
	}

	private final ImageView image;
	private long dirtyFlags = -1L;

	public PodcastEpisodeItemBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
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
			this.dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public void setContext(Context context) {
		this.mContext = context;
	}

	@Override
	public void setViewModel(PodcastEpisodeItemProvider viewModel) {
		this.mViewModel = viewModel;
		synchronized (this) {
			// 0x1 & 0x5 is nonzero, so the next rebind rereads the episode.
			this.dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(41);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		PodcastEpisodeItemProvider viewModel = this.mViewModel;
		String viewModelPodcastEpisodeTitleLowerCase = null;
		String viewModelPodcastEpisodeTitle = null;
		Podcast viewModelPodcastEpisodeFeed = null;
		String viewModelPodcastEpisodeFeedThumbUrl = null;
		PodcastEpisode viewModelPodcastEpisode = null;

		if ((dirtyFlags & 0x5L) != 0) {

			if (viewModel != null) {
				// read viewModel.podcastEpisode
				viewModelPodcastEpisode = viewModel.getPodcastEpisode();
			}
			// Each step tolerates null. A missing view model, episode, title or feed leaves the
			// later values null, so the title is set to null text and loadImage gets a null URL.
			if (viewModelPodcastEpisode != null) {
				// read viewModel.podcastEpisode.title
				viewModelPodcastEpisodeTitle = viewModelPodcastEpisode.getTitle();
				// read viewModel.podcastEpisode.feed
				viewModelPodcastEpisodeFeed = viewModelPodcastEpisode.getFeed();
			}
			if (viewModelPodcastEpisodeTitle != null) {
				// read viewModel.podcastEpisode.title.toLowerCase()
				viewModelPodcastEpisodeTitleLowerCase = viewModelPodcastEpisodeTitle.toLowerCase();
			}
			if (viewModelPodcastEpisodeFeed != null) {
				// read viewModel.podcastEpisode.feed.thumbUrl
				viewModelPodcastEpisodeFeedThumbUrl = viewModelPodcastEpisodeFeed.getThumbUrl();
			}
		}
		if ((dirtyFlags & 0x5L) != 0) {

			// The thumbnail goes into the ImageView field, not the CardView from slot 3.
			ViewBindingAdaptersKt.loadImage(this.image, viewModelPodcastEpisodeFeedThumbUrl, false, "1to1", null, null, false, null, false, null, null);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelPodcastEpisodeTitle);
			if(ViewDataBinding.getBuildSdkInt() >= 4) {
				this.titleText.setContentDescription(viewModelPodcastEpisodeTitleLowerCase);
			}
		}
	}

	private PodcastEpisodeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 0 matches onFieldChange, which always returns false.
		super(bindingComponent, root, 0
				, (CardView) bindings[3]
				, (TextView) bindings[2]
				, (ConstraintLayout) bindings[0]
			);
		this.image = (ImageView) bindings[1];
		this.image.setTag(null);
		this.titleText.setTag(null);
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}
}
