/*
 * Binds a FrameLayout-rooted layout to a MainViewModel. The view model's live channel number
 * selects the image resource shown in logoView, and the container gets a status-bar inset. All
 * state is in dirtyFlags: bit 0x1 marks an emission from the observed LiveData, 0x2 a new view
 * model and 0x4 a full invalidation. Setters and the change callback set bits and request a
 * rebind. executeBindings reads and clears the bits under the same lock before it touches any
 * view.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.main.MainViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class BadgeBinding extends MainLogoBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds = null;

	private final FrameLayout container;
	/**
	 * Starts as all ones, but the constructor's invalidateAll narrows it to 0x4, so the first pass
	 * applies every binding, the inset included.
	 */
	private long dirtyFlags = -1L;

	public BadgeBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
	}

	/**
	 * Runs when the LiveData registered in slot 0 emits. Only field id 0 counts, and returning
	 * true tells the base class a rebind is needed.
	 */
	private boolean onBadgeChanged(androidx.lifecycle.LiveData<Integer> badgeNumber, int fieldId) {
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
			// This assigns rather than ORs, because 0x4 passes every mask in executeBindings, so
			// any pending 0x1 or 0x2 is covered.
			this.dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onBadgeChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
		}
		return false;
	}

	@Override
	public void setViewModel(MainViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 0x2L;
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
		MainViewModel viewModel = this.viewModel;
		LiveData<Integer> viewModelBadgeNumber = null;
		Integer viewModelBadgeNumberGetValue = null;
		int androidxDatabindingViewDataBindingSafeUnboxViewModelBadgeNumberGetValue = 0;

		if ((dirtyFlags & 0x7L) != 0) {

			// read viewModel.channelNumberValue
			if (viewModel != null) {
				viewModelBadgeNumber = viewModel.getChannelNumberLive();
			}

			// Re-registering slot 0 on each pass moves observation to the current view model's
			// LiveData, or drops it when the view model is null.
			updateLiveDataRegistration(0, viewModelBadgeNumber);


			if (viewModelBadgeNumber != null) {
				// read viewModel.channelNumberValue.getValue()
				viewModelBadgeNumberGetValue = viewModelBadgeNumber.getValue();
			}

			// read safeUnbox(viewModel.channelNumberValue.getValue())
			androidxDatabindingViewDataBindingSafeUnboxViewModelBadgeNumberGetValue = ViewDataBinding.safeUnbox(viewModelBadgeNumberGetValue);
		}
		// Any of the three bits reaches here. A null view model or an empty LiveData unboxes to 0,
		// which is passed on as the resource id.
		if ((dirtyFlags & 0x7L) != 0) {

			ViewBindingAdaptersKt.setImageResourceId(this.logoView, androidxDatabindingViewDataBindingSafeUnboxViewModelBadgeNumberGetValue);
		}
		// Only invalidateAll sets 0x4, so the inset is applied once per full rebind. After
		// setViewModel the flags are 0x2, 0x2 & 0x4 is 0, and this step is skipped.
		if ((dirtyFlags & 0x4L) != 0) {

			ViewBindingAdaptersKt.insetStatusBar(this.container, true);
		}
	}

	private BadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// mapBindings was given 2 slots: index 0 is the root container and index 1 is the logo
		// image handed to the superclass.
		super(bindingComponent, root, 1
				, (ImageView) bindings[1]
			);
		this.logoView.setTag(null);
		this.container = (FrameLayout) bindings[0];
		this.container.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}
}
