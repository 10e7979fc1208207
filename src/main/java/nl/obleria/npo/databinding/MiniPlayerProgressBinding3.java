/*
 * Binds a mini player layout's progress bar to two LiveData values on the view model. The download
 * progress sets the bar's level, and the download-session flag shows or hides the bar. dirtyFlags
 * uses 0x1 for a progress emission, 0x2 for a session emission, 0x4 for a new view model and 0x8
 * for a full invalidation. Each LiveData has its own observer slot, 0 and 1, and onFieldChange
 * routes each slot to the handler that sets its bit. executeBindings then updates only the views
 * whose mask matches.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.base.DownloadActionsBase;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.player.mini.OnDemandMiniPlayerViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class MiniPlayerProgressBinding3 extends MiniPlayerBinding8 {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.icon_background, 2);
		viewsWithIds.put(com.google.firebase.R.id.icon, 3);
		viewsWithIds.put(R.id.label, 4);
	}

	/**
	 * Holds -1 until the constructor's invalidateAll leaves just 0x8.
	 */
	private long dirtyFlags = -1L;

	public MiniPlayerProgressBinding3(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
	}

	/**
	 * Handler for slot 0. Only field id 0 sets bit 0x1 and reports that a rebind is needed.
	 */
	private boolean onProgressChanged(LiveData<Integer> progress, int fieldId) {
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

	/**
	 * Handler for slot 1. It sets bit 0x2 on field id 0.
	 */
	private boolean onSessionActiveChanged(LiveData<Boolean> sessionActive, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					this.dirtyFlags |= 0x2L;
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
			// 0x8 is in both masks, 0xd and 0xe, so one full invalidation reruns both halves of
			// executeBindings.
			this.dirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onProgressChanged((LiveData<Integer>) object, fieldId);
			case 1:
				return onSessionActiveChanged((LiveData<Boolean>) object, fieldId);
		}
		return false;
	}

	@Override
	public void setViewModel(OnDemandMiniPlayerViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(21);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		DownloadActionsBase viewModel = this.mViewModel;
		int androidxDatabindingViewDataBindingSafeUnboxViewModelDownloadProgress2GetValue = 0;
		LiveData<Boolean> viewModelDownloadSessionActive2 = null;
		boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDownloadSessionActive2GetValue = false;
		LiveData<Integer> viewModelDownloadProgress2 = null;
		Boolean viewModelDownloadSessionActive2GetValue = null;
		Integer viewModelDownloadProgress2GetValue = null;

		if ((dirtyFlags & 0xfL) != 0) {


			// 0xd combines 0x1, 0x4 and 0x8. For example, flags of 0x2 give 0x2 & 0xd = 0, so the
			// bar's level is left alone, while 0x2 & 0xe = 2 updates its visibility.
			if ((dirtyFlags & 0xdL) != 0) {
				// read viewModel.downloadProgress2
				if (viewModel != null) {
					viewModelDownloadProgress2 = viewModel.getDownloadProgress();
				}

				// Swapping the slot-0 registration follows a new view model and drops observation
				// when the view model is null.
				updateLiveDataRegistration(0, viewModelDownloadProgress2);


				// A null LiveData or a null value unboxes to 0, so the bar then shows zero
				// progress.
				if (viewModelDownloadProgress2 != null) {
					// read viewModel.downloadProgress2.getValue()
					viewModelDownloadProgress2GetValue = viewModelDownloadProgress2.getValue();
				}

				// read safeUnbox(viewModel.downloadProgress2.getValue())
				androidxDatabindingViewDataBindingSafeUnboxViewModelDownloadProgress2GetValue = ViewDataBinding.safeUnbox(viewModelDownloadProgress2GetValue);
			}
			if ((dirtyFlags & 0xeL) != 0) {


				if (viewModel != null) {
					// read viewModel.downloadSessionActive2
					viewModelDownloadSessionActive2 = viewModel.getDownloadSessionActive();
				}

				// Slot 1 pairs with onSessionActiveChanged and its LiveData<Boolean> cast.
				updateLiveDataRegistration(1, viewModelDownloadSessionActive2);


				// Null unboxes to false, and that false is passed to setVisibleOrGone for the
				// progress bar.
				if (viewModelDownloadSessionActive2 != null) {
					// read viewModel.downloadSessionActive2.getValue()
					viewModelDownloadSessionActive2GetValue = viewModelDownloadSessionActive2.getValue();
				}

				// read safeUnbox(viewModel.downloadSessionActive2.getValue())
				androidxDatabindingViewDataBindingSafeUnboxViewModelDownloadSessionActive2GetValue = ViewDataBinding.safeUnbox(viewModelDownloadSessionActive2GetValue);
			}
		}
		if ((dirtyFlags & 0xdL) != 0) {

			this.progressBar.setProgress(androidxDatabindingViewDataBindingSafeUnboxViewModelDownloadProgress2GetValue);
		}
		if ((dirtyFlags & 0xeL) != 0) {

			ViewBindingAdaptersKt.setVisibleOrGone(this.progressBar, androidxDatabindingViewDataBindingSafeUnboxViewModelDownloadSessionActive2GetValue);
		}
	}

	private MiniPlayerProgressBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The local field count of 2 matches the two observer slots. Bindings index 0 is the root
		// layout, 1 is the progress bar, and 2 to 4 come from the id map.
		super(bindingComponent, root, 2
				, (ProgressBar) bindings[1]
				, (ImageView) bindings[3]
				, (ImageView) bindings[2]
				, (TextView) bindings[4]
				, (ConstraintLayout) bindings[0]
			);
		// Only progressBar and rootLayout have their tags reset. The three views found through the
		// id map are left as they are.
		this.progressBar.setTag(null);
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}
}
