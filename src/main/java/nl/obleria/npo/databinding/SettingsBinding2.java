/*
 * Binds the settings screen: the SettingsBinding parent receives 38 view references, and this
 * class keeps the root ScrollView and a rate-app text itself. Texts that depend only on resources
 * are written on a full refresh (bit 0x2, set by invalidateAll). The two switches are set from
 * LuisterSettingsViewModel whenever setViewModel (bit 0x1) or a full refresh occurs. The model is
 * read once per pass and nothing in it is observed, so a change inside the model reaches the
 * switches only after setViewModel or invalidateAll is called again.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.settings.LuisterSettingsViewModel;

public class SettingsBinding2 extends SettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices 6 to 39 are located by resource id; 0 to 5 are not in this table and are located
     * through binding tags in the layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline_start, 6);
        sViewsWithIds.put(R.id.guideline_end, 7);
        sViewsWithIds.put(R.id.theme_title, 8);
        sViewsWithIds.put(R.id.theme_toggle_group, 9);
        sViewsWithIds.put(R.id.button_auto, 10);
        sViewsWithIds.put(R.id.button_light, 11);
        sViewsWithIds.put(R.id.button_dark, 12);
        sViewsWithIds.put(R.id.divider_theme, 13);
        sViewsWithIds.put(R.id.notifications_title, 14);
        sViewsWithIds.put(R.id.title_notifications, 15);
        sViewsWithIds.put(R.id.divider_notifications, 16);
        sViewsWithIds.put(R.id.connection_settings_title, 17);
        sViewsWithIds.put(R.id.title_download_episodes_over_mobile_data, 18);
        sViewsWithIds.put(R.id.divider_connection_settings, 19);
        sViewsWithIds.put(R.id.bottom_settings_group_card, 20);
        sViewsWithIds.put(R.id.small_logo, 21);
        sViewsWithIds.put(R.id.app_version_text, 22);
        sViewsWithIds.put(R.id.divider_version, 23);
        sViewsWithIds.put(R.id.description_about_this_app, 24);
        sViewsWithIds.put(R.id.divider_experiment, 25);
        sViewsWithIds.put(R.id.settings_feedback_text, 26);
        sViewsWithIds.put(R.id.settings_feedback_image, 27);
        sViewsWithIds.put(R.id.divider_feedback, 28);
        sViewsWithIds.put(R.id.settings_npo_app_store, 29);
        sViewsWithIds.put(R.id.settings_app_store_image, 30);
        sViewsWithIds.put(R.id.divider_play_store, 31);
        sViewsWithIds.put(R.id.settings_rate_app_text, 32);
        sViewsWithIds.put(R.id.settings_rate_app_image, 33);
        sViewsWithIds.put(R.id.divider_rate_app, 34);
        sViewsWithIds.put(R.id.settings_privacy_text, 35);
        sViewsWithIds.put(R.id.settings_privacy_image, 36);
        sViewsWithIds.put(R.id.divder_terms_and_privacy, 37);
        sViewsWithIds.put(R.id.bottom_settings_right_guideline, 38);
        sViewsWithIds.put(R.id.bottom_settings_left_guideline, 39);
    }
    // views
    private final ScrollView mScrollView;
    private final TextView mRateAppText;

    public SettingsBinding2(DataBindingComponent bindingComponent, View root) {
        // Forty slots, one for each mapped view; the array indices used below have to stay in step
        // with this table and the layout's tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not index order, so swapping
        // two views of the same type would compile but bind the wrong view.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[22]
            , (ConstraintLayout) bindings[20]
            , (Guideline) bindings[39]
            , (Guideline) bindings[38]
            , (MaterialButton) bindings[10]
            , (MaterialButton) bindings[12]
            , (MaterialButton) bindings[11]
            , (TextView) bindings[17]
            , (TextView) bindings[24]
            , (View) bindings[37]
            , (View) bindings[19]
            , (View) bindings[25]
            , (View) bindings[28]
            , (View) bindings[16]
            , (View) bindings[31]
            , (View) bindings[34]
            , (View) bindings[13]
            , (View) bindings[23]
            , (Guideline) bindings[7]
            , (Guideline) bindings[6]
            , (TextView) bindings[14]
            , (AppCompatImageView) bindings[30]
            , (AppCompatImageView) bindings[27]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[29]
            , (AppCompatImageView) bindings[36]
            , (LinearLayout) bindings[35]
            , (AppCompatImageView) bindings[33]
            , (LinearLayout) bindings[32]
            , (AppCompatImageView) bindings[21]
            , (SwitchCompat) bindings[2]
            , (SwitchCompat) bindings[1]
            , (TextView) bindings[8]
            , (MaterialButtonToggleGroup) bindings[9]
            , (TextView) bindings[18]
            , (TextView) bindings[15]
            , (AppCompatTextView) bindings[4]);
        this.titleView.setTag(null);
        this.mScrollView = (ScrollView) bindings[0];
        this.mScrollView.setTag(null);
        this.mRateAppText = (TextView) bindings[5];
        this.mRateAppText.setTag(null);
        this.notificationSwitch.setTag(null);
        this.autoplaySwitch.setTag(null);
        this.appVersionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh; the int 2 widens to the same long value 0x2.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(LuisterSettingsViewModel ViewModel) {
        // Storing the model and setting bit 0x1 only schedules work; the switches change when
        // executeBindings runs.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock keeps bits set by a concurrent
            // setViewModel for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelHasSubscription = false;
        LuisterSettingsViewModel viewModel = this.viewModel;
        boolean viewModelIsMobileDownloadsEnabled = false;

        // With no model, or with neither bit 0x1 nor 0x2 set, both values stay false, so a null
        // model leaves both switches unchecked.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelHasSubscription = viewModel.hasSubscription();
            viewModelIsMobileDownloadsEnabled = viewModel.isMobileDownloadsEnabled();
        }

        // Resource-based texts do not depend on the model, so only a full refresh rewrites them,
        // not setViewModel.
        if ((dirtyFlags & 0x2L) != 0) {
            // Example: the app_name string is substituted into the about_npo_radio format, and the
            // same pattern fills the rate-app text from settings_rate_app.
            TextViewBindingAdapter.setText(this.titleView,
                    String.format(this.titleView.getResources().getString(R.string.about_npo_radio),
                    this.titleView.getResources().getString(R.string.app_name)));
            TextViewBindingAdapter.setText(this.mRateAppText,
                    String.format(this.mRateAppText.getResources().getString(R.string.settings_rate_app),
                    this.mRateAppText.getResources().getString(R.string.app_name)));
            TextViewBindingAdapter.setText(this.appVersionText, "1.4.0");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Checked states are pushed through CompoundButtonBindingAdapter on every model change
            // or full refresh; this binding writes no user toggle back to the model.
            CompoundButtonBindingAdapter.setChecked(this.notificationSwitch, viewModelIsMobileDownloadsEnabled);
            CompoundButtonBindingAdapter.setChecked(this.autoplaySwitch, viewModelHasSubscription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the model reaches this binding through setViewModel.
        return false;
    }
}
