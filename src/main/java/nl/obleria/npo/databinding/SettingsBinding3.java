/*
 * Binds a PlayerSettings object to a settings screen: five switches mirror five boolean settings,
 * and several texts are filled from formatted string resources. Two bits in dirtyFlags track
 * changes, 0x1 for a new settings object and 0x2 for a full invalidation. executeBindings copies
 * and clears them under the lock, reads the booleans when either bit is set, and rebuilds the
 * texts only on 0x2. Views come from a 45-slot array built by mapBindings; most go to the base
 * class and three stay private here. Only checked state is set, and no listener is attached to the
 * switches here.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SettingsBinding3 extends SettingsBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the views found by id fixed slots 11 to 44; slots 0 to 10 hold views found by their
     * binding tags, which the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.notification_group_card, 11);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.settings_notifications_title, 12);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.title_app_notifications, 13);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.finish_alert_separator, 14);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.title_tour_de_france_finish_notifications, 15);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.finish_alert_group, 16);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.notification_settings_right_guideline, 17);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.notification_settings_left_guideline, 18);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.notification_setting_group_space, 19);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.connection_settings_group_card, 20);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.connection_settings_title, 21);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.title_download_episodes_over_mobile_data, 22);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.connection_settings_settings_right_guideline, 23);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.connection_settings_left_guideline, 24);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.connection_setting_group_space, 25);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.playback_settings_group_card, 26);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.play_back_settings_title, 27);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.title_autoplay_next_episode, 28);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.playback_settings_settings_right_guideline, 29);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.playback_settings_left_guideline, 30);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.playback_setting_group_space, 31);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.bottom_settings_group_card, 32);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.small_logo, 33);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.app_version_text, 34);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.settings_feedback_text, 35);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.settings_feedback_image, 36);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.settings_npo_app_store, 37);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.settings_app_store_image, 38);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.settings_rate_app_text, 39);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.settings_rate_app_image, 40);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.settings_privacy_text, 41);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.settings_privacy_image, 42);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.bottom_settings_right_guideline, 43);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.bottom_settings_left_guideline, 44);
    }
    /**
     * Holds every bit until the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1L;
    /**
     * Kept in this class because none of the base constructor arguments covers slots 0, 8 and 9.
     * mboundView8 and mboundView9 get texts in executeBindings, while mboundView0 only has its tag
     * cleared.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public SettingsBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 45 slots cover indices 0 to 44, matching the highest slot, 44, used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private SettingsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, and many share a type (TextView, Guideline, SwitchCompat,
        // Space). The slot-to-field mapping holds only while this list mirrors the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (android.widget.Space) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.Space) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.Space) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (android.widget.LinearLayout) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (android.widget.LinearLayout) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the marker tags that mapBindings used to locate the tagged views.
        this.fourthLabel.setTag(null);
        this.headerText.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.firstSwitch.setTag(null);
        this.fifthSwitch.setTag(null);
        this.fourthSwitch.setTag(null);
        this.secondSwitch.setTag(null);
        this.thirdSwitch.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first bind fills both the formatted texts and the switches; with no
        // settings object yet, every switch is unchecked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending 0x1, which loses nothing because 0x2 alone
                // passes both the 0x2 and 0x3 masks in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSettingsViewModel(@Nullable nl.obleria.npo.settings.PlayerSettings SettingsViewModel) {
        // Sets only 0x1, so a new settings object refreshes the five switches but leaves the
        // formatted texts as they are.
        this.settingsViewModel = SettingsViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a value that changes inside PlayerSettings
        // reaches the switches only after setSettingsViewModel or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps a concurrent setter's bit for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // All booleans default to false, so a null settings object leaves every switch unchecked.
        boolean settingsViewModelPremium = false;
        boolean settingsViewModelAutoPlayEnabled = false;
        boolean settingsViewModelSubscribed2 = false;
        nl.obleria.npo.settings.PlayerSettings settingsViewModel = this.settingsViewModel;
        boolean settingsViewModelSubscribed = false;
        boolean settingsViewModelDownloadOverWifiOnly = false;

        if ((dirtyFlags & 0x2L) != 0) {
            dirtyFlags |= 0x4L;
        }
        // Either bit triggers the reads. For example, flags 0x1 gives 0x1 & 0x3 = 1, so the values
        // are read, while 0x1 & 0x2 = 0 skips the text block below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (settingsViewModel != null) {
                    // read settingsViewModel.subscribed
                    settingsViewModelSubscribed2 = settingsViewModel.getSubscribed();
                    // getSubscribed fills settingsViewModelSubscribed2 and getSubscribed2 fills
                    // settingsViewModelSubscribed; follow these locals to see which switch each
                    // one drives.
                    settingsViewModelSubscribed = settingsViewModel.getSubscribed2();
                    // read settingsViewModel.autoPlayEnabled()
                    settingsViewModelAutoPlayEnabled = settingsViewModel.getAutoPlayEnabled();
                    // read settingsViewModel.downloadOverWifiOnly()
                    settingsViewModelDownloadOverWifiOnly = settingsViewModel.getDownloadOverWifiOnly();
                    // read settingsViewModel.premium
                    settingsViewModelPremium = settingsViewModel.getPremium();
                }
        }
        // Runs only on a full invalidation, so these texts are built from resources and are not
        // refreshed by setSettingsViewModel.
        if ((dirtyFlags & 0x2L) != 0) {

            // String.format fills the about_npo_radio pattern with app_name. Extra arguments are
            // ignored, while a pattern with more placeholders than arguments throws.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthLabel, java.lang.String.format(this.fourthLabel.getResources().getString(nl.obleria.npo.luister.R.string.about_npo_radio), this.fourthLabel.getResources().getString(nl.obleria.npo.luister.R.string.app_name)));
            // Passes app_name twice, so the settings_about_this_app pattern may use up to two
            // placeholders without throwing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, java.lang.String.format(this.headerText.getResources().getString(nl.obleria.npo.luister.R.string.settings_about_this_app), this.headerText.getResources().getString(nl.obleria.npo.luister.R.string.app_name), this.headerText.getResources().getString(nl.obleria.npo.luister.R.string.app_name)));
            // Sets a fixed literal, not read from any resource, so the displayed text changes only
            // if this line changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, "1.4.0");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, java.lang.String.format(this.mboundView9.getResources().getString(nl.obleria.npo.luister.R.string.settings_rate_app), this.mboundView9.getResources().getString(nl.obleria.npo.luister.R.string.app_name)));
            // getDimension returns the dimension resource in pixels as a float, which goes to the
            // margin adapter with null as its third argument.
            nl.obleria.npo.util.binding.ViewBindingAdaptersKt.setMarginBottom(this.valueText, this.valueText.getResources().getDimension(nl.obleria.npo.luister.R.dimen.settings_last_item_margin_bottom), null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Switch mapping: firstSwitch gets getSubscribed, secondSwitch
            // getDownloadOverWifiOnly, thirdSwitch getSubscribed2, fourthSwitch getPremium and
            // fifthSwitch getAutoPlayEnabled.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstSwitch, settingsViewModelSubscribed2);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fifthSwitch, settingsViewModelAutoPlayEnabled);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fourthSwitch, settingsViewModelPremium);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondSwitch, settingsViewModelDownloadOverWifiOnly);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.thirdSwitch, settingsViewModelSubscribed);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the settings object can only be set through
        // setSettingsViewModel.
        return false;
    }
}
