/*
 * Binds a settings screen layout that has no variables and no observables, so its only state is
 * the single invalidate-all bit in mDirtyFlags. The constructor maps 16 views, hands most of them
 * to the superclass, clears their tags and calls invalidateAll. The resulting pass of
 * executeBindings fills four texts: three by inserting the app name into format strings from
 * resources, and one with a fixed version literal. No other code here sets a bit, so the texts are
 * written again only when invalidateAll is called.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;

public class SettingsBindingImpl extends ContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 15 are found by resource id; slots 1 to 4 are absent here and left to the tag
     * lookup in mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_version_text, 5);
        sViewsWithIds.put(R.id.settings_feedback_text, 6);
        sViewsWithIds.put(R.id.settings_feedback_image, 7);
        sViewsWithIds.put(R.id.settings_npo_app_store, 8);
        sViewsWithIds.put(R.id.settings_app_store_image, 9);
        sViewsWithIds.put(R.id.settings_rate_app_text, 10);
        sViewsWithIds.put(R.id.settings_rate_app_image, 11);
        sViewsWithIds.put(R.id.settings_privacy_text, 12);
        sViewsWithIds.put(R.id.settings_privacy_image, 13);
        sViewsWithIds.put(R.id.right_guideline, 14);
        sViewsWithIds.put(R.id.left_guideline, 15);
    }
    // views
    @NonNull
    private final TextView rateAppText;
    @NonNull
    private final AppCompatTextView appVersionText;
    @NonNull
    private final ConstraintLayout rootLayout;

    public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots, indices 0 to 15, matching the highest mapped index, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which handles no observable.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (Guideline) bindings[15]
            , (Guideline) bindings[14]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[7]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[8]
            , (AppCompatImageView) bindings[13]
            , (LinearLayout) bindings[12]
            , (AppCompatImageView) bindings[11]
            , (LinearLayout) bindings[10]
            );
        this.durationView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appVersionText = (AppCompatTextView) bindings[2];
        this.appVersionText.setTag(null);
        this.rateAppText = (TextView) bindings[3];
        this.rateAppText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock makes hasPendingBindings turn false once the pass
        // starts.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // Example: String.format takes the about_npo_radio string as the format and the
                // app_name string as its one argument, so a placeholder such as %s in that string
                // receives the app name.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, java.lang.String.format(durationView.getResources().getString(R.string.about_npo_radio), durationView.getResources().getString(R.string.app_name)));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, java.lang.String.format(titleView.getResources().getString(R.string.settings_description_about_this_app), titleView.getResources().getString(R.string.app_name)));
                // A fixed literal, not read from resources.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appVersionText, "1.4.0");
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rateAppText, java.lang.String.format(rateAppText.getResources().getString(R.string.settings_rate_app), rateAppText.getResources().getString(R.string.app_name)));
        }
    }
    // dirty flag, 0x1: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
