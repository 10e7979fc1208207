/*
 * Binds an onboarding screen that has no variables and no observed data. It only maps its eight
 * views, the root layout at index 0 and seven more by id, and hands those seven to the superclass.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import nl.obleria.npo.luister.R;

public class OnboardingBinding extends TabsBinding3 {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.blur_background, 1);
		viewsWithIds.put(R.id.triangle_background, 2);
		viewsWithIds.put(R.id.step_pager, 3);
		viewsWithIds.put(R.id.page_indicator, 4);
		viewsWithIds.put(R.id.align_bottom, 5);
		viewsWithIds.put(R.id.next_step, 6);
		viewsWithIds.put(R.id.skip_onboarding, 7);
	}

	private final ConstraintLayout rootLayout;
	/**
	 * Bit 0x1 is the only flag. invalidateAll sets it and executeBindings clears it, so
	 * hasPendingBindings is true only between those two calls.
	 */
	private long dirtyFlags = -1L;

	public OnboardingBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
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
			this.dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The local field count is 0, so no observable is ever registered and this method always
		// reports no change.
		return false;
	}

	@Override
	protected void executeBindings() {
		// There is nothing to apply, so clearing the flag under the lock is all a rebind does.
		// That lets hasPendingBindings settle to false.
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}

	private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The superclass receives views by id map index: guideline 5, blur 1, next step 6,
		// indicator 4, skip 7, pager 3 and triangle 2.
		super(bindingComponent, root, 0
				, (Guideline) bindings[5]
				, (ImageView) bindings[1]
				, (MaterialButton) bindings[6]
				, (TabLayout) bindings[4]
				, (MaterialButton) bindings[7]
				, (ViewPager) bindings[3]
				, (ImageView) bindings[2]
			);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}
}
